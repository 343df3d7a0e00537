/*
 * Binds the settings layout: a RelativeLayout root, three layout containers, two ImageViews, a
 * TextView and a nested HeaderBinding for the section under the headers ID. bind walks the IDs in
 * a fixed order. For headers it first finds the child as a plain View and then hands that view to
 * HeaderBinding.bind, so the nested binding is built from the subtree rooted there. Any exception
 * from HeaderBinding.bind propagates out before the later lookups run.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final LinearLayout guideFingerLayout;

  @NonNull
  public final RelativeLayout guidePermissionLayout;

  /**
   * Unlike the other fields this is a binding, not a view; the views inside the headers subtree
   * are reached through its own fields.
   */
  @NonNull
  public final HeaderBinding headers;

  @NonNull
  public final RelativeLayout passcodeChangeLayout;

  @NonNull
  public final ImageView modeNumberIcon;

  @NonNull
  public final ImageView modePatternIcon;

  @NonNull
  public final TextView lockModeText;

  public SettingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout guideLayout,
      @NonNull LinearLayout guideFingerLayout, @NonNull RelativeLayout guidePermissionLayout,
      @NonNull HeaderBinding headers, @NonNull RelativeLayout passcodeChangeLayout,
      @NonNull ImageView modeNumberIcon, @NonNull ImageView modePatternIcon,
      @NonNull TextView lockModeText) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.guideFingerLayout = guideFingerLayout;
    this.guidePermissionLayout = guidePermissionLayout;
    this.headers = headers;
    this.passcodeChangeLayout = passcodeChangeLayout;
    this.modeNumberIcon = modeNumberIcon;
    this.modePatternIcon = modePatternIcon;
    this.lockModeText = lockModeText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the RelativeLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to report the missing ID.
    int id;
    missingId: {
      id = R.id.guide;
      RelativeLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_finger;
      LinearLayout guideFingerLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideFingerLayout == null) {
        break missingId;
      }

      id = R.id.guide_permission;
      RelativeLayout guidePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidePermissionLayout == null) {
        break missingId;
      }

      id = R.id.headers;
      // Typed as plain View because only HeaderBinding.bind needs the concrete type of that
      // subtree's root.
      View headers = ViewBindings.findChildViewById(rootView, id);
      if (headers == null) {
        break missingId;
      }
      // This runs before the remaining lookups. An error inside the header subtree therefore
      // surfaces first, and a missing later ID such as ly_passcode_change is reported only once
      // the header has bound.
      HeaderBinding binding_headers = HeaderBinding.bind(headers);

      id = R.id.ly_passcode_change;
      RelativeLayout passcodeChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passcodeChangeLayout == null) {
        break missingId;
      }

      // Each lookup casts to its declared type, so a view of the wrong type under this ID throws
      // ClassCastException instead of the missing-ID exception.
      id = R.id.mode_number;
      ImageView modeNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeNumberIcon == null) {
        break missingId;
      }

      id = R.id.mode_pattern;
      ImageView modePatternIcon = ViewBindings.findChildViewById(rootView, id);
      if (modePatternIcon == null) {
        break missingId;
      }

      id = R.id.tv_lock_mode;
      TextView lockModeText = ViewBindings.findChildViewById(rootView, id);
      if (lockModeText == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested header bind succeeded. The root must be a
      // RelativeLayout, or this cast throws.
      return new SettingBinding((RelativeLayout) rootView, guideLayout, guideFingerLayout,
          guidePermissionLayout, binding_headers, passcodeChangeLayout, modeNumberIcon,
          modePatternIcon, lockModeText);
    }
    // Only IDs whose lookup returned null reach this point; failures inside the nested header
    // binding leave bind through that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
