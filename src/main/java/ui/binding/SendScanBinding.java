/*
 * View binding for the activity_send_scan_p_p layout, whose root is a RelativeLayout. inflate
 * creates the layout and hands it to bind, which looks up 29 descendants by id in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names it. The layout
 * holds five numbered user slots, each made of a RemoteImageView, a LigatureView and a name
 * TextView, along with two buttons, several status texts and a FrameLayout container. The included
 * title bar is not stored as a View but is wrapped in its own TitleBarBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.ui.view.RemoteImageView;
import com.quavitia.tools.file.share.weight.LigatureView;
import com.quavitia.tools.file.share.weight.RippleViewSm;

public final class SendScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adInstall;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final ImageView ivHearSend;

  /**
   * The ivHearUser, lvLineUser and tvNameUser fields share the digits 1 to 5, and the same digit
   * appears in each one's layout id.
   */
  @NonNull
  public final RemoteImageView ivHearUser1;

  @NonNull
  public final RemoteImageView ivHearUser2;

  @NonNull
  public final RemoteImageView ivHearUser3;

  @NonNull
  public final RemoteImageView ivHearUser4;

  @NonNull
  public final RemoteImageView ivHearUser5;

  @NonNull
  public final LigatureView lvLineUser1;

  @NonNull
  public final LigatureView lvLineUser2;

  @NonNull
  public final LigatureView lvLineUser3;

  @NonNull
  public final LigatureView lvLineUser4;

  @NonNull
  public final LigatureView lvLineUser5;

  /**
   * Looked up under R.id.rol_s_e_sm, so the field name does not match its layout id.
   */
  @NonNull
  public final RippleViewSm rippleView;

  /**
   * Looked up under R.id.send_p_p_ad_t_c_sm.
   */
  @NonNull
  public final FrameLayout sendPpAdContainer;

  /**
   * A nested binding built by TitleBarBinding.bind from the view with id titleBar, not a View
   * itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvInstallSl;

  @NonNull
  public final TextView tvNameUser1;

  @NonNull
  public final TextView tvNameUser2;

  @NonNull
  public final TextView tvNameUser3;

  @NonNull
  public final TextView tvNameUser4;

  @NonNull
  public final TextView tvNameUser5;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvNoDeviceTv1;

  @NonNull
  public final TextView tvNoDeviceTv2;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewPosition;

  /**
   * Parameters come in runs of the same type, such as five RemoteImageView and five LigatureView,
   * so a swapped argument still compiles; the order must match the constructor call at the end of
   * bind.
   */
  public SendScanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adInstall,
      @NonNull Button btnRetry, @NonNull Button btnScanQr, @NonNull ImageView ivHearSend,
      @NonNull RemoteImageView ivHearUser1, @NonNull RemoteImageView ivHearUser2,
      @NonNull RemoteImageView ivHearUser3, @NonNull RemoteImageView ivHearUser4,
      @NonNull RemoteImageView ivHearUser5, @NonNull LigatureView lvLineUser1,
      @NonNull LigatureView lvLineUser2, @NonNull LigatureView lvLineUser3,
      @NonNull LigatureView lvLineUser4, @NonNull LigatureView lvLineUser5,
      @NonNull RippleViewSm rippleView, @NonNull FrameLayout sendPpAdContainer,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvAsk, @NonNull TextView tvInstallSl,
      @NonNull TextView tvNameUser1, @NonNull TextView tvNameUser2, @NonNull TextView tvNameUser3,
      @NonNull TextView tvNameUser4, @NonNull TextView tvNameUser5, @NonNull TextView tvNoDevice,
      @NonNull TextView tvNoDeviceTv1, @NonNull TextView tvNoDeviceTv2, @NonNull TextView tvSearch,
      @NonNull View viewPosition) {
    this.rootView = rootView;
    this.adInstall = adInstall;
    this.btnRetry = btnRetry;
    this.btnScanQr = btnScanQr;
    this.ivHearSend = ivHearSend;
    this.ivHearUser1 = ivHearUser1;
    this.ivHearUser2 = ivHearUser2;
    this.ivHearUser3 = ivHearUser3;
    this.ivHearUser4 = ivHearUser4;
    this.ivHearUser5 = ivHearUser5;
    this.lvLineUser1 = lvLineUser1;
    this.lvLineUser2 = lvLineUser2;
    this.lvLineUser3 = lvLineUser3;
    this.lvLineUser4 = lvLineUser4;
    this.lvLineUser5 = lvLineUser5;
    this.rippleView = rippleView;
    this.sendPpAdContainer = sendPpAdContainer;
    this.titleBar = titleBar;
    this.tvAsk = tvAsk;
    this.tvInstallSl = tvInstallSl;
    this.tvNameUser1 = tvNameUser1;
    this.tvNameUser2 = tvNameUser2;
    this.tvNameUser3 = tvNameUser3;
    this.tvNameUser4 = tvNameUser4;
    this.tvNameUser5 = tvNameUser5;
    this.tvNoDevice = tvNoDevice;
    this.tvNoDeviceTv1 = tvNoDeviceTv1;
    this.tvNoDeviceTv2 = tvNoDeviceTv2;
    this.tvSearch = tvSearch;
    this.viewPosition = viewPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    // Same object as getRoot, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static SendScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against a container and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root that bind
    // needs while parent still supplies layout parameters; attaching is done by addView instead.
    View root = inflater.inflate(R.layout.activity_send_scan_p_p, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendScanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the missing view; only a
    // run in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.ad_install;
      // findChildViewById searches the descendants of rootView, so views nested inside inner
      // layouts are found too.
      LinearLayout adInstall = ViewBindings.findChildViewById(rootView, id);
      if (adInstall == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // btnScanQr is read from R.id.btn_scan_qr_sm; many ids here carry a suffix that the field
      // names drop.
      id = R.id.btn_scan_qr_sm;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.iv_hear_send_sm;
      ImageView ivHearSend = ViewBindings.findChildViewById(rootView, id);
      if (ivHearSend == null) {
        break missingId;
      }

      // The five avatar lookups differ only in their digit; a missing slot 3, for example, stops
      // the bind there even if slots 4 and 5 exist.
      id = R.id.iv_hear_user_1_sm;
      RemoteImageView ivHearUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser1 == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_2_sm;
      RemoteImageView ivHearUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser2 == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_3_sm;
      RemoteImageView ivHearUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser3 == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_4_sm;
      RemoteImageView ivHearUser4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser4 == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_5_sm;
      RemoteImageView ivHearUser5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser5 == null) {
        break missingId;
      }

      id = R.id.lv_line_user_1_sm;
      LigatureView lvLineUser1 = ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser1 == null) {
        break missingId;
      }

      id = R.id.lv_line_user_2_sm;
      LigatureView lvLineUser2 = ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser2 == null) {
        break missingId;
      }

      id = R.id.lv_line_user_3_sm;
      LigatureView lvLineUser3 = ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser3 == null) {
        break missingId;
      }

      id = R.id.lv_line_user_4_sm;
      LigatureView lvLineUser4 = ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser4 == null) {
        break missingId;
      }

      id = R.id.lv_line_user_5_sm;
      LigatureView lvLineUser5 = ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser5 == null) {
        break missingId;
      }

      id = R.id.rol_s_e_sm;
      RippleViewSm rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.send_p_p_ad_t_c_sm;
      FrameLayout sendPpAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendPpAdContainer == null) {
        break missingId;
      }

      // Found as a plain View and passed to TitleBarBinding.bind only when present; a failure
      // inside that call does not go through this block's missingId path.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      // tvInstallSl is read from R.id.tv_install_sl_sl.
      id = R.id.tv_install_sl_sl;
      TextView tvInstallSl = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSl == null) {
        break missingId;
      }

      id = R.id.tv_name_user_1_sm;
      TextView tvNameUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser1 == null) {
        break missingId;
      }

      id = R.id.tv_name_user_2_sm;
      TextView tvNameUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser2 == null) {
        break missingId;
      }

      id = R.id.tv_name_user_3_sm;
      TextView tvNameUser3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser3 == null) {
        break missingId;
      }

      id = R.id.tv_name_user_4_sm;
      TextView tvNameUser4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser4 == null) {
        break missingId;
      }

      id = R.id.tv_name_user_5_sm;
      TextView tvNameUser5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser5 == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tv1;
      TextView tvNoDeviceTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTv1 == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tv2;
      TextView tvNoDeviceTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTv2 == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // view_position is the last lookup, so a failure here means every other id was found.
      id = R.id.view_position;
      View viewPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root is cast to RelativeLayout here, so a
      // different root type fails with ClassCastException only after every lookup has run.
      return new SendScanBinding((RelativeLayout) rootView, adInstall, btnRetry, btnScanQr,
          ivHearSend, ivHearUser1, ivHearUser2, ivHearUser3, ivHearUser4, ivHearUser5, lvLineUser1,
          lvLineUser2, lvLineUser3, lvLineUser4, lvLineUser5, rippleView, sendPpAdContainer,
          binding_titleBar, tvAsk, tvInstallSl, tvNameUser1, tvNameUser2, tvNameUser3, tvNameUser4,
          tvNameUser5, tvNoDevice, tvNoDeviceTv1, tvNoDeviceTv2, tvSearch, viewPosition);
    }
    // For example, if every lookup through tv_ask succeeds but tv_install_sl_sl is absent, id
    // holds R.id.tv_install_sl_sl, the message names it, and the views found so far are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
