/*
 * Follows the device angle through an OrientationEventListener and requests a matching screen
 * orientation. The portrait flag records which way the screen was last switched. Each switch is
 * requested only when the flag shows the other state, so staying in the same band does not repeat
 * the request.
 */
package com.fenvaro.videoplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

@SuppressLint("SourceLockedOrientationActivity")
class OrientationLocker(private val activity: Activity) {
	var orientation: Int = 0
		private set
	// 当前为竖屏
	var portrait: Boolean = true

	//侦听器状态，默认开启
	var listening: Boolean = true
		private set

	//屏幕方向改变侦听
	private val orientationListener = object : OrientationEventListener(activity) {
		// Only four bands act: 70–110 gives reverse landscape, 161–200 hands control to the
		// sensor, 251–290 gives landscape, and 340–360 or 0–19 gives portrait. Angles between the
		// bands, and -1 for a flat device, change nothing. For example, at 95° in portrait the
		// screen becomes reverse landscape and portrait turns false.
		override fun onOrientationChanged(orientationD: Int) {
			orientation = orientationD
			//反向横屏
			if (orientationD in 70..110) {
				if (portrait) {
					activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
					portrait = false
				}
			} else
			//倒置：方向交给传感器
				if (orientationD in 161..200) {
					if (!portrait) {
						activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
						portrait = true
					}
				} else
				//横屏
					if (orientationD in 251..290) {
						if (portrait) {
							activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
							portrait = false
						}
					} else
					//竖屏复原
						if (orientationD in 340..360 || orientationD in 0 until 20) {
							if (!portrait) {
								activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
								portrait = true
							}
						}
		}
	}

	//关闭侦听器
	fun disable() {
		listening = false
		orientationListener.disable()
	}

	//开启侦听
	fun enable() {
		// Callbacks arrive only after this, because an OrientationEventListener starts out
		// disabled.
		listening = true
		orientationListener.enable()
	}

	/**
	 * Switches by hand between portrait and landscape. A later angle that reaches one of the bands
	 * can switch it again.
	 */
	fun toggleOrientation() {
		if (portrait) {
			activity.requestedOrientation =
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		} else {
			activity.requestedOrientation =
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}

		portrait = !portrait
	}

}
