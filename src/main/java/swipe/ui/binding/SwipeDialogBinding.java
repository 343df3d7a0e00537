package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of swipe_dialog_for. The root must be a LinearLayout that contains a
 * dialog_content_list LinearLayout and a dialog_title TextView.
 */
public final class SwipeDialogBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final LinearLayout contentList;

  @n0_2
  public final TextView titleView;

  public SwipeDialogBinding(@n0_2 LinearLayout rootView,
      @n0_2 LinearLayout contentList, @n0_2 TextView titleView) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.titleView = titleView;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SwipeDialogBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SwipeDialogBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.swipe_dialog_for, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static SwipeDialogBinding bind(@n0_2 View rootView) {
    int id;
    // id always holds the last id looked up, so the exception names the first missing view. The
    // content list is checked before the title.
    missingId: {
      id = R.id.dialog_content_list;
      LinearLayout contentList = (LinearLayout) c_2.a(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView titleView = (TextView) c_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SwipeDialogBinding((LinearLayout) rootView, contentList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
