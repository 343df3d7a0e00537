/*
 * Binds the grid item layout, whose root is a single FrameLayout, and exposes that root both
 * through getRoot() and as nativeView. The inflate overloads inflate the layout and pass its root
 * to bind. bind does no child lookup, so it accepts any FrameLayout root.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutNativeVideoItemGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public static LayoutNativeVideoItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeVideoItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root and not parent, which is what
    // bind needs. parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_native_video_item_grid, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws. The
      // one-argument inflate avoids this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private LayoutNativeVideoItemGridBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeView) {
    this.rootView = rootView;
    this.nativeView = nativeView;
  }

  @NonNull
  public static LayoutNativeVideoItemGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // nativeView and rootView end up as the same object. A root that is not a FrameLayout throws
    // ClassCastException at this cast.
    FrameLayout nativeView = (FrameLayout) rootView;

    return new LayoutNativeVideoItemGridBinding((FrameLayout) rootView, nativeView);
  }
}
