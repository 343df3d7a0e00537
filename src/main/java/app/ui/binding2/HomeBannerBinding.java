/*
 * Binds the activity_home_banner layout: two frame containers, a TabLayout, a toolbar, a banner
 * frame and a top selection bar. Both inflate overloads end in bind, which resolves the six
 * children by id in order. bind returns a binding or throws a NullPointerException naming the
 * first missing id. No field aliases the root; it is cast to ConstraintLayout at construction,
 * after every lookup has succeeded.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.lib.gallery.R;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final FrameLayout mainBannerAd;

  @NonNull
  public final View selectTopBar;

  public HomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull FrameLayout container,
      @NonNull TabLayout homeTab, @NonNull Toolbar homeToolbar,
      @NonNull FrameLayout mainBannerAd, @NonNull View selectTopBar) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.container = container;
    this.homeTab = homeTab;
    this.homeToolbar = homeToolbar;
    this.mainBannerAd = mainBannerAd;
    this.selectTopBar = selectTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams; whoever adds the
    // view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the layout root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the failing view. With
    // home_tab missing, the toolbar, banner and top bar lookups never run.
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_tab;
      TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.main_bannerAd;
      FrameLayout mainBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (mainBannerAd == null) {
        break missingId;
      }

      id = R.id.select_top_bar;
      View selectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeBannerBinding((ConstraintLayout) rootView, childFragmentContainer, container,
          homeTab, homeToolbar, mainBannerAd, selectTopBar);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
