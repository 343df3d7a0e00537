/*
 * Binds the search dialog layout: a FixedCursorEditText and two image views under a
 * ConstraintLayout root. Callers either inflate the layout or pass an existing root to bind. bind
 * looks up the text field, then the back image, then the search image, and the first absent view
 * ends the lookup with a NullPointerException carrying its resource name. Only a fully resolved
 * set of views reaches the private constructor.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videolibrary.R;
import com.fenvaro.videolibrary.widget.view.FixedCursorEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under et_search is of another class, the assignment in bind throws
   * ClassCastException, since the lookup's result is assigned to this type without a check.
   */
  @NonNull
  public final FixedCursorEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public static VideoLayoutDialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutDialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; addView then attaches it, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_dialog_search, parent, false);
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

  private VideoLayoutDialogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedCursorEditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
  }

  @NonNull
  public static VideoLayoutDialogSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for reporting: if et_search and iv_back were both missing, the message
    // names et_search.
    missingId: {
      id = R.id.et_search;
      FixedCursorEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      return new VideoLayoutDialogSearchBinding((ConstraintLayout) rootView, etSearch, ivBack,
          ivSearch);
    }
    // Runs only after a break; the name comes from the last id assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
