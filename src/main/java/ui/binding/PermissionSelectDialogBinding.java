/*
 * Exposes the permission dialog layout's title and three buttons as typed fields over a
 * ConstraintLayout root. inflate inflates the layout and hands its root to bind, which finds every
 * child by id before the constructor runs, so a returned instance has all four views non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class PermissionSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowAllButton;

  @NonNull
  public final Button chooseMediaButton;

  @NonNull
  public final Button denyOthersButton;

  @NonNull
  public final TextView titleText;

  public PermissionSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllowAll, @NonNull Button btnChooseMedia, @NonNull Button btnDenyOthers,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allowAllButton = btnAllowAll;
    this.chooseMediaButton = btnChooseMedia;
    this.denyOthersButton = btnDenyOthers;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.permission_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSelectDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, skipping
    // the constructor call. id is set before every lookup, so at the break it holds the id that
    // returned null: if btnAllowAll is found but btnChooseMedia is not, id is R.id.btnChooseMedia
    // when the exception is built.
    missingId: {
      id = R.id.btnAllowAll;
      Button btnAllowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowAll == null) {
        break missingId;
      }

      id = R.id.btnChooseMedia;
      Button btnChooseMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseMedia == null) {
        break missingId;
      }

      id = R.id.btnDenyOthers;
      Button btnDenyOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnDenyOthers == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and runs only after all four children were found.
      return new PermissionSelectDialogBinding((ConstraintLayout) rootView, btnAllowAll,
          btnChooseMedia, btnDenyOthers, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
