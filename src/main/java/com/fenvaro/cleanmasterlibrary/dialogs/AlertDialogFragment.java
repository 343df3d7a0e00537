/*
 * Shows a Holo-light AlertDialog whose icon, title and message travel in the arguments bundle,
 * while the custom view and the button listener are held in fields rather than in the bundle.
 * newInstance fills both, and onCreateDialog reads them back each time the dialog is built, adding
 * each part only when it is present. The two buttons appear only when a listener is found, and
 * they forward their clicks to ButtonListener.
 */
package com.fenvaro.cleanmasterlibrary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import util.ViewUtils;

/**
 * Each instance keeps the listener from its own newInstance call; the static listener is only
 * used when that is missing. Neither is kept in the arguments bundle.
 */
public class AlertDialogFragment extends DialogFragment {

	public int icon;
	
	public String title;
	
	public String message;
	
	public static ButtonListener listener;
	
	private ButtonListener buttonListener;
	
	/**
	 * Static, so each newInstance call replaces the view for every AlertDialogFragment built
	 * afterwards, a recreated one included.
	 */
	public static View customView;
	
	public static AlertDialogFragment newInstance(int icon, String title,
			String message, View customView, ButtonListener listener)
	{
		AlertDialogFragment fragment = new AlertDialogFragment();
		AlertDialogFragment.listener = listener;
		fragment.buttonListener = listener;
		AlertDialogFragment.customView = customView;
		
		Bundle args = new Bundle();
		args.putInt("icon", icon);
		args.putString("title", title);
		args.putString("message", message);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);

		// These are read back from the arguments on each build, so a recreated dialog shows the
		// same icon, title and message.
		icon = getArguments().getInt("icon");
		title = getArguments().getString("title");
		message = getArguments().getString("message");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		// 0, which the DialogHelper2 helpers pass when no icon is wanted, skips setIcon.
		if (icon > 0)
		{
			builder.setIcon(icon);
		}
		if (title != null)
		{
			builder.setTitle(title);
		}
		if (message != null)
		{
			builder.setMessage(message);
		}
		if (customView != null)
		{
			// A dialog recreated after rotation re-adds the same view, still held by the old dialog.
			ViewUtils.removeFromParent(customView);
			builder.setView(customView);
		}
		final ButtonListener clickListener = buttonListener != null ? buttonListener : listener;
		// Without a listener the dialog gets neither button.
		if (clickListener != null)
		{
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (clickListener != null) {
						clickListener.onPositiveClick();
					}
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (clickListener != null) {
						clickListener.onNegativeClick();
					}
				}
			});
		}
		
		return builder.create();
	}
	
	
	/**
	 * Callbacks for the two buttons; AlertDialog closes the dialog after either click.
	 */
	public interface ButtonListener
	{
		void onPositiveClick();
		void onNegativeClick();
	}
}
