/*
 * Serves as the launch screen that opens the guide or the main screen and starts database setup
 * off the main thread. getMainActivityClass picks GuideActivity while SettingsPrefs.isUserFirst is
 * true, else MainActivity, and launchMainActivity starts that class with the launch intent's
 * action and no transition animation. On Android P and later, onCreate sets the display cutout
 * mode before super.onCreate runs. onStart hands prepareData to a one-task executor each time the
 * activity starts.
 */
package filemanager.tools.fenvaro.net.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import media.saver.DbUtils;

import app.util.window.WindowCutoutHelper;

import filemanager.tools.fenvaro.net.filemanager.FileManagerApp;
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs;
import filemanager.tools.fenvaro.net.filemanager.guide.GuideActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public class LaunchActivity extends AbstractLaunchActivity {

    @Override
    public Class getMainActivityClass() {
        // The first-use flag alone decides which screen follows the launch screen.
        if (SettingsPrefs.isUserFirst(this)) {
            return GuideActivity.class;
        } else {
            return MainActivity.class;
        }
    }

    /** Hands on the action the app was started with ("FTP" from the FTP server's notification). */
    @Override
    public void launchMainActivity() {
        startActivity(new Intent(this, getMainActivityClass()).setAction(getIntent().getAction()));
        // Zero for both animation resources turns off the enter and exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onStartAction() {
        // Opens the privacy screen with the URL held on FileManagerApp.
        PrivacyActivity.start(this, FileManagerApp.privacyPolicyUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cutout mode attribute exists only from Android P, so older versions keep the default
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 1: lay the window out into the display cutout on the short edges
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(lp, 1);
            getWindow().setAttributes(lp);
        }
        // The window attributes are written before super.onCreate so they are in place before the
        // base class runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new single-thread executor is made on every onStart; shutdown lets the queued
        // prepareData finish and accepts no further tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::prepareData);
        executor.shutdown();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Runs on the executor thread, not the main thread, and passes the application context rather
     * than the activity.
     */
    public final void prepareData() {
        Context context = this.getApplicationContext();
        DbUtils.initDatabase(context);
    }
}
