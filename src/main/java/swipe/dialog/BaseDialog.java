/*
 * Base for dialogs that build their content view and wrap it in an AlertDialog during
 * construction. The constructor fetches the window manager and the default display, then calls the
 * subclass's createView, so the dialog exists before any setter or show call. The listener setters
 * return this so calls can be chained.
 */
package swipe.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {
    public AlertDialog dialog;
    public WindowManager windowManager;
    public Display display;
    public Context context;

    public abstract View createView();

    public BaseDialog(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = this.windowManager.getDefaultDisplay();
        // createView runs before the subclass constructor body, so any subclass field it assigns
        // must not have an initializer, because the initializer would run afterwards and overwrite
        // it.
        createDialog(createView());
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public Context getContext() {
        return this.context;
    }

    public final void createDialog(View view) {
        this.dialog = new AlertDialog.Builder(this.context).setView(view).create();
    }

    public BaseDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.dialog.setOnCancelListener(onCancelListener);
        return this;
    }

    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    public BaseDialog setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.dialog.setOnShowListener(onShowListener);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Sizes the window after showing it, to 90% of the display width and 65% of its height: a
     * 1080x1920 display gives 972 by 1248 pixels, centred with zero offsets.
     */
    public void showCentered() {
        this.dialog.show();
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = (int) (((double) this.display.getWidth()) * 0.9d);
        layoutParams.height = (int) (((double) this.display.getHeight()) * 0.65d);
        window.setAttributes(layoutParams);
    }
}
