/*
 * Hosts one fragment, chosen by the "tag" string extra, and handles the runtime permission results
 * that those fragments ask for. onCreate tints the status bar, opens preferences, picks the
 * fragment from the tag and places it in the fragments container. A granted camera permission
 * turns on the capture toggle of the settings or captured screen and stores captured_intruders as
 * true. A refusal opens a dialog offering either the app details page or a new request. Request
 * code 2 is handled as the overlay permission, and on refusal its dialog leads to the overlay
 * settings page.
 */
package com.fenvaro.tools.applock.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.fragment.AboutFragment;
import com.fenvaro.tools.applock.fragment.CapturedFragment;
import com.fenvaro.tools.applock.fragment.LockFragment;
import com.fenvaro.tools.applock.fragment.PasscodeSettingFragment;
import com.fenvaro.tools.applock.fragment.SettingFragment;

import androidx.core.app.ActivityCompat;

import permission.OverlayPermission;
import util.PreferenceHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import androidx.core.content.ContextCompat;

public class FragmentActivities extends Activity {
	public FragmentManager fragmentManager;
	public Fragment fragment;
	/**
	 * Request code for the camera permission. getCameraRequestCode returns it, so a repeated
	 * request from the denial dialog comes back to the same branch.
	 */
	public static int REQUEST_CAMERA_PERMISSION = 1;
	public PreferenceHelper preferences;
	public String tag;
	public SystemBarTintManager statusBarTint;

	/**
	 * Static bridge that lets the anonymous dialog listener build the settings intent through a
	 * given instance.
	 */
	public static Intent getAppSettingsIntent(FragmentActivities activities, Context context) {
		return activities.createAppDetailsIntent(context);
	}

	public final Intent createAppDetailsIntent(Context context) {
		final Intent intent = new Intent();
		// NEW_TASK allows the intent to be started from any context. The data is a package: URI
		// for this app, such as package:<this package>, so the system opens this app's details
		// page.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		return intent;
	}

	@TargetApi(19)
	public final void setupStatusBar() {

		// The status bar must be translucent for the tint view, colored with the top bar color, to
		// show behind it.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		statusBarTint = new SystemBarTintManager(this);

		statusBarTint.setTintColor(getResources().getColor(R.color.top_bar_background_color));

		statusBarTint.setStatusBarTintEnabled(true);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		preferences = new PreferenceHelper(this);
		setupStatusBar();

		setContentView(R.layout.fragmentactivities);
		fragmentManager = getFragmentManager();

		// The tags are distinct strings, so at most one branch sets fragment.
		tag = getIntent().getStringExtra("tag");
		if (tag.equals("about"))
			fragment = new AboutFragment();
		if (tag.equals("setting"))
			fragment = new SettingFragment();
		if (tag.equals("captured"))
			fragment = new CapturedFragment();
		if (tag.equals("changepasscode_number"))
			fragment = new PasscodeSettingFragment();
		if (tag.equals("changepasscode_pattern"))
			fragment = new LockFragment();
		// replace removes whatever the container held and puts the chosen fragment in.
		fragmentManager.beginTransaction()
				.replace(R.id.fragments, fragment).commit();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (FragmentActivities.REQUEST_CAMERA_PERMISSION == requestCode) {
			// The grant is read from the live permission state here, not from grantResults.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
					PackageManager.PERMISSION_GRANTED) {
				// Shows the capture toggle of the screen shown here as on and stores captured_intruders as true.
				if (fragment instanceof SettingFragment) {
					((SettingFragment) fragment).captureButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.home_button_turn_on));
				} else {
					// Any fragment other than SettingFragment is taken to be the captured screen,
					// whose toggle is reached through a static field.
					CapturedFragment.toggleButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_on));
				}
				preferences.putBoolean("captured_intruders", Boolean.TRUE);
			}
			// An empty result array, which the platform returns when a request is interrupted,
			// counts as a refusal.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				//用户拒绝了
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.no_permission_sum);
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// When the system reports that no rationale should be shown, as after a
						// permanent refusal, only the app details page can grant the permission,
						// so OK opens it. Otherwise OK asks again with the same request code.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(FragmentActivities.this, Manifest.permission.CAMERA)) {
							FragmentActivities activity = FragmentActivities.this;
							activity.startActivity(getAppSettingsIntent(activity, activity));
						} else {
							ActivityCompat.requestPermissions(FragmentActivities.this, new String[]{Manifest.permission.CAMERA},
									FragmentActivities.getCameraRequestCode());
						}
					}
				});
				// Exit only closes the dialog. The toggle and the stored preference stay as they
				// were.
				builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();

			}
		} else {
			// Overlay permission result; on denial a dialog with its own message offers the
			// overlay settings page.
			if (2 == requestCode) {
				// A null or empty result array counts as a refusal here as well.
				if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					//用户拒绝了
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.app_name);
					builder.setMessage(R.string.no_permission_add);
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Drawing over other apps is a special permission that no runtime
							// request grants, so OK opens its own settings page for this package.
							OverlayPermission.requestPermission(FragmentActivities.this);
						}

					});
					builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.create().show();
				}
			}
		}
	}

	public static int getCameraRequestCode() {
		return REQUEST_CAMERA_PERMISSION;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

}
