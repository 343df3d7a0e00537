/*
 * Binds a tip-style dialog layout under a LinearLayout root: cancel and ok text buttons, an icon,
 * a title row with its title text, and a content text. The inflate overloads inflate without
 * attaching, add the root to the parent on request, then call bind. bind resolves the six children
 * by ID in alphabetical field order and throws on the first absent one, so a returned binding has
 * every field set.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnTipCancel;

  @NonNull
  public final AppCompatTextView btnTipOk;

  @NonNull
  public final AppCompatImageView ivTipIcon;

  @NonNull
  public final LinearLayout llTipTitle;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  public DownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnTipCancel, @NonNull AppCompatTextView btnTipOk,
      @NonNull AppCompatImageView ivTipIcon, @NonNull LinearLayout llTipTitle,
      @NonNull TextView tvTipContent, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnTipCancel = btnTipCancel;
    this.btnTipOk = btnTipOk;
    this.ivTipIcon = ivTipIcon;
    this.llTipTitle = llTipTitle;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView attaches here. Passing attachToParent true with a null parent throws at that
    // call.
    View root = inflater.inflate(R.layout.ads_lanmei_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_tip_cancel;
      AppCompatTextView btnTipCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTipCancel == null) {
        break missingId;
      }

      id = R.id.btn_tip_ok;
      AppCompatTextView btnTipOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTipOk == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      AppCompatImageView ivTipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      // This layout needs ll_tip_title and tv_tip_title, where CollageDialogBinding instead
      // requires the intent title and intent icon IDs.
      id = R.id.ll_tip_title;
      LinearLayout llTipTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException before the
      // binding is built.
      return new DownloadDialogBinding((LinearLayout) rootView, btnTipCancel, btnTipOk, ivTipIcon,
          llTipTitle, tvTipContent, tvTipTitle);
    }
    // For example, a view that has every ID except tv_tip_title passes five lookups and the
    // message names tv_tip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
