/*
 * Wraps the angle_item_startup layout, rooted at an AngleItemStartUp view, giving typed access to
 * a delete image, an icon image and a title text. inflate builds the tree and hands its root to
 * bind. bind resolves the three children by id and returns a binding with fixed references, or
 * throws if any of them is absent.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.AngleItemStartUp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AngleItemStartUpBinding implements ViewBinding {
  @NonNull
  public final AngleItemStartUp rootView;

  @NonNull
  public final ImageView angleItemDelete;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  public AngleItemStartUpBinding(@NonNull AngleItemStartUp rootView,
      @NonNull ImageView angleItemDelete, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.angleItemDelete = angleItemDelete;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public AngleItemStartUp getRoot() {
    return rootView;
  }

  @NonNull
  public static AngleItemStartUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AngleItemStartUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.angle_item_startup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AngleItemStartUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is delete, icon, title. The first one found missing is the id reported, even
      // if later ones are missing too.
      id = R.id.angle_item_delete;
      ImageView angleItemDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (angleItemDelete == null) {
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

      // Fails with ClassCastException if the root is not an AngleItemStartUp, since the cast comes
      // only after every child was found.
      return new AngleItemStartUpBinding((AngleItemStartUp) rootView, angleItemDelete, itemIcon,
          itemTitle);
    }
    // The message carries the full resource name of the failed id, for example one ending in
    // id/item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
