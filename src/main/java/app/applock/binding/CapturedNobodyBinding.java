package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

/**
 * captured_nobody binds no child views, so only the root is kept.
 */
public final class CapturedNobodyBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  public CapturedNobodyBinding(@n0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CapturedNobodyBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CapturedNobodyBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.captured_nobody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return CapturedNobodyBinding.bind(root);
  }

  @n0_2
  public static CapturedNobodyBinding bind(@n0_2 View rootView) {
    // This is the only null check. A non-null root that is not a LinearLayout still fails, with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CapturedNobodyBinding((LinearLayout) rootView);
  }
}
