/*
 * Shows a Holo-light ProgressDialog whose spinner drawable and message come from the arguments set
 * by newInstance. setMessage writes new text both to those arguments, so a rebuilt dialog keeps
 * it, and to the live dialog when one exists.
 */
package com.fenvaro.cleanmasterlibrary.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

public class ProgressDialogFragment extends DialogFragment {

	public int indeterminateRes;
	public String message;

	
	public static ProgressDialogFragment newInstance(int indeterminateRes, String message) {
		ProgressDialogFragment dialog = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putInt("indeterminateDrawable", indeterminateRes);
		args.putString("message", message);
		dialog.setArguments(args);
		return dialog;
	}

	public static View view;

	/**
	 * A null message is ignored. getArguments is non-null only for instances made by newInstance.
	 */
	public void setMessage(String message) {
		if (message != null) {
			getArguments().putString("message", message);
			if (getDialog() != null) ((ProgressDialog) getDialog()).setMessage(message);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		indeterminateRes = getArguments().getInt("indeterminateDrawable");
		message = getArguments().getString("message");

		ProgressDialog dialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
		// 0 keeps the default spinner.
		if (indeterminateRes > 0) {
			dialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(indeterminateRes));
		}
		if (message != null) {
			dialog.setMessage(message);
		}
		return dialog;
	}
}
