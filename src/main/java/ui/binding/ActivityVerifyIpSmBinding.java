package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.ProgressBarSmA;

/**
 * Binding for R.layout.activity_verify_ip_sm. titleBar is held as a nested TitleBarBinding rather
 * than as a View.
 */
public final class ActivityVerifyIpSmBinding implements x5.b_2 {
  @e.n0_2
  public final LinearLayout rootView;
  
  @e.n0_2
  public final ImageView ivHearWaitSm;
  
  @e.n0_2
  public final ProgressBarSmA pgVerifySm;
  
  @e.n0_2
  public final TitleBarBinding titleBar;
  
  @e.n0_2
  public final TextView tvVerifyDeviceNameSm;
  
  @e.n0_2
  public final TextView tvVerifyNameSm;
  
  public ActivityVerifyIpSmBinding(@e.n0_2 LinearLayout rootView,
      @e.n0_2 ImageView ivHearWaitSm, @e.n0_2 ProgressBarSmA pgVerifySm,
      @e.n0_2 TitleBarBinding titleBar, @e.n0_2 TextView tvVerifyDeviceNameSm,
      @e.n0_2 TextView tvVerifyNameSm) {
    this.rootView = rootView;
    this.ivHearWaitSm = ivHearWaitSm;
    this.pgVerifySm = pgVerifySm;
    this.titleBar = titleBar;
    this.tvVerifyDeviceNameSm = tvVerifyDeviceNameSm;
    this.tvVerifyNameSm = tvVerifyNameSm;
  }

  @Override
  @e.n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static ActivityVerifyIpSmBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static ActivityVerifyIpSmBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated view, not the parent, is returned. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_verify_ip_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static ActivityVerifyIpSmBinding bind(@e.n0_2 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first absent view in this order, and only that id is reported.
    missingId: {
      id = R.id.iv_hear_wait_sm;
      ImageView ivHearWaitSm = (ImageView) x5.c_2.a(rootView, id);
      if (ivHearWaitSm == null) {
        break missingId;
      }

      id = R.id.pg_verify_sm;
      ProgressBarSmA pgVerifySm = (ProgressBarSmA) x5.c_2.a(rootView, id);
      if (pgVerifySm == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = x5.c_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so TitleBarBinding.bind never gets null from here.
      // Anything it throws passes out of this method as is.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_verify_device_name_sm;
      TextView tvVerifyDeviceNameSm = (TextView) x5.c_2.a(rootView, id);
      if (tvVerifyDeviceNameSm == null) {
        break missingId;
      }

      id = R.id.tv_verify_name_sm;
      TextView tvVerifyNameSm = (TextView) x5.c_2.a(rootView, id);
      if (tvVerifyNameSm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityVerifyIpSmBinding((LinearLayout) rootView, ivHearWaitSm, pgVerifySm,
          binding_titleBar, tvVerifyDeviceNameSm, tvVerifyNameSm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
