/*
 * Binds the folder fragment layout. Its FrameLayout root doubles as layoutContainer and holds two
 * sub-layouts and the rvFolder RecyclerView. bind finds each sub-layout as a plain View and turns
 * it into a nested binding through that binding class's bind. Both nested bindings are therefore
 * built before rv_folder is looked up. A missing top-level child makes bind throw a
 * NullPointerException naming it.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleVideoFragmentFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final VideoLayoutEmptyLayoutBinding layoutEmpty;

  @NonNull
  public final VideoLayoutPermissionBinding layoutPermission;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public static ToggleVideoFragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleVideoFragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toggle_video_fragment_folder, parent, false);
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

  private ToggleVideoFragmentFolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull VideoLayoutEmptyLayoutBinding layoutEmpty,
      @NonNull VideoLayoutPermissionBinding layoutPermission, @NonNull RecyclerView rvFolder) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.layoutEmpty = layoutEmpty;
    this.layoutPermission = layoutPermission;
    this.rvFolder = rvFolder;
  }

  @NonNull
  public static ToggleVideoFragmentFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutContainer is the root itself rather than a child, so it needs no lookup. The cast
      // throws ClassCastException for a root that is not a FrameLayout.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layout_empty;
      // Fetched as a plain View because the field stores the VideoLayoutEmptyLayoutBinding built
      // from it, not the view.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it executes even when a later child
      // such as rv_folder turns out to be missing.
      VideoLayoutEmptyLayoutBinding binding_layoutEmpty = VideoLayoutEmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.layout_permission;
      View layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }
      // Same pattern as layout_empty: the found view goes to the permission binding's bind, and
      // only the resulting wrapper is kept.
      VideoLayoutPermissionBinding binding_layoutPermission = VideoLayoutPermissionBinding.bind(layoutPermission);

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      return new ToggleVideoFragmentFolderBinding((FrameLayout) rootView, layoutContainer,
          binding_layoutEmpty, binding_layoutPermission, rvFolder);
    }
    // For example, a layout that has layout_empty but lacks layout_permission leaves id at
    // R.id.layout_permission, so the message ends in id/layout_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
