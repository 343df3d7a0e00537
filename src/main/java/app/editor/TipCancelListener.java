/*
 * Click listener that dismisses its dialog on any click; it is the cancel button of the collage
 * prompt shown when that app is installed.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public final class TipCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public TipCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
