/*
 * Binds the activity content layout: a ConstraintLayout root with a back icon, a title, an
 * AudioPlayBackItemView, two FrameLayouts (layoutAds and layoutContainer), a SwipeRefreshLayout, a
 * LinearLayout and a permissionTip ConstraintLayout, plus the btnAllow TextView. bind resolves
 * these nine children by ID in declaration order. It either returns a complete binding or throws a
 * NullPointerException naming the first one not found. The inflate overloads only inflate the
 * layout and call bind.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvaro.videolibrary.R;
import com.fenvaro.videolibrary.widget.view.AudioPlayBackItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleVideoActivityContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view under btn_allow may be any TextView subclass, such as a
   * Button.
   */
  @NonNull
  public final TextView btnAllow;

  /**
   * Typed as AudioPlayBackItemView, so the view under iv_audio_play must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AudioPlayBackItemView ivAudioPlay;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout permissionTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ToggleVideoActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and detached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleVideoActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root instead of parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.toggle_video_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ToggleVideoActivityContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllow, @NonNull AudioPlayBackItemView ivAudioPlay,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout layoutAds,
      @NonNull FrameLayout layoutContainer, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout llContainer, @NonNull ConstraintLayout permissionTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivAudioPlay = ivAudioPlay;
    this.ivBack = ivBack;
    this.layoutAds = layoutAds;
    this.layoutContainer = layoutContainer;
    this.layoutRefresh = layoutRefresh;
    this.llContainer = llContainer;
    this.permissionTip = permissionTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ToggleVideoActivityContentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after any break it names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_allow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      // The returned view is cast to the declared type, so a mismatched view class fails here with
      // ClassCastException rather than with a missing-ID error.
      AudioPlayBackItemView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The root must still be a
      // ConstraintLayout for the cast to pass.
      return new ToggleVideoActivityContentBinding((ConstraintLayout) rootView, btnAllow,
          ivAudioPlay, ivBack, layoutAds, layoutContainer, layoutRefresh, llContainer, permissionTip,
          tvTitle);
    }
    // For example, if layout_refresh is absent, the five earlier lookups succeed, id holds
    // R.id.layout_refresh, and the message ends in id/layout_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
