/*
 * Wraps the views of one inflated layout as typed final fields so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, and callers holding an already inflated
 * root can call bind directly. bind looks up each required child by id, wraps the nested title bar
 * in a TitleBarBinding, and throws as soon as any child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.ProgressBarSmA;

public final class ActivitySendWaitPBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ImageView ivHearWaitSm;

  @NonNull
  public final ProgressBarSmA pgVerifySm;

  @NonNull
  public final FrameLayout sendWaitPAdTCSm;

  /**
   * Holds the wrapper returned by TitleBarBinding.bind for the child found under the titleBar id,
   * not the raw view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvVerifyDeviceNameSm;

  @NonNull
  public final TextView tvVerifyNameSm;

  /**
   * Stores the arguments with no lookup and no null check, so a caller that bypasses bind must
   * supply every view itself.
   */
  public ActivitySendWaitPBinding(@NonNull RelativeLayout rootView, @NonNull TextView connectTv,
      @NonNull ImageView ivHearWaitSm, @NonNull ProgressBarSmA pgVerifySm,
      @NonNull FrameLayout sendWaitPAdTCSm, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvVerifyDeviceNameSm, @NonNull TextView tvVerifyNameSm) {
    this.rootView = rootView;
    this.connectTv = connectTv;
    this.ivHearWaitSm = ivHearWaitSm;
    this.pgVerifySm = pgVerifySm;
    this.sendWaitPAdTCSm = sendWaitPAdTCSm;
    this.titleBar = titleBar;
    this.tvVerifyDeviceNameSm = tvVerifyDeviceNameSm;
    this.tvVerifyNameSm = tvVerifyNameSm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendWaitPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendWaitPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attach is
    // always false. Attaching, when asked, happens below, and with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_send_wait_p_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendWaitPBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break out of the labelled block it holds the id
    // that failed.
    int id;
    missingId: {
      id = R.id.connect_tv;
      // findChildViewById searches the root's descendants, never the root itself, and returns null
      // when nothing matches.
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.iv_hear_wait_sm;
      ImageView ivHearWaitSm = ViewBindings.findChildViewById(rootView, id);
      if (ivHearWaitSm == null) {
        break missingId;
      }

      id = R.id.pg_verify_sm;
      ProgressBarSmA pgVerifySm = ViewBindings.findChildViewById(rootView, id);
      if (pgVerifySm == null) {
        break missingId;
      }

      id = R.id.send_wait_p_ad_t_c_sm;
      FrameLayout sendWaitPAdTCSm = ViewBindings.findChildViewById(rootView, id);
      if (sendWaitPAdTCSm == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_verify_device_name_sm;
      TextView tvVerifyDeviceNameSm = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyDeviceNameSm == null) {
        break missingId;
      }

      id = R.id.tv_verify_name_sm;
      TextView tvVerifyNameSm = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyNameSm == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ActivitySendWaitPBinding((RelativeLayout) rootView, connectTv, ivHearWaitSm,
          pgVerifySm, sendWaitPAdTCSm, binding_titleBar, tvVerifyDeviceNameSm, tvVerifyNameSm);
    }
    // If pg_verify_sm is absent, for example, id still equals R.id.pg_verify_sm, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
