/*
 * Shows a dialog titled with the folder name, whose content is inflated from dialog_rename.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import filemanager.tools.fenvaro.net.filemanager.R;

public class RenameDialog {

    public void showRenameDialog(Context context, String folderName) {
        AlertDialog renameDialog = new AlertDialog.Builder(context)
                .setTitle(folderName)
                .setCancelable(false)
                .create();

        // setCancelable(false) blocks back presses and outside taps, no buttons are added here,
        // and createRenameView ignores its dialog argument and inflates with no parent.
        View contentView = createRenameView(context, renameDialog);
        renameDialog.setView(contentView);
        renameDialog.show();
    }

    //创建重命名对话框的布局
    public final View createRenameView(Context context, AlertDialog renameDialog){
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.dialog_rename,null);
    }

}
