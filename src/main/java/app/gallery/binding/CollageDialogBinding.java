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
 * Binding for ads_go_lanmei_collage_dialog: a LinearLayout root with two buttons, two icons, the
 * intent title row and two texts, all required.
 */
public final class CollageDialogBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final AppCompatTextView btnTipCancel;

  @n0_2
  public final AppCompatTextView btnTipOk;

  @n0_2
  public final AppCompatImageView ivTipIcon;

  @n0_2
  public final AppCompatImageView ivTipIntentIcon;

  @n0_2
  public final LinearLayout llTipIntentTitle;

  @n0_2
  public final TextView tvTipContent;

  @n0_2
  public final TextView tvTipIntentTitle;

  public CollageDialogBinding(@n0_2 LinearLayout rootView,
      @n0_2 AppCompatTextView btnTipCancel, @n0_2 AppCompatTextView btnTipOk,
      @n0_2 AppCompatImageView ivTipIcon, @n0_2 AppCompatImageView ivTipIntentIcon,
      @n0_2 LinearLayout llTipIntentTitle, @n0_2 TextView tvTipContent,
      @n0_2 TextView tvTipIntentTitle) {
    this.rootView = rootView;
    this.btnTipCancel = btnTipCancel;
    this.btnTipOk = btnTipOk;
    this.ivTipIcon = ivTipIcon;
    this.ivTipIntentIcon = ivTipIntentIcon;
    this.llTipIntentTitle = llTipIntentTitle;
    this.tvTipContent = tvTipContent;
    this.tvTipIntentTitle = tvTipIntentTitle;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CollageDialogBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CollageDialogBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. addView attaches it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_go_lanmei_collage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static CollageDialogBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are absent, only the first of them
      // reaches the exception.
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

      id = R.id.iv_tip_intent_icon;
      AppCompatImageView ivTipIntentIcon = (AppCompatImageView) c_2.a(rootView, id);
      if (ivTipIntentIcon == null) {
        break missingId;
      }

      // The layout must declare ll_tip_intent_title as a LinearLayout, or this cast throws
      // ClassCastException.
      id = R.id.ll_tip_intent_title;
      LinearLayout llTipIntentTitle = (LinearLayout) c_2.a(rootView, id);
      if (llTipIntentTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = (TextView) c_2.a(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_intent_title;
      TextView tvTipIntentTitle = (TextView) c_2.a(rootView, id);
      if (tvTipIntentTitle == null) {
        break missingId;
      }

      // The root is cast last, only after every child was found, so a wrong root type fails here.
      return new CollageDialogBinding((LinearLayout) rootView, btnTipCancel, btnTipOk, ivTipIcon,
          ivTipIntentIcon, llTipIntentTitle, tvTipContent, tvTipIntentTitle);
    }
    // The exception type is NullPointerException even though nothing was dereferenced. The message
    // carries the view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
