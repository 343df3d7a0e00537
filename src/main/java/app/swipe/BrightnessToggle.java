/*
 * Singleton toggle that sorts the system screen brightness into four manual levels or automatic
 * mode, shows the matching icon and label, and steps through them on each cycle. readLevel is the
 * single source of state: getIcon, getLabel and cycleBrightness each re-read the settings rather
 * than caching a level. cycleBrightness writes the brightness mode and value to system settings
 * and, for manual levels, also pushes the value straight to the backlight by reflection.
 */
package app.swipe;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.provider.Settings;

import com.obroria.swipecomm.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BrightnessToggle extends QuickToggle {

	public static volatile BrightnessToggle instance;

	/**
	 * These level constants double as bucket upper bounds in readLevel; BRIGHTNESS_50 is 127 by
	 * integer division.
	 */
	public static final int BRIGHTNESS_100 = 255;
	public static final int BRIGHTNESS_75 = 191;
	public static final int BRIGHTNESS_50 = (255 / 2);
	public static final int BRIGHTNESS_25 = 64;
	/**
	 * AUTO is 0 and UNKNOWN is -1, so neither equals a bucket bound; a raw manual brightness of 0
	 * maps to UNKNOWN, not AUTO.
	 */
	public static final int BRIGHTNESS_AUTO = 0;
	public static final int BRIGHTNESS_UNKNOWN = -1;

	public PowerManager powerManager;

	/**
	 * Caches the PowerManager used later by setBacklight; only the first context passed to
	 * getInstance is used.
	 */
	public BrightnessToggle(Context context) {
		powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
	}

	public static BrightnessToggle getInstance(Context context) {
		if (instance == null) {
			synchronized (BrightnessToggle.class) {
				if (instance == null) {
					instance = new BrightnessToggle(context);
				}
			}
		}
		return instance;
	}

	@Override
	public BitmapDrawable getIcon(Context context) {
		int level = readLevel(context);

		// readLevel only yields the six codes listed below, so the null default is not reached
		// from it.
		switch (level) {
		case BRIGHTNESS_100:
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_screen_lightness_100);
		case BRIGHTNESS_75:
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_screen_lightness_75);
		case BRIGHTNESS_50:
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_screen_lightness_50);
		// The lowest manual bucket shares the normal icon with the unknown case.
		case BRIGHTNESS_25:
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_screen_lightness_normal);
		case BRIGHTNESS_AUTO:
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_screen_lightness_auto);
		case BRIGHTNESS_UNKNOWN:
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_screen_lightness_normal);
		default:
			return null;
		}
	}

	@Override
	public String getLabel(Context context) {
		int level = readLevel(context);
		switch (level) {
		case BRIGHTNESS_100:
			return "100";
		case BRIGHTNESS_75:
			return "75";
		case BRIGHTNESS_50:
			return "50";
		case BRIGHTNESS_25:
			return "nomal";
		case BRIGHTNESS_AUTO:
			return "auto";
		case BRIGHTNESS_UNKNOWN:
			return "err";
		default:
			return "";
		}
	}

	/**
	 * Returns AUTO when automatic mode is on; otherwise rounds the manual value up to the smallest
	 * level not below it, e.g. 100 is above 64 and at most 127, so it returns BRIGHTNESS_50.
	 * Values outside 1 to 255, or a missing mode setting, give UNKNOWN.
	 */
	public final int readLevel(Context context) {
		int brightnessMode;
		try {
			brightnessMode = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);

			if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
				return BRIGHTNESS_AUTO;

			// Defaults to -1 when the value is missing, which matches no bucket and falls through
			// to UNKNOWN.
			int brightness = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, -1);
			if (0 < brightness && brightness <= BRIGHTNESS_25)
				return BRIGHTNESS_25;
			else if (BRIGHTNESS_25 < brightness && brightness <= BRIGHTNESS_50)
				return BRIGHTNESS_50;
			else if (BRIGHTNESS_50 < brightness && brightness <= BRIGHTNESS_75)
				return BRIGHTNESS_75;
			else if (BRIGHTNESS_75 < brightness && brightness <= BRIGHTNESS_100)
				return BRIGHTNESS_100;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return BRIGHTNESS_UNKNOWN;
	}

	/**
	 * Steps 25 to 50 to 75 to 100 to auto and back to 25; UNKNOWN jumps to the 25 bucket. Each
	 * written value sits one below the target bucket's upper bound so readLevel places it there
	 * next time: 126 is above 64 and at most 127, giving BRIGHTNESS_50.
	 */
	public void cycleBrightness(Context context) {
		int newBacklightValue = 0;

		switch (readLevel(context)) {
		case BRIGHTNESS_100:
			// After switching to automatic, readLevel reports AUTO whatever manual value is
			// stored, so the 0 written below does not affect the next read.
			setAutoBrightness(context.getContentResolver());
			newBacklightValue = 0;
			break;
		case BRIGHTNESS_75:
			newBacklightValue = 254;
			break;
		case BRIGHTNESS_50:
			newBacklightValue = 190;
			break;
		case BRIGHTNESS_25:
			newBacklightValue = 126;
			break;
		case BRIGHTNESS_AUTO:
			newBacklightValue = 63;
			// The mode must be manual for readLevel to look at the stored value; otherwise it
			// would keep reporting AUTO.
			setManualBrightness(context.getContentResolver());
			break;
		case BRIGHTNESS_UNKNOWN:
			newBacklightValue = 63;
			break;
		}

		// Applies a manual level to the backlight immediately, then stores it in settings.
		if (newBacklightValue != 0)
			setBacklight(newBacklightValue);

		// Runs in every case, including the 0 stored when switching to automatic.
		writeBrightness(context.getContentResolver(), newBacklightValue);
	}

	/**
	 * Looks up the mService field declared on the PowerManager's runtime class, then calls that
	 * object's setBacklightBrightness(int) by reflection. Any lookup or invocation failure is
	 * printed and swallowed, so cycleBrightness still goes on to write the setting.
	 */
	public final void setBacklight(int power) {
		try {
			// PowerManagerService mService.setBacklightBrightness(val);
			Class<?> powerManagerService = Class.forName(powerManager
					.getClass().getName());
			Field mServiceField = powerManagerService
					.getDeclaredField("mService");
			mServiceField.setAccessible(true);
			Object service = mServiceField.get(powerManager);
			Class<?> iPowerManager = Class
					.forName(service.getClass().getName());
			Method setBacklightBrightnessMethod = iPowerManager
					.getDeclaredMethod("setBacklightBrightness", int.class);
			setBacklightBrightnessMethod.setAccessible(true);
			setBacklightBrightnessMethod.invoke(service, power);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the value as given; cycleBrightness passes 0, 63, 126, 190 or 254.
	 */
	public void writeBrightness(ContentResolver cr, int brightness) {
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS,
				brightness);
	}

	/**
	 * Flips only the mode; the stored manual value is left as it is.
	 */
	public void setAutoBrightness(ContentResolver cr) {
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	public void setManualBrightness(ContentResolver cr) {
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}
}
