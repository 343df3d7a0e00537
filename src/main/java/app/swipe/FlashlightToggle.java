/*
 * Singleton torch toggle that drives the camera flash through the legacy Camera API. turnOn opens
 * the camera on demand, attaches a SurfaceTexture preview and sets torch mode. turnOff sets the
 * flash off, and closeCamera restores the flash mode saved at open time and releases the camera.
 * camera, flashMode and torchOn are static and shared, and the methods that touch the camera are
 * synchronized on the instance.
 */
package app.swipe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.widget.Toast;

import com.obroria.swipecomm.R;

public class FlashlightToggle extends QuickToggle {

	public static FlashlightToggle instance;
	public static Camera camera;
	public Parameters parameters;
	/**
	 * Flash mode read when the camera was opened; closeCamera writes it back before release.
	 */
	public static String flashMode;

	/**
	 * Torch state is tracked only in memory; isOn and the icon read this flag, not the camera.
	 */
	public static boolean torchOn = false;

	public FlashlightToggle() {
	}

	public static FlashlightToggle getInstance() {
		if (instance == null) {
			synchronized (FlashlightToggle.class) {
				if (instance == null) {
					instance = new FlashlightToggle();
				}
			}
		}
		return instance;
	}

	@Override
	public BitmapDrawable getIcon(Context context) {
		if (isOn())
			return (BitmapDrawable) context.getResources().getDrawable(
					R.drawable.ic_flashlight_on);
		return (BitmapDrawable) context.getResources().getDrawable(
				R.drawable.ic_flashlight_off);
	}

	@Override
	public String getLabel(Context context) {
		return null;
	}

	/**
	 * Resets parameters and torchOn along with the camera, so the next turnOn starts from a fresh
	 * openCamera.
	 */
	public synchronized void closeCamera() {
		if (camera != null) {
			if (parameters != null) {
				parameters.setFlashMode(flashMode);
				camera.setParameters(parameters);
			}
			camera.release();
			camera = null;
			parameters = null;
			torchOn = false;
		}
	}

	public boolean isOn() {
		return torchOn;
	}

	public synchronized void turnOff() {
		if (camera != null) {
			torchOn = false;
			camera.stopPreview();
			parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
		// Always runs, so the camera is released after every turnOff.
		closeCamera();
	}

	public synchronized void turnOn(Context context) {
		if (camera == null)
			openCamera(context);
		// openCamera leaves camera null when the device has no flash feature or opening fails;
		// then nothing changes and torchOn stays false.
		if (camera != null) {
			torchOn = true;
			parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
			camera.startPreview();
		}
	}

	public synchronized void toggle(Context context) {
		try {
			if (torchOn) {
				turnOff();
			} else if (!torchOn) {
				turnOn(context);
			}
		} catch (RuntimeException rex) {
			// Any runtime failure from the camera calls ends in a short toast instead of
			// propagating to the caller.
			Toast.makeText(context, "null", Toast.LENGTH_SHORT).show();
		}
	}

	public synchronized void openCamera(Context context) {
		// Check if device has flash
		PackageManager pm = context.getPackageManager();
		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			try {
				camera = Camera.open();
				// The texture gives startPreview a target without any view on screen.
				camera.setPreviewTexture(new SurfaceTexture(0));
			} catch (Exception e) {
				closeCamera();
				Toast.makeText(context.getApplicationContext(),
						"null",
						Toast.LENGTH_LONG).show();
			}
			if (camera != null) {
				parameters = camera.getParameters();
				flashMode = parameters.getFlashMode();
			}
			if (flashMode == null) // flashMode can be null, just set "off"
				flashMode = Parameters.FLASH_MODE_OFF;
		} else {
			Toast.makeText(context, "null",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sets the flag only; the camera is not touched.
	 */
	public void setOn(boolean b) {
		torchOn = b;
	}
}
