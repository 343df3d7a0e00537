package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for passcode_setting, with one required child, passcodesettings.
 */
public final class PasscodeSettingBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final FrameLayout passcodeSettings;

  public PasscodeSettingBinding(@n0_2 LinearLayout rootView,
      @n0_2 FrameLayout passcodeSettings) {
    this.rootView = rootView;
    this.passcodeSettings = passcodeSettings;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static PasscodeSettingBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PasscodeSettingBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passcode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PasscodeSettingBinding.bind(root);
  }

  @n0_2
  public static PasscodeSettingBinding bind(@n0_2 View rootView) {
    // With a single required view no labelled block is needed. The result is checked directly, and
    // a failure names passcodesettings.
    int id = R.id.passcodesettings;
    FrameLayout passcodeSettings = (FrameLayout) c_2.a(rootView, id);
    if (passcodeSettings == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Assumes the layout root is a LinearLayout; another root type throws ClassCastException.
    return new PasscodeSettingBinding((LinearLayout) rootView, passcodeSettings);
  }
}
