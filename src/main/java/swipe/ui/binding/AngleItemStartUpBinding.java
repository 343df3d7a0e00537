package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.AngleItemStartUp;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the delete, icon and title views of angle_item_startup, whose root is an AngleItemStartUp.
 */
public final class AngleItemStartUpBinding implements b_2 {
  @n0_2
  public final AngleItemStartUp rootView;

  @n0_2
  public final ImageView angleItemDelete;

  @n0_2
  public final ImageView itemIcon;

  @n0_2
  public final TextView itemTitle;

  public AngleItemStartUpBinding(@n0_2 AngleItemStartUp rootView,
      @n0_2 ImageView angleItemDelete, @n0_2 ImageView itemIcon,
      @n0_2 TextView itemTitle) {
    this.rootView = rootView;
    this.angleItemDelete = angleItemDelete;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @n0_2
  public AngleItemStartUp getRoot() {
    return rootView;
  }

  @n0_2
  public static AngleItemStartUpBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AngleItemStartUpBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent. That root is
    // what bind expects, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.angle_item_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AngleItemStartUpBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order: delete, icon, title. A missing view stops the search at the first
      // gap, so only one id is ever reported.
      id = R.id.angle_item_delete;
      ImageView angleItemDelete = (ImageView) c_2.a(rootView, id);
      if (angleItemDelete == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root of angle_item_startup is not an AngleItemStartUp.
      return new AngleItemStartUpBinding((AngleItemStartUp) rootView, angleItemDelete, itemIcon,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
