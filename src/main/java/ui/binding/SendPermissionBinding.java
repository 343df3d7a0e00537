/*
 * View binding for the activity_send_permission layout. inflate inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up thirteen child views by id in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names its
 * resource. The titleBar view is not stored itself: TitleBarBinding.bind wraps it, and the
 * resulting nested binding goes into the instance. Every field is final and set only by the
 * constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class SendPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHaveLocation;

  @NonNull
  public final ImageView ivHaveWifi;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final ImageView ivWifi;

  /**
   * A binding rather than a View; its root is the view found at R.id.titleBar, and its children
   * are reached through this field.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationContent;

  /**
   * Declared as Button, so bind fails with ClassCastException if the view at R.id.tv_open_location
   * is not a Button; the same holds for tvOpenWifi.
   */
  @NonNull
  public final Button tvOpenLocation;

  @NonNull
  public final Button tvOpenWifi;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiContent;

  /**
   * Parameters follow bind's lookup order and bind passes the views positionally, so reordering
   * them here requires the same change in bind.
   */
  public SendPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHaveLocation, @NonNull ImageView ivHaveWifi,
      @NonNull ImageView ivLocation, @NonNull ImageView ivPermission, @NonNull ImageView ivWifi,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationContent, @NonNull Button tvOpenLocation,
      @NonNull Button tvOpenWifi, @NonNull TextView tvPermission, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiContent) {
    this.rootView = rootView;
    this.ivHaveLocation = ivHaveLocation;
    this.ivHaveWifi = ivHaveWifi;
    this.ivLocation = ivLocation;
    this.ivPermission = ivPermission;
    this.ivWifi = ivWifi;
    this.titleBar = titleBar;
    this.tvLocation = tvLocation;
    this.tvLocationContent = tvLocationContent;
    this.tvOpenLocation = tvOpenLocation;
    this.tvOpenWifi = tvOpenWifi;
    this.tvPermission = tvPermission;
    this.tvWifi = tvWifi;
    this.tvWifiContent = tvWifiContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_send_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendPermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id always holds the lookup in progress, so on a break it names the first missing view; for
    // example, a layout lacking iv_location leaves id at R.id.iv_location and skips the remaining
    // ten lookups.
    missingId: {
      id = R.id.iv_have_location;
      ImageView ivHaveLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivHaveLocation == null) {
        break missingId;
      }

      id = R.id.iv_have_wifi;
      ImageView ivHaveWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivHaveWifi == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_permission;
      ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Exceptions from TitleBarBinding.bind are not caught here, so they leave this method
      // directly instead of through the missingId path.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_content;
      TextView tvLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationContent == null) {
        break missingId;
      }

      id = R.id.tv_open_location;
      Button tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_open_wifi;
      Button tvOpenWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWifi == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_content;
      TextView tvWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiContent == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root is another
      // type.
      return new SendPermissionBinding((ConstraintLayout) rootView, ivHaveLocation, ivHaveWifi,
          ivLocation, ivPermission, ivWifi, binding_titleBar, tvLocation, tvLocationContent,
          tvOpenLocation, tvOpenWifi, tvPermission, tvWifi, tvWifiContent);
    }
    // Reached only through a break; getResourceName expands the int id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
