package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for captured_somebody: a list view and a count text, both required.
 */
public final class CapturedSomebodyBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final ListView lvPic;

  @n0_2
  public final TextView photoCount;

  public CapturedSomebodyBinding(
      @n0_2 LinearLayout rootView,
      @n0_2 ListView lvPic,
      @n0_2 TextView photoCount
  ) {
    this.rootView = rootView;
    this.lvPic = lvPic;
    this.photoCount = photoCount;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CapturedSomebodyBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CapturedSomebodyBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.captured_somebody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return CapturedSomebodyBinding.bind(root);
  }

  @n0_2
  public static CapturedSomebodyBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // lv_pic must be a ListView in the layout. Any other type fails at this cast with
      // ClassCastException, not with the missing-view message.
      id = R.id.lv_pic;
      ListView lvPic = (ListView) c_2.a(rootView, id);
      if (lvPic == null) {
        break missingId;
      }

      // Checked after lv_pic, so if both are missing only lv_pic is reported.
      id = R.id.photo_count;
      TextView photoCount = (TextView) c_2.a(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout.
      return new CapturedSomebodyBinding((LinearLayout) rootView, lvPic, photoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
