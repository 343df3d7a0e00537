/*
 * Gives typed, non-null access to the views of the video_activity_content layout, whose root is a
 * CoordinatorLayout. Either inflate overload inflates that layout and passes the root to bind.
 * bind looks up thirteen child views by id in a fixed order, casts each one to its declared type
 * and hands them all to the private constructor. The resulting object holds only final references,
 * so it reflects the hierarchy as it was at bind time. A layout that lacks any of the ids makes
 * bind throw instead of returning a partial binding.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvaro.videolibrary.R;
import com.fenvaro.videolibrary.widget.view.AudioPlayBackItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoActivityContentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CoordinatorLayout. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind refuses
   * to build an instance when any lookup fails.
   */
  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AudioPlayBackItemView ivAudioPlay;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout permissionTip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewTop;

  @NonNull
  public static VideoActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and nothing is
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.video_activity_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // root is attached before bind runs, so if bind throws, the view has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed to CoordinatorLayout, which the ViewBinding interface allows as
    // a covariant override.
    return rootView;
  }

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
  private VideoActivityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnAllow, @NonNull AppCompatEditText etSearch,
      @NonNull AudioPlayBackItemView ivAudioPlay, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivSearch, @NonNull FrameLayout layoutAds,
      @NonNull FrameLayout layoutContainer, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull RelativeLayout layoutSearch, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout permissionTip, @NonNull Toolbar toolbar, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.etSearch = etSearch;
    this.ivAudioPlay = ivAudioPlay;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layoutAds = layoutAds;
    this.layoutContainer = layoutContainer;
    this.layoutRefresh = layoutRefresh;
    this.layoutSearch = layoutSearch;
    this.llContainer = llContainer;
    this.permissionTip = permissionTip;
    this.toolbar = toolbar;
    this.viewTop = viewTop;
  }

  /**
   * bind accepts any already-inflated hierarchy, not only one built by inflate. rootView must be a
   * CoordinatorLayout, or the cast in the final step throws ClassCastException.
   */
  @NonNull
  public static VideoActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so after a break the code below knows which view was
    // absent. Lookups stop at the first failure and later ids are never checked. For example, if
    // btn_allow is found but et_search is not, id still holds R.id.et_search when control leaves
    // the block.
    missingId: {
      id = R.id.btn_allow;
      // findChildViewById searches rootView's descendants, not rootView itself. The result is cast
      // to the variable's type, so a view of another class under this id throws ClassCastException
      // here instead of yielding null.
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      // The id must be on this library's AudioPlayBackItemView or a subclass of it, because the
      // assignment casts to that type.
      AudioPlayBackItemView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.permission_tip;
      ConstraintLayout permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded, so every argument meets the
      // constructor's @NonNull annotations.
      return new VideoActivityContentBinding((CoordinatorLayout) rootView, btnAllow, etSearch,
          ivAudioPlay, ivClear, ivSearch, layoutAds, layoutContainer, layoutRefresh, layoutSearch,
          llContainer, permissionTip, toolbar, viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind, and the failure
    // points straight at the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
