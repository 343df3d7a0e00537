/*
 * Binds the video fragment layout: a FrameLayout root, also exposed as layoutContainer, with
 * layout_empty and layout_permission sub-layouts, the rvVideo RecyclerView and the tvSearchEmpty
 * text view. bind resolves the two sub-layouts as plain Views and wraps each in its own binding
 * class. It then looks up the remaining two children. A failed lookup throws a
 * NullPointerException naming the first missing ID. The inflate overloads only inflate the layout
 * and delegate to bind.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleVideoFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final VideoLayoutEmptyLayoutBinding layoutEmpty;

  @NonNull
  public final VideoLayoutPermissionBinding layoutPermission;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final AppCompatTextView tvSearchEmpty;

  @NonNull
  public static ToggleVideoFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned binding's root is detached and the caller adds
    // it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleVideoFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the fragment root rather than parent, so bind receives the
    // FrameLayout it casts.
    View root = inflater.inflate(R.layout.toggle_video_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ToggleVideoFragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull VideoLayoutEmptyLayoutBinding layoutEmpty,
      @NonNull VideoLayoutPermissionBinding layoutPermission, @NonNull RecyclerView rvVideo,
      @NonNull AppCompatTextView tvSearchEmpty) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.layoutEmpty = layoutEmpty;
    this.layoutPermission = layoutPermission;
    this.rvVideo = rvVideo;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @NonNull
  public static ToggleVideoFragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootView and layoutContainer are the same FrameLayout, so nothing is looked up for this
      // field. A root of another type throws ClassCastException here.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The sub-layout view is wrapped in its own binding before the next lookup, so the stored
      // field is the wrapper and not the view.
      VideoLayoutEmptyLayoutBinding binding_layoutEmpty = VideoLayoutEmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.layout_permission;
      View layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }
      // As with layout_empty, the found view is handed to the permission binding's bind, and the
      // wrapper, not the view, is stored.
      VideoLayoutPermissionBinding binding_layoutPermission = VideoLayoutPermissionBinding.bind(layoutPermission);

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      // This is the last lookup, so reaching the constructor below means layout_empty,
      // layout_permission, rv_video and tv_search_empty all exist.
      AppCompatTextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      return new ToggleVideoFragmentVideoBinding((FrameLayout) rootView, layoutContainer,
          binding_layoutEmpty, binding_layoutPermission, rvVideo, tvSearchEmpty);
    }
    // For example, if only tv_search_empty is missing, id was last set to R.id.tv_search_empty and
    // the message ends in id/tv_search_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
