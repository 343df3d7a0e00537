/*
 * Binds the activity_home_native layout: two frame containers, two hint text views, a TabLayout, a
 * toolbar, a banner frame, a top selection bar and a permission tips panel. inflate builds the
 * tree, and bind resolves nine children by id in a fixed order. If one is not found, bind throws a
 * NullPointerException naming that first missing id. contentLayout is the root itself cast to
 * ConstraintLayout, so it and rootView are the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.lib.gallery.R;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView hintIcon;

  @NonNull
  public final AppCompatTextView hintMessage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final FrameLayout mainBannerAd;

  @NonNull
  public final View selectTopBar;

  @NonNull
  public final ConstraintLayout tipsNeedMorePermission;

  public HomeNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull FrameLayout container,
      @NonNull AppCompatTextView hintIcon, @NonNull AppCompatTextView hintMessage,
      @NonNull ConstraintLayout contentLayout, @NonNull TabLayout homeTab,
      @NonNull Toolbar homeToolbar, @NonNull FrameLayout mainBannerAd,
      @NonNull View selectTopBar, @NonNull ConstraintLayout tipsNeedMorePermission) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.container = container;
    this.hintIcon = hintIcon;
    this.hintMessage = hintMessage;
    this.contentLayout = contentLayout;
    this.homeTab = homeTab;
    this.homeToolbar = homeToolbar;
    this.mainBannerAd = mainBannerAd;
    this.selectTopBar = selectTopBar;
    this.tipsNeedMorePermission = tipsNeedMorePermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is returned. Attaching through addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNativeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup, and the first null breaks out with it. If hint_message
    // is missing, for example, the root cast and the five later lookups are skipped and the
    // message names hint_message.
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

      id = R.id.hint_icon;
      AppCompatTextView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hint_message;
      AppCompatTextView hintMessage = ViewBindings.findChildViewById(rootView, id);
      if (hintMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the four
      // lookups above and before home_tab is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      // This ConstraintLayout is a child found by id, separate from contentLayout, which is the
      // root.
      id = R.id.tips_need_more_permission;
      ConstraintLayout tipsNeedMorePermission = ViewBindings.findChildViewById(rootView, id);
      if (tipsNeedMorePermission == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same root object.
      return new HomeNativeBinding((ConstraintLayout) rootView, childFragmentContainer, container,
          hintIcon, hintMessage, contentLayout, homeTab, homeToolbar, mainBannerAd, selectTopBar,
          tipsNeedMorePermission);
    }
    // getResourceName maps the last assigned id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
