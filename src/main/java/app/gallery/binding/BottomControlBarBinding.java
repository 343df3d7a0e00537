/*
 * Gives typed access to the gallery detail bottom control bar. inflate builds the view tree from
 * R.layout.view_gallery_detail_bottom_control_bar and hands its root to bind. bind looks up
 * fifteen required children by id and passes them, with the root cast to LinearLayout, to the
 * constructor. Callers that already hold an inflated tree can call bind directly. The fields are
 * final and set once, and if any required child is absent, no binding is created and a
 * NullPointerException names the first missing id.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.simple.widget.colorfilter.ColorFilterImageView;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class BottomControlBarBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomControlDecrypt;

  @NonNull
  public final FrameLayout bottomControlDelete;

  /**
   * Unlike the other control containers, the edit control is typed ConstraintLayout. The lookup
   * result is assigned to this type, so if the layout declares a different widget under this id,
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bottomControlEdit;

  @NonNull
  public final AppCompatImageView bottomControlEditAdIcon;

  @NonNull
  public final ColorFilterImageView bottomControlEditIcon;

  @NonNull
  public final FrameLayout bottomControlFavorite;

  @NonNull
  public final ColorFilterImageView bottomControlFavoriteIcon;

  @NonNull
  public final FrameLayout bottomControlMore;

  @NonNull
  public final FrameLayout bottomControlRecover;

  @NonNull
  public final ColorFilterImageView bottomControlRecoverIcon;

  @NonNull
  public final FrameLayout bottomControlShare;

  @NonNull
  public final FrameLayout giftCoverLayout;

  @NonNull
  public final GiftSwitchView ivGiftCover;

  @NonNull
  public final AppCompatImageView screenFlipIcon;

  @NonNull
  public final FrameLayout screenFlipLayout;

  /**
   * Assigns each argument to its field without checking it. bind calls this only after every
   * lookup has succeeded, so a direct caller must supply non-null views itself.
   */
  public BottomControlBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomControlDecrypt, @NonNull FrameLayout bottomControlDelete,
      @NonNull ConstraintLayout bottomControlEdit,
      @NonNull AppCompatImageView bottomControlEditAdIcon,
      @NonNull ColorFilterImageView bottomControlEditIcon,
      @NonNull FrameLayout bottomControlFavorite,
      @NonNull ColorFilterImageView bottomControlFavoriteIcon,
      @NonNull FrameLayout bottomControlMore, @NonNull FrameLayout bottomControlRecover,
      @NonNull ColorFilterImageView bottomControlRecoverIcon,
      @NonNull FrameLayout bottomControlShare, @NonNull FrameLayout giftCoverLayout,
      @NonNull GiftSwitchView ivGiftCover, @NonNull AppCompatImageView screenFlipIcon,
      @NonNull FrameLayout screenFlipLayout) {
    this.rootView = rootView;
    this.bottomControlDecrypt = bottomControlDecrypt;
    this.bottomControlDelete = bottomControlDelete;
    this.bottomControlEdit = bottomControlEdit;
    this.bottomControlEditAdIcon = bottomControlEditAdIcon;
    this.bottomControlEditIcon = bottomControlEditIcon;
    this.bottomControlFavorite = bottomControlFavorite;
    this.bottomControlFavoriteIcon = bottomControlFavoriteIcon;
    this.bottomControlMore = bottomControlMore;
    this.bottomControlRecover = bottomControlRecover;
    this.bottomControlRecoverIcon = bottomControlRecoverIcon;
    this.bottomControlShare = bottomControlShare;
    this.giftCoverLayout = giftCoverLayout;
    this.ivGiftCover = ivGiftCover;
    this.screenFlipIcon = screenFlipIcon;
    this.screenFlipLayout = screenFlipLayout;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. When the binding came from
   * bind, every other field refers to a view found beneath this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root get no container to build layout params
   * from, and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static BottomControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.view_gallery_detail_bottom_control_bar, parent, false);
    // When attachToParent is true, the parent must be non-null because addView is called on it.
    // Attaching after inflation keeps root pointing at the bar itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in declaration order with ViewBindings.findChildViewById, which
   * searches beneath rootView rather than rootView itself. The first null result stops the search,
   * so later ids are never checked and only that one id is reported.
   */
  @NonNull
  public static BottomControlBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_control_decrypt;
      FrameLayout bottomControlDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlDecrypt == null) {
        break missingId;
      }

      id = R.id.bottom_control_delete;
      FrameLayout bottomControlDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlDelete == null) {
        break missingId;
      }

      id = R.id.bottom_control_edit;
      ConstraintLayout bottomControlEdit = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlEdit == null) {
        break missingId;
      }

      id = R.id.bottom_control_edit_ad_icon;
      AppCompatImageView bottomControlEditAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlEditAdIcon == null) {
        break missingId;
      }

      id = R.id.bottom_control_edit_icon;
      ColorFilterImageView bottomControlEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlEditIcon == null) {
        break missingId;
      }

      id = R.id.bottom_control_favorite;
      FrameLayout bottomControlFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlFavorite == null) {
        break missingId;
      }

      id = R.id.bottom_control_favorite_icon;
      ColorFilterImageView bottomControlFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.bottom_control_more;
      FrameLayout bottomControlMore = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlMore == null) {
        break missingId;
      }

      id = R.id.bottom_control_recover;
      FrameLayout bottomControlRecover = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlRecover == null) {
        break missingId;
      }

      id = R.id.bottom_control_recover_icon;
      ColorFilterImageView bottomControlRecoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlRecoverIcon == null) {
        break missingId;
      }

      id = R.id.bottom_control_share;
      FrameLayout bottomControlShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlShare == null) {
        break missingId;
      }

      id = R.id.gift_cover_layout;
      FrameLayout giftCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCoverLayout == null) {
        break missingId;
      }

      id = R.id.iv_gift_cover;
      GiftSwitchView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.screen_flip_icon;
      AppCompatImageView screenFlipIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenFlipIcon == null) {
        break missingId;
      }

      id = R.id.screen_flip_layout;
      FrameLayout screenFlipLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenFlipLayout == null) {
        break missingId;
      }

      return new BottomControlBarBinding((LinearLayout) rootView, bottomControlDecrypt,
          bottomControlDelete, bottomControlEdit, bottomControlEditAdIcon, bottomControlEditIcon,
          bottomControlFavorite, bottomControlFavoriteIcon, bottomControlMore, bottomControlRecover,
          bottomControlRecoverIcon, bottomControlShare, giftCoverLayout, ivGiftCover,
          screenFlipIcon, screenFlipLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // bottom_control_share is absent, the message ends in id/bottom_control_share after the
    // package part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
