/*
 * Looks up the seven text views of the video details dialog layout and keeps them in final fields,
 * so callers can fill them without searching the tree again. Either inflate overload produces the
 * root view and hands it to bind. bind resolves each child by id in a fixed order and reaches the
 * private constructor only when every view is found. A missing view ends binding with a
 * NullPointerException naming that view's resource, so a returned binding never holds a null
 * field.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDetailsDateModified;

  @NonNull
  public final AppCompatTextView tvDetailsDuration;

  @NonNull
  public final AppCompatTextView tvDetailsFormat;

  @NonNull
  public final AppCompatTextView tvDetailsLocation;

  @NonNull
  public final AppCompatTextView tvDetailsName;

  @NonNull
  public final AppCompatTextView tvDetailsResolution;

  @NonNull
  public final AppCompatTextView tvDetailsSize;

  @NonNull
  public static VideoLayoutDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs,
    // while a non-null parent still supplies layout params. When attachToParent is true the parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.video_layout_dialog_info, parent, false);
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

  private VideoLayoutDialogInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDetailsDateModified,
      @NonNull AppCompatTextView tvDetailsDuration, @NonNull AppCompatTextView tvDetailsFormat,
      @NonNull AppCompatTextView tvDetailsLocation, @NonNull AppCompatTextView tvDetailsName,
      @NonNull AppCompatTextView tvDetailsResolution, @NonNull AppCompatTextView tvDetailsSize) {
    this.rootView = rootView;
    this.tvDetailsDateModified = tvDetailsDateModified;
    this.tvDetailsDuration = tvDetailsDuration;
    this.tvDetailsFormat = tvDetailsFormat;
    this.tvDetailsLocation = tvDetailsLocation;
    this.tvDetailsName = tvDetailsName;
    this.tvDetailsResolution = tvDetailsResolution;
    this.tvDetailsSize = tvDetailsSize;
  }

  @NonNull
  public static VideoLayoutDialogInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and the first break ends the search, so if both the duration
    // and size views were missing, only the duration id would be reported.
    missingId: {
      id = R.id.tv_details_date_modified;
      AppCompatTextView tvDetailsDateModified = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsDateModified == null) {
        break missingId;
      }

      id = R.id.tv_details_duration;
      AppCompatTextView tvDetailsDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsDuration == null) {
        break missingId;
      }

      id = R.id.tv_details_format;
      AppCompatTextView tvDetailsFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsFormat == null) {
        break missingId;
      }

      id = R.id.tv_details_location;
      AppCompatTextView tvDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsLocation == null) {
        break missingId;
      }

      id = R.id.tv_details_name;
      AppCompatTextView tvDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_details_resolution;
      AppCompatTextView tvDetailsResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsResolution == null) {
        break missingId;
      }

      id = R.id.tv_details_size;
      AppCompatTextView tvDetailsSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsSize == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast happens here, after
      // every child check.
      return new VideoLayoutDialogInfoBinding((LinearLayout) rootView, tvDetailsDateModified,
          tvDetailsDuration, tvDetailsFormat, tvDetailsLocation, tvDetailsName,
          tvDetailsResolution, tvDetailsSize);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
