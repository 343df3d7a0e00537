/*
 * Wraps the layout_native_folder_item_list layout, whose root FrameLayout doubles as nativeView.
 * bind therefore makes no id lookups and has no missing-view error path.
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

public final class LayoutNativeFolderItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeView;

  private LayoutNativeFolderItemListBinding(@NonNull FrameLayout rootView,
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
  public static LayoutNativeFolderItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeFolderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root itself comes back, and the manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_native_folder_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeFolderItemListBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView for a null argument before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as both fields, and a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout nativeView = (FrameLayout) rootView;

    return new LayoutNativeFolderItemListBinding((FrameLayout) rootView, nativeView);
  }
}
