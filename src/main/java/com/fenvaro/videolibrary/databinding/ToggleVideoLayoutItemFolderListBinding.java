/*
 * Holds the views of one folder-list item: the root ConstraintLayout and seven children, among
 * them a path text view that the grid variant lacks. inflate creates the view tree from the
 * folder-list layout resource and always ends in bind. bind resolves the children one by one and
 * builds the binding only when none is missing. The fields are final and fixed at construction, so
 * a binding always refers to the same views for its whole life.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videolibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleVideoLayoutItemFolderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ShapeableImageView ivNew;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPath;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public static ToggleVideoLayoutItemFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleVideoLayoutItemFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent shape layout params
    // without the inflater attaching the root. A null parent combined with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.toggle_video_layout_item_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, and it does so after all seven lookups returned non-null views.
   */
  private ToggleVideoLayoutItemFolderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatImageView ivMore, @NonNull ShapeableImageView ivNew,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvPath,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.tvNum = tvNum;
    this.tvPath = tvPath;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ToggleVideoLayoutItemFolderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the order decides which id is reported. If both
      // tv_path and tv_title were absent, the exception would name tv_path, because it is checked
      // first.
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ShapeableImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_path;
      // A found view whose class is not AppCompatTextView fails this assignment with
      // ClassCastException, because the generic lookup result is cast to the declared type.
      AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after every child lookup
      // has passed.
      return new ToggleVideoLayoutItemFolderListBinding((ConstraintLayout) rootView, cbSelect,
          ivCover, ivMore, ivNew, tvNum, tvPath, tvTitle);
    }
    // Reached only by breaking out of the labelled block, with id still set to the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
