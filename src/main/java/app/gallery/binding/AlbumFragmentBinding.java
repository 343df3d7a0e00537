/*
 * Binds the album list screen layout. Either inflate method loads it and hands the root to bind,
 * which finds the list, the bottom control bar and the banner container by id. The control bar
 * view is wrapped in its own nested binding. A missing child stops bind with a
 * NullPointerException that names that id.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class AlbumFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  /**
   * A nested binding made from the bar view found by id; callers reach the bar through that
   * binding's members.
   */
  @NonNull
  public final SelectAlbumControlBarBinding bottomSelectControlBar;

  @NonNull
  public final FrameLayout galleryBannerAd;

  public AlbumFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumList,
      @NonNull SelectAlbumControlBarBinding bottomSelectControlBar,
      @NonNull FrameLayout galleryBannerAd) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.bottomSelectControlBar = bottomSelectControlBar;
    this.galleryBannerAd = galleryBannerAd;
  }

  /**
   * Returns the same object as getRoot, typed as the layout's root class.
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

  @NonNull
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // id tracks the lookup in progress, so breaking out leaves the first missing id for the
    // message. Checks run in this order: list, control bar, banner.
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
      SelectAlbumControlBarBinding binding_bottomSelectControlBar = SelectAlbumControlBarBinding.bind(bottomSelectControlBar);

      id = R.id.gallery_bannerAd;
      FrameLayout galleryBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (galleryBannerAd == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException ends the call.
      return new AlbumFragmentBinding((ConstraintLayout) rootView, albumList,
          binding_bottomSelectControlBar, galleryBannerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
