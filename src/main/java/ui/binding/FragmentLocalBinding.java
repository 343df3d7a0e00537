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

/**
 * Holds the views of R.layout.fragment_local. bind fills every field and throws rather than return
 * a binding with a null field.
 */
public final class FragmentLocalBinding implements x5.b_2 {
  @e.n0_2
  public final RelativeLayout rootView;
  
  @e.n0_2
  public final AppBarLayout appbar;
  
  @e.n0_2
  public final View line;
  
  @e.n0_2
  public final ConstraintLayout panelContent;
  
  @e.n0_2
  public final ProgressBar progressBarLocal;
  
  @e.n0_2
  public final RelativeLayout root;
  
  @e.n0_2
  public final SlidingUpPanelLayout slidingLayout;
  
  @e.n0_2
  public final TabLayout tabLayout;
  
  @e.n0_2
  public final Toolbar toolbar;
  
  @e.n0_2
  public final ViewPager viewPager;
  
  public FragmentLocalBinding(@e.n0_2 RelativeLayout rootView, @e.n0_2 AppBarLayout appbar,
      @e.n0_2 View line, @e.n0_2 ConstraintLayout panelContent,
      @e.n0_2 ProgressBar progressBarLocal, @e.n0_2 RelativeLayout root,
      @e.n0_2 SlidingUpPanelLayout slidingLayout, @e.n0_2 TabLayout tabLayout,
      @e.n0_2 Toolbar toolbar, @e.n0_2 ViewPager viewPager) {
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
  @e.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static FragmentLocalBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static FragmentLocalBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the new view. Passing parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static FragmentLocalBinding bind(@e.n0_2 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order and stop at the first absent view, so only that id is reported
    // even when several are missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) x5.c_2.a(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = x5.c_2.a(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.panelContent;
      ConstraintLayout panelContent = (ConstraintLayout) x5.c_2.a(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.progress_bar_local;
      ProgressBar progressBarLocal = (ProgressBar) x5.c_2.a(rootView, id);
      if (progressBarLocal == null) {
        break missingId;
      }

      // root is the same object as rootView, cast rather than looked up, so it cannot be missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.slidingLayout;
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) x5.c_2.a(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) x5.c_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) x5.c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) x5.c_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The casts assume the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException, not the missing-view exception.
      return new FragmentLocalBinding((RelativeLayout) rootView, appbar, line, panelContent,
          progressBarLocal, root, slidingLayout, tabLayout, toolbar, viewPager);
    }
    // The id is turned into its resource name so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
