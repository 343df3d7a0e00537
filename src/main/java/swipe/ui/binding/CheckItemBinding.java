/*
 * Wraps the check_item layout, rooted at a CheckItemLayout, exposing its CheckBox and title
 * TextView. inflate builds the tree and passes the root to bind. bind finds both children by id
 * and returns a binding with fixed references, or throws naming the first id that was not found.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.CheckItemLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  public final CheckItemLayout rootView;

  @NonNull
  public final CheckBox checkItemCheck;

  @NonNull
  public final TextView checkItemTitle;

  public CheckItemBinding(@NonNull CheckItemLayout rootView, @NonNull CheckBox checkItemCheck,
      @NonNull TextView checkItemTitle) {
    this.rootView = rootView;
    this.checkItemCheck = checkItemCheck;
    this.checkItemTitle = checkItemTitle;
  }

  @Override
  @NonNull
  public CheckItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the CheckItemLayout root that bind
    // casts, while a given parent still supplies layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check box is looked up before the title, so when both are absent the message names
      // check_item_check.
      id = R.id.check_item_check;
      CheckBox checkItemCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkItemCheck == null) {
        break missingId;
      }

      id = R.id.check_item_title;
      TextView checkItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CheckItemLayout.
      return new CheckItemBinding((CheckItemLayout) rootView, checkItemCheck, checkItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
