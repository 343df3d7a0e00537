/*
 * Binds the local files fragment layout, a RelativeLayout whose descendants include an
 * AppBarLayout, a Toolbar, a TabLayout, a ViewPager, a SlidingUpPanelLayout, a ConstraintLayout
 * panel, a ProgressBar and a plain View. bind checks eight child ids one by one, stops at the
 * first absent view, and builds the binding only after all are found. inflate creates the tree,
 * while bind adopts an existing one. Both end in the same lookup sequence.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quavitia.tools.file.share.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentLocalBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;
  
  @androidx.annotation.NonNull
  public final AppBarLayout appbar;
  
  @androidx.annotation.NonNull
  public final View line;
  
  @androidx.annotation.NonNull
  public final ConstraintLayout panelContent;
  
  @androidx.annotation.NonNull
  public final ProgressBar progressBarLocal;
  
  @androidx.annotation.NonNull
  public final RelativeLayout root;
  
  @androidx.annotation.NonNull
  public final SlidingUpPanelLayout slidingLayout;
  
  @androidx.annotation.NonNull
  public final TabLayout tabLayout;
  
  @androidx.annotation.NonNull
  public final Toolbar toolbar;
  
  @androidx.annotation.NonNull
  public final ViewPager viewPager;
  
  public FragmentLocalBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppBarLayout appbar,
      @androidx.annotation.NonNull View line, @androidx.annotation.NonNull ConstraintLayout panelContent,
      @androidx.annotation.NonNull ProgressBar progressBarLocal, @androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull SlidingUpPanelLayout slidingLayout, @androidx.annotation.NonNull TabLayout tabLayout,
      @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.line = line;
    this.panelContent = panelContent;
    this.progressBarLocal = progressBarLocal;
    this.root = root;
    this.slidingLayout = slidingLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentLocalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentLocalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so the root gets layout params from it; attaching
    // happens separately below and only when asked.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, so a parent is
    // required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentLocalBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.panelContent;
      ConstraintLayout panelContent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.progress_bar_local;
      ProgressBar progressBarLocal = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBarLocal == null) {
        break missingId;
      }

      // root is rootView itself, not a looked-up child, so it can never be missing and id is left
      // untouched. The root and rootView fields end up holding the same object. If the root is not
      // a RelativeLayout, this cast fails after the first four lookups have already succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.slidingLayout;
      // The cast assumes the view with id slidingLayout is a SlidingUpPanelLayout. A view of
      // another type throws ClassCastException instead of the missing-view error.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. Reaching this line means the earlier cast
      // for root already succeeded, so this one cannot fail.
      return new FragmentLocalBinding((RelativeLayout) rootView, appbar, line, panelContent,
          progressBarLocal, root, slidingLayout, tabLayout, toolbar, viewPager);
    }
    // If appbar and line exist but panelContent does not, id still holds R.id.panelContent here.
    // The message then ends in id/panelContent, and none of the five later views is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
