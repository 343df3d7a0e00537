/*
 * Gives typed access to the time more item: a RelativeLayout root with a CardView, a
 * SquareImageView cover, and title and subtitle text views. inflate builds the tree from
 * R.layout.cgallery_item_time_more and passes it to bind. bind needs all four children and throws
 * a NullPointerException naming the first one missing.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.simple.widget.SquareImageView;

public final class TimeMoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The card and the cover image are resolved by separate ids, so bind does not check whether one
   * sits inside the other.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final SquareImageView imgCover;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public TimeMoreItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull SquareImageView imgCover, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.imgCover = imgCover;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.cgallery_item_time_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMoreItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // The lookup order is card, img_cover, tv_subtitle, tv_title. The cover result is assigned to
    // SquareImageView, so a plain ImageView under img_cover fails with a ClassCastException rather
    // than this method's NullPointerException.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img_cover;
      SquareImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a RelativeLayout for this
      // cast to succeed.
      return new TimeMoreItemBinding((RelativeLayout) rootView, card, imgCover, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
