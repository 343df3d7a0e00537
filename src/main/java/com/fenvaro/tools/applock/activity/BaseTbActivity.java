/*
 * Builds every screen that extends it from one shared toolbar layout, with the subclass's own
 * content layout placed inside. onCreate makes the status bar translucent before the window is
 * built. It then sets the toolbar as the action bar with an up arrow, and fills the custom title
 * view from getTitleResId. Next it inflates getContentLayoutId into the content frame, and only
 * then calls initContent, so subclasses can find their views there. One progress dialog fragment
 * is created on first use and reused by every later showProgress and dismissProgress call.
 */
package com.fenvaro.tools.applock.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvaro.cleanmasterlibrary.dialogs.ProgressDialogFragment;
import com.fenvaro.tools.applock.R;

import androidx.annotation.LayoutRes;

//用于显示弹窗和显示标题栏
public abstract class BaseTbActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    public Toolbar toolbar;
    public FrameLayout contentLayout;
    public TextView titleView;

    public ProgressDialogFragment progressDialog;
    /**
     * Tag under which the progress dialog is added to the fragment manager.
     */
    public static String DIALOG_TAG = "basedialo1";


    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //********************abstract******************************************
    abstract public void initContent();

    abstract public int getTitleResId();

    @LayoutRes
    abstract public int getContentLayoutId();


    public void enableTranslucentStatus() {
        setTranslucentStatus(true);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Turning on ORs the translucent-status bit into the window flags. Turning off ANDs with
        // its complement. Either way, all other flags keep their values.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    public void setToolbarTitle(String title) {
        // Null or empty titles are ignored, so the title set from getTitleResId stays in place.
        if(TextUtils.isEmpty(title)) return;
        titleView.setText(title);
    }

    public void showProgress() {
        showProgressWithMessage(null);
    }

    public void showProgressWithMessage(String message) {
        // The dialog is created once and kept. A later call with a null message keeps whatever
        // message was set earlier.
        if(progressDialog == null) progressDialog = ProgressDialogFragment.newInstance(0,null);
        if(message != null)progressDialog.setMessage(message);
        progressDialog.show(getFragmentManager(), DIALOG_TAG);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag is set before super.onCreate and setContentView, so it is in place when
        // the decor is built.
        enableTranslucentStatus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_base);
        this.toolbar = (Toolbar) findViewById(R.id.tl_base);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //不要默认的标题
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationIcon(R.mipmap.hone_top_button02);

        this.titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getTitleResId());

        this.contentLayout = (FrameLayout) findViewById(R.id.fl_content_base);
        // attachToRoot is false so the frame's layout params are used, while addView does the
        // actual attaching.
        View contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), contentLayout, false);
        contentLayout.addView(contentView);
        initContent();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The up arrow enabled in onCreate arrives here as android.R.id.home and closes the
        // screen.
        if (id == android.R.id.home) {
            BaseTbActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
