/*
 * Launches the system package installer for one APK uri from an activity. startInstall goes
 * through installOrRequestPermission, which needs API 26. If the app may not yet request installs,
 * the OK button of a dialog opens the unknown-sources settings screen with startActivityForResult.
 * Otherwise installApk starts the installer directly.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.RequiresApi;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
* @Desc : apk安装器
*/
public class ApkInstaller {
    public Activity activity;
    public Uri apkUri;
    /**
     * Request code for the unknown-sources settings screen, letting the activity recognise that
     * result.
     */
    public static int REQUEST_CODE_UNKNOWN_SOURCES = 2018;

    /**
     * handle apk installer
     *
     * @param context activity that starts the installation
     * @param apkUri  apk to install
     */
    public ApkInstaller(Activity context, Uri apkUri) {
        this.activity = context;
        this.apkUri = apkUri;
    }

    public static void openAppDetails(Activity activity, String pkgName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme selects which app's details page Settings opens.
        intent.setData(Uri.parse("package:" + pkgName));
        activity.startActivity(intent);
    }

    @SuppressWarnings("all")
    public void startInstall() {
        installOrRequestPermission();
    }


    /**
     * The signature matches DialogInterface.OnClickListener so it can serve as the dialog's button
     * handler. If no activity can handle the intent, the exception is printed and nothing else
     * happens.
     */
    public final void openUnknownSourcesSettings(DialogInterface dialog, int which) {
        // Open the settings related to allow installation of apk files from unknown sources
        try {
            @SuppressLint("InlinedApi")
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            activity.startActivityForResult(intent, REQUEST_CODE_UNKNOWN_SOURCES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void viewApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Unlike viewApk, this grants read permission on the uri, which the installer needs when it is
     * a content uri.
     */
    public final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }


    @RequiresApi(api = 26)
    public final void installOrRequestPermission() {
        // canRequestPackageInstalls exists only from API 26, hence the RequiresApi annotation.
        boolean haveInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
        if (!haveInstallPermission) {
            // Ask the user to allow 'unknown sources' installs and go to the settings
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.fenvaro_permissions)
                    .setMessage(R.string.install_hint_fm_)
                    .setPositiveButton(android.R.string.ok, this::openUnknownSourcesSettings)
                    .show();
        } else {
            installApk();
        }
    }
}
