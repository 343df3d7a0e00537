/*
 * Base for centered, title-less dialogs. Each subclass supplies a layout resource and wires up its
 * views. onCreate inflates getLayoutId() and sets it as content, then hands the root view to
 * bindViews, so subclass view fields exist only after the dialog is first created. onStart resizes
 * the window each time the dialog is shown.
 */
package app.sleeptimer.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends Dialog {
    public abstract int getLayoutId();

    public abstract void bindViews(View root);

    public BaseDialog(@NonNull Context context) {
        super(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, int themeResId, int unused) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);
        bindViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 85% of the display width, so 1080 px becomes 918 px, and the height follows the
        // content.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
