package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.GridLayoutItemView;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the check box, icon and title of gridlayout_item_layout, whose root is a
 * GridLayoutItemView.
 */
public final class GridLayoutItemBinding implements b_2 {
  @n0_2
  public final GridLayoutItemView rootView;

  @n0_2
  public final CheckBox appindexItemCheck;

  @n0_2
  public final ImageView itemIcon;

  @n0_2
  public final TextView itemTitle;

  public GridLayoutItemBinding(@n0_2 GridLayoutItemView rootView,
      @n0_2 CheckBox appindexItemCheck, @n0_2 ImageView itemIcon,
      @n0_2 TextView itemTitle) {
    this.rootView = rootView;
    this.appindexItemCheck = appindexItemCheck;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @n0_2
  public GridLayoutItemView getRoot() {
    return rootView;
  }

  @n0_2
  public static GridLayoutItemBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static GridLayoutItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Without a parent the item gets no layout params from a container. With attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.gridlayout_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static GridLayoutItemBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks: check box, icon, title. The id left in the variable when the block is
      // broken is the one reported.
      id = R.id.appindex_item_check;
      CheckBox appindexItemCheck = (CheckBox) c_2.a(rootView, id);
      if (appindexItemCheck == null) {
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

      // Throws ClassCastException if the root of gridlayout_item_layout is not a
      // GridLayoutItemView.
      return new GridLayoutItemBinding((GridLayoutItemView) rootView, appindexItemCheck, itemIcon,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
