package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of layout_ftp_fragment2. All of them are required, and bind throws unless every
 * one is found.
 */
public final class FtpFragment2Binding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final Button btnFtpStopOpenFtp;

  @n0_2
  public final ImageView ivFtpState;

  @n0_2
  public final ImageView ivNoWifi;

  @n0_2
  public final ConstraintLayout layoutNoWifi;

  @n0_2
  public final TextView operationGuide;

  @n0_2
  public final RadioButton rbClickBottomBtn;

  @n0_2
  public final RadioButton rbInputAddress;

  @n0_2
  public final RadioButton rbSetWifiComputer;

  @n0_2
  public final Toolbar toolbar;

  @n0_2
  public final TextView tvAddressFtp;

  @n0_2
  public final TextView tvCopyAddressFtp;

  @n0_2
  public final TextView tvFtpSafe;

  @n0_2
  public final TextView tvHintHowSm;

  @n0_2
  public final TextView tvWifiSet;

  @n0_2
  public final TextView tvWifiSetHint;

  /**
   * Stores the views with no null check. The fields are final and are set only here.
   */
  public FtpFragment2Binding(@n0_2 LinearLayout rootView, @n0_2 Button btnFtpStopOpenFtp,
      @n0_2 ImageView ivFtpState, @n0_2 ImageView ivNoWifi,
      @n0_2 ConstraintLayout layoutNoWifi, @n0_2 TextView operationGuide,
      @n0_2 RadioButton rbClickBottomBtn, @n0_2 RadioButton rbInputAddress,
      @n0_2 RadioButton rbSetWifiComputer, @n0_2 Toolbar toolbar,
      @n0_2 TextView tvAddressFtp, @n0_2 TextView tvCopyAddressFtp,
      @n0_2 TextView tvFtpSafe, @n0_2 TextView tvHintHowSm, @n0_2 TextView tvWifiSet,
      @n0_2 TextView tvWifiSetHint) {
    this.rootView = rootView;
    this.btnFtpStopOpenFtp = btnFtpStopOpenFtp;
    this.ivFtpState = ivFtpState;
    this.ivNoWifi = ivNoWifi;
    this.layoutNoWifi = layoutNoWifi;
    this.operationGuide = operationGuide;
    this.rbClickBottomBtn = rbClickBottomBtn;
    this.rbInputAddress = rbInputAddress;
    this.rbSetWifiComputer = rbSetWifiComputer;
    this.toolbar = toolbar;
    this.tvAddressFtp = tvAddressFtp;
    this.tvCopyAddressFtp = tvCopyAddressFtp;
    this.tvFtpSafe = tvFtpSafe;
    this.tvHintHowSm = tvHintHowSm;
    this.tvWifiSet = tvWifiSet;
    this.tvWifiSetHint = tvWifiSetHint;
  }

  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a container until it is added
   * somewhere.
   */
  @n0_2
  public static FtpFragment2Binding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FtpFragment2Binding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding stays rooted at the layout rather than at parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ftp_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FtpFragment2Binding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // The first null lookup in this order is the one reported, and later ids are never checked.
    missingId: {
      id = R.id.btn_ftp_stop_open_ftp;
      Button btnFtpStopOpenFtp = (Button) c_2.a(rootView, id);
      if (btnFtpStopOpenFtp == null) {
        break missingId;
      }

      id = R.id.iv_ftp_state;
      ImageView ivFtpState = (ImageView) c_2.a(rootView, id);
      if (ivFtpState == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi;
      ImageView ivNoWifi = (ImageView) c_2.a(rootView, id);
      if (ivNoWifi == null) {
        break missingId;
      }

      id = R.id.layout_no_wifi;
      ConstraintLayout layoutNoWifi = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutNoWifi == null) {
        break missingId;
      }

      id = R.id.operation_guide;
      TextView operationGuide = (TextView) c_2.a(rootView, id);
      if (operationGuide == null) {
        break missingId;
      }

      id = R.id.rb_click_bottom_btn;
      RadioButton rbClickBottomBtn = (RadioButton) c_2.a(rootView, id);
      if (rbClickBottomBtn == null) {
        break missingId;
      }

      id = R.id.rb_input_address;
      RadioButton rbInputAddress = (RadioButton) c_2.a(rootView, id);
      if (rbInputAddress == null) {
        break missingId;
      }

      id = R.id.rb_set_wifi_computer;
      RadioButton rbSetWifiComputer = (RadioButton) c_2.a(rootView, id);
      if (rbSetWifiComputer == null) {
        break missingId;
      }

      // This id constant is read from another module's R class, and only its int value is used for
      // the lookup.
      id = com.almero.rxutils.R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Trailing underscores in these names belong to the resource ids themselves. Renaming an id
      // in the layout changes its constant here.
      id = R.id.tv_address_ftp_;
      TextView tvAddressFtp = (TextView) c_2.a(rootView, id);
      if (tvAddressFtp == null) {
        break missingId;
      }

      id = R.id.tv_copy_address_ftp_;
      TextView tvCopyAddressFtp = (TextView) c_2.a(rootView, id);
      if (tvCopyAddressFtp == null) {
        break missingId;
      }

      id = R.id.tv_ftp_safe_;
      TextView tvFtpSafe = (TextView) c_2.a(rootView, id);
      if (tvFtpSafe == null) {
        break missingId;
      }

      id = R.id.tv_hint_how_sm;
      TextView tvHintHowSm = (TextView) c_2.a(rootView, id);
      if (tvHintHowSm == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set_;
      TextView tvWifiSet = (TextView) c_2.a(rootView, id);
      if (tvWifiSet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set_hint;
      TextView tvWifiSetHint = (TextView) c_2.a(rootView, id);
      if (tvWifiSetHint == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all 15 lookups pass. A different root type throws
      // a ClassCastException.
      return new FtpFragment2Binding((LinearLayout) rootView, btnFtpStopOpenFtp, ivFtpState,
          ivNoWifi, layoutNoWifi, operationGuide, rbClickBottomBtn, rbInputAddress,
          rbSetWifiComputer, toolbar, tvAddressFtp, tvCopyAddressFtp, tvFtpSafe, tvHintHowSm,
          tvWifiSet, tvWifiSetHint);
    }
    // The exception message carries the full resource name of the missing id, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
