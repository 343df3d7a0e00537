/*
 * Binds the permission dialog layout: a ConstraintLayout root holding three Buttons and a title
 * TextView. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child by ID and builds the binding only once all four are found. A missing child aborts binding
 * with an exception that names the first absent ID.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllowAll;

  @NonNull
  public final Button btnChooseMedia;

  @NonNull
  public final Button btnDenyOthers;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PermissionSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the dialog root rather than parent. Attaching, if asked,
    // happens on the next line, and a null parent would throw there.
    View root = inflater.inflate(R.layout.permission_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PermissionSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllowAll, @NonNull Button btnChooseMedia, @NonNull Button btnDenyOthers,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllowAll = btnAllowAll;
    this.btnChooseMedia = btnChooseMedia;
    this.btnDenyOthers = btnDenyOthers;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PermissionSelectDialogBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a lookup fails the code after the labeled block
    // can report exactly that ID.
    int id;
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // four children were found.
      return new PermissionSelectDialogBinding((ConstraintLayout) rootView, btnAllowAll,
          btnChooseMedia, btnDenyOthers, tvTitle);
    }
    // getResourceName gives the fully qualified name. For example, if btnAllowAll is found but
    // btnChooseMedia is not, id still holds R.id.btnChooseMedia and the message ends in
    // id/btnChooseMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
