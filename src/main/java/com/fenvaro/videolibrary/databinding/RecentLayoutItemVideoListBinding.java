/*
 * Binds the recent-video list row: a ConstraintLayout root with a checkbox, three
 * ShapeableImageViews, two AppCompatImageViews, a ProgressBar and five text views. inflate
 * inflates the row layout and passes its root to bind. bind resolves all twelve children by ID in
 * a fixed order and builds the binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first missing ID. The fields are final and set once in the
 * private constructor, so a binding keeps referring to the views found when it was made.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public final class RecentLayoutItemVideoListBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final AppCompatTextView tvAdded;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWatchTime;

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is returned
   * detached.
   */
  @NonNull
  public static RecentLayoutItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentLayoutItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the row root, which bind casts to
    // ConstraintLayout. When attaching is requested it is done by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recent_layout_item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private RecentLayoutItemVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivEncrypted, @NonNull AppCompatImageView ivMore,
      @NonNull ShapeableImageView ivNew, @NonNull AppCompatImageView ivRemove,
      @NonNull ProgressBar pbPlay, @NonNull AppCompatTextView tvAdded,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWatchTime) {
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
  public static RecentLayoutItemVideoListBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing child is reported even if several are
      // absent. For example, if iv_cover and tv_size are both missing, the message names iv_cover.
      id = R.id.cb_select;
      // The generic result is cast to the declared type, so a view of the wrong class under this
      // ID throws ClassCastException instead of reaching the missing-ID path.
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
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.pb_play;
      // The plain framework ProgressBar type must match the view under pb_play in the layout, or
      // this assignment fails with ClassCastException.
      ProgressBar pbPlay = ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      id = R.id.tv_added;
      AppCompatTextView tvAdded = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups returned non-null views. The root must still
      // be a ConstraintLayout for the cast to pass.
      return new RecentLayoutItemVideoListBinding((ConstraintLayout) rootView, cbSelect, ivCover,
          ivEncrypted, ivMore, ivNew, ivRemove, pbPlay, tvAdded, tvDuration, tvSize, tvTitle,
          tvWatchTime);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing
    // tv_watch_time yields a message ending in id/tv_watch_time after the eleven earlier lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
