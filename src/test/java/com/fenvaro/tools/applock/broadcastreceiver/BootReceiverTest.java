/*
 * Checks what BootReceiver does on ACTION_PACKAGE_ADDED. With "lock_hints" on, it shows an alert
 * dialog for the new package: the positive button locks the package in both AppLockManager and
 * LockHelper, and the negative button leaves both empty. setUp installs PKG in the shadow package
 * manager with a name. install() calls onReceive directly, while the first test sends a real
 * broadcast after the guard service is started from the locked-app list. With hints unset, or with
 * EXTRA_REPLACING true, no dialog appears.
 */
package com.fenvaro.tools.applock.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import java.util.Collections;

import lock.LockHelper;

import com.fenvaro.tools.applock.AppLockFromHome;
import com.fenvaro.tools.applock.service.ObserverOpenApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import util.AppLockManager;
import util.PreferenceHelper;

/**
 * The question "lock the new app?" when a package is installed while the app lock's guard runs;
 * the lock reaches the guard's list.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private static final String PKG = "com.example.newapp";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installed in the shadow package manager, so the package manager knows PKG and its
        // application info.
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.name = "New app";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void install() {
        // Calls the receiver directly with a "package:" URI, then idles so anything it posted,
        // such as the dialog, has run.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whileTheGuardRunsConfirmingLocksTheNewApp() {
        new PreferenceHelper(app).putBoolean("lock_hints", true);
        // drawer -> app lock -> pattern -> the locked-app list, which starts the guard
        ServiceController<ObserverOpenApp> guard = AppLockFromHome.guardStartedBy(AppLockFromHome.openLockedList());
        // Flags 0 and start id 1 run the guard's onStartCommand, so it is running when the
        // broadcast arrives.
        guard.startCommand(0, 1);
        // A real broadcast rather than a direct call, so it reaches whichever receivers are
        // registered for it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();
        guard.destroy();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // a window over whatever app is in front
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both stores agree, and LockHelper's list holds exactly PKG.
        assertTrue(new AppLockManager(app).isLocked(PKG));
        assertEquals(Collections.singletonList(PKG), new LockHelper(app).queryLockedPackages());
    }

    @Test
    public void noQuestionWhenHintsAreOffAndNothingOnExit() {
        install();
        // With fresh preferences "lock_hints" is unset, and no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        new PreferenceHelper(app).putBoolean("lock_hints", true);
        install();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(new AppLockManager(app).isLocked(PKG));
        // The negative button locks nothing in either store.
        assertTrue(new LockHelper(app).queryLockedPackages().isEmpty());
    }

    @Test
    public void noQuestionWhenAnInstalledAppIsUpdated() {
        new PreferenceHelper(app).putBoolean("lock_hints", true);
        // EXTRA_REPLACING true marks an update of an installed package; even with hints on, no
        // dialog is shown.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
