/*
 * Binds a dialog layout with a LinearLayout root that holds cancel and ok text buttons, two icons,
 * a title row with its text, and a content text. inflate creates the view tree without letting the
 * inflater attach it, optionally adds it to the parent, and defers to bind. bind finds the seven
 * children by ID and returns a binding only when all are present; otherwise it throws with the
 * name of the first missing one.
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

public final class CollageDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnTipCancel;

  @NonNull
  public final AppCompatTextView btnTipOk;

  @NonNull
  public final AppCompatImageView ivTipIcon;

  @NonNull
  public final AppCompatImageView ivTipIntentIcon;

  @NonNull
  public final LinearLayout llTipIntentTitle;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipIntentTitle;

  public CollageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnTipCancel, @NonNull AppCompatTextView btnTipOk,
      @NonNull AppCompatImageView ivTipIcon, @NonNull AppCompatImageView ivTipIntentIcon,
      @NonNull LinearLayout llTipIntentTitle, @NonNull TextView tvTipContent,
      @NonNull TextView tvTipIntentTitle) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params. Use the three-argument form to get params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ads_go_lanmei_collage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // btn_tip_cancel, btn_tip_ok, iv_tip_icon and tv_tip_content are the same R.id constants
      // that DownloadDialogBinding uses. This binding also requires the intent icon and the intent
      // title views.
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

      // The intent icon is required as well, so a layout lacking it fails here even when the
      // remaining views exist.
      id = R.id.iv_tip_intent_icon;
      AppCompatImageView ivTipIntentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipIntentIcon == null) {
        break missingId;
      }

      id = R.id.ll_tip_intent_title;
      LinearLayout llTipIntentTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTipIntentTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_intent_title;
      TextView tvTipIntentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipIntentTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new CollageDialogBinding((LinearLayout) rootView, btnTipCancel, btnTipOk, ivTipIcon,
          ivTipIntentIcon, llTipIntentTitle, tvTipContent, tvTipIntentTitle);
    }
    // For example, a layout missing both ll_tip_intent_title and tv_tip_content reports only
    // ll_tip_intent_title, because that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
