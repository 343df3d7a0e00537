package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.AngleItemAddTo;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the icon and title of angle_item_addto, whose root is an AngleItemAddTo.
 */
public final class AngleItemAddToBinding implements b_2 {
  @n0_2
  public final AngleItemAddTo rootView;

  @n0_2
  public final ImageView itemIcon;

  @n0_2
  public final TextView itemTitle;

  public AngleItemAddToBinding(@n0_2 AngleItemAddTo rootView, @n0_2 ImageView itemIcon,
      @n0_2 TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @n0_2
  public AngleItemAddTo getRoot() {
    return rootView;
  }

  @n0_2
  public static AngleItemAddToBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AngleItemAddToBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.angle_item_addto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AngleItemAddToBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) c_2.a(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) c_2.a(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of angle_item_addto is not an AngleItemAddTo.
      return new AngleItemAddToBinding((AngleItemAddTo) rootView, itemIcon, itemTitle);
    }
    // id names the first of item_icon and item_title that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
