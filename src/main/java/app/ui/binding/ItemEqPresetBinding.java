/*
 * Binds R.layout.video_layout_item_eq_preset, whose root is a TouchLinearLayout. bind exposes that
 * root twice, as rootView and presetRoot, together with one AppCompatCheckedTextView child found
 * by R.id.tv_preset. inflate inflates the layout, attaches it only if asked, and calls bind. bind
 * throws NullPointerException naming the id when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.fenvaro.videoplayer.R;
import com.fenvaro.videoplayer.weidget.view.TouchLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEqPresetBinding implements ViewBinding {
  @NonNull
  public final TouchLinearLayout rootView;

  /**
   * Refers to the same object as rootView, cast in bind before the child lookup.
   */
  @NonNull
  public final TouchLinearLayout presetRoot;

  @NonNull
  public final AppCompatCheckedTextView tvPreset;

  public ItemEqPresetBinding(@NonNull TouchLinearLayout rootView,
      @NonNull TouchLinearLayout presetRoot, @NonNull AppCompatCheckedTextView tvPreset) {
    this.rootView = rootView;
    this.presetRoot = presetRoot;
    this.tvPreset = tvPreset;
  }

  @NonNull
  public TouchLinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_item_eq_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqPresetBinding bind(@NonNull View rootView) {
    // The root is cast before the id lookup, so a root of the wrong type throws ClassCastException
    // even when R.id.tv_preset exists.
    TouchLinearLayout presetRoot = (TouchLinearLayout) rootView;
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_preset;
      // Typed AppCompatCheckedTextView, so callers can read and set its checked state through
      // tvPreset.
      AppCompatCheckedTextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      // Reached only when R.id.tv_preset was found; the root is passed twice, once for each of the
      // two root fields.
      return new ItemEqPresetBinding((TouchLinearLayout) rootView, presetRoot, tvPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
