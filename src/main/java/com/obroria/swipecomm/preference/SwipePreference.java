/*
 * Base layout for preference rows that reads and writes one value under its key in a private
 * SharedPreferences file named PREFS_NAME. The store and a single editor are opened in the
 * constructor and shared by all the typed read and write methods. setKey must be called before
 * those methods so they target the intended entry.
 */
package com.obroria.swipecomm.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SwipePreference extends RelativeLayout {

	public final static String PREFS_NAME = "com.obroria.swipe.setting";
	public String key;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;

	public SwipePreference(Context context) {
		// The shorter constructors chain to the three-argument one, so the store and editor are
		// always opened.
		this(context, null);
	}

	public SwipePreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public boolean readBoolean(boolean defaultvalue) {
		return preferences.getBoolean(key, defaultvalue);
	}

	public int readInt(int defaultvalue) {
		return preferences.getInt(key, defaultvalue);
	}

	public void setValues(boolean value) {
		editor.putBoolean(key, value);
		// commit writes synchronously and blocks the calling thread until the value is saved.
		editor.commit();
	}
	
	public void setValues(int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public boolean getBooleanValue() {
		return preferences.getBoolean(key, false);
	}
	
	public int getIntValue() {
		// An unset key reads as 0, the same default that updateSummaryFromValue relies on.
		return preferences.getInt(key, 0);
	}

	public void setValues(String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getStringValue() {
		// An unset key reads as an empty string rather than null.
		return preferences.getString(key, "");
	}

}
