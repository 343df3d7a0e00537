/*
 * Binds the other-album holder layout under a LinearLayout root: a card, title and count texts,
 * four SquareCornerImageView thumbnails named for the top-left, top-right, bottom-left and
 * bottom-right positions, and a LinearLayout looked up as the top thumb layout. Either inflate
 * overload gets the root from the inflater unattached and then calls bind, which can also be used
 * directly on an existing view. bind resolves the eight children by ID and throws on the first one
 * absent, so a returned binding has all fields set.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumOtherHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView albumItemCard;

  @NonNull
  public final TextView albumItemCount;

  @NonNull
  public final TextView albumItemTitle;

  @NonNull
  public final SquareCornerImageView albumOtherThumbBottomLeft;

  @NonNull
  public final SquareCornerImageView albumOtherThumbBottomRight;

  @NonNull
  public final LinearLayout albumOtherThumbTopLayout;

  @NonNull
  public final SquareCornerImageView albumOtherThumbTopLeft;

  @NonNull
  public final SquareCornerImageView albumOtherThumbTopRight;

  public AlbumOtherHolderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView albumItemCard, @NonNull TextView albumItemCount,
      @NonNull TextView albumItemTitle, @NonNull SquareCornerImageView albumOtherThumbBottomLeft,
      @NonNull SquareCornerImageView albumOtherThumbBottomRight,
      @NonNull LinearLayout albumOtherThumbTopLayout,
      @NonNull SquareCornerImageView albumOtherThumbTopLeft,
      @NonNull SquareCornerImageView albumOtherThumbTopRight) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumOtherHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumOtherHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here. Attaching happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_album_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumOtherHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The card, count and title use the same R.id constants that AlbumItemBinding looks up, so
      // both holder layouts expose these three views under shared IDs.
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

      id = R.id.album_item_title;
      TextView albumItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemTitle == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_bottom_left;
      SquareCornerImageView albumOtherThumbBottomLeft = (SquareCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumOtherThumbBottomLeft == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_bottom_right;
      SquareCornerImageView albumOtherThumbBottomRight = (SquareCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumOtherThumbBottomRight == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order, so the top layout is checked between the bottom
      // and top thumbnails. This order decides which ID the error names when several views are
      // missing.
      id = R.id.album_other_thumb_top_layout;
      LinearLayout albumOtherThumbTopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (albumOtherThumbTopLayout == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_top_left;
      SquareCornerImageView albumOtherThumbTopLeft = (SquareCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumOtherThumbTopLeft == null) {
        break missingId;
      }

      id = R.id.album_other_thumb_top_right;
      SquareCornerImageView albumOtherThumbTopRight = (SquareCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumOtherThumbTopRight == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root. The thumbnails go to the constructor in
      // bottom-left, bottom-right, top-layout, top-left, top-right order.
      return new AlbumOtherHolderBinding((LinearLayout) rootView, albumItemCard, albumItemCount,
          albumItemTitle, albumOtherThumbBottomLeft, albumOtherThumbBottomRight,
          albumOtherThumbTopLayout, albumOtherThumbTopLeft, albumOtherThumbTopRight);
    }
    // For example, if only the top-right thumbnail is absent, seven lookups pass and the message
    // names album_other_thumb_top_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
