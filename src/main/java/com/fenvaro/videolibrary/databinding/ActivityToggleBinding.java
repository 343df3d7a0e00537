/*
 * Binds the activity_toggle layout, whose root LinearLayout also serves as layout2, to typed
 * references for its FrameLayout container and Toolbar. inflate delegates to bind, which throws
 * NullPointerException naming the first missing id.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videolibrary.R;

public final class ActivityToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final Toolbar toolBar;

  private ActivityToggleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout2,
      @NonNull FrameLayout layoutContainer, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.layoutContainer = layoutContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast with no lookup, because layout2 is the root itself. A root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout layout2 = (LinearLayout) rootView;

      // layout_container is checked before tool_bar, so if both are absent the message names only
      // layout_container.
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityToggleBinding((LinearLayout) rootView, layout2, layoutContainer, toolBar);
    }
    // id still holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
