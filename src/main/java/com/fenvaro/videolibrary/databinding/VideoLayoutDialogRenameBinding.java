/*
 * Binds the rename dialog layout, whose only tracked child is an edit field under a RelativeLayout
 * root. The inflate overloads produce the root and pass it to bind. bind checks for the edit field
 * and throws a NullPointerException naming its id when the field is absent.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogRenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etRename;

  @NonNull
  public static VideoLayoutDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutDialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the new root for bind; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_layout_dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private VideoLayoutDialogRenameBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etRename) {
    this.rootView = rootView;
    this.etRename = etRename;
  }

  @NonNull
  public static VideoLayoutDialogRenameBinding bind(@NonNull View rootView) {
    // With a single view there is nothing to fall through to, so the check throws directly instead
    // of using a labeled block.
    int id = R.id.et_rename;
    AppCompatEditText etRename = ViewBindings.findChildViewById(rootView, id);
    if (etRename == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a RelativeLayout.
    return new VideoLayoutDialogRenameBinding((RelativeLayout) rootView, etRename);
  }
}
