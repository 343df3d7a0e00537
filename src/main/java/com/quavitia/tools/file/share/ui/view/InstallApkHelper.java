/*
 * Opens the system package installer for an APK Uri given at construction, after checking whether
 * this app may request package installs. installApkSafely runs that check. When installs are
 * allowed, it opens the Uri with a view intent that grants read access. Otherwise a dialog's OK
 * button opens the unknown-sources settings screen through startActivityForResult, so the result
 * returns to the activity's onActivityResult under REQUEST_CODE. openAppSettings is a separate
 * static helper that opens the app-details settings page for any package name.
 */
package com.quavitia.tools.file.share.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.quavitia.tools.file.share.R;

public class InstallApkHelper {
    public static int REQUEST_CODE = 2018;
    public Activity activity;
    public Uri apkUri;
    
    public InstallApkHelper(Activity mAct, Uri mPath) {
        super();
        activity = mAct;
        apkUri = mPath;
    }
    
    public void installApkSafely() {
        // Any exception from the check, the dialog or the launch is printed and dropped, so
        // callers get no failure signal.
        try {
            installWithPermissionCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Installs right away when allowed, otherwise asks the user to allow installs from this app
    @RequiresApi(api = 26)
    public final void installWithPermissionCheck() {
        // True only when the user has allowed this app to install packages; otherwise the dialog
        // routes them to grant it.
        if (activity.getPackageManager().canRequestPackageInstalls()) {
            openApkWithReadGrant();
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.title_need_permission).setMessage(R.string.install_hint_fm_)
                    .setPositiveButton(R.string.ok_s_m, (dialog, which) -> openUnknownSourcesSettings(dialog, which)).show();
        }
    }
    
    public final void openApkWithReadGrant() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open a content Uri it could not read by itself;
        // setFlags runs first, so addFlags keeps NEW_TASK alongside it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
    
    /**
     * Same view intent without the read grant, so it works only for Uris the installer can already
     * read.
     */
    public final void openApkWithMime() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    
    public final void openUnknownSourcesSettings(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // If no activity handles this settings action, the exception is printed and the dialog
            // click has no further effect.
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void openAppSettings(Activity mAct, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme selects which app's details page opens, e.g. packageName "abc" gives
        // data package:abc.
        intent.setData(Uri.parse("package:" + packageName));
        mAct.startActivity(intent);
    }
}
