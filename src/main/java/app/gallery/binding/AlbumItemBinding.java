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

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the root and the eight child views of holder_album_item. Every one is required, so bind
 * either fills them all or throws.
 */
public final class AlbumItemBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final CardView albumItemCard;

  @n0_2
  public final TextView albumItemCount;

  @n0_2
  public final SquareImageView albumItemThumb;

  @n0_2
  public final TextView albumItemTitle;

  @n0_2
  public final AppCompatImageView cgalleryAlbumCheckbox;

  @n0_2
  public final AppCompatImageView cgalleryAlbumTopMark;

  @n0_2
  public final AppCompatImageView cgalleryAlbumVideoIndicator;

  @n0_2
  public final SquareImageView selectOverlay;

  public AlbumItemBinding(@n0_2 RelativeLayout rootView, @n0_2 CardView albumItemCard,
      @n0_2 TextView albumItemCount, @n0_2 SquareImageView albumItemThumb,
      @n0_2 TextView albumItemTitle, @n0_2 AppCompatImageView cgalleryAlbumCheckbox,
      @n0_2 AppCompatImageView cgalleryAlbumTopMark,
      @n0_2 AppCompatImageView cgalleryAlbumVideoIndicator,
      @n0_2 SquareImageView selectOverlay) {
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
  @n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static AlbumItemBinding inflate(@n0_2 LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no LayoutParams until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AlbumItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent takes effect only through addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.holder_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AlbumItemBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a null result the message below names exactly
      // the view that was missing. Checks stop at the first gap, and later missing views are not
      // reported.
      id = R.id.album_item_card;
      // A non-null view of the wrong class fails this cast with ClassCastException, not with the
      // missing-view error.
      CardView albumItemCard = (CardView) c_2.a(rootView, id);
      if (albumItemCard == null) {
        break missingId;
      }

      id = R.id.album_item_count;
      TextView albumItemCount = (TextView) c_2.a(rootView, id);
      if (albumItemCount == null) {
        break missingId;
      }

      id = R.id.album_item_thumb;
      SquareImageView albumItemThumb = (SquareImageView) c_2.a(rootView, id);
      if (albumItemThumb == null) {
        break missingId;
      }

      id = R.id.album_item_title;
      TextView albumItemTitle = (TextView) c_2.a(rootView, id);
      if (albumItemTitle == null) {
        break missingId;
      }

      id = R.id.cgallery_album_checkbox;
      AppCompatImageView cgalleryAlbumCheckbox = (AppCompatImageView) c_2.a(rootView, id);
      if (cgalleryAlbumCheckbox == null) {
        break missingId;
      }

      id = R.id.cgallery_album_top_mark;
      AppCompatImageView cgalleryAlbumTopMark = (AppCompatImageView) c_2.a(rootView, id);
      if (cgalleryAlbumTopMark == null) {
        break missingId;
      }

      id = R.id.cgallery_album_video_indicator;
      AppCompatImageView cgalleryAlbumVideoIndicator = (AppCompatImageView) c_2.a(rootView, id);
      if (cgalleryAlbumVideoIndicator == null) {
        break missingId;
      }

      id = R.id.select_overlay;
      SquareImageView selectOverlay = (SquareImageView) c_2.a(rootView, id);
      if (selectOverlay == null) {
        break missingId;
      }

      return new AlbumItemBinding((RelativeLayout) rootView, albumItemCard, albumItemCount,
          albumItemThumb, albumItemTitle, cgalleryAlbumCheckbox, cgalleryAlbumTopMark,
          cgalleryAlbumVideoIndicator, selectOverlay);
    }
    // getResourceName turns the numeric ID into a package:type/name string. A missing
    // select_overlay, for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
