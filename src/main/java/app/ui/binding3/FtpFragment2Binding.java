/*
 * Binds the layout_ftp_fragment2 layout: a LinearLayout root with a Button, two ImageViews, a
 * ConstraintLayout, three RadioButtons, a Toolbar and seven TextViews, fifteen children in all.
 * Callers create it through inflate or bind, and every path reaches bind. bind checks the children
 * one by one in field declaration order and builds the object only if all of them are found, so no
 * field is null in any instance it returns. The class holds nothing but these references and runs
 * no listeners or other logic.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FtpFragment2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFtpStopOpenFtp;

  @NonNull
  public final ImageView ivFtpState;

  @NonNull
  public final ImageView ivNoWifi;

  @NonNull
  public final ConstraintLayout layoutNoWifi;

  @NonNull
  public final TextView operationGuide;

  /**
   * The three RadioButtons are looked up separately and nothing here groups them, so any link
   * between their checked states comes from the layout or the caller.
   */
  @NonNull
  public final RadioButton rbClickBottomBtn;

  @NonNull
  public final RadioButton rbInputAddress;

  @NonNull
  public final RadioButton rbSetWifiComputer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddressFtp;

  @NonNull
  public final TextView tvCopyAddressFtp;

  @NonNull
  public final TextView tvFtpSafe;

  @NonNull
  public final TextView tvHintHowSm;

  @NonNull
  public final TextView tvWifiSet;

  @NonNull
  public final TextView tvWifiSetHint;

  /**
   * The parameter list is long and positional, and many parameters share a type, so swapping two
   * TextViews would still compile. bind's constructor call is the one that must stay in step with
   * this signature.
   */
  public FtpFragment2Binding(@NonNull LinearLayout rootView, @NonNull Button btnFtpStopOpenFtp,
      @NonNull ImageView ivFtpState, @NonNull ImageView ivNoWifi,
      @NonNull ConstraintLayout layoutNoWifi, @NonNull TextView operationGuide,
      @NonNull RadioButton rbClickBottomBtn, @NonNull RadioButton rbInputAddress,
      @NonNull RadioButton rbSetWifiComputer, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddressFtp, @NonNull TextView tvCopyAddressFtp,
      @NonNull TextView tvFtpSafe, @NonNull TextView tvHintHowSm, @NonNull TextView tvWifiSet,
      @NonNull TextView tvWifiSetHint) {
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

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FtpFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtpFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the flag below, and the flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ftp_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtpFragment2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // The order here also decides the error message. For example, with both iv_no_wifi and
    // layout_no_wifi missing, the block breaks at iv_no_wifi, and only that name appears.
    missingId: {
      id = R.id.btn_ftp_stop_open_ftp;
      Button btnFtpStopOpenFtp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFtpStopOpenFtp == null) {
        break missingId;
      }

      id = R.id.iv_ftp_state;
      ImageView ivFtpState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFtpState == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi;
      ImageView ivNoWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifi == null) {
        break missingId;
      }

      id = R.id.layout_no_wifi;
      ConstraintLayout layoutNoWifi = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWifi == null) {
        break missingId;
      }

      id = R.id.operation_guide;
      TextView operationGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operationGuide == null) {
        break missingId;
      }

      id = R.id.rb_click_bottom_btn;
      RadioButton rbClickBottomBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbClickBottomBtn == null) {
        break missingId;
      }

      id = R.id.rb_input_address;
      RadioButton rbInputAddress = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbInputAddress == null) {
        break missingId;
      }

      id = R.id.rb_set_wifi_computer;
      RadioButton rbSetWifiComputer = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSetWifiComputer == null) {
        break missingId;
      }

      // The toolbar id is taken from another package's R class, so the layout must use that same
      // id value.
      id = com.almero.rxutils.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Several ids end in an underscore, such as tv_address_ftp_. Each constant must match the
      // layout's id exactly, trailing underscore included, or the lookup returns null.
      id = R.id.tv_address_ftp_;
      TextView tvAddressFtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFtp == null) {
        break missingId;
      }

      id = R.id.tv_copy_address_ftp_;
      TextView tvCopyAddressFtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddressFtp == null) {
        break missingId;
      }

      id = R.id.tv_ftp_safe_;
      TextView tvFtpSafe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFtpSafe == null) {
        break missingId;
      }

      id = R.id.tv_hint_how_sm;
      TextView tvHintHowSm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintHowSm == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set_;
      TextView tvWifiSet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set_hint;
      TextView tvWifiSetHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetHint == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new FtpFragment2Binding((LinearLayout) rootView, btnFtpStopOpenFtp, ivFtpState,
          ivNoWifi, layoutNoWifi, operationGuide, rbClickBottomBtn, rbInputAddress,
          rbSetWifiComputer, toolbar, tvAddressFtp, tvCopyAddressFtp, tvFtpSafe, tvHintHowSm,
          tvWifiSet, tvWifiSetHint);
    }
    // id still holds the value whose lookup failed, so the message names that one view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
