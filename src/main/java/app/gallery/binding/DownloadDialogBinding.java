package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.common.lib.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for ads_lanmei_download_dialog. It shares btn_tip_cancel, btn_tip_ok, iv_tip_icon and
 * tv_tip_content with CollageDialogBinding but has its own title row and title text.
 */
public final class DownloadDialogBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final AppCompatTextView btnTipCancel;

  @n0_2
  public final AppCompatTextView btnTipOk;

  @n0_2
  public final AppCompatImageView ivTipIcon;

  @n0_2
  public final LinearLayout llTipTitle;

  @n0_2
  public final TextView tvTipContent;

  @n0_2
  public final TextView tvTipTitle;

  public DownloadDialogBinding(@n0_2 LinearLayout rootView,
      @n0_2 AppCompatTextView btnTipCancel, @n0_2 AppCompatTextView btnTipOk,
      @n0_2 AppCompatImageView ivTipIcon, @n0_2 LinearLayout llTipTitle,
      @n0_2 TextView tvTipContent, @n0_2 TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnTipCancel = btnTipCancel;
    this.btnTipOk = btnTipOk;
    this.ivTipIcon = ivTipIcon;
    this.llTipTitle = llTipTitle;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static DownloadDialogBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static DownloadDialogBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ads_lanmei_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static DownloadDialogBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Every lookup reassigns id first. Without that, the message would name the previous,
      // already-found view.
      id = R.id.btn_tip_cancel;
      AppCompatTextView btnTipCancel = (AppCompatTextView) c_2.a(rootView, id);
      if (btnTipCancel == null) {
        break missingId;
      }

      id = R.id.btn_tip_ok;
      AppCompatTextView btnTipOk = (AppCompatTextView) c_2.a(rootView, id);
      if (btnTipOk == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      AppCompatImageView ivTipIcon = (AppCompatImageView) c_2.a(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      // The layout must declare ll_tip_title as a LinearLayout. Any other class throws
      // ClassCastException.
      id = R.id.ll_tip_title;
      LinearLayout llTipTitle = (LinearLayout) c_2.a(rootView, id);
      if (llTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = (TextView) c_2.a(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = (TextView) c_2.a(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root cast can still throw if the root
      // is not a LinearLayout.
      return new DownloadDialogBinding((LinearLayout) rootView, btnTipCancel, btnTipOk, ivTipIcon,
          llTipTitle, tvTipContent, tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
