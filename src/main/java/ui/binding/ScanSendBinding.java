package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.LigatureView;
import com.quavitia.tools.file.share.weight.RippleViewSm;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of activity_scan_send. The root is a LinearLayout. Every field is final and
 * assigned once, in the constructor.
 */
public final class ScanSendBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final Button btnScanQr;

  @n0_2
  public final ImageView ivHearSend;

  @n0_2
  public final ImageView ivHearUser1;

  @n0_2
  public final ImageView ivHearUser2;

  @n0_2
  public final ImageView ivHearUser3;

  @n0_2
  public final ImageView ivHearUser4;

  @n0_2
  public final ImageView ivHearUser5;

  @n0_2
  public final LigatureView lvLineUser1;

  @n0_2
  public final LigatureView lvLineUser2;

  @n0_2
  public final LigatureView lvLineUser3;

  @n0_2
  public final LigatureView lvLineUser4;

  @n0_2
  public final LigatureView lvLineUser5;

  @n0_2
  public final RippleViewSm rolSe;

  @n0_2
  public final TitleBarBinding titleBar;

  @n0_2
  public final TextView tvNameUser1;

  @n0_2
  public final TextView tvNameUser2;

  @n0_2
  public final TextView tvNameUser3;

  @n0_2
  public final TextView tvNameUser4;

  @n0_2
  public final TextView tvNameUser5;

  public ScanSendBinding(@n0_2 LinearLayout rootView, @n0_2 Button btnScanQrSm,
      @n0_2 ImageView ivHearSendSm, @n0_2 ImageView ivHearUser1Sm,
      @n0_2 ImageView ivHearUser2Sm, @n0_2 ImageView ivHearUser3Sm,
      @n0_2 ImageView ivHearUser4Sm, @n0_2 ImageView ivHearUser5Sm,
      @n0_2 LigatureView lvLineUser1Sm, @n0_2 LigatureView lvLineUser2Sm,
      @n0_2 LigatureView lvLineUser3Sm, @n0_2 LigatureView lvLineUser4Sm,
      @n0_2 LigatureView lvLineUser5Sm, @n0_2 RippleViewSm rolSESm,
      @n0_2 TitleBarBinding titleBar, @n0_2 TextView tvNameUser1Sm,
      @n0_2 TextView tvNameUser2Sm, @n0_2 TextView tvNameUser3Sm,
      @n0_2 TextView tvNameUser4Sm, @n0_2 TextView tvNameUser5Sm) {
    this.rootView = rootView;
    this.btnScanQr = btnScanQrSm;
    this.ivHearSend = ivHearSendSm;
    this.ivHearUser1 = ivHearUser1Sm;
    this.ivHearUser2 = ivHearUser2Sm;
    this.ivHearUser3 = ivHearUser3Sm;
    this.ivHearUser4 = ivHearUser4Sm;
    this.ivHearUser5 = ivHearUser5Sm;
    this.lvLineUser1 = lvLineUser1Sm;
    this.lvLineUser2 = lvLineUser2Sm;
    this.lvLineUser3 = lvLineUser3Sm;
    this.lvLineUser4 = lvLineUser4Sm;
    this.lvLineUser5 = lvLineUser5Sm;
    this.rolSe = rolSESm;
    this.titleBar = titleBar;
    this.tvNameUser1 = tvNameUser1Sm;
    this.tvNameUser2 = tvNameUser2Sm;
    this.tvNameUser3 = tvNameUser3Sm;
    this.tvNameUser4 = tvNameUser4Sm;
    this.tvNameUser5 = tvNameUser5Sm;
  }

  /**
   * Returns the same object as getRoot(), but typed as LinearLayout so callers need no cast.
   */
  @n0_2
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static ScanSendBinding inflate(@n0_2 LayoutInflater inflater) {
    // No parent is given, so the returned layout stays detached.
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ScanSendBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_scan_send, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ScanSendBinding bind(@n0_2 View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    // The views are checked in this order. id always holds the last id tried, so the error names
    // the first missing view in this order.
    missingId: {
      id = R.id.btn_scan_qr_sm;
      Button btnScanQrSm = (Button) c_2.a(rootView, id);
      if (btnScanQrSm == null) {
        break missingId;
      }

      id = R.id.iv_hear_send_sm;
      ImageView ivHearSendSm = (ImageView) c_2.a(rootView, id);
      if (ivHearSendSm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_1_sm;
      ImageView ivHearUser1Sm = (ImageView) c_2.a(rootView, id);
      if (ivHearUser1Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_2_sm;
      ImageView ivHearUser2Sm = (ImageView) c_2.a(rootView, id);
      if (ivHearUser2Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_3_sm;
      ImageView ivHearUser3Sm = (ImageView) c_2.a(rootView, id);
      if (ivHearUser3Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_4_sm;
      ImageView ivHearUser4Sm = (ImageView) c_2.a(rootView, id);
      if (ivHearUser4Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_5_sm;
      ImageView ivHearUser5Sm = (ImageView) c_2.a(rootView, id);
      if (ivHearUser5Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_1_sm;
      LigatureView lvLineUser1Sm = (LigatureView) c_2.a(rootView, id);
      if (lvLineUser1Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_2_sm;
      LigatureView lvLineUser2Sm = (LigatureView) c_2.a(rootView, id);
      if (lvLineUser2Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_3_sm;
      LigatureView lvLineUser3Sm = (LigatureView) c_2.a(rootView, id);
      if (lvLineUser3Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_4_sm;
      LigatureView lvLineUser4Sm = (LigatureView) c_2.a(rootView, id);
      if (lvLineUser4Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_5_sm;
      LigatureView lvLineUser5Sm = (LigatureView) c_2.a(rootView, id);
      if (lvLineUser5Sm == null) {
        break missingId;
      }

      id = R.id.rol_s_e_sm;
      RippleViewSm rolSESm = (RippleViewSm) c_2.a(rootView, id);
      if (rolSESm == null) {
        break missingId;
      }

      // The title bar is only checked for presence here. Its inner views are handled by
      // TitleBarBinding.bind.
      id = R.id.titleBar;
      View titleBar = c_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_name_user_1_sm;
      TextView tvNameUser1Sm = (TextView) c_2.a(rootView, id);
      if (tvNameUser1Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_2_sm;
      TextView tvNameUser2Sm = (TextView) c_2.a(rootView, id);
      if (tvNameUser2Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_3_sm;
      TextView tvNameUser3Sm = (TextView) c_2.a(rootView, id);
      if (tvNameUser3Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_4_sm;
      TextView tvNameUser4Sm = (TextView) c_2.a(rootView, id);
      if (tvNameUser4Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_5_sm;
      TextView tvNameUser5Sm = (TextView) c_2.a(rootView, id);
      if (tvNameUser5Sm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view error, if the layout root is
      // not a LinearLayout.
      return new ScanSendBinding((LinearLayout) rootView, btnScanQrSm, ivHearSendSm,
          ivHearUser1Sm, ivHearUser2Sm, ivHearUser3Sm, ivHearUser4Sm, ivHearUser5Sm, lvLineUser1Sm,
          lvLineUser2Sm, lvLineUser3Sm, lvLineUser4Sm, lvLineUser5Sm, rolSESm, binding_titleBar,
          tvNameUser1Sm, tvNameUser2Sm, tvNameUser3Sm, tvNameUser4Sm, tvNameUser5Sm);
    }
    // This is reached only through a break, so id is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
