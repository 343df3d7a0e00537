/*
 * Binds the views of the video_layout_dialog_video_more layout into one object: two
 * ShapeableImageViews and twelve AppCompatTextViews under a ConstraintLayout root. Callers either
 * inflate the layout, which hands the new root to bind, or call bind on a tree they already hold.
 * Both paths end in the private constructor, which only stores references. bind resolves every
 * required view in a fixed order and stops at the first absent one, so a returned object never
 * holds a null field.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.videolibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * All view fields are public and final, set once by the constructor, so callers read them directly
 * and cannot reassign them.
 */
public final class VideoLayoutDialogVideoMoreBinding implements ViewBinding {
  /**
   * Private root of the tree, reachable only through getRoot as the ViewBinding contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivEncrypted;

  @NonNull
  public final AppCompatTextView tvAddPlayList;

  @NonNull
  public final AppCompatTextView tvCast;

  @NonNull
  public final AppCompatTextView tvDecrypt;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEncrypted;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvPlay;

  @NonNull
  public final AppCompatTextView tvRemovePlayList;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private VideoLayoutDialogVideoMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivEncrypted,
      @NonNull AppCompatTextView tvAddPlayList, @NonNull AppCompatTextView tvCast,
      @NonNull AppCompatTextView tvDecrypt, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvEncrypted,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvPlay,
      @NonNull AppCompatTextView tvRemovePlayList, @NonNull AppCompatTextView tvRename,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEncrypted = ivEncrypted;
    this.tvAddPlayList = tvAddPlayList;
    this.tvCast = tvCast;
    this.tvDecrypt = tvDecrypt;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEncrypted = tvEncrypted;
    this.tvInfo = tvInfo;
    this.tvPlay = tvPlay;
    this.tvRemovePlayList = tvRemovePlayList;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until a caller adds the root to a container.
   */
  @NonNull
  public static VideoLayoutDialogVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutDialogVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while the attach decision stays with the next step.
    View root = inflater.inflate(R.layout.video_layout_dialog_video_more, parent, false);
    // Attaching needs a non-null parent: attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root here makes a layout that lacks any required id fail at inflation
    // time.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all fourteen ids; the root itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static VideoLayoutDialogVideoMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A full pass returns from inside the block; any break skips that return and reaches the error
    // path with id still holding the failed lookup.
    missingId: {
      id = R.id.iv_cover;
      // The lookup is generic, so its result is cast to the declared type on assignment; a view
      // with this id but another class throws ClassCastException instead of breaking out.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_encrypted;
      ShapeableImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypted == null) {
        break missingId;
      }

      id = R.id.tv_add_play_list;
      AppCompatTextView tvAddPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayList == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      AppCompatTextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_decrypt;
      AppCompatTextView tvDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvDecrypt == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_encrypted;
      AppCompatTextView tvEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypted == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_remove_play_list;
      AppCompatTextView tvRemovePlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePlayList == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the argument order must match the
      // constructor's parameter order exactly.
      return new VideoLayoutDialogVideoMoreBinding((ConstraintLayout) rootView, ivCover,
          ivEncrypted, tvAddPlayList, tvCast, tvDecrypt, tvDelete, tvEdit, tvEncrypted, tvInfo,
          tvPlay, tvRemovePlayList, tvRename, tvShare, tvTitle);
    }
    // Example: if iv_cover, iv_encrypted and tv_add_play_list are found but tv_cast is not, id
    // equals R.id.tv_cast here, and the message ends with its full name in package:id/tv_cast
    // form; ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
