/*
 * Binds one row built from the listview_software layout: a RelativeLayout root holding an
 * ImageView, two TextViews and a CheckBox. inflate creates the row and hands it to bind. bind
 * looks up app_icon, app_name, app_size and riple_uninstall in order and throws, naming the first
 * missing one. Only then does it cast the root, which serves as both rootLayout and contentLayout.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListviewSoftwareBinding implements ViewBinding {

  /**
   * Same object bind received; it must be a RelativeLayout for the cast in bind to succeed.
   */
  @NonNull
  public final RelativeLayout rootLayout;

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
   * 卸载按钮
   */
  @NonNull
  public final CheckBox ripleUninstall;

  /**
   * Holds the same view as rootLayout; no separate child is looked up for it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  public ListviewSoftwareBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appSize, @NonNull CheckBox ripleUninstall,
      @NonNull RelativeLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSize = appSize;
    this.ripleUninstall = ripleUninstall;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListviewSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row itself rather than parent.
    View root = inflater.inflate(R.layout.listview_software, parent, false);
    // A true flag needs a non-null parent for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSoftwareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id names the lookup in progress. For example, a layout lacking riple_uninstall breaks out
    // with id equal to R.id.riple_uninstall.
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

      id = R.id.riple_uninstall;
      CheckBox ripleUninstall = ViewBindings.findChildViewById(rootView, id);
      if (ripleUninstall == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed, so a wrong root type throws ClassCastException
      // here rather than a missing-id NullPointerException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new ListviewSoftwareBinding((RelativeLayout) rootView, appIcon, appName, appSize,
          ripleUninstall, contentLayout);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
