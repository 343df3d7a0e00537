package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.photos.gallery.common.lib.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

public final class PickerActivityBinding implements b_2 {
  @n0_2
  public final FrameLayout rootView;

  @n0_2
  public final FrameLayout frameOne;

  public PickerActivityBinding(@n0_2 FrameLayout rootView, @n0_2 FrameLayout frameOne) {
    this.rootView = rootView;
    this.frameOne = frameOne;
  }

  @Override
  @n0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static PickerActivityBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PickerActivityBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.activity_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static PickerActivityBinding bind(@n0_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a FrameLayout. The root doubles as frameOne:
    // both fields hold the same view, and no child lookup is made.
    FrameLayout frame = (FrameLayout) rootView;

    return new PickerActivityBinding(frame, frame);
  }
}
