/*
 * Binds the video_layout_permission layout, whose LinearLayout root holds a button, an image and a
 * tips text. inflate creates the tree and passes it to bind, which finds the three child views
 * under the root and throws a NullPointerException naming the first missing one.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPermission;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Same object as the root view; bind assigns it by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final AppCompatTextView tvTipsPermission;

  private VideoLayoutPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPermission, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayout llPermission, @NonNull AppCompatTextView tvTipsPermission) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.ivPhoto = ivPhoto;
    this.llPermission = llPermission;
    this.tvTipsPermission = tvTipsPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, if asked, happens through
    // addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // id is updated before each lookup, so the error path reports the view that was being searched
    // for when the break happened.
    missingId: {
      id = R.id.btn_permission;
      AppCompatButton btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The permission container is the root itself, so it is cast instead of searched for and
      // cannot be missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llPermission = (LinearLayout) rootView;

      id = R.id.tv_tips_permission;
      AppCompatTextView tvTipsPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsPermission == null) {
        break missingId;
      }

      return new VideoLayoutPermissionBinding((LinearLayout) rootView, btnPermission, ivPhoto,
          llPermission, tvTipsPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
