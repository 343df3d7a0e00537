/*
 * Wraps the layout_native_folder_item_grid layout, whose root FrameLayout is also exposed as
 * nativeView. Because of that, bind does no child lookups and cannot fail on a missing id.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.videolibrary.R;

public final class LayoutNativeFolderItemGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeView;

  private LayoutNativeFolderItemGridBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeView) {
    this.rootView = rootView;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeFolderItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeFolderItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value. addView attaches it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_folder_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeFolderItemGridBinding bind(@NonNull View rootView) {
    // Rejects null up front with a NullPointerException naming rootView, since no lookup exists
    // here that would report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // nativeView and rootView end up as the same object, and a root of any other type throws
    // ClassCastException here.
    FrameLayout nativeView = (FrameLayout) rootView;

    return new LayoutNativeFolderItemGridBinding((FrameLayout) rootView, nativeView);
  }
}
