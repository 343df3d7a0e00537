/*
 * Binds the video_layout_fragment_video_folder layout: an AppBarLayout, a FrameLayout, a
 * VerticalSwipeRefreshLayout, a TabLayout, a MaterialToolbar and a ViewPager2 under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind finds each of the six
 * views in order, and the private constructor stores them only when all are present. Any absent id
 * ends bind with a NullPointerException that names it.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.videolibrary.R;
import com.fenvaro.videolibrary.widget.view.VerticalSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Unlike a ConstraintLayout binding, getRoot and the root cast here expect a RelativeLayout.
 */
public final class VideoLayoutFragmentVideoFolderBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final VerticalSwipeRefreshLayout layoutRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private VideoLayoutFragmentVideoFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout layoutAds,
      @NonNull VerticalSwipeRefreshLayout layoutRefresh, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutAds = layoutAds;
    this.layoutRefresh = layoutRefresh;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into layout params until a
   * caller adds it to a container.
   */
  @NonNull
  public static VideoLayoutFragmentVideoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutFragmentVideoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attachToRoot is false so that
    // attaching follows the flag below.
    View root = inflater.inflate(R.layout.video_layout_fragment_video_folder, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all six ids; a different root class throws
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static VideoLayoutFragmentVideoFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Returning from inside the block is the only success exit; each break falls through to the
    // error lines with id set to the lookup that failed.
    missingId: {
      id = R.id.app_bar;
      // The explicit casts throw ClassCastException when a view has the right id but the wrong
      // class, before any null check runs.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      VerticalSwipeRefreshLayout layoutRefresh = (VerticalSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Runs only after all six lookups; the arguments follow the constructor's order.
      return new VideoLayoutFragmentVideoFolderBinding((RelativeLayout) rootView, appBar, layoutAds,
          layoutRefresh, tabs, toolbar, viewPager2);
    }
    // Example: if app_bar, layout_ads, layout_refresh and tabs are found but toolbar is not, id
    // equals R.id.toolbar, so the message names toolbar and view_pager2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
