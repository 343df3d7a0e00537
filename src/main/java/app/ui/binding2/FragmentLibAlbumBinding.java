/*
 * Binds the fragment_lib_album layout: an album RecyclerView, a bottom selection bar and a banner
 * frame, held in final fields next to the root. inflate builds the tree, and bind looks up the
 * three children by id, throwing a NullPointerException with the name of the first missing id. The
 * root is cast to ConstraintLayout when the binding is constructed, after all lookups.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.lib.gallery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLibAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final View bottomSelectControlBar;

  @NonNull
  public final FrameLayout galleryBannerAd;

  public FragmentLibAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumList, @NonNull View bottomSelectControlBar,
      @NonNull FrameLayout galleryBannerAd) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.bottomSelectControlBar = bottomSelectControlBar;
    this.galleryBannerAd = galleryBannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root comes back; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lib_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibAlbumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The id variable tracks the current lookup; a missing gallery_bannerAd, for example, breaks
    // with id equal to R.id.gallery_bannerAd.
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

      id = R.id.gallery_bannerAd;
      FrameLayout galleryBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (galleryBannerAd == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentLibAlbumBinding((ConstraintLayout) rootView, albumList,
          bottomSelectControlBar, galleryBannerAd);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
