/*
 * Binds the video_fragment_toggle layout, whose root is a ConstraintLayout, to twelve typed child
 * views, among them an AppBarLayout, a TabLayout, a ViewPager2 and three image views. inflate
 * creates the hierarchy and calls bind with its root. bind finds each child by id in a fixed order
 * and either builds the instance from all twelve references or throws with the first missing id's
 * name. Compared with VideoFragmentToggle2Binding, this layout requires sort, tabLayout and
 * view_as but not btn_allow or permission_tip, and its topBar is a plain ConstraintLayout.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.videolibrary.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoFragmentToggleBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and none can be null because
   * bind aborts on any failed lookup.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView deleteAll;

  @NonNull
  public final TextView history;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final ConstraintLayout recentTitleLayout;

  @NonNull
  public final AppCompatImageView sort;

  /**
   * Looked up under R.id.tabLayout, an id written in camel case unlike the others, so renaming it
   * in the layout must keep this lookup in step.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a plain ConstraintLayout here, so code shared with VideoFragmentToggle2Binding cannot
   * treat topBar as a TopBarView.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatImageView viewAs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static VideoFragmentToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params from XML are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, and that root is
    // what bind expects.
    View root = inflater.inflate(R.layout.video_fragment_toggle, parent, false);
    // With attachToParent true, parent must be non-null for addView. The root is added before bind
    // checks its children.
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

  /**
   * The constructor is private, so bind alone creates instances, after each argument has passed
   * its null check.
   */
  private VideoFragmentToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView deleteAll,
      @NonNull TextView history, @NonNull FrameLayout layoutAds,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull RecyclerView recentList,
      @NonNull ConstraintLayout recentTitleLayout, @NonNull AppCompatImageView sort,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout topBar,
      @NonNull AppCompatImageView viewAs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.deleteAll = deleteAll;
    this.history = history;
    this.layoutAds = layoutAds;
    this.layoutRefresh = layoutRefresh;
    this.recentList = recentList;
    this.recentTitleLayout = recentTitleLayout;
    this.sort = sort;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewAs = viewAs;
    this.viewPager = viewPager;
  }

  /**
   * The hierarchy need not come from inflate, but it must hold all twelve ids as descendants of
   * rootView, and rootView itself must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static VideoFragmentToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so leaving the block early reports exactly that view. For
    // example, if everything up to recent_title_layout is found but sort is not, id equals
    // R.id.sort and tab_layout onward are never searched.
    missingId: {
      id = R.id.appbar;
      // The lookup searches rootView's descendants, and the assignment casts the result, so a view
      // of the wrong class under an id throws ClassCastException rather than being treated as
      // missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.delete_all;
      AppCompatImageView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.recent_list;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.recent_title_layout;
      ConstraintLayout recentTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentTitleLayout == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_as;
      AppCompatImageView viewAs = ViewBindings.findChildViewById(rootView, id);
      if (viewAs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded, so the @NonNull annotations on the
      // constructor hold.
      return new VideoFragmentToggleBinding((ConstraintLayout) rootView, appbar, deleteAll, history,
          layoutAds, layoutRefresh, recentList, recentTitleLayout, sort, tabLayout, topBar, viewAs,
          viewPager);
    }
    // getResourceName converts the numeric id into a package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result, and the message names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
