/*
 * Binds the send-permission dialog layout to typed fields. The layout has a ConstraintLayout root
 * with location and Wi-Fi sections, each an icon, a title, a content text and a Group, plus a
 * title and OK and Cancel texts. inflate builds the tree from R.layout.dialog_send_permission and
 * hands it to bind, which resolves all eleven children in a fixed order. The first absent child
 * stops the lookup and raises a NullPointerException carrying its resource name. The object only
 * holds references; it sets no text and attaches no listeners.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class DialogSendPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so a whole
   * location row can be shown or hidden through this one field; groupWifi does the same for the
   * Wi-Fi row.
   */
  @NonNull
  public final Group groupLocation;

  @NonNull
  public final Group groupWifi;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLocationContent;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiContent;

  @NonNull
  public final TextView tvWifiTitle;

  public DialogSendPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLocation, @NonNull Group groupWifi, @NonNull ImageView ivLocation,
      @NonNull ImageView ivWifi, @NonNull TextView tvCancel, @NonNull TextView tvLocationContent,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvWifiContent, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.groupLocation = groupLocation;
    this.groupWifi = groupWifi;
    this.ivLocation = ivLocation;
    this.ivWifi = ivWifi;
    this.tvCancel = tvCancel;
    this.tvLocationContent = tvLocationContent;
    this.tvLocationTitle = tvLocationTitle;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvWifiContent = tvWifiContent;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes such as layout_width are not turned into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_permission, parent, false);
    // Requires a non-null parent when attachToParent is true, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order, and only the first absent view is reported; for
    // example, with both tv_ok and tv_title gone, the message names tv_ok because it is checked
    // first.
    missingId: {
      id = R.id.group_location;
      Group groupLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupLocation == null) {
        break missingId;
      }

      id = R.id.group_wifi;
      Group groupWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupWifi == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_location_content;
      TextView tvLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationContent == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_content;
      TextView tvWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiContent == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here rather than the NullPointerException below.
      return new DialogSendPermissionBinding((ConstraintLayout) rootView, groupLocation, groupWifi,
          ivLocation, ivWifi, tvCancel, tvLocationContent, tvLocationTitle, tvOk, tvTitle,
          tvWifiContent, tvWifiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
