/*
 * Binds the item_photo_video_recent_add layout: a RelativeLayout root with 25 required children.
 * These are four numbered slots of four image views each, plus folder icon, next and select
 * images, two LinearLayouts, three TextViews and a placeholder View. inflate builds the tree and
 * hands it to bind. bind looks up each child in a fixed order, then casts the root and calls the
 * constructor. The first child that cannot be found stops the lookup and is reported by resource
 * name in a NullPointerException, so a partly filled binding is never returned.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class PhotoVideoRecentItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot and getRootLayout both return it, and getRootLayout keeps
   * the RelativeLayout type instead of widening it to View.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Slot 1 fields iv1AddRf, iv1IsFavoriteFm, iv1IsVideoFm and iv1SelectAddRf are filled from ids
   * iv_1_add_rf, iv_1_is_favorite_fm, iv_1_is_video_fm and iv_1_select_add_rf. Slots 2 to 4 below
   * follow the same pattern with their own digit.
   */
  @NonNull
  public final ImageView iv1AddRf;

  @NonNull
  public final ImageView iv1IsFavoriteFm;

  @NonNull
  public final ImageView iv1IsVideoFm;

  @NonNull
  public final ImageView iv1SelectAddRf;

  @NonNull
  public final ImageView iv2AddRf;

  @NonNull
  public final ImageView iv2IsFavoriteFm;

  @NonNull
  public final ImageView iv2IsVideoFm;

  @NonNull
  public final ImageView iv2SelectAddRf;

  @NonNull
  public final ImageView iv3AddRf;

  @NonNull
  public final ImageView iv3IsFavoriteFm;

  @NonNull
  public final ImageView iv3IsVideoFm;

  @NonNull
  public final ImageView iv3SelectAddRf;

  @NonNull
  public final ImageView iv4AddRf;

  @NonNull
  public final ImageView iv4IsFavoriteFm;

  @NonNull
  public final ImageView iv4IsVideoFm;

  @NonNull
  public final ImageView iv4SelectAddRf;

  /**
   * This field is declared as AppCompatImageView rather than ImageView, so the view under
   * iv_folder_icon_fm must be of that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivFolderIconFm;

  @NonNull
  public final ImageView ivNextAddRf;

  @NonNull
  public final ImageView ivSelectItemAddRf;

  @NonNull
  public final LinearLayout llAddLayFm;

  @NonNull
  public final LinearLayout llTitleCAddRf;

  @NonNull
  public final TextView tvFolderCNumRf;

  @NonNull
  public final TextView tvFolderNameRf;

  /**
   * Filled from id tv_time__add_rf, whose name has a double underscore.
   */
  @NonNull
  public final TextView tvTimeAddRf;

  /**
   * Filled from id v_placeholder_rf. It is typed as plain View, so any view class is accepted
   * there.
   */
  @NonNull
  public final View viewPlaceholderRf;

  /**
   * Takes the root plus the 25 children in the same order bind looks them up. The views are stored
   * without checks, so a caller other than bind must pass non-null views itself.
   */
  public PhotoVideoRecentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1AddRf,
      @NonNull ImageView iv1IsFavoriteFm, @NonNull ImageView iv1IsVideoFm,
      @NonNull ImageView iv1SelectAddRf, @NonNull ImageView iv2AddRf,
      @NonNull ImageView iv2IsFavoriteFm, @NonNull ImageView iv2IsVideoFm,
      @NonNull ImageView iv2SelectAddRf, @NonNull ImageView iv3AddRf,
      @NonNull ImageView iv3IsFavoriteFm, @NonNull ImageView iv3IsVideoFm,
      @NonNull ImageView iv3SelectAddRf, @NonNull ImageView iv4AddRf,
      @NonNull ImageView iv4IsFavoriteFm, @NonNull ImageView iv4IsVideoFm,
      @NonNull ImageView iv4SelectAddRf, @NonNull AppCompatImageView ivFolderIconFm,
      @NonNull ImageView ivNextAddRf, @NonNull ImageView ivSelectItemAddRf,
      @NonNull LinearLayout llAddLayFm, @NonNull LinearLayout llTitleCAddRf,
      @NonNull TextView tvFolderCNumRf, @NonNull TextView tvFolderNameRf,
      @NonNull TextView tvTimeAddRf, @NonNull View viewPlaceholderRf) {
    this.rootView = rootView;
    this.iv1AddRf = iv1AddRf;
    this.iv1IsFavoriteFm = iv1IsFavoriteFm;
    this.iv1IsVideoFm = iv1IsVideoFm;
    this.iv1SelectAddRf = iv1SelectAddRf;
    this.iv2AddRf = iv2AddRf;
    this.iv2IsFavoriteFm = iv2IsFavoriteFm;
    this.iv2IsVideoFm = iv2IsVideoFm;
    this.iv2SelectAddRf = iv2SelectAddRf;
    this.iv3AddRf = iv3AddRf;
    this.iv3IsFavoriteFm = iv3IsFavoriteFm;
    this.iv3IsVideoFm = iv3IsVideoFm;
    this.iv3SelectAddRf = iv3SelectAddRf;
    this.iv4AddRf = iv4AddRf;
    this.iv4IsFavoriteFm = iv4IsFavoriteFm;
    this.iv4IsVideoFm = iv4IsVideoFm;
    this.iv4SelectAddRf = iv4SelectAddRf;
    this.ivFolderIconFm = ivFolderIconFm;
    this.ivNextAddRf = ivNextAddRf;
    this.ivSelectItemAddRf = ivSelectItemAddRf;
    this.llAddLayFm = llAddLayFm;
    this.llTitleCAddRf = llTitleCAddRf;
    this.tvFolderCNumRf = tvFolderCNumRf;
    this.tvFolderNameRf = tvFolderNameRf;
    this.tvTimeAddRf = tvTimeAddRf;
    this.viewPlaceholderRf = viewPlaceholderRf;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoVideoRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoVideoRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent generate layout params for the root. The
    // view is added to parent only when attachToParent is true, and that path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_photo_video_recent_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoVideoRecentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each step sets id before its search, so when a search returns null the break leaves id on
      // that view. For example, if all of slot 1 is found but iv_2_add_rf is not, the message
      // names iv_2_add_rf and slots 3 and 4 are never searched.
      id = R.id.iv_1_add_rf;
      ImageView iv1AddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv1AddRf == null) {
        break missingId;
      }

      id = R.id.iv_1_is_favorite_fm;
      ImageView iv1IsFavoriteFm = ViewBindings.findChildViewById(rootView, id);
      if (iv1IsFavoriteFm == null) {
        break missingId;
      }

      id = R.id.iv_1_is_video_fm;
      ImageView iv1IsVideoFm = ViewBindings.findChildViewById(rootView, id);
      if (iv1IsVideoFm == null) {
        break missingId;
      }

      id = R.id.iv_1_select_add_rf;
      ImageView iv1SelectAddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv1SelectAddRf == null) {
        break missingId;
      }

      // Slot 2 is looked up in the same add, favorite, video, select order as slot 1.
      id = R.id.iv_2_add_rf;
      ImageView iv2AddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv2AddRf == null) {
        break missingId;
      }

      id = R.id.iv_2_is_favorite_fm;
      ImageView iv2IsFavoriteFm = ViewBindings.findChildViewById(rootView, id);
      if (iv2IsFavoriteFm == null) {
        break missingId;
      }

      id = R.id.iv_2_is_video_fm;
      ImageView iv2IsVideoFm = ViewBindings.findChildViewById(rootView, id);
      if (iv2IsVideoFm == null) {
        break missingId;
      }

      id = R.id.iv_2_select_add_rf;
      ImageView iv2SelectAddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv2SelectAddRf == null) {
        break missingId;
      }

      // Slot 3 follows the same order as slots 1 and 2.
      id = R.id.iv_3_add_rf;
      ImageView iv3AddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv3AddRf == null) {
        break missingId;
      }

      id = R.id.iv_3_is_favorite_fm;
      ImageView iv3IsFavoriteFm = ViewBindings.findChildViewById(rootView, id);
      if (iv3IsFavoriteFm == null) {
        break missingId;
      }

      id = R.id.iv_3_is_video_fm;
      ImageView iv3IsVideoFm = ViewBindings.findChildViewById(rootView, id);
      if (iv3IsVideoFm == null) {
        break missingId;
      }

      id = R.id.iv_3_select_add_rf;
      ImageView iv3SelectAddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv3SelectAddRf == null) {
        break missingId;
      }

      // Slot 4 follows the same order. A view of the wrong class at any of these ids throws
      // ClassCastException on assignment to the typed local, not the missing-id exception.
      id = R.id.iv_4_add_rf;
      ImageView iv4AddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv4AddRf == null) {
        break missingId;
      }

      id = R.id.iv_4_is_favorite_fm;
      ImageView iv4IsFavoriteFm = ViewBindings.findChildViewById(rootView, id);
      if (iv4IsFavoriteFm == null) {
        break missingId;
      }

      id = R.id.iv_4_is_video_fm;
      ImageView iv4IsVideoFm = ViewBindings.findChildViewById(rootView, id);
      if (iv4IsVideoFm == null) {
        break missingId;
      }

      id = R.id.iv_4_select_add_rf;
      ImageView iv4SelectAddRf = ViewBindings.findChildViewById(rootView, id);
      if (iv4SelectAddRf == null) {
        break missingId;
      }

      // The unnumbered views follow. Here the assignment checks that the view found is an
      // AppCompatImageView.
      id = R.id.iv_folder_icon_fm;
      AppCompatImageView ivFolderIconFm = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIconFm == null) {
        break missingId;
      }

      id = R.id.iv_next_add_rf;
      ImageView ivNextAddRf = ViewBindings.findChildViewById(rootView, id);
      if (ivNextAddRf == null) {
        break missingId;
      }

      id = R.id.iv_select_item_add_rf;
      ImageView ivSelectItemAddRf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectItemAddRf == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so these LinearLayouts and the views
      // inside them may sit at any depth below the root.
      id = R.id.ll_add_lay_fm;
      LinearLayout llAddLayFm = ViewBindings.findChildViewById(rootView, id);
      if (llAddLayFm == null) {
        break missingId;
      }

      id = R.id.ll_title_c_add_rf;
      LinearLayout llTitleCAddRf = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCAddRf == null) {
        break missingId;
      }

      id = R.id.tv_folder_c_num_rf;
      TextView tvFolderCNumRf = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCNumRf == null) {
        break missingId;
      }

      id = R.id.tv_folder_name_rf;
      TextView tvFolderNameRf = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNameRf == null) {
        break missingId;
      }

      id = R.id.tv_time__add_rf;
      TextView tvTimeAddRf = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAddRf == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all 25 views were found.
      id = R.id.v_placeholder_rf;
      View viewPlaceholderRf = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholderRf == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child is found. A root of the
      // wrong class therefore surfaces as a ClassCastException only once all ids resolve.
      return new PhotoVideoRecentItemBinding((RelativeLayout) rootView, iv1AddRf, iv1IsFavoriteFm,
          iv1IsVideoFm, iv1SelectAddRf, iv2AddRf, iv2IsFavoriteFm, iv2IsVideoFm, iv2SelectAddRf,
          iv3AddRf, iv3IsFavoriteFm, iv3IsVideoFm, iv3SelectAddRf, iv4AddRf, iv4IsFavoriteFm,
          iv4IsVideoFm, iv4SelectAddRf, ivFolderIconFm, ivNextAddRf, ivSelectItemAddRf,
          llAddLayFm, llTitleCAddRf, tvFolderCNumRf, tvFolderNameRf, tvTimeAddRf, viewPlaceholderRf
          );
    }
    // This line is reached only through a break. getResourceName gives the package:type/name
    // string for the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
