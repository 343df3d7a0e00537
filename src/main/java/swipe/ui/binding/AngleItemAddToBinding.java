/*
 * Wraps the angle_item_addto layout, whose root is an AngleItemAddTo view, and exposes its icon
 * image and title text. inflate creates the tree and forwards its root to bind. bind finds both
 * children by id and either returns a binding holding fixed references or throws, naming the first
 * id it could not find.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.AngleItemAddTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AngleItemAddToBinding implements ViewBinding {
  @NonNull
  public final AngleItemAddTo rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  public AngleItemAddToBinding(@NonNull AngleItemAddTo rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public AngleItemAddTo getRoot() {
    return rootView;
  }

  @NonNull
  public static AngleItemAddToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AngleItemAddToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a given parent set layout params. It also
    // keeps the returned view as the layout root, which bind casts to AngleItemAddTo; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.angle_item_addto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AngleItemAddToBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run icon then title, so if both are missing the message names item_icon.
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

      return new AngleItemAddToBinding((AngleItemAddTo) rootView, itemIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
