/*
 * Dialog fragment whose content is whatever view setView supplied beforehand. onCreateView returns
 * it unchanged, so without an earlier setView the fragment has no view.
 */
package com.fenvaro.cleanmasterlibrary.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SampleFragment extends DialogFragment {
	public View view;
	
	public static SampleFragment newInstance()
	{
		return new SampleFragment();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return view;
    }

	public View getContentView() {
		return view;
	}


	public void setView(View view) {
		this.view = view;
	}
}
