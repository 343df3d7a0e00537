package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A message dialog with an OK action (e.g. "allow installing apps" before opening an APK). */
public final class TransferData {
    private TransferData() {
    }

    public static void showDialog(Context context, int messageRes, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
