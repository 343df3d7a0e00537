package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for holder_album_other: root, card, title, count, the top thumbnail row and four
 * SquareCornerImageView thumbnails, all required.
 */
public final class AlbumOtherHolderBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final CardView albumItemCard;

  @n0_2
  public final TextView albumItemCount;

  @n0_2
  public final TextView albumItemTitle;

  @n0_2
  public final SquareCornerImageView albumOtherThumbBottomLeft;

  @n0_2
  public final SquareCornerImageView albumOtherThumbBottomRight;

  @n0_2
  public final LinearLayout albumOtherThumbTopLayout;

  @n0_2
  public final SquareCornerImageView albumOtherThumbTopLeft;

  @n0_2
  public final SquareCornerImageView albumOtherThumbTopRight;

  public AlbumOtherHolderBinding(@n0_2 LinearLayout rootView,
      @n0_2 CardView albumItemCard, @n0_2 TextView albumItemCount,
      @n0_2 TextView albumItemTitle, @n0_2 SquareCornerImageView albumOtherThumbBottomLeft,
      @n0_2 SquareCornerImageView albumOtherThumbBottomRight,
      @n0_2 LinearLayout albumOtherThumbTopLayout,
      @n0_2 SquareCornerImageView albumOtherThumbTopLeft,
      @n0_2 SquareCornerImageView albumOtherThumbTopRight) {
    this.rootView = rootView;
    this.albumItemCard = albumItemCard;
    this.albumItemCount = albumItemCount;
    this.albumItemTitle = albumItemTitle;
    this.albumOtherThumbBottomLeft = albumOtherThumbBottomLeft;
    this.albumOtherThumbBottomRight = albumOtherThumbBottomRight;
    this.albumOtherThumbTopLayout = albumOtherThumbTopLayout;
    this.albumOtherThumbTopLeft = albumOtherThumbTopLeft;
    this.albumOtherThumbTopRight = albumOtherThumbTopRight;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static AlbumOtherHolderBinding inflate(@n0_2 LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AlbumOtherHolderBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // inflater.inflate is told not to attach. Attaching happens only via addView, which throws on
    // a null parent.
    View root = inflater.inflate(R.layout.holder_album_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AlbumOtherHolderBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // album_item_card, album_item_count and album_item_title are shared with AlbumItemBinding's
      // lookups. Removing one of these IDs from the resources breaks both bindings.
      id = R.id.album_item_card;
      CardView albumItemCard = (CardView) c_2.a(rootView, id);
      if (albumItemCard == null) {
        break missingId;
      }

      id = R.id.album_item_count;
      TextView albumItemCount = (TextView) c_2.a(rootView, id);
      if (albumItemCount == null) {
        break missingId;
      }

      id = R.id.album_item_title;
      TextView albumItemTitle = (TextView) c_2.a(rootView, id);
      if (albumItemTitle == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_bottom_left;
      // A non-null view of another class throws ClassCastException here, before the null check
      // runs.
      SquareCornerImageView albumOtherThumbBottomLeft = (SquareCornerImageView) c_2.a(rootView, id);
      if (albumOtherThumbBottomLeft == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_bottom_right;
      SquareCornerImageView albumOtherThumbBottomRight = (SquareCornerImageView) c_2.a(rootView, id);
      if (albumOtherThumbBottomRight == null) {
        break missingId;
      }

      // Lookups follow alphabetical ID order, not screen order. With several views absent, the
      // bottom thumbnails are named before the top row.
      id = R.id.album_other_thumb_top_layout;
      LinearLayout albumOtherThumbTopLayout = (LinearLayout) c_2.a(rootView, id);
      if (albumOtherThumbTopLayout == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_top_left;
      SquareCornerImageView albumOtherThumbTopLeft = (SquareCornerImageView) c_2.a(rootView, id);
      if (albumOtherThumbTopLeft == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_top_right;
      SquareCornerImageView albumOtherThumbTopRight = (SquareCornerImageView) c_2.a(rootView, id);
      if (albumOtherThumbTopRight == null) {
        break missingId;
      }

      return new AlbumOtherHolderBinding((LinearLayout) rootView, albumItemCard, albumItemCount,
          albumItemTitle, albumOtherThumbBottomLeft, albumOtherThumbBottomRight,
          albumOtherThumbTopLayout, albumOtherThumbTopLeft, albumOtherThumbTopRight);
    }
    // For a missing top-right thumbnail, the message ends in id/album_other_thumb_top_right,
    // prefixed by the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
