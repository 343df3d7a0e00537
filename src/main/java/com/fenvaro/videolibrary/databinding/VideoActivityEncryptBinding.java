/*
 * Holds the views of the private-video PIN screen, found once by id so callers reach them as
 * fields. Both inflate forms build the tree from the layout and hand the root to bind, which casts
 * it to LinearLayout and looks up the PIN panel, tip text, input, confirm button and container.
 * The inflater is always called with attachToParent false, and the root is added to the parent by
 * hand only when asked, so one bind step serves every path.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.videolibrary.R;

/** The views of R.layout.video_activity_encrypt (the PIN screen of the private videos). */
public final class VideoActivityEncryptBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout layoutPin;
  @NonNull public final TextView tvPinTips;
  @NonNull public final EditText etPin;
  @NonNull public final Button btnConfirm;
  @NonNull public final FrameLayout layoutContainer;

  private VideoActivityEncryptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPin,
      @NonNull TextView tvPinTips, @NonNull EditText etPin, @NonNull Button btnConfirm,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutPin = layoutPin;
    this.tvPinTips = tvPinTips;
    this.etPin = etPin;
    this.btnConfirm = btnConfirm;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityEncryptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity_encrypt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityEncryptBinding bind(@NonNull View rootView) {
    // Every id must exist under rootView, or findViewById returns null and breaks the NonNull
    // fields. The root must be the layout's LinearLayout, or the cast throws.
    return new VideoActivityEncryptBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.layout_pin), rootView.findViewById(R.id.tv_pin_tips),
        rootView.findViewById(R.id.et_pin), rootView.findViewById(R.id.btn_confirm),
        rootView.findViewById(R.id.layout_container));
  }
}
