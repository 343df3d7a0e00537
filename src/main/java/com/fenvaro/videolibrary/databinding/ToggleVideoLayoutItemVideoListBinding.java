/*
 * Binds one video-list item: the root ConstraintLayout and twelve child views. Compared with the
 * grid item it adds a plain ImageView for removal. inflate loads the list-item layout, optionally
 * adds it to a parent, and hands the tree to bind. bind resolves each child by id in a fixed order
 * and creates the binding only when all of them are present. If any child is absent, it throws a
 * NullPointerException naming the first missing id. The fields are final, so the view references
 * never change after bind returns.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class ToggleVideoLayoutItemVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivEncrypted;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ShapeableImageView ivNew;

  /**
   * Typed as a plain ImageView, so any ImageView subclass under iv_remove binds.
   */
  @NonNull
  public final ImageView ivRemove;

  /**
   * A plain ProgressBar, so a view with this id must be a ProgressBar or one of its subclasses.
   */
  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWatchTime;

  @NonNull
  public static ToggleVideoLayoutItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleVideoLayoutItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here. With attachToParent true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.toggle_video_layout_item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs, whether or not the root was attached, so inflate fails the same way
    // bind does when a child is missing.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The thirteen parameters follow bind's lookup order. Since four of them are ShapeableImageView
   * or AppCompatTextView pairs, a reordering mistake would compile but wire the wrong views.
   */
  private ToggleVideoLayoutItemVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivEncrypted, @NonNull AppCompatImageView ivMore,
      @NonNull ShapeableImageView ivNew, @NonNull ImageView ivRemove, @NonNull ProgressBar pbPlay,
      @NonNull TextView tvAdded, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWatchTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivCover = ivCover;
    this.ivEncrypted = ivEncrypted;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.ivRemove = ivRemove;
    this.pbPlay = pbPlay;
    this.tvAdded = tvAdded;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvWatchTime = tvWatchTime;
  }

  @NonNull
  public static ToggleVideoLayoutItemVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Every lookup overwrites id before searching, so a failure leaves it at the first absent
      // view. If iv_remove alone were absent, five lookups would pass first and the error would
      // name iv_remove.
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

      id = R.id.iv_encrypted;
      ShapeableImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypted == null) {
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

      id = R.id.iv_remove;
      // The generic result is cast to ImageView on assignment, so a view of an unrelated type with
      // this id throws ClassCastException.
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.pb_play;
      ProgressBar pbPlay = ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_time;
      // This is the twelfth and last child. Only after it is found does control reach the
      // constructor call.
      AppCompatTextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws ClassCastException here.
      return new ToggleVideoLayoutItemVideoListBinding((ConstraintLayout) rootView, cbSelect,
          ivCover, ivEncrypted, ivMore, ivNew, ivRemove, pbPlay, tvAdded, tvDuration, tvSize,
          tvTitle, tvWatchTime);
    }
    // Reached only through a break, and getResourceName turns the failing id into a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
