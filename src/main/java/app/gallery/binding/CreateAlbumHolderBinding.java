package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.common.lib.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for holder_create_album, with a RelativeLayout root, the create-album icon and the title
 * text, both required.
 */
public final class CreateAlbumHolderBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final AppCompatImageView cgalleryActionCreateAlbum;

  @n0_2
  public final AppCompatTextView moreAlbumTitle;

  public CreateAlbumHolderBinding(@n0_2 RelativeLayout rootView,
      @n0_2 AppCompatImageView cgalleryActionCreateAlbum,
      @n0_2 AppCompatTextView moreAlbumTitle) {
    this.rootView = rootView;
    this.cgalleryActionCreateAlbum = cgalleryActionCreateAlbum;
    this.moreAlbumTitle = moreAlbumTitle;
  }

  @Override
  @n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CreateAlbumHolderBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CreateAlbumHolderBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // addView below is the only attach path, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static CreateAlbumHolderBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The icon is checked first. If both views are absent, only cgallery_action_create_album is
      // named in the exception.
      id = R.id.cgallery_action_create_album;
      AppCompatImageView cgalleryActionCreateAlbum = (AppCompatImageView) c_2.a(rootView, id);
      if (cgalleryActionCreateAlbum == null) {
        break missingId;
      }

      id = R.id.more_album_title;
      AppCompatTextView moreAlbumTitle = (AppCompatTextView) c_2.a(rootView, id);
      if (moreAlbumTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new CreateAlbumHolderBinding((RelativeLayout) rootView, cgalleryActionCreateAlbum,
          moreAlbumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
