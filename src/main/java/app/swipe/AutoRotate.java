/*
 * Reads and writes the system accelerometer-rotation setting and picks an on or off icon from it.
 * All three methods are static and share no state, so getIcon reflects whatever readAutoRotate
 * returns at call time.
 */
package app.swipe;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;

import com.obroria.swipecomm.R;

public class AutoRotate {

	public static BitmapDrawable getIcon(Context context) {

		if (readAutoRotate(context) == 0)
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_auto_orientation_off);
		else
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_auto_orientation_on);
	}

	/**
	 * Returns the stored value, or 0 when the setting is absent, so a missing setting shows the
	 * off icon; any non-zero value shows the on icon.
	 */
	public static int readAutoRotate(Context context) {
		int AutoRotateMode = 0;
		try {
			AutoRotateMode = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return AutoRotateMode;
	}

	public static void writeAutoRotate(ContentResolver cr, int AutoRotate) {
		Uri url = android.provider.Settings.System
				.getUriFor(android.provider.Settings.System.ACCELEROMETER_ROTATION);
		android.provider.Settings.System.putInt(cr,
				android.provider.Settings.System.ACCELEROMETER_ROTATION,
				AutoRotate);
		// Notifies observers of the setting's URI after the write so anything watching it sees the
		// change.
		cr.notifyChange(url, null);
	}
}
