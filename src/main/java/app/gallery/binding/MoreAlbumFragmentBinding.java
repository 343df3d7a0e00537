/*
 * Binds the extended album list screen: the list, bottom control bar, banner container, toolbar
 * and top selection bar. The root is also stored as the container field. inflate loads the layout
 * and hands its root to bind. bind checks the required children in order and throws, naming the
 * first missing id. The control bar view becomes a nested SelectAlbumControlBarBinding.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class MoreAlbumFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  /**
   * A nested binding built from the bar view found by id, not the raw view.
   */
  @NonNull
  public final SelectAlbumControlBarBinding bottomSelectControlBar;

  @NonNull
  public final FrameLayout galleryBannerAd;

  /**
   * The same object as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final ConstraintLayout moreAlbumContainer;

  @NonNull
  public final Toolbar moreAlbumToolbar;

  @NonNull
  public final View selectTopBar;

  /**
   * Stores the references as given; bind passes the root twice, once for rootView and once for
   * moreAlbumContainer.
   */
  public MoreAlbumFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumList,
      @NonNull SelectAlbumControlBarBinding bottomSelectControlBar,
      @NonNull FrameLayout galleryBannerAd, @NonNull ConstraintLayout moreAlbumContainer,
      @NonNull Toolbar moreAlbumToolbar, @NonNull View selectTopBar) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.bottomSelectControlBar = bottomSelectControlBar;
    this.galleryBannerAd = galleryBannerAd;
    this.moreAlbumContainer = moreAlbumContainer;
    this.moreAlbumToolbar = moreAlbumToolbar;
    this.selectTopBar = selectTopBar;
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
  public static MoreAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; attaching, if
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.fragment_more_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAlbumFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // id is written before each checked lookup, so a break leaves the first missing id for the
    // message. The order is list, control bar, banner, toolbar, top bar.
    missingId: {
      id = R.id.album_list;
      RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.bottom_select_control_bar;
      View bottomSelectControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectControlBar == null) {
        break missingId;
      }
      // Built as soon as the bar is found; a later failed lookup discards it along with the rest.
      SelectAlbumControlBarBinding binding_bottomSelectControlBar = SelectAlbumControlBarBinding.bind(bottomSelectControlBar);

      id = R.id.gallery_bannerAd;
      FrameLayout galleryBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (galleryBannerAd == null) {
        break missingId;
      }

      // The root stands for the container and is taken by cast rather than searched for among its
      // children. The cast throws ClassCastException if the root is not a ConstraintLayout, and it
      // does not change id.
      ConstraintLayout moreAlbumContainer = (ConstraintLayout) rootView;

      id = R.id.more_album_toolbar;
      Toolbar moreAlbumToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreAlbumToolbar == null) {
        break missingId;
      }

      id = R.id.select_top_bar;
      View selectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBar == null) {
        break missingId;
      }

      // The container variable is passed both as rootView and as moreAlbumContainer.
      return new MoreAlbumFragmentBinding(moreAlbumContainer, albumList,
          binding_bottomSelectControlBar, galleryBannerAd, moreAlbumContainer, moreAlbumToolbar,
          selectTopBar);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
