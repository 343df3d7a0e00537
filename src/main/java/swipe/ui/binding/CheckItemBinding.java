package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.CheckItemLayout;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the check box and title of check_item, whose root is a CheckItemLayout.
 */
public final class CheckItemBinding implements b_2 {
  @n0_2
  public final CheckItemLayout rootView;

  @n0_2
  public final CheckBox checkItemCheck;

  @n0_2
  public final TextView checkItemTitle;

  public CheckItemBinding(@n0_2 CheckItemLayout rootView, @n0_2 CheckBox checkItemCheck,
      @n0_2 TextView checkItemTitle) {
    this.rootView = rootView;
    this.checkItemCheck = checkItemCheck;
    this.checkItemTitle = checkItemTitle;
  }

  @Override
  @n0_2
  public CheckItemLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CheckItemBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CheckItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflating, so the returned view is the item
    // itself and not the parent.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static CheckItemBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check box is looked up first, so when both views are missing the message names
      // check_item_check.
      id = R.id.check_item_check;
      CheckBox checkItemCheck = (CheckBox) c_2.a(rootView, id);
      if (checkItemCheck == null) {
        break missingId;
      }

      id = R.id.check_item_title;
      TextView checkItemTitle = (TextView) c_2.a(rootView, id);
      if (checkItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of check_item is not a CheckItemLayout.
      return new CheckItemBinding((CheckItemLayout) rootView, checkItemCheck, checkItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
