/*
 * Binds the switch_button_md layout, whose root is the SwitchButton itself, so rootView and
 * switchButton refer to the same object. inflate creates the view and passes it to bind, which
 * needs no child lookup.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SwitchButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SwitchButtonBinding implements ViewBinding {
  @NonNull
  public final SwitchButton rootView;

  @NonNull
  public final SwitchButton switchButton;

  public SwitchButtonBinding(@NonNull SwitchButton rootView, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public SwitchButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the button; it is added to parent only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.switch_button_md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchButtonBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the argument, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    SwitchButton switchButton = (SwitchButton) rootView;

      return new SwitchButtonBinding((SwitchButton) rootView, switchButton);
  }
}
