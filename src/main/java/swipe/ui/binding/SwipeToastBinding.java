package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SwipeToast;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of swipe_toast. The root must be a SwipeToast, or bind throws
 * ClassCastException.
 */
public final class SwipeToastBinding implements b_2 {
  @n0_2
  public final SwipeToast rootView;

  @n0_2
  public final TextView contentView;

  public SwipeToastBinding(@n0_2 SwipeToast rootView, @n0_2 TextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @n0_2
  public SwipeToast getRoot() {
    return rootView;
  }

  @n0_2
  public static SwipeToastBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SwipeToastBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static SwipeToastBinding bind(@n0_2 View rootView) {
    int id;
    // A null lookup for swipe_toast_content breaks out of this block, so the thrown message names
    // that id.
    missingId: {
      id = R.id.swipe_toast_content;
      TextView contentView = (TextView) c_2.a(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new SwipeToastBinding((SwipeToast) rootView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
