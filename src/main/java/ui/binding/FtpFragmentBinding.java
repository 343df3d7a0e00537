/*
 * Binds the layout_ftp_fragment layout: a LinearLayout root with fifteen required children, namely
 * a Button, two ImageViews, a ConstraintLayout, three RadioButtons, a Toolbar and seven TextViews.
 * Both inflate overloads build the view tree and pass it to bind. bind looks the children up in a
 * fixed order and either returns a binding that holds all of them or throws, naming the first id
 * it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

/**
 * A view binding class for the layout_ftp_fragment layout file.
 */
public final class FtpFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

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
   * Stores the views as given and checks none of them; only bind guarantees that every reference
   * is non-null.
   */
  public FtpFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnFtpStopOpenFtp,
      @NonNull ImageView ivFtpState, @NonNull ImageView ivNoWifi,
      @NonNull ConstraintLayout layoutNoWifi, @NonNull TextView operationGuide,
      @NonNull RadioButton rbClickBottomBtn, @NonNull RadioButton rbInputAddress,
      @NonNull RadioButton rbSetWifiComputer, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddressFtp, @NonNull TextView tvCopyAddressFtp,
      @NonNull TextView tvFtpSafe, @NonNull TextView tvHintHowSm, @NonNull TextView tvWifiSet,
      @NonNull TextView tvWifiSetHint) {
    this.root = rootView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes have no parent to produce
    // LayoutParams, so the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without
    // attaching. The view is then added separately, so bind always gets the layout root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ftp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup leave with a single break. id is overwritten
    // before each search, so on exit it holds the id of the first missing view, and the ids after
    // it are never checked.
    missingId: {
      id = R.id.btn_ftp_stop_open_ftp;
      // findChildViewById searches below the root and never matches the root itself. Its generic
      // result is cast to the declared type, so a view of a different class under this id fails
      // with ClassCastException.
      Button btnFtpStopOpenFtp = ViewBindings.findChildViewById(rootView, id);
      if (btnFtpStopOpenFtp == null) {
        break missingId;
      }

      id = R.id.iv_ftp_state;
      ImageView ivFtpState = ViewBindings.findChildViewById(rootView, id);
      if (ivFtpState == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi;
      ImageView ivNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifi == null) {
        break missingId;
      }

      id = R.id.layout_no_wifi;
      ConstraintLayout layoutNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWifi == null) {
        break missingId;
      }

      id = R.id.operation_guide;
      TextView operationGuide = ViewBindings.findChildViewById(rootView, id);
      if (operationGuide == null) {
        break missingId;
      }

      id = R.id.rb_click_bottom_btn;
      RadioButton rbClickBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rbClickBottomBtn == null) {
        break missingId;
      }

      id = R.id.rb_input_address;
      RadioButton rbInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (rbInputAddress == null) {
        break missingId;
      }

      id = R.id.rb_set_wifi_computer;
      RadioButton rbSetWifiComputer = ViewBindings.findChildViewById(rootView, id);
      if (rbSetWifiComputer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ids for this view and the next two end in an underscore, which the field names drop.
      id = R.id.tv_address_ftp_;
      TextView tvAddressFtp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFtp == null) {
        break missingId;
      }

      id = R.id.tv_copy_address_ftp_;
      TextView tvCopyAddressFtp = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAddressFtp == null) {
        break missingId;
      }

      id = R.id.tv_ftp_safe_;
      TextView tvFtpSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvFtpSafe == null) {
        break missingId;
      }

      id = R.id.tv_hint_how_sm;
      TextView tvHintHowSm = ViewBindings.findChildViewById(rootView, id);
      if (tvHintHowSm == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set_;
      TextView tvWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set_hint;
      TextView tvWifiSetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetHint == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is cast to LinearLayout, so a
      // layout with another top element fails here.
      return new FtpFragmentBinding((LinearLayout) rootView, btnFtpStopOpenFtp, ivFtpState,
          ivNoWifi, layoutNoWifi, operationGuide, rbClickBottomBtn, rbInputAddress,
          rbSetWifiComputer, toolbar, tvAddressFtp, tvCopyAddressFtp, tvFtpSafe, tvHintHowSm,
          tvWifiSet, tvWifiSetHint);
    }
    // Example: if iv_no_wifi is missing, the two lookups before it succeed and id is left as
    // R.id.iv_no_wifi. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
