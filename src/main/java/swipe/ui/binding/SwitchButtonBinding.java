package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SwitchButton;

import e.n0_2;
import e.p0_2;
import x5.b_2;

/**
 * The layout root is itself the switch, so rootView and switchButton always reference the same
 * view.
 */
public final class SwitchButtonBinding implements b_2 {
  @n0_2
  public final SwitchButton rootView;

  @n0_2
  public final SwitchButton switchButton;

  public SwitchButtonBinding(@n0_2 SwitchButton rootView, @n0_2 SwitchButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  @n0_2
  public SwitchButton getRoot() {
    return rootView;
  }

  @n0_2
  public static SwitchButtonBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SwitchButtonBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_button_md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static SwitchButtonBinding bind(@n0_2 View rootView) {
    // A null root fails here with the message "rootView". A root that is not a SwitchButton fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchButton switchButton = (SwitchButton) rootView;

      return new SwitchButtonBinding((SwitchButton) rootView, switchButton);
  }
}
