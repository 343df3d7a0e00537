/*
 * Holds typed references to the views of the activity_recent_detail layout, whose root
 * ConstraintLayout is also exposed as layout2. Both inflate overloads end in bind, which looks up
 * six required views by id and throws a NullPointerException naming the first one missing. A
 * returned instance therefore never holds a null field.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videolibrary.R;
import com.fenvaro.videolibrary.widget.view.TopBarView;

public final class ActivityRecentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final AppCompatImageView myBack;

  @NonNull
  public final AppCompatImageView remove;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityRecentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull FrameLayout fragment, @NonNull ConstraintLayout layout2,
      @NonNull AppCompatImageView myBack, @NonNull AppCompatImageView remove,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fragment = fragment;
    this.layout2 = layout2;
    this.myBack = myBack;
    this.remove = remove;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root that bind
    // expects. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_recent_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentDetailBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block, so after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // No lookup is needed because layout2 is the root itself. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.my_back;
      AppCompatImageView myBack = ViewBindings.findChildViewById(rootView, id);
      if (myBack == null) {
        break missingId;
      }

      id = R.id.remove;
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRecentDetailBinding((ConstraintLayout) rootView, bottomView, fragment,
          layout2, myBack, remove, topBar, tvTitle);
    }
    // Converts the numeric id into its resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
