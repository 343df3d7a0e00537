/*
 * Binds the passcode_setting layout, a LinearLayout root with one required FrameLayout. With a
 * single child to find, bind checks it directly and throws naming the id when it is absent,
 * without a labeled block. The inflate overloads inflate the layout and delegate to bind.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasscodeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id passcodesettings, which is the name the error message reports when the view
   * is missing.
   */
  @NonNull
  public final FrameLayout passcodeSettings;

  public PasscodeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout passcodeSettings) {
    this.rootView = rootView;
    this.passcodeSettings = passcodeSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so addView below is the only attach step; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.passcode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PasscodeSettingBinding.bind(root);
  }

  @NonNull
  public static PasscodeSettingBinding bind(@NonNull View rootView) {
    int id = R.id.passcodesettings;
    FrameLayout passcodeSettings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (passcodeSettings == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PasscodeSettingBinding((LinearLayout) rootView, passcodeSettings);
  }
}
