package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obroria.swipecomm.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

/**
 * Binds preference_divide, which exposes no child views, so only its root is kept.
 */
public final class PreferenceDivideBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  public PreferenceDivideBinding(@n0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static PreferenceDivideBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PreferenceDivideBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_divide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Without child lookups there is no missing-id path, so a null root is the only case rejected
   * here.
   */
  @n0_2
  public static PreferenceDivideBinding bind(@n0_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of preference_divide is not a LinearLayout.
    return new PreferenceDivideBinding((LinearLayout) rootView);
  }
}
