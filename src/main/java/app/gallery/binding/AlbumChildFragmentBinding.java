/*
 * Holds typed references to the views of the album child screen layout, so callers reach each view
 * without repeated lookups. Both inflate methods load the layout and end in bind, and bind can
 * also be called directly on a view tree that is already inflated. bind looks up twelve required
 * children in a fixed order and wraps the bottom control bar in its own nested binding. It then
 * either builds the object or throws, naming the first id it could not find. Every field is final
 * and is set once by the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class AlbumChildFragmentBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to ConstraintLayout, so the layout's top view must
   * be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backTop;

  /**
   * Holds a nested binding built from the bar view found by id, not the raw view, so callers go
   * through that binding's members.
   */
  @NonNull
  public final SelectBottomControlBarBinding bottomSelectControlBar;

  @NonNull
  public final View cgalleryNoPhotosLayout;

  @NonNull
  public final Toolbar childrenToolbar;

  @NonNull
  public final FrameLayout collapsibleBannerAdLayout;

  @NonNull
  public final FrameLayout galleryBannerAd;

  @NonNull
  public final GiftSwitchView ivGiftCover;

  @NonNull
  public final ScaleRecyclerView mediaItemRecyclerView;

  @NonNull
  public final FastScrollBar scrollbarLay;

  @NonNull
  public final View selectTopBar;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the given references as they are, with no lookups or checks of its own, so the fields
   * match whatever the caller passes in.
   */
  public AlbumChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backTop,
      @NonNull SelectBottomControlBarBinding bottomSelectControlBar,
      @NonNull View cgalleryNoPhotosLayout, @NonNull Toolbar childrenToolbar,
      @NonNull FrameLayout collapsibleBannerAdLayout, @NonNull FrameLayout galleryBannerAd,
      @NonNull GiftSwitchView ivGiftCover, @NonNull ScaleRecyclerView mediaItemRecyclerView,
      @NonNull FastScrollBar scrollbarLay, @NonNull View selectTopBar,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.backTop = backTop;
    this.bottomSelectControlBar = bottomSelectControlBar;
    this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
    this.childrenToolbar = childrenToolbar;
    this.collapsibleBannerAdLayout = collapsibleBannerAdLayout;
    this.galleryBannerAd = galleryBannerAd;
    this.ivGiftCover = ivGiftCover;
    this.mediaItemRecyclerView = mediaItemRecyclerView;
    this.scrollbarLay = scrollbarLay;
    this.selectTopBar = selectTopBar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as getRoot, but keeps its ConstraintLayout type; getRoot returns it
   * typed as View to satisfy ViewBinding.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static AlbumChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind then
    // casts; a non-null parent still lends its layout params to the root.
    View root = inflater.inflate(com.fenvaro.photos.gallery.common.lib.R.layout.fragment_album_child, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the parent's last child
    // and the method still returns the binding for the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view whose children carry the ids below; each call builds a new binding and nothing is
   * cached.
   */
  @NonNull
  public static AlbumChildFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // id is written before each lookup, so a break leaves the failing id in it for the message.
    // Lookups stop at the first miss: if both tv_subtitle and tv_title were absent, only
    // tv_subtitle would be named.
    missingId: {
      // This id comes from the imported R class, while the layout and every other id in this
      // method come from the common lib R class.
      id = R.id.back_top;
      AppCompatImageView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.bottom_select_control_bar;
      View bottomSelectControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectControlBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups; if one
      // of those lookups fails, the nested binding is dropped along with the rest.
      SelectBottomControlBarBinding binding_bottomSelectControlBar = SelectBottomControlBarBinding.bind(bottomSelectControlBar);

      id = com.fenvaro.photos.gallery.common.lib.R.id.cgallery_no_photos_layout;
      View cgalleryNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (cgalleryNoPhotosLayout == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.children_toolbar;
      Toolbar childrenToolbar = ViewBindings.findChildViewById(rootView, id);
      if (childrenToolbar == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.collapsible_banner_ad_layout;
      FrameLayout collapsibleBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleBannerAdLayout == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.gallery_bannerAd;
      FrameLayout galleryBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (galleryBannerAd == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.iv_gift_cover;
      GiftSwitchView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.media_item_recycler_view;
      ScaleRecyclerView mediaItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemRecyclerView == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.scrollbar_lay;
      FastScrollBar scrollbarLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLay == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.select_top_bar;
      View selectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBar == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.tv_subtitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = com.fenvaro.photos.gallery.common.lib.R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after every lookup has passed.
      return new AlbumChildFragmentBinding((ConstraintLayout) rootView, backTop,
          binding_bottomSelectControlBar, cgalleryNoPhotosLayout, childrenToolbar,
          collapsibleBannerAdLayout, galleryBannerAd, ivGiftCover, mediaItemRecyclerView,
          scrollbarLay, selectTopBar, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
