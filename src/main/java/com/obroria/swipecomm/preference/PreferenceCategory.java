/*
 * Preference row showing a category title and a SwitchButton, both looked up by id in
 * onFinishInflate. The title and toggle setters act on those views, so they must run after
 * inflation finishes or the fields are still null.
 */
package com.obroria.swipecomm.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SwitchButton;

public class PreferenceCategory extends SwipePreference {

	public TextView titleView;
	public SwitchButton switchButton;

	public PreferenceCategory(Context context) {
		super(context);
	}

	public PreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public void setTitle(int title) {
		// Resolves the string resource id through the context, then delegates to the String
		// overload.
		setTitle(getContext().getString(title));
	}

	/**
	 * Exposes the toggle so callers can attach listeners or read its state.
	 */
	public SwitchButton getSwitchBtn() {
		return switchButton;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.preference_title);
		switchButton = (SwitchButton) findViewById(R.id.preference_switchbtn);
	}
	
	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}
	
	public void setToggleVisiable(int visibility) {
		switchButton.setVisibility(visibility);
	}

}
