/*
 * Holds typed references to the views of one album item under a RelativeLayout root: a card, title
 * and count texts, a thumbnail, a selection overlay, and checkbox, top-mark and video-indicator
 * images. The inflate overloads create the layout without letting the inflater attach it,
 * optionally add it to the parent, and hand the root to bind. bind fetches the eight children by
 * ID in alphabetical field order. It either returns a complete binding or throws naming the first
 * ID not found, so every field of a built instance is non-null.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.simple.widget.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView albumItemCard;

  @NonNull
  public final TextView albumItemCount;

  @NonNull
  public final SquareImageView albumItemThumb;

  @NonNull
  public final TextView albumItemTitle;

  @NonNull
  public final AppCompatImageView cgalleryAlbumCheckbox;

  @NonNull
  public final AppCompatImageView cgalleryAlbumTopMark;

  @NonNull
  public final AppCompatImageView cgalleryAlbumVideoIndicator;

  @NonNull
  public final SquareImageView selectOverlay;

  public AlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView albumItemCard,
      @NonNull TextView albumItemCount, @NonNull SquareImageView albumItemThumb,
      @NonNull TextView albumItemTitle, @NonNull AppCompatImageView cgalleryAlbumCheckbox,
      @NonNull AppCompatImageView cgalleryAlbumTopMark,
      @NonNull AppCompatImageView cgalleryAlbumVideoIndicator,
      @NonNull SquareImageView selectOverlay) {
    this.rootView = rootView;
    this.albumItemCard = albumItemCard;
    this.albumItemCount = albumItemCount;
    this.albumItemThumb = albumItemThumb;
    this.albumItemTitle = albumItemTitle;
    this.cgalleryAlbumCheckbox = cgalleryAlbumCheckbox;
    this.cgalleryAlbumTopMark = cgalleryAlbumTopMark;
    this.cgalleryAlbumVideoIndicator = cgalleryAlbumVideoIndicator;
    this.selectOverlay = selectOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView call, while the inflater still uses
    // parent for layout params. Calling with attachToParent true and a null parent throws when
    // addView runs.
    View root = inflater.inflate(R.layout.holder_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.album_item_card;
      CardView albumItemCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemCard == null) {
        break missingId;
      }

      id = R.id.album_item_count;
      TextView albumItemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemCount == null) {
        break missingId;
      }

      id = R.id.album_item_thumb;
      // The thumbnail and the select overlay are both cast to SquareImageView. A view with the
      // right ID but another class throws ClassCastException rather than reaching the missing-view
      // error.
      SquareImageView albumItemThumb = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemThumb == null) {
        break missingId;
      }

      id = R.id.album_item_title;
      TextView albumItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemTitle == null) {
        break missingId;
      }

      id = R.id.cgallery_album_checkbox;
      AppCompatImageView cgalleryAlbumCheckbox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cgalleryAlbumCheckbox == null) {
        break missingId;
      }

      id = R.id.cgallery_album_top_mark;
      AppCompatImageView cgalleryAlbumTopMark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cgalleryAlbumTopMark == null) {
        break missingId;
      }

      id = R.id.cgallery_album_video_indicator;
      AppCompatImageView cgalleryAlbumVideoIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cgalleryAlbumVideoIndicator == null) {
        break missingId;
      }

      id = R.id.select_overlay;
      SquareImageView selectOverlay = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectOverlay == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast requires the layout root to
      // be a RelativeLayout.
      return new AlbumItemBinding((RelativeLayout) rootView, albumItemCard, albumItemCount,
          albumItemThumb, albumItemTitle, cgalleryAlbumCheckbox, cgalleryAlbumTopMark,
          cgalleryAlbumVideoIndicator, selectOverlay);
    }
    // id still holds the lookup that failed. For example, if only the title is absent, the card,
    // count and thumb checks pass and the message names album_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
