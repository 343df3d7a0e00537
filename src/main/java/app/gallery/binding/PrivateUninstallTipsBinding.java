/*
 * Binds a small dialog layout whose root is a LinearLayout holding two text views. inflate loads
 * the layout and calls bind, which needs both children and throws a NullPointerException naming
 * the first one missing.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class PrivateUninstallTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tipsOk;

  @NonNull
  public final AppCompatTextView tipsTitle;

  public PrivateUninstallTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tipsOk, @NonNull AppCompatTextView tipsTitle) {
    this.rootView = rootView;
    this.tipsOk = tipsOk;
    this.tipsTitle = tipsTitle;
  }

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
  public static PrivateUninstallTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateUninstallTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_private_uninstall_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateUninstallTipsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Children are checked with tips_ok first, so if both are missing the message names tips_ok.
    missingId: {
      id = R.id.tips_ok;
      AppCompatTextView tipsOk = ViewBindings.findChildViewById(rootView, id);
      if (tipsOk == null) {
        break missingId;
      }

      id = R.id.tips_title;
      AppCompatTextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new PrivateUninstallTipsBinding((LinearLayout) rootView, tipsOk, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
