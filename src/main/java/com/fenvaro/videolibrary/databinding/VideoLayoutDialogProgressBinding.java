/*
 * Binds the loading dialog layout: a progress bar, a title, a loading text and a cancel text, plus
 * the root itself exposed under a second name. The inflate overloads hand the new root to bind,
 * which looks up the four child views in order. bind throws a NullPointerException naming the
 * first absent view; otherwise it returns a binding whose fields are all set.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static VideoLayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the new root for bind; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private VideoLayoutDialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView tvCancel, @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarLoading = progressBarLoading;
    this.tvCancel = tvCancel;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VideoLayoutDialogProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is taken as container with no id lookup, so it can never be reported missing. A
      // root that is not a LinearLayout throws ClassCastException here, before any child is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoLayoutDialogProgressBinding((LinearLayout) rootView, container,
          progressBarLoading, tvCancel, tvLoading, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed, e.g. R.id.tv_loading when
    // the progress bar and cancel views exist but the loading text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
