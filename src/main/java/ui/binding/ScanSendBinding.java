/*
 * View binding for the scan-and-send screen, whose root is a LinearLayout: it holds a scan button,
 * a sender image, five numbered user slots each made of an image, a LigatureView and a name text,
 * a RippleViewSm and a nested title bar binding. inflate builds the layout unattached and
 * optionally adds it to a parent; bind resolves all nineteen children by id in a fixed order and
 * throws with the first id that is missing.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields drop the Sm suffix that the matching ids and constructor parameters carry.
   */
  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final ImageView ivHearSend;

  /**
   * Users 1 to 5 each have one image, one LigatureView and one name text with the same number in
   * their ids.
   */
  @NonNull
  public final ImageView ivHearUser1;

  @NonNull
  public final ImageView ivHearUser2;

  @NonNull
  public final ImageView ivHearUser3;

  @NonNull
  public final ImageView ivHearUser4;

  @NonNull
  public final ImageView ivHearUser5;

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

  @NonNull
  public final RippleViewSm rolSe;

  /**
   * A nested binding built from the included title bar view, rather than the view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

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

  /**
   * Twenty parameters in the same order as the fields; because many share a type, swapping two
   * arguments of one type compiles but binds the wrong view.
   */
  public ScanSendBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanQrSm,
      @NonNull ImageView ivHearSendSm, @NonNull ImageView ivHearUser1Sm,
      @NonNull ImageView ivHearUser2Sm, @NonNull ImageView ivHearUser3Sm,
      @NonNull ImageView ivHearUser4Sm, @NonNull ImageView ivHearUser5Sm,
      @NonNull LigatureView lvLineUser1Sm, @NonNull LigatureView lvLineUser2Sm,
      @NonNull LigatureView lvLineUser3Sm, @NonNull LigatureView lvLineUser4Sm,
      @NonNull LigatureView lvLineUser5Sm, @NonNull RippleViewSm rolSESm,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvNameUser1Sm,
      @NonNull TextView tvNameUser2Sm, @NonNull TextView tvNameUser3Sm,
      @NonNull TextView tvNameUser4Sm, @NonNull TextView tvNameUser5Sm) {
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
   * Typed as LinearLayout; returns the same view as getRoot.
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
  public static ScanSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_scan_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanSendBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.btn_scan_qr_sm;
      // A found view of the wrong class fails at its cast with ClassCastException, not with the
      // missing-view error.
      Button btnScanQrSm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnScanQrSm == null) {
        break missingId;
      }

      id = R.id.iv_hear_send_sm;
      ImageView ivHearSendSm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearSendSm == null) {
        break missingId;
      }

      // Each numbered user lookup repeats the same pattern; the first gap ends the search, so if
      // user 3's image is absent, users 4 and 5 are never checked.
      id = R.id.iv_hear_user_1_sm;
      ImageView ivHearUser1Sm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser1Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_2_sm;
      ImageView ivHearUser2Sm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser2Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_3_sm;
      ImageView ivHearUser3Sm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser3Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_4_sm;
      ImageView ivHearUser4Sm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser4Sm == null) {
        break missingId;
      }

      id = R.id.iv_hear_user_5_sm;
      ImageView ivHearUser5Sm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHearUser5Sm == null) {
        break missingId;
      }

      // Line views are resolved after all five images, so a missing line is reported only when
      // every image exists.
      id = R.id.lv_line_user_1_sm;
      LigatureView lvLineUser1Sm = (LigatureView) ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser1Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_2_sm;
      LigatureView lvLineUser2Sm = (LigatureView) ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser2Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_3_sm;
      LigatureView lvLineUser3Sm = (LigatureView) ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser3Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_4_sm;
      LigatureView lvLineUser4Sm = (LigatureView) ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser4Sm == null) {
        break missingId;
      }

      id = R.id.lv_line_user_5_sm;
      LigatureView lvLineUser5Sm = (LigatureView) ViewBindings.findChildViewById(rootView, id);
      if (lvLineUser5Sm == null) {
        break missingId;
      }

      id = R.id.rol_s_e_sm;
      RippleViewSm rolSESm = (RippleViewSm) ViewBindings.findChildViewById(rootView, id);
      if (rolSESm == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View and then handed to TitleBarBinding.bind, which receives only a
      // non-null view.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is; the missing-view message below covers
      // only this class's own lookups.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // Name texts come after the title bar, so a missing name text is reported only once the
      // title bar exists.
      id = R.id.tv_name_user_1_sm;
      TextView tvNameUser1Sm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser1Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_2_sm;
      TextView tvNameUser2Sm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser2Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_3_sm;
      TextView tvNameUser3Sm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser3Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_4_sm;
      TextView tvNameUser4Sm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser4Sm == null) {
        break missingId;
      }

      id = R.id.tv_name_user_5_sm;
      TextView tvNameUser5Sm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser5Sm == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root that is not a LinearLayout
      // fails with ClassCastException.
      return new ScanSendBinding((LinearLayout) rootView, btnScanQrSm, ivHearSendSm,
          ivHearUser1Sm, ivHearUser2Sm, ivHearUser3Sm, ivHearUser4Sm, ivHearUser5Sm, lvLineUser1Sm,
          lvLineUser2Sm, lvLineUser3Sm, lvLineUser4Sm, lvLineUser5Sm, rolSESm, binding_titleBar,
          tvNameUser1Sm, tvNameUser2Sm, tvNameUser3Sm, tvNameUser4Sm, tvNameUser5Sm);
    }
    // For example, if tv_name_user_5_sm is absent, id equals R.id.tv_name_user_5_sm and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
