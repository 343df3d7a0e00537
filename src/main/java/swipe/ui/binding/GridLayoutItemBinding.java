/*
 * Wraps gridlayout_item_layout, rooted at a GridLayoutItemView, giving typed access to a CheckBox,
 * an icon ImageView and a title TextView. inflate builds the tree and hands its root to bind. bind
 * resolves the three children by id, in a fixed order, and returns a binding with fixed
 * references, or throws with the resource name of the first child it could not find.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.GridLayoutItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridLayoutItemBinding implements ViewBinding {
  @NonNull
  public final GridLayoutItemView rootView;

  @NonNull
  public final CheckBox appindexItemCheck;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  public GridLayoutItemBinding(@NonNull GridLayoutItemView rootView,
      @NonNull CheckBox appindexItemCheck, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.appindexItemCheck = appindexItemCheck;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public GridLayoutItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must come back from the inflater because bind casts it; so
    // attach is false and any attaching is done below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.gridlayout_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is check box, icon, title. If the icon and title are both missing, the block exits
      // at item_icon and that id is reported.
      id = R.id.appindex_item_check;
      CheckBox appindexItemCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (appindexItemCheck == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a GridLayoutItemView, or this cast throws ClassCastException after the
      // lookups pass.
      return new GridLayoutItemBinding((GridLayoutItemView) rootView, appindexItemCheck, itemIcon,
          itemTitle);
    }
    // The id left from the failed step is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
