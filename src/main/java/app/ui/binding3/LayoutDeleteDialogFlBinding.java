/*
 * Gives typed access to the views of layout_delete_dialog_fl: a LinearLayout root, an
 * AppCompatCheckedTextView and a title TextView. inflate builds the tree and passes the root to
 * bind. bind finds both children by ID before creating the binding, so any instance it returns
 * holds non-null references to both.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * View binding for {@code layout_delete_dialog_fl.xml}.
 */
public final class LayoutDeleteDialogFlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvRecycleBin;

  @NonNull
  public final TextView dialogTitle;

  public LayoutDeleteDialogFlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView ctvRecycleBin, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ctvRecycleBin = ctvRecycleBin;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteDialogFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteDialogFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back and the parent only lends layout params;
    // a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_delete_dialog_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteDialogFlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Breaking out of the labeled block skips the return and keeps id at the ID whose lookup
    // failed.
    missingId: {
      id = R.id.ctv_recycle_bin;
      AppCompatCheckedTextView ctvRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (ctvRecycleBin == null) {
        break missingId;
      }

      // This ID comes from a different generated R class than the one above; the lookup only
      // compares the integer against the IDs of the root's descendants.
      id = com.fenvaro.cleanmasterlibrary.R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new LayoutDeleteDialogFlBinding((LinearLayout) rootView, ctvRecycleBin, dialogTitle);
    }
    // If ctv_recycle_bin is missing, dialog_title is never looked up and the message names
    // ctv_recycle_bin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
