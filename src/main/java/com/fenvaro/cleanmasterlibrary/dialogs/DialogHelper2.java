/*
 * Static helpers that show the dialog fragments of this package, and remove them, through the host
 * activity's platform fragment manager. Every show method builds an AlertDialogFragment or
 * ProgressDialogFragment through newInstance, opens a transaction with the open transition and
 * shows the fragment under the shared TAG. It returns the fragment so the caller can keep or
 * update it. removeDialog looks the same tag up to take a dialog away. The context, or the view's
 * context, must be a FragmentActivity; only removeDialog catches a failed cast.
 */
package com.fenvaro.cleanmasterlibrary.dialogs;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import util.ViewUtils;

public class DialogHelper2 {

	/**
	 * Shared by every show call and by removeDialog. Because it is a public non-final static,
	 * reassigning it changes the tag that later calls use.
	 */
	public static String TAG = "dialog";


    public static void removeDialog(Context context)
	{
	    try
	    {
		    // Any exception, such as a context that is not a FragmentActivity, is printed and
		    // swallowed, so this call never throws one.
		    Activity activity = (FragmentActivity) context;
		    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

		    // findFragmentByTag returns one fragment, so with several dialogs shown under TAG a
		    // call removes only one of them. With none, the transaction commits empty.
		    Fragment prev = activity.getFragmentManager().findFragmentByTag(TAG);
		    if (prev != null)
		    {
			ft.remove(prev);
		    }
		    // The removal stays off the back stack, so Back does not bring the dialog back.
		    ft.commit();
        }
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

	/**
	 * Removes the tagged dialog, then passes the view to ViewUtils.removeFromParent. The view's
	 * context must still be the activity.
	 */
	public static void dismissDialog(View dialog)
	{
        removeDialog(dialog.getContext());
		ViewUtils.removeFromParent(dialog);
	}

	/**
	 * Shows the view as the dialog body with an icon and title and no message. The null listener
	 * also resets the static listener, so unless another newInstance call sets one before
	 * onCreateDialog runs, the dialog has no buttons.
	 */
	public static AlertDialogFragment showAlert(int icon, String title, View dialog)
	{
		Activity activity = (FragmentActivity) dialog.getContext();
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(icon, title, null, dialog, null);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// DialogFragment.show adds the fragment under TAG to this transaction and commits it, so
		// ft must not be committed again.
		dialogFragment.show(ft, TAG);
		return dialogFragment;
	}

	/**
	 * As showAlert, but the listener also adds the positive and negative buttons and receives
	 * their clicks.
	 */
	public static AlertDialogFragment showAlertWithListener(int icon, String title, View dialog, AlertDialogFragment.ButtonListener listener)
	{
		Activity activity = (FragmentActivity) dialog.getContext();
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(icon, title, null, dialog, listener);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);
		return dialogFragment;
	}

	/**
	 * Text dialog with an icon, title and message. Pass 0 as the icon for none, since
	 * AlertDialogFragment sets only icons above 0.
	 */
	public static AlertDialogFragment showIconAlert(Context context, int icon, String title, String message)
	{
		Activity activity = (FragmentActivity) context;
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(icon, title, message, null, null);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);
		return dialogFragment;
	}

	/**
	 * As showIconAlert, with both buttons wired to the listener.
	 */
	public static AlertDialogFragment showIconAlertWithListener(Context context, int icon, String title, String message, AlertDialogFragment.ButtonListener listener)
	{
		Activity activity = (FragmentActivity) context;
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(icon, title, message, null, listener);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);
		return dialogFragment;
	}

	/**
	 * Message only: icon 0 and a null title leave both out, and the null listener leaves out the
	 * buttons.
	 */
	public static AlertDialogFragment showMessageAlert(Context context, String message)
	{
		Activity activity = (FragmentActivity) context;
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, null, message, null, null);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);

		return dialogFragment;
	}

	/**
	 * Title and message, without an icon or buttons.
	 */
	public static AlertDialogFragment showTitledAlert(Context context, String title, String message)
	{
		Activity activity = (FragmentActivity) context;
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, title, message, null, null);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);

		return dialogFragment;
	}

	/**
	 * As showTitledAlert, with both buttons wired to the listener.
	 */
	public static AlertDialogFragment showTitledAlertWithListener(Context context, String title, String message, AlertDialogFragment.ButtonListener listener)
	{
		Activity activity = (FragmentActivity) context;
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, title, message, null, listener);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);

		return dialogFragment;
	}
	/**
	 * Only the view as the body, with no icon, title or buttons.
	 */
	public static AlertDialogFragment showViewAlert(View view)
	{
		Activity activity = (FragmentActivity) view.getContext();
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, null, null, view, null);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);

		return dialogFragment;
	}

	/**
	 * The view under a title, with no icon or buttons.
	 */
	public static AlertDialogFragment showTitledViewAlert(String title, View view)
	{
		Activity activity = (FragmentActivity) view.getContext();
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, title, null, view, null);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);

		return dialogFragment;
	}

	/**
	 * As showTitledViewAlert, with both buttons wired to the listener.
	 */
	public static AlertDialogFragment showTitledViewAlertWithListener(String title, View view, AlertDialogFragment.ButtonListener listener)
	{
		Activity activity = (FragmentActivity) view.getContext();
		AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(0, title, null, view, listener);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);

		return dialogFragment;
	}

	//progress dialog
	public static ProgressDialogFragment showProgress(Context context, int indeterminate, String message)
	{
		// indeterminate is a drawable resource id for the spinner, or 0 for the default one. The
		// returned fragment's setMessage can change the text while the dialog is shown. The dialog
		// shares TAG with the alerts, so removeDialog can close it too.
		Activity activity = (FragmentActivity) context;
		ProgressDialogFragment dialogFragment = ProgressDialogFragment.newInstance(indeterminate, message);
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		dialogFragment.show(ft, TAG);
		return dialogFragment;
	}

 
}
