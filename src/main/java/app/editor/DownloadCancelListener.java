/*
 * Click listener that closes the dialog passed to its constructor on any click; EditorLauncher
 * attaches it to the cancel button of the collage download prompt.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public final class DownloadCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DownloadCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
