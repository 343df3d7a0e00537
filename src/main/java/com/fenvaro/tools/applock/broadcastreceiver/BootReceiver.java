/*
 * Asks the user whether to lock an app that has just been installed. onReceive acts only on
 * package-added broadcasts, and only when the "lock_hints" preference is on and the broadcast is
 * not for a replacement. It looks up the new package's label and icon among the installed
 * applications, then shows an overlay dialog. The dialog's OK button passes the package name to
 * AppLockManager.lock and LockHelper.addLockedApp. The fields carry the package name, label and
 * icon from onReceive to the dialog's listener.
 */
package com.fenvaro.tools.applock.broadcastreceiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;

import com.fenvaro.tools.applock.R;

import lock.LockHelper;
import util.AppLockManager;
import util.PreferenceHelper;

import java.util.Iterator;
import java.util.List;

public class BootReceiver extends BroadcastReceiver {
    public PreferenceHelper preferences;
    public String appLabel;
    public Drawable appIcon;
    public String packageName;

    public BootReceiver() {
        super();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        preferences = new PreferenceHelper(context);
        if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // An update of an already installed app sets EXTRA_REPLACING to true, so updates skip
            // the prompt and only fresh installs reach the dialog.
            if(!this.preferences.getBoolean("lock_hints") || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }

            PackageManager packageManager = context.getPackageManager();
            // The data string is a package URI, so "package:com.example.app" becomes
            // "com.example.app".
            this.packageName = intent.getDataString().replace("package:", "");
            List installedApplications = packageManager.getInstalledApplications(8192);
            Iterator iterator = installedApplications.iterator();
            // If no installed entry matches, appLabel and appIcon keep their previous values,
            // which are null on a fresh instance.
            while(iterator.hasNext()) {
                ApplicationInfo applicationInfo = (ApplicationInfo)iterator.next();
                if(applicationInfo.packageName.equals(this.packageName)) {
                    this.appLabel = applicationInfo.loadLabel(packageManager).toString();
                    this.appIcon = applicationInfo.loadIcon(packageManager);
                    break;
                }
            }

            Dialog dialog = new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.comfirmlocktip)).setIcon(this
                    .appIcon).setTitle(this.appLabel).setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Reads packageName from the receiver when OK is tapped, so it locks whatever
                    // the field holds at that moment.
                    new AppLockManager(context).lock(BootReceiver.this.packageName);
                    new LockHelper(context).addLockedApp(BootReceiver.this.packageName);
                }
            }).setNegativeButton(context.getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                // The exit button has no action of its own; the dialog just closes.
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).create();
            // The window type must be set before show(). It is skipped when the dialog has no
            // window. Since Android 8 an app's window over other apps must be an overlay.
            if(dialog.getWindow() != null) {
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : 2003);
            }

            dialog.show();
            return;
        }
    }
}
