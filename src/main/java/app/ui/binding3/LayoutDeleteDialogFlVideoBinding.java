/*
 * Gives typed access to the views of layout_delete_dialog_fl_video: a LinearLayout root, an
 * AppCompatCheckedTextView and a TextView title. Callers either inflate the layout, which hands
 * the new root to bind, or call bind on an existing tree. bind resolves both children before the
 * constructor runs, so a returned binding never holds a null field.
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
 * View binding for {@code layout_delete_dialog_fl_video.xml}.
 */
public final class LayoutDeleteDialogFlVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvRecycleBin;

  @NonNull
  public final TextView dialogTitle;

  public LayoutDeleteDialogFlVideoBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDeleteDialogFlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteDialogFlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind expects, while
    // the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_delete_dialog_fl_video, parent, false);
    // Attaching is a separate step that calls addView on parent, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteDialogFlVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break exits this block with id naming the lookup that failed, so the throw below can
    // report it.
    missingId: {
      id = R.id.ctv_recycle_bin;
      AppCompatCheckedTextView ctvRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (ctvRecycleBin == null) {
        break missingId;
      }

      // Looked up through a second generated R class; findChildViewById matches on the integer ID
      // among the root's descendants.
      id = com.fenvaro.cleanmasterlibrary.R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new LayoutDeleteDialogFlVideoBinding((LinearLayout) rootView, ctvRecycleBin,
          dialogTitle);
    }
    // When both children are absent, only ctv_recycle_bin is reported, since the lookups stop at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
