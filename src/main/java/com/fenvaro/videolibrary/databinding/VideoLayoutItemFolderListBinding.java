/*
 * Binds the video_layout_item_folder_list layout: a checkbox, two ShapeableImageViews, an
 * AppCompatImageView and three AppCompatTextViews under a ConstraintLayout root. It has the same
 * fields as the folder grid binding plus tvPath. inflate creates the tree and passes it to bind,
 * which checks all seven ids in order before the private constructor stores them. The first
 * missing id stops bind with a NullPointerException that names it, so a returned binding never has
 * a null field.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videolibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are public and final, assigned once in the constructor.
 */
public final class VideoLayoutItemFolderListBinding implements ViewBinding {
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

  /**
   * Private so that only bind, after confirming all seven views, can create an instance.
   */
  private VideoLayoutItemFolderListBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutItemFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutItemFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToRoot false leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.video_layout_item_folder_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root at once surfaces a missing id at inflation rather than at first use.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static VideoLayoutItemFolderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The only success exit is the return inside the block; a break skips it and leaves id naming
    // the failed lookup.
    missingId: {
      id = R.id.cb_select;
      // Each result is cast to its declared type on assignment, so a matching id on a view of
      // another class throws ClassCastException instead of breaking out.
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
      // tv_path is the one id this binding checks beyond the grid item's six.
      AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new VideoLayoutItemFolderListBinding((ConstraintLayout) rootView, cbSelect, ivCover,
          ivMore, ivNew, tvNum, tvPath, tvTitle);
    }
    // Example: if every view up to tv_num is found but tv_path is missing, id equals R.id.tv_path,
    // the message names tv_path, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
