/*
 * Binds the media detail screen layout: the pager, toolbar, bottom control bar, play button,
 * banner containers, a draggable bottom panel, and several gradient and spacer views. bind checks
 * the required children in order and breaks out at the first one missing, throwing with its
 * resource name. The content and title layouts are looked up without a check and may be null. The
 * drag panel's view is handed to DetailDragBottomBinding.bind, so its children are reached through
 * that nested binding. The root view fills two fields, rootView and detailPagerLayout.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

public final class DetailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBarGradientBanner;

  /**
   * A ConstraintLayout Barrier helper, found by id like the other children and required by bind.
   */
  @NonNull
  public final Barrier detailBannerAdBarrier;

  @NonNull
  public final FrameLayout detailBannerAdLayout;

  @NonNull
  public final FrameLayout detailCollapsibleBannerAdLayout;

  /**
   * Nullable: bind stores whatever the lookup returns, so callers must check for null before using
   * it.
   */
  @Nullable
  public final ConstraintLayout detailContentLayout;

  @NonNull
  public final AppCompatTextView detailLabel;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child of it.
   */
  @NonNull
  public final ConstraintLayout detailPagerLayout;

  @NonNull
  public final ViewPager2 detailPager;

  @NonNull
  public final AppCompatImageView detailPlayBtn;

  @NonNull
  public final FrameLayout detailPrivateContainer;

  /**
   * Nullable for the same reason as the content layout: its lookup is not checked.
   */
  @Nullable
  public final View detailTitleLayout;

  @NonNull
  public final View detailTopView;

  /**
   * Nested binding for the drag panel, built by DetailDragBottomBinding.bind from the view found
   * under drag_bottom_layout.
   */
  @NonNull
  public final DetailDragBottomBinding dragBottomLayout;

  @NonNull
  public final GalleryDetailBottomControlBar galleryDetailBottomBar;

  @NonNull
  public final Toolbar galleryDetailToolbar;

  @NonNull
  public final View toolbarGradient;

  @NonNull
  public final View toolbarTopView;

  /**
   * Takes the root and the pager layout as separate arguments, though bind passes the same object
   * for both; the two nullable arguments may be null.
   */
  public DetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBarGradientBanner, @NonNull Barrier detailBannerAdBarrier,
      @NonNull FrameLayout detailBannerAdLayout,
      @NonNull FrameLayout detailCollapsibleBannerAdLayout,
      @Nullable ConstraintLayout detailContentLayout, @NonNull AppCompatTextView detailLabel,
      @NonNull ConstraintLayout detailPagerLayout, @NonNull ViewPager2 detailPager,
      @NonNull AppCompatImageView detailPlayBtn, @NonNull FrameLayout detailPrivateContainer,
      @Nullable View detailTitleLayout, @NonNull View detailTopView,
      @NonNull DetailDragBottomBinding dragBottomLayout,
      @NonNull GalleryDetailBottomControlBar galleryDetailBottomBar,
      @NonNull Toolbar galleryDetailToolbar, @NonNull View toolbarGradient,
      @NonNull View toolbarTopView) {
    this.rootView = rootView;
    this.bottomBarGradientBanner = bottomBarGradientBanner;
    this.detailBannerAdBarrier = detailBannerAdBarrier;
    this.detailBannerAdLayout = detailBannerAdLayout;
    this.detailCollapsibleBannerAdLayout = detailCollapsibleBannerAdLayout;
    this.detailContentLayout = detailContentLayout;
    this.detailLabel = detailLabel;
    this.detailPagerLayout = detailPagerLayout;
    this.detailPager = detailPager;
    this.detailPlayBtn = detailPlayBtn;
    this.detailPrivateContainer = detailPrivateContainer;
    this.detailTitleLayout = detailTitleLayout;
    this.detailTopView = detailTopView;
    this.dragBottomLayout = dragBottomLayout;
    this.galleryDetailBottomBar = galleryDetailBottomBar;
    this.galleryDetailToolbar = galleryDetailToolbar;
    this.toolbarGradient = toolbarGradient;
    this.toolbarTopView = toolbarTopView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind casts to
    // ConstraintLayout; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // Attaching is done by hand after inflation, adding the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below;
    // the content and title layouts are optional.
    int id;
    // id is set before each required lookup only, so after a break it holds the failing required
    // id. The two optional lookups leave it untouched and can never trigger the break.
    missingId: {
      id = R.id.bottom_bar_gradient_banner;
      View bottomBarGradientBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGradientBanner == null) {
        break missingId;
      }

      id = R.id.detail_banner_ad_barrier;
      Barrier detailBannerAdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (detailBannerAdBarrier == null) {
        break missingId;
      }

      id = R.id.detail_banner_ad_layout;
      FrameLayout detailBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBannerAdLayout == null) {
        break missingId;
      }

      id = R.id.detail_collapsible_banner_ad_layout;
      FrameLayout detailCollapsibleBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCollapsibleBannerAdLayout == null) {
        break missingId;
      }

      // Optional: there is no id update and no null check, so a layout without this child still
      // binds, with the field left null.
      ConstraintLayout detailContentLayout = ViewBindings.findChildViewById(rootView, R.id.detail_content_layout);

      id = R.id.detail_label;
      AppCompatTextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      // The root itself fills this field. It is taken by cast because findChildViewById searches
      // only below the view it is given. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any later lookup runs.
      ConstraintLayout detailPagerLayout = (ConstraintLayout) rootView;

      id = R.id.detail_pager;
      ViewPager2 detailPager = ViewBindings.findChildViewById(rootView, id);
      if (detailPager == null) {
        break missingId;
      }

      id = R.id.detail_play_btn;
      AppCompatImageView detailPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayBtn == null) {
        break missingId;
      }

      id = R.id.detail_private_container;
      FrameLayout detailPrivateContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailPrivateContainer == null) {
        break missingId;
      }

      // Optional, like the content layout: there is no check, and the result may be null.
      View detailTitleLayout = ViewBindings.findChildViewById(rootView, R.id.detail_title_layout);

      id = R.id.detail_top_view;
      View detailTopView = ViewBindings.findChildViewById(rootView, id);
      if (detailTopView == null) {
        break missingId;
      }

      id = R.id.drag_bottom_layout;
      View dragBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragBottomLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind, such as a missing panel child, throws from here before
      // the remaining lookups run.
      DetailDragBottomBinding binding_dragBottomLayout = DetailDragBottomBinding.bind(dragBottomLayout);

      id = R.id.gallery_detail_bottom_bar;
      GalleryDetailBottomControlBar galleryDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryDetailBottomBar == null) {
        break missingId;
      }

      id = R.id.gallery_detail_toolbar;
      Toolbar galleryDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galleryDetailToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_gradient;
      View toolbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGradient == null) {
        break missingId;
      }

      id = R.id.toolbar_top_view;
      View toolbarTopView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopView == null) {
        break missingId;
      }

      // detailPagerLayout is passed twice: once as rootView and once as the pager layout field.
      return new DetailFragmentBinding(detailPagerLayout, bottomBarGradientBanner,
          detailBannerAdBarrier, detailBannerAdLayout, detailCollapsibleBannerAdLayout,
          detailContentLayout, detailLabel, detailPagerLayout, detailPager, detailPlayBtn,
          detailPrivateContainer, detailTitleLayout, detailTopView, binding_dragBottomLayout,
          galleryDetailBottomBar, galleryDetailToolbar, toolbarGradient, toolbarTopView);
    }
    // Builds the exception message from the resource name of the last required id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
