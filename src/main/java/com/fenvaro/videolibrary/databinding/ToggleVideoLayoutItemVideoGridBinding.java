/*
 * Binds one video-grid item: the root ConstraintLayout and eleven child views. These include a
 * ProgressBar, a plain TextView for the added label, and several AppCompat text and image views.
 * inflate loads the grid-item layout and delegates to bind. bind checks each child in declaration
 * order and only then calls the private constructor. Because every field is final and set once,
 * adapters can cache the binding and reuse these references across rebinds. A missing child ends
 * binding with a NullPointerException that names the absent id.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ToggleVideoLayoutItemVideoGridBinding implements ViewBinding {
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
   * Declared as a plain ProgressBar rather than an AppCompat type, so a view with this id must be
   * a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar pbPlay;

  /**
   * A plain TextView, unlike the other text fields, so any TextView subclass under tv_added
   * satisfies the lookup.
   */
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
  public static ToggleVideoLayoutItemVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleVideoLayoutItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The root is added to the parent below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.toggle_video_layout_item_video_grid, parent, false);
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
   * Twelve references are taken in the same order bind collects them. Keeping that order matters
   * because several parameters share a type, and swapping two ShapeableImageView arguments would
   * still compile.
   */
  private ToggleVideoLayoutItemVideoGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivEncrypted, @NonNull AppCompatImageView ivMore,
      @NonNull ShapeableImageView ivNew, @NonNull ProgressBar pbPlay, @NonNull TextView tvAdded,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWatchTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivCover = ivCover;
    this.ivEncrypted = ivEncrypted;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.pbPlay = pbPlay;
    this.tvAdded = tvAdded;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvWatchTime = tvWatchTime;
  }

  @NonNull
  public static ToggleVideoLayoutItemVideoGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Each step stores the id first and looks it up second. An early break therefore leaves id
      // pointing at the view that was not found; if only tv_watch_time were absent, all ten
      // earlier lookups would succeed and the message would name tv_watch_time.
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

      id = R.id.pb_play;
      // The result is cast to ProgressBar on assignment. A differently typed view with this id
      // throws ClassCastException instead of breaking out.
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
      AppCompatTextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only here, after all eleven children exist.
      return new ToggleVideoLayoutItemVideoGridBinding((ConstraintLayout) rootView, cbSelect,
          ivCover, ivEncrypted, ivMore, ivNew, pbPlay, tvAdded, tvDuration, tvSize, tvTitle,
          tvWatchTime);
    }
    // Produces the package:type/entry name for the failing id, so the message can be traced back
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
