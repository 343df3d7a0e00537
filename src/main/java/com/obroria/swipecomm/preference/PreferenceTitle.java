/*
 * Preference row with a title and an arrow icon, bound in onFinishInflate, which also makes the
 * title black. setClickable switches the title between black and the gray text colour so disabled
 * rows look dimmed. Like the other setters, it needs onFinishInflate to have run first.
 */
package com.obroria.swipecomm.preference;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;

public class PreferenceTitle extends SwipePreference {

	public TextView titleView;
	public ImageView arrowView;

	public PreferenceTitle(Context context) {
		super(context);
	}

	public PreferenceTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreferenceTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTitle(int title) {
		setTitle(getResources().getString(title));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public void setTitleColorAndIcon(int color, int src) {
		titleView.setTextColor(color);
		// src is used as a drawable resource id for the arrow image.
		arrowView.setImageResource(src);
	}
	
	public void showArrow() {
		arrowView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.preference_title);
		titleView.setTextColor(Color.BLACK);
		// The arrow keeps whatever visibility the layout gives it until showArrow is called.
		arrowView = (ImageView) findViewById(R.id.preference_arraw);
	}
	
	@Override
	public void setClickable(boolean clickable) {
		// The super call comes first so the view's clickable state matches the colour shown.
		super.setClickable(clickable);
		if (clickable) {
			titleView.setTextColor(Color.BLACK);
		} else {
			titleView.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}

}
