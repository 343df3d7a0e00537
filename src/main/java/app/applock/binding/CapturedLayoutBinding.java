package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for captured_layout. The nobody, progress and somebody views are all required; binding
 * fails if any one of them is absent.
 */
public final class CapturedLayoutBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final LinearLayout nobody;

  @n0_2
  public final RelativeLayout progress;

  @n0_2
  public final LinearLayout somebody;

  public CapturedLayoutBinding(
      @n0_2 LinearLayout rootView,
      @n0_2 LinearLayout nobody,
      @n0_2 RelativeLayout progress,
      @n0_2 LinearLayout somebody
  ) {
    this.rootView = rootView;
    this.nobody = nobody;
    this.progress = progress;
    this.somebody = somebody;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CapturedLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CapturedLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.captured_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return CapturedLayoutBinding.bind(root);
  }

  @n0_2
  public static CapturedLayoutBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Checked in the order nobody, progress, somebody, and only the first missing id is reported.
    missingId: {
      id = R.id.nobody;
      LinearLayout nobody = (LinearLayout) c_2.a(rootView, id);
      if (nobody == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = (RelativeLayout) c_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.somebody;
      LinearLayout somebody = (LinearLayout) c_2.a(rootView, id);
      if (somebody == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout.
      return new CapturedLayoutBinding((LinearLayout) rootView, nobody, progress, somebody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
