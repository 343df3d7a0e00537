/*
 * Binds the video_fragment_video layout to typed fields: a RecyclerView, a text view and two
 * sub-layouts wrapped in their own binding classes. The FrameLayout root also serves as
 * layoutContainer. inflate inflates the layout and calls bind, which resolves the children in a
 * fixed order and throws with the first missing id's name instead of returning an incomplete
 * binding.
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

public final class VideoFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Holds the binding built from the layout_empty view rather than the view itself, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final VideoLayoutEmptyLayoutBinding layoutEmpty;

  @NonNull
  public final VideoLayoutPermissionBinding layoutPermission;

  @NonNull
  public final RecyclerView rvVideo;

  /**
   * Found under tv_search_empty. It must be an AppCompatTextView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSearchEmpty;

  @NonNull
  public static VideoFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. With attachToParent
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.video_fragment_video, parent, false);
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

  private VideoFragmentVideoBinding(@NonNull FrameLayout rootView,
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
  public static VideoFragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // layoutContainer is the root cast to FrameLayout, not a looked-up child, so it cannot be
      // missing and equals getRoot(). A root of another type fails here before any lookup.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs as soon as layout_empty is found, and before layout_permission is
      // looked up.
      VideoLayoutEmptyLayoutBinding binding_layoutEmpty = VideoLayoutEmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.layout_permission;
      View layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }
      // The layout_permission view is wrapped the same way, and the field stores the wrapper.
      VideoLayoutPermissionBinding binding_layoutPermission = VideoLayoutPermissionBinding.bind(layoutPermission);

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      AppCompatTextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      return new VideoFragmentVideoBinding((FrameLayout) rootView, layoutContainer,
          binding_layoutEmpty, binding_layoutPermission, rvVideo, tvSearchEmpty);
    }
    // id holds the first failing lookup. For example, if both sub-layouts and rv_video are found
    // but tv_search_empty is not, the message names tv_search_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
