/*
 * Wraps the verify screen layout in one object with a final field per view. The layout is a
 * LinearLayout holding an image, a ProgressBarSmA, an embedded title bar and two text views. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * in a fixed order and either returns a filled binding or throws, naming the first id it could not
 * find. Callers then use getRoot as the content view and reach children through the fields with no
 * further lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.ProgressBarSmA;

public final class ActivityVerifyIpSmBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;
  
  @androidx.annotation.NonNull
  public final ImageView ivHearWaitSm;
  
  @androidx.annotation.NonNull
  public final ProgressBarSmA pgVerifySm;
  
  @androidx.annotation.NonNull
  public final TitleBarBinding titleBar;
  
  @androidx.annotation.NonNull
  public final TextView tvVerifyDeviceNameSm;
  
  @androidx.annotation.NonNull
  public final TextView tvVerifyNameSm;
  
  public ActivityVerifyIpSmBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView ivHearWaitSm, @androidx.annotation.NonNull ProgressBarSmA pgVerifySm,
      @androidx.annotation.NonNull TitleBarBinding titleBar, @androidx.annotation.NonNull TextView tvVerifyDeviceNameSm,
      @androidx.annotation.NonNull TextView tvVerifyNameSm) {
    this.rootView = rootView;
    this.ivHearWaitSm = ivHearWaitSm;
    this.pgVerifySm = pgVerifySm;
    this.titleBar = titleBar;
    this.tvVerifyDeviceNameSm = tvVerifyDeviceNameSm;
    this.tvVerifyNameSm = tvVerifyNameSm;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityVerifyIpSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityVerifyIpSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachment is deferred, so LayoutInflater can build the root's
    // layout params from it. The inflater is told not to attach, so the addView below is the only
    // attachment.
    View root = inflater.inflate(R.layout.activity_verify_ip_sm, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityVerifyIpSmBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_hear_wait_sm;
      ImageView ivHearWaitSm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivHearWaitSm == null) {
        break missingId;
      }

      id = R.id.pg_verify_sm;
      ProgressBarSmA pgVerifySm = (ProgressBarSmA) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pgVerifySm == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found title bar view is wrapped in its own binding, so titleBar exposes that layout's
      // views rather than a plain View.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_verify_device_name_sm;
      TextView tvVerifyDeviceNameSm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyDeviceNameSm == null) {
        break missingId;
      }

      id = R.id.tv_verify_name_sm;
      TextView tvVerifyNameSm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyNameSm == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityVerifyIpSmBinding((LinearLayout) rootView, ivHearWaitSm, pgVerifySm,
          binding_titleBar, tvVerifyDeviceNameSm, tvVerifyNameSm);
    }
    // Only the first missing id reaches here, since each lookup breaks out at once. If
    // pg_verify_sm is absent, the message ends in id/pg_verify_sm and the title bar and text views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
