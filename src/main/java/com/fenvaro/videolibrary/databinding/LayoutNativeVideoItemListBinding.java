/*
 * Binds the list item layout, whose root is a FrameLayout, and exposes that same root both as
 * nativeView and through getRoot(). Both inflate overloads feed the inflated root to bind, which
 * only null-checks and casts it, so the layout needs no child IDs.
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

public final class LayoutNativeVideoItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public static LayoutNativeVideoItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeVideoItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the list item root rather than parent, while parent
    // still shapes the root's layout params. Attaching, when requested, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_video_item_list, parent, false);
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

  private LayoutNativeVideoItemListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeView) {
    this.rootView = rootView;
    this.nativeView = nativeView;
  }

  @NonNull
  public static LayoutNativeVideoItemListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as nativeView, so a root that is not a FrameLayout fails here with
    // ClassCastException before any binding is built.
    FrameLayout nativeView = (FrameLayout) rootView;

    return new LayoutNativeVideoItemListBinding((FrameLayout) rootView, nativeView);
  }
}
