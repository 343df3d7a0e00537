/*
 * Gives typed access to the views of the dialog_rename layout: a LinearLayout root, two TextViews
 * and one EditText. bind checks the three children in the order cancel, confirm, rename_etv and
 * throws NullPointerException naming the first missing one. inflate builds the tree and delegates
 * to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * View binding for {@code dialog_rename.xml}.
 */
public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText renameEtv;

  public DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText renameEtv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.renameEtv = renameEtv;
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
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but without attaching, so bind receives the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's descendants, so a root that is not
      // a ViewGroup finds nothing and the error names cancel.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.rename_etv;
      EditText renameEtv = ViewBindings.findChildViewById(rootView, id);
      if (renameEtv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found.
      return new DialogRenameBinding((LinearLayout) rootView, cancel, confirm, renameEtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
