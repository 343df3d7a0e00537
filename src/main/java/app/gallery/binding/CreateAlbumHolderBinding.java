/*
 * Binds the create-album holder layout: a RelativeLayout root with an action image and a title
 * text. inflate creates the tree detached, attaches it to the parent only on request, and passes
 * it to bind. bind looks up both children and throws naming the first missing ID.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateAlbumHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cgalleryActionCreateAlbum;

  @NonNull
  public final AppCompatTextView moreAlbumTitle;

  public CreateAlbumHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cgalleryActionCreateAlbum,
      @NonNull AppCompatTextView moreAlbumTitle) {
    this.rootView = rootView;
    this.cgalleryActionCreateAlbum = cgalleryActionCreateAlbum;
    this.moreAlbumTitle = moreAlbumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAlbumHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAlbumHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below attaches when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.holder_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAlbumHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The action image is checked before the title, so a layout missing both reports
      // cgallery_action_create_album.
      id = R.id.cgallery_action_create_album;
      AppCompatImageView cgalleryActionCreateAlbum = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cgalleryActionCreateAlbum == null) {
        break missingId;
      }

      id = R.id.more_album_title;
      AppCompatTextView moreAlbumTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreAlbumTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new CreateAlbumHolderBinding((RelativeLayout) rootView, cgalleryActionCreateAlbum,
          moreAlbumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
