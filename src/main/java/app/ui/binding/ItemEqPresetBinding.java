package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.fenvaro.videoplayer.R;
import com.fenvaro.videoplayer.weidget.view.TouchLinearLayout;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Typed holder for video_layout_item_eq_preset. presetRoot and rootView always refer to the same
 * TouchLinearLayout.
 */
public final class ItemEqPresetBinding implements b_2 {
  @n0_2
  public final TouchLinearLayout rootView;

  @n0_2
  public final TouchLinearLayout presetRoot;

  @n0_2
  public final AppCompatCheckedTextView tvPreset;

  public ItemEqPresetBinding(@n0_2 TouchLinearLayout rootView,
      @n0_2 TouchLinearLayout presetRoot, @n0_2 AppCompatCheckedTextView tvPreset) {
    this.rootView = rootView;
    this.presetRoot = presetRoot;
    this.tvPreset = tvPreset;
  }

  @n0_2
  public TouchLinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemEqPresetBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemEqPresetBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_item_eq_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemEqPresetBinding bind(@n0_2 View rootView) {
    // The cast runs before any lookup. A root of another type throws ClassCastException even when
    // tv_preset is present, and the missing-view message is never reached.
    TouchLinearLayout presetRoot = (TouchLinearLayout) rootView;
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_preset;
      AppCompatCheckedTextView tvPreset = c_2.a(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      // rootView is cast a second time, to the same type. This cannot fail after the cast above
      // succeeded.
      return new ItemEqPresetBinding((TouchLinearLayout) rootView, presetRoot, tvPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
