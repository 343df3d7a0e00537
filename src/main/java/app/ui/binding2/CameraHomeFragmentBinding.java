/*
 * Binds the fragment_camera_home layout: a toolbar, a tab strip, a pager, two hint text views, a
 * constraint barrier and a permission tips panel, all held in final fields. inflate creates the
 * tree, and bind resolves each of the eight child ids in turn. If one is not found, bind throws a
 * NullPointerException with the resource name of that first missing id. No field here aliases the
 * root; the root is cast to ConstraintLayout only when the binding is constructed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.lib.gallery.R;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hintIcon;

  @NonNull
  public final AppCompatTextView hintMessage;

  @NonNull
  public final TabLayout homeTab;

  /**
   * A Barrier is a ConstraintLayout helper that is still a View with an id, so it is found and
   * held like the visible widgets.
   */
  @NonNull
  public final Barrier homeToolBarBarrier;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View selectTopBar;

  @NonNull
  public final ConstraintLayout tipsNeedMorePermission;

  public CameraHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hintIcon, @NonNull AppCompatTextView hintMessage,
      @NonNull TabLayout homeTab, @NonNull Barrier homeToolBarBarrier,
      @NonNull Toolbar homeToolbar, @NonNull ViewPager2 pager, @NonNull View selectTopBar,
      @NonNull ConstraintLayout tipsNeedMorePermission) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintMessage = hintMessage;
    this.homeTab = homeTab;
    this.homeToolBarBarrier = homeToolBarBarrier;
    this.homeToolbar = homeToolbar;
    this.pager = pager;
    this.selectTopBar = selectTopBar;
    this.tipsNeedMorePermission = tipsNeedMorePermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflater returns the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraHomeFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup, so a break carries the id of the first missing view.
    // With hint_icon present but hint_message absent, the message names hint_message and the
    // remaining six lookups are skipped.
    missingId: {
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

      id = R.id.home_tab;
      TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.home_toolBarBarrier;
      Barrier homeToolBarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (homeToolBarBarrier == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.select_top_bar;
      View selectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBar == null) {
        break missingId;
      }

      // tips_need_more_permission is a separate ConstraintLayout found inside the tree, not the
      // root.
      id = R.id.tips_need_more_permission;
      ConstraintLayout tipsNeedMorePermission = ViewBindings.findChildViewById(rootView, id);
      if (tipsNeedMorePermission == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded; a root of another type throws
      // ClassCastException here.
      return new CameraHomeFragmentBinding((ConstraintLayout) rootView, hintIcon, hintMessage,
          homeTab, homeToolBarBarrier, homeToolbar, pager, selectTopBar, tipsNeedMorePermission);
    }
    // getResourceName turns the last assigned id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
