/*
 * Builds and shows dialogs asking the user to allow system-settings writes or turn on Wi-Fi, and
 * offers checks and intents for those settings and for Bluetooth. Each show method creates the
 * dialog, shows it at once and returns it so the caller can dismiss it later. The positive button
 * first dismisses, then opens the matching system settings screen. Bluetooth intents carry
 * FLAG_ACTIVITY_NEW_TASK so a non-Activity Context can start them, and launch failures are printed
 * instead of thrown.
 */
package com.quavitia.tools.file.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.quavitia.tools.file.share.R;

import androidx.annotation.RequiresApi;

public class PermissionDialogs {

	// 写系统权限
	@RequiresApi(api = Build.VERSION_CODES.M)
	public static Dialog showWriteSettingsDialog(final Activity context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.hint_need_per_);
		builder.setMessage(R.string.modify_system_setting_sm);
		builder.setPositiveButton(R.string.ok_s_m, (dialog, which) -> openWriteSettings(context, dialog, which));
		// Cancel only closes the dialog; nothing is reported back to the caller.
		builder.setNegativeButton(R.string.cancel_sm, new DismissClickListener(0));
		Dialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	private static void openWriteSettings(Activity context, DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
		// The "package:" URI opens this app's own entry instead of the general list of apps.
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		// The calling Activity receives the outcome in onActivityResult under request code 10086
		// and can then recheck canWriteSettings.
		context.startActivityForResult(intent, 10086);
	}

	public static boolean canWriteSettings(Activity context) {
		// Reads the current grant through the application context, so the answer does not depend
		// on which Activity asks.
		return Settings.System.canWrite(context.getApplicationContext());
	}

	/***** WIFI ******/
	public static AlertDialog showWifiSettingsDialog(final Activity context, final Runnable cancelBack) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.hint_need_per_);
		builder.setMessage(R.string.open_wifi_setting_sm);
		builder.setPositiveButton(R.string.ok_s_m, (dialog, which) -> openWifiSettings(context, dialog, which));
		// cancelBack runs before the dismiss and must be non-null, or pressing Cancel throws and
		// the dialog stays open.
		builder.setNegativeButton(R.string.cancel_sm, (dialog, which) -> runThenDismiss(cancelBack, dialog, which));
		AlertDialog dialog = builder.create();
        dialog.show();
		return dialog;
	}

	private static void openWifiSettings(Activity context, DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(intent);
	}

	public static boolean checkWifiEnabled(Activity context) {
		WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A null WifiManager is reported as Wi-Fi being off.
		if (wifiManager != null) {
			return wifiManager.isWifiEnabled();
		}
		return false;
	}

	/**
	 * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
	 * reference; the button index is ignored.
	 */
	public static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private static void runThenDismiss(Runnable r, DialogInterface dialog, int which) {
		r.run();
		dialog.dismiss();
	}

	/***** Bluetooth ******/
	public static boolean enableBluetooth(final Context context) {
		// A null adapter means the device has no Bluetooth, reported as false.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return false;
		}
		if (adapter.isEnabled()) {
			return true;
		}
		// An adapter already on returns true without issuing a new enable request; otherwise the
		// result of the request is returned.
		return adapter.enable();
	}

	public static void requestBluetoothEnable(Context context) {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does the same as dismissDialog, ignoring the button index.
	 */
	public static void dismissWifiDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

    public static void openBluetoothSettings(Context context) {
		Intent i = new Intent();
		i.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
