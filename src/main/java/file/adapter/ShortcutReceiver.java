package file.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import filemanager.tools.fenvaro.net.filemanager.R;

/** Called back by the launcher once a folder shortcut is pinned to the home screen. */
public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, R.string.shortcut_added_fmb, Toast.LENGTH_SHORT).show();
    }
}
