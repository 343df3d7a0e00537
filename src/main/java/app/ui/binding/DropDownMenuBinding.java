package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videoplayer.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Typed holder for video_layout_drop_down_menu: a LinearLayout root and one RecyclerView.
 */
public final class DropDownMenuBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final RecyclerView rvDropDown;

  public DropDownMenuBinding(@n0_2 LinearLayout rootView, @n0_2 RecyclerView rvDropDown) {
    this.rootView = rootView;
    this.rvDropDown = rvDropDown;
  }

  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static DropDownMenuBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static DropDownMenuBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, even when attaching is requested. That way the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.video_layout_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static DropDownMenuBinding bind(@n0_2 View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_drop_down;
      RecyclerView rvDropDown = c_2.a(rootView, id);
      if (rvDropDown == null) {
        break missingId;
      }

      // The root type is checked only here. A missing rv_drop_down is reported first, and a wrong
      // root type surfaces as ClassCastException.
      return new DropDownMenuBinding((LinearLayout) rootView, rvDropDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
