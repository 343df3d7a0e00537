/*
 * Preference row with a title, a summary and an arrow, whose views are bound in onFinishInflate.
 * The summary can be picked from summaryArray using the int stored under the row's key, so array
 * positions and stored values must line up. setClickable recolours both texts: a black title and
 * gray summary when clickable, both gray otherwise.
 */
package com.obroria.swipecomm.preference;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;

public class PreferenceTitleSummary extends SwipePreference {

	public TextView titleView;
	public TextView summaryView;
	public ImageView arrowView;
	/**
	 * Starts empty, so either updateSummary method throws ArrayIndexOutOfBoundsException until
	 * setSummaryArray supplies entries.
	 */
	public String[] summaryArray = {};

	public PreferenceTitleSummary(Context context) {
		super(context);
	}

	public PreferenceTitleSummary(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreferenceTitleSummary(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setSummary(String summary) {
		summaryView.setText(summary);
	}

	public void setTitle(int title) {
		setTitle(getContext().getString(title));
	}

	public void setSummary(int summary) {
		setSummary(getContext().getString(summary));
	}

	public void updateSummaryFromValue() {
		// The index is the stored int, or 0 when the key is unset; for example, a stored 2 with
		// three entries shows the third entry.
		summaryView.setText(summaryArray[getIntValue()]);
	}

	public void updateSummaryFromIndex(int index) {
		// The argument is only the default passed to readInt, used when nothing is stored; a
		// stored value takes precedence over it.
		summaryView.setText(summaryArray[readInt(index)]);
	}

	public void setTextColors(int titleColor, int summaryColor) {
		titleView.setTextColor(titleColor);
		summaryView.setTextColor(summaryColor);
	}

	public void showArrow() {
		arrowView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.preference_title);
		titleView.setTextColor(Color.BLACK);
		summaryView = (TextView) findViewById(R.id.preference_summary);
		arrowView = (ImageView) findViewById(R.id.preference_arraw);
	}

	public String[] getSummaryArray() {
		return summaryArray;
	}

	public void setSummaryArray(String[] summaryArray) {
		// Keeps the caller's array reference, so later changes to that array show up on the next
		// summary update.
		this.summaryArray = summaryArray;
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		if (clickable) {
			titleView.setTextColor(Color.BLACK);
			summaryView.setTextColor(getResources().getColor(R.color.text_gray));
		} else {
			titleView.setTextColor(getResources().getColor(R.color.text_gray));
			summaryView.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}

}
