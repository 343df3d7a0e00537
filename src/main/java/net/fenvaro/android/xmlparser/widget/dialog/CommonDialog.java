/*
 * A DialogFragment that shows an indeterminate ProgressDialog with a message and passes a cancel
 * on to an optional callback. newInstance puts the message in the fragment arguments, so it
 * survives recreation. The callback is a plain field and is not restored after recreation.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A waiting dialog with a message. Cancelling it (back or outside) tells its cancel callback.
 */
public class CommonDialog extends DialogFragment {
    private static final String KEY_MESSAGE = "message";
    private DialogCancelCallback cancelCallback;

    public static CommonDialog newInstance(String message) {
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Set before show; without it, a cancel only closes the dialog.
     */
    public void setCancelCallback(DialogCancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(requireArguments().getString(KEY_MESSAGE));
        // Indeterminate: it shows activity but no progress value.
        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // super runs first, then the callback if one is set.
        if (cancelCallback != null) cancelCallback.onCancel();
    }

    /** Told when the user cancels the dialog. */
    public abstract static class DialogCancelCallback {
        public abstract void onCancel();
    }
}
