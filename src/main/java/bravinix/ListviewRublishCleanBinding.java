/*
 * Binds one row built from the listview_rublish_clean layout: a ConstraintLayout root holding an
 * ImageView, two TextViews, a LinearLayout and a CheckBox. inflate produces the row and passes it
 * to bind. bind resolves app_icon, app_name, app_size, child_root and choice_radio in that order.
 * It stops at the first null and throws with that id's resource name; otherwise it builds the
 * binding with every field non-null.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.cleanmasterlibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListviewRublishCleanBinding implements ViewBinding {

  /**
   * The view bind received. The cast there requires a ConstraintLayout root, unlike the
   * RelativeLayout rows elsewhere in this package.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * 应用图标
   */
  @NonNull
  public final ImageView appIcon;

  /**
   * name
   */
  @NonNull
  public final TextView appName;

  /**
   * size
   */
  @NonNull
  public final TextView appSize;

  /**
   * A LinearLayout found by id child_root below the root; it is not the root itself.
   */
  @NonNull
  public final LinearLayout childRoot;

  /**
   * Typed CheckBox here, while the memory-clean row reads a RadioButton under the id name
   * choice_radio. Each layout fixes the type bound by its own binding.
   */
  @NonNull
  public final CheckBox choiceRadio;

  public ListviewRublishCleanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appSize,
      @NonNull LinearLayout childRoot, @NonNull CheckBox choiceRadio) {
    this.rootLayout = rootLayout;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSize = appSize;
    this.childRoot = childRoot;
    this.choiceRadio = choiceRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListviewRublishCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRublishCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching waits for the explicit addView
    // so bind receives the row.
    View root = inflater.inflate(R.layout.listview_rublish_clean, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRublishCleanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup. For example, if app_size is absent, the break leaves id
    // at R.id.app_size, and the thrown message names it.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_size;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.child_root;
      LinearLayout childRoot = ViewBindings.findChildViewById(rootView, id);
      if (childRoot == null) {
        break missingId;
      }

      id = R.id.choice_radio;
      CheckBox choiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (choiceRadio == null) {
        break missingId;
      }

      // Argument order must match the constructor. appName and appSize are both TextViews, so
      // swapping them would compile and silently swap the fields.
      return new ListviewRublishCleanBinding((ConstraintLayout) rootView, appIcon, appName,
          appSize, childRoot, choiceRadio);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
