/*
 * Binds the video_layout_item_folder_grid layout: a checkbox, two ShapeableImageViews, an
 * AppCompatImageView and two AppCompatTextViews under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind looks up the six ids in order and builds the object only when
 * every one is present. A missing id ends bind with a NullPointerException naming it, so a
 * returned binding has no null fields.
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
 * Fields are public and final; the constructor sets them once and nothing else changes them.
 */
public final class VideoLayoutItemFolderGridBinding implements ViewBinding {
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
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind after every lookup has succeeded.
   */
  private VideoLayoutItemFolderGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatImageView ivMore, @NonNull ShapeableImageView ivNew,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutItemFolderGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes are not turned into layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutItemFolderGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater derive layout params while the
    // flag below decides attachment.
    View root = inflater.inflate(R.layout.video_layout_item_folder_grid, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a layout that lacks any of the six ids fail immediately.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; another root class throws ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static VideoLayoutItemFolderGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Success returns from inside the block; a break lands on the error lines with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.cb_select;
      // The generic lookup casts on assignment, so a view with this id but another class throws
      // ClassCastException rather than breaking out.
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoLayoutItemFolderGridBinding((ConstraintLayout) rootView, cbSelect, ivCover,
          ivMore, ivNew, tvNum, tvTitle);
    }
    // Example: with cb_select and iv_cover present but iv_more absent, id equals R.id.iv_more, and
    // the message names iv_more; iv_new, tv_num and tv_title are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
