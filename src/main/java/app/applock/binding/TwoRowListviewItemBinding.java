/*
 * Binds a list row layout, whose root is a LinearLayout holding four image views, two row images
 * and two choice images. Callers inflate it through the inflate overloads or call bind on a view
 * they already have. bind checks the four ids in turn and throws with the name of the first one
 * that is missing. Otherwise it returns a binding whose final fields point at those views.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class TwoRowListviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose1;

  @NonNull
  public final ImageView ivChoose2;

  @NonNull
  public final ImageView ivRow1;

  @NonNull
  public final ImageView ivRow2;

  /**
   * Parameters go in the order choose1, choose2, row1, row2, the same order as bind's lookups.
   * They are all ImageView, so a positional mix-up would compile without error.
   */
  public TwoRowListviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose1,
      @NonNull ImageView ivChoose2, @NonNull ImageView ivRow1, @NonNull ImageView ivRow2) {
    this.rootView = rootView;
    this.ivChoose1 = ivChoose1;
    this.ivChoose2 = ivChoose2;
    this.ivRow1 = ivRow1;
    this.ivRow2 = ivRow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoRowListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoRowListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name is tow_row_listview_item, spelled differently from the class name, so
    // searches for the layout file need that spelling.
    View root = inflater.inflate(R.layout.tow_row_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoRowListviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a row missing only iv_row2 passes the first three checks, leaves id equal to
    // R.id.iv_row2, and gets an exception naming that id.
    missingId: {
      id = R.id.iv_choose1;
      ImageView ivChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose1 == null) {
        break missingId;
      }

      id = R.id.iv_choose2;
      ImageView ivChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose2 == null) {
        break missingId;
      }

      id = R.id.iv_row1;
      ImageView ivRow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1 == null) {
        break missingId;
      }

      id = R.id.iv_row2;
      ImageView ivRow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2 == null) {
        break missingId;
      }

      // All four image views are confirmed non-null at this point. The root is assumed to be a
      // LinearLayout, and any other root type fails the cast.
      return new TwoRowListviewItemBinding((LinearLayout) rootView, ivChoose1, ivChoose2, ivRow1,
          ivRow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
