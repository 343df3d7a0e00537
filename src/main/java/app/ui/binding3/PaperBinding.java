/*
 * View binding for the paper layout. bind looks up the title include, tab strip, sort button, gift
 * container, refresh layout and pager by id, in that order. Each lookup runs only when the one
 * before found its view, and id keeps the id last tried, so a missing view stops the chain and its
 * resource name goes into the exception. inflate creates the layout and then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import filemanager.tools.fenvaro.net.filemanager.R;

/** Binds layout paper: the paged category screens (title, tabs, sort button, pager, bars). */
public final class PaperBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TitlePaperBinding titleBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager viewPager;

  private PaperBinding(@NonNull RelativeLayout rootView, @NonNull TitlePaperBinding titleBinding,
      @NonNull TabLayout tabLayout, @NonNull ImageView sortButton,
      @NonNull FrameLayout giftContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.tabLayout = tabLayout;
    this.sortButton = sortButton;
    this.giftContainer = giftContainer;
    this.swipeRefresh = swipeRefresh;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; it is added to the parent
    // only when asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperBinding bind(@NonNull View rootView) {
    // id starts at the title's id, so a missing title is reported as title_paper.
    int id = R.id.title_paper;
    View title = ViewBindings.findChildViewById(rootView, id);
    // For example, if tab_layout is missing, tabLayout is null, every later lookup is skipped,
    // viewPager stays null, and id still holds R.id.tab_layout, which the message names.
    TabLayout tabLayout = title == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.tab_layout);
    ImageView sortButton = tabLayout == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.sort_button);
    FrameLayout giftContainer = sortButton == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.gift_container);
    SwipeRefreshLayout swipeRefresh = giftContainer == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.swipe_refresh);
    ViewPager viewPager = swipeRefresh == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.view_pager_fm);
    // viewPager is null exactly when any one of the six lookups failed, so this single check
    // covers them all.
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The title root is wrapped by its own binding, and rootView must be a RelativeLayout for the
    // cast to hold.
    return new PaperBinding((RelativeLayout) rootView, TitlePaperBinding.bind(title), tabLayout,
        sortButton, giftContainer, swipeRefresh, viewPager);
  }
}
