/*
 * Gives typed access to the select_bottom_control_bar layout, whose root must be a
 * SelectBottomControlBar view. Eight actions are represented. Collage has a ConstraintLayout, an
 * AppCompatImageView and a ColorFilterTextView, and each of decrypt, delete, favorite, more,
 * recover, rename and share has a LinearLayout and a ColorFilterTextView, giving seventeen child
 * views. inflate builds the tree and hands it to bind, which looks up all seventeen in a fixed
 * order. It either returns a binding holding them as final fields or throws on the first one
 * absent.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;
import com.fenvaro.photos.gallery.simple.widget.colorfilter.ColorFilterTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectBottomControlBarBinding implements ViewBinding {
  @NonNull
  public final SelectBottomControlBar rootView;

  /**
   * The only image in the bar, part of the collage group. It is required like the rest, so a
   * layout without it fails bind.
   */
  @NonNull
  public final AppCompatImageView selectCollageAdIcon;

  /**
   * The collage container is a ConstraintLayout, unlike the LinearLayout containers of the other
   * seven actions.
   */
  @NonNull
  public final ConstraintLayout selectCollageLayout;

  @NonNull
  public final ColorFilterTextView selectCollageView;

  @NonNull
  public final LinearLayout selectDecryptLayout;

  @NonNull
  public final ColorFilterTextView selectDecryptView;

  @NonNull
  public final LinearLayout selectDeleteLayout;

  @NonNull
  public final ColorFilterTextView selectDeleteView;

  @NonNull
  public final LinearLayout selectFavoriteLayout;

  @NonNull
  public final ColorFilterTextView selectFavoriteView;

  @NonNull
  public final LinearLayout selectMoreLayout;

  @NonNull
  public final ColorFilterTextView selectMoreView;

  @NonNull
  public final LinearLayout selectRecoverLayout;

  @NonNull
  public final ColorFilterTextView selectRecoverView;

  @NonNull
  public final LinearLayout selectRenameLayout;

  @NonNull
  public final ColorFilterTextView selectRenameView;

  @NonNull
  public final LinearLayout selectShareLayout;

  @NonNull
  public final ColorFilterTextView selectShareView;

  /**
   * Assigns the root and the seventeen children as given, in field order. Many arguments share a
   * type, so swapping two of them would still compile but wire the wrong views.
   */
  public SelectBottomControlBarBinding(@NonNull SelectBottomControlBar rootView,
      @NonNull AppCompatImageView selectCollageAdIcon,
      @NonNull ConstraintLayout selectCollageLayout,
      @NonNull ColorFilterTextView selectCollageView, @NonNull LinearLayout selectDecryptLayout,
      @NonNull ColorFilterTextView selectDecryptView, @NonNull LinearLayout selectDeleteLayout,
      @NonNull ColorFilterTextView selectDeleteView, @NonNull LinearLayout selectFavoriteLayout,
      @NonNull ColorFilterTextView selectFavoriteView, @NonNull LinearLayout selectMoreLayout,
      @NonNull ColorFilterTextView selectMoreView, @NonNull LinearLayout selectRecoverLayout,
      @NonNull ColorFilterTextView selectRecoverView, @NonNull LinearLayout selectRenameLayout,
      @NonNull ColorFilterTextView selectRenameView, @NonNull LinearLayout selectShareLayout,
      @NonNull ColorFilterTextView selectShareView) {
    this.rootView = rootView;
    this.selectCollageAdIcon = selectCollageAdIcon;
    this.selectCollageLayout = selectCollageLayout;
    this.selectCollageView = selectCollageView;
    this.selectDecryptLayout = selectDecryptLayout;
    this.selectDecryptView = selectDecryptView;
    this.selectDeleteLayout = selectDeleteLayout;
    this.selectDeleteView = selectDeleteView;
    this.selectFavoriteLayout = selectFavoriteLayout;
    this.selectFavoriteView = selectFavoriteView;
    this.selectMoreLayout = selectMoreLayout;
    this.selectMoreView = selectMoreView;
    this.selectRecoverLayout = selectRecoverLayout;
    this.selectRecoverView = selectRecoverView;
    this.selectRenameLayout = selectRenameLayout;
    this.selectRenameView = selectRenameView;
    this.selectShareLayout = selectShareLayout;
    this.selectShareView = selectShareView;
  }

  @Override
  @NonNull
  public SelectBottomControlBar getRoot() {
    // Returns the root typed as SelectBottomControlBar, so callers reach that view's own methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static SelectBottomControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBottomControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so attaching happens only in the step below. When a
    // parent is given, it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.select_bottom_control_bar, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBottomControlBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was missing.
    // Lookups follow the field order, so when several views are absent, only the first is
    // reported. For example, if the decrypt view and the share layout are both missing,
    // select_decrypt_view is named, because it is the fifth check and the share layout is the
    // sixteenth.
    missingId: {
      id = R.id.select_collage_ad_icon;
      AppCompatImageView selectCollageAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectCollageAdIcon == null) {
        break missingId;
      }

      id = R.id.select_collage_layout;
      ConstraintLayout selectCollageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCollageLayout == null) {
        break missingId;
      }

      id = R.id.select_collage_view;
      ColorFilterTextView selectCollageView = ViewBindings.findChildViewById(rootView, id);
      if (selectCollageView == null) {
        break missingId;
      }

      id = R.id.select_decrypt_layout;
      LinearLayout selectDecryptLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDecryptLayout == null) {
        break missingId;
      }

      id = R.id.select_decrypt_view;
      ColorFilterTextView selectDecryptView = ViewBindings.findChildViewById(rootView, id);
      if (selectDecryptView == null) {
        break missingId;
      }

      id = R.id.select_delete_layout;
      LinearLayout selectDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteLayout == null) {
        break missingId;
      }

      id = R.id.select_delete_view;
      ColorFilterTextView selectDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteView == null) {
        break missingId;
      }

      id = R.id.select_favorite_layout;
      LinearLayout selectFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.select_favorite_view;
      ColorFilterTextView selectFavoriteView = ViewBindings.findChildViewById(rootView, id);
      if (selectFavoriteView == null) {
        break missingId;
      }

      id = R.id.select_more_layout;
      LinearLayout selectMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMoreLayout == null) {
        break missingId;
      }

      id = R.id.select_more_view;
      ColorFilterTextView selectMoreView = ViewBindings.findChildViewById(rootView, id);
      if (selectMoreView == null) {
        break missingId;
      }

      id = R.id.select_recover_layout;
      LinearLayout selectRecoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectRecoverLayout == null) {
        break missingId;
      }

      id = R.id.select_recover_view;
      ColorFilterTextView selectRecoverView = ViewBindings.findChildViewById(rootView, id);
      if (selectRecoverView == null) {
        break missingId;
      }

      id = R.id.select_rename_layout;
      LinearLayout selectRenameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectRenameLayout == null) {
        break missingId;
      }

      id = R.id.select_rename_view;
      ColorFilterTextView selectRenameView = ViewBindings.findChildViewById(rootView, id);
      if (selectRenameView == null) {
        break missingId;
      }

      id = R.id.select_share_layout;
      LinearLayout selectShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectShareLayout == null) {
        break missingId;
      }

      id = R.id.select_share_view;
      ColorFilterTextView selectShareView = ViewBindings.findChildViewById(rootView, id);
      if (selectShareView == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A root of any other type then
      // throws ClassCastException, not the NullPointerException used for missing views.
      return new SelectBottomControlBarBinding((SelectBottomControlBar) rootView,
          selectCollageAdIcon, selectCollageLayout, selectCollageView, selectDecryptLayout,
          selectDecryptView, selectDeleteLayout, selectDeleteView, selectFavoriteLayout,
          selectFavoriteView, selectMoreLayout, selectMoreView, selectRecoverLayout,
          selectRecoverView, selectRenameLayout, selectRenameView, selectShareLayout,
          selectShareView);
    }
    // getResourceName gives the id in its full package:type/entry form, so the message names the
    // exact layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
