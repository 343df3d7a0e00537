/*
 * Binds the views of the activity_scan_receive layout to typed fields so callers can reach them
 * without repeated lookups. Callers go through inflate, which inflates the layout and passes its
 * root to bind. bind looks up each required child by id and either builds an instance holding all
 * of them or throws, naming the first id it could not find. The nested title bar is wrapped in its
 * own TitleBarBinding, so titleBar gives that binding rather than a raw view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.RippleViewSm;

public final class ActivityScanReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHearReceiveSm;

  @NonNull
  public final ImageView ivQrCodeSm;

  @NonNull
  public final LinearLayout llSsidPwd;

  @NonNull
  public final RippleViewSm rolRESm;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvDeviceMacSm;

  @NonNull
  public final TextView tvDeviceNameSm;

  @NonNull
  public final TextView tvReceiveNameSm;

  public ActivityScanReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHearReceiveSm, @NonNull ImageView ivQrCodeSm,
      @NonNull LinearLayout llSsidPwd, @NonNull RippleViewSm rolRESm,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvDeviceMacSm,
      @NonNull TextView tvDeviceNameSm, @NonNull TextView tvReceiveNameSm) {
    this.rootView = rootView;
    this.ivHearReceiveSm = ivHearReceiveSm;
    this.ivQrCodeSm = ivQrCodeSm;
    this.llSsidPwd = llSsidPwd;
    this.rolRESm = rolRESm;
    this.titleBar = titleBar;
    this.tvDeviceMacSm = tvDeviceMacSm;
    this.tvDeviceNameSm = tvDeviceNameSm;
    this.tvReceiveNameSm = tvReceiveNameSm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a given parent only supplies layout params and bind
    // receives the layout root rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_scan_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanReceiveBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in the written order and stop at the first miss, so only one id is reported. For
    // example, if both tv_device_mac_sm and tv_receive_name_sm are absent, the error names
    // tv_device_mac_sm.
    missingId: {
      id = R.id.iv_hear_receive_sm;
      ImageView ivHearReceiveSm = ViewBindings.findChildViewById(rootView, id);
      if (ivHearReceiveSm == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_s_sm;
      ImageView ivQrCodeSm = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeSm == null) {
        break missingId;
      }

      id = R.id.ll_ssid_pwd_;
      LinearLayout llSsidPwd = ViewBindings.findChildViewById(rootView, id);
      if (llSsidPwd == null) {
        break missingId;
      }

      id = R.id.rol_r_e_sm;
      RippleViewSm rolRESm = ViewBindings.findChildViewById(rootView, id);
      if (rolRESm == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the included title bar, and TitleBarBinding.bind throws its own error if that view
      // has no toolbar child.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_device_mac_sm;
      TextView tvDeviceMacSm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMacSm == null) {
        break missingId;
      }

      id = R.id.tv_device_name_sm;
      TextView tvDeviceNameSm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameSm == null) {
        break missingId;
      }

      id = R.id.tv_receive_name_sm;
      TextView tvReceiveNameSm = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNameSm == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every lookup succeeded.
      return new ActivityScanReceiveBinding((LinearLayout) rootView, ivHearReceiveSm, ivQrCodeSm,
          llSsidPwd, rolRESm, binding_titleBar, tvDeviceMacSm, tvDeviceNameSm, tvReceiveNameSm);
    }
    // This is reached only through a break, with id still holding the lookup that failed, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
