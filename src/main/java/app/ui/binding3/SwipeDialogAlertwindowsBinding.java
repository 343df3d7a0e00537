/*
 * Gives typed access to the views of swipe_dialog_alertwindows: a LinearLayout root, two Buttons,
 * two TextViews and a nested LinearLayout. inflate builds the tree from the layout resource and
 * passes its root to bind. bind resolves the five children by ID in a fixed order and throws on
 * the first missing one, so any returned binding has every field non-null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.cleanmasterlibrary.R;

/**
 * View binding for {@code swipe_dialog_alertwindows.xml}.
 */
public final class SwipeDialogAlertwindowsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final TextView dialogContentDes;

  /**
   * A LinearLayout found by ID among the root's descendants, so it is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout dialogContentList;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final TextView dialogTitle;

  public SwipeDialogAlertwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancel, @NonNull TextView dialogContentDes,
      @NonNull LinearLayout dialogContentList, @NonNull Button dialogOk,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContentDes = dialogContentDes;
    this.dialogContentList = dialogContentList;
    this.dialogOk = dialogOk;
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
  public static SwipeDialogAlertwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeDialogAlertwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from a different generated R class than most IDs in bind.
    // Inflating with the parent but not attaching returns the new root for bind.
    View root = inflater.inflate(
        filemanager.tools.fenvaro.net.filemanager.R.layout.swipe_dialog_alertwindows, parent, false);
    // Attachment is manual; a true attachToParent with a null parent throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeDialogAlertwindowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each break leaves this block with id set to the failed lookup's ID, skipping the constructor
    // call.
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      // Only this ID is read from the other R class; like the rest, it is matched by its integer
      // value against the root's descendants.
      id = filemanager.tools.fenvaro.net.filemanager.R.id.dialog_content_des;
      TextView dialogContentDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentDes == null) {
        break missingId;
      }

      id = R.id.dialog_content_list;
      LinearLayout dialogContentList = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentList == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new SwipeDialogAlertwindowsBinding((LinearLayout) rootView, dialogCancel,
          dialogContentDes, dialogContentList, dialogOk, dialogTitle);
    }
    // For example, a tree holding every child except dialog_ok stops at the fourth lookup and the
    // message names dialog_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
