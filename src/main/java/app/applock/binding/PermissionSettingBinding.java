/*
 * Binds the permissiom_setting layout, a LinearLayout root holding two required TextViews. The
 * inflate overloads inflate it and call bind, which looks up both views by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id send, so a missing view is reported as send, not success.
   */
  @NonNull
  public final TextView success;

  /**
   * Bound from the id unsend, and reported under that name when missing.
   */
  @NonNull
  public final TextView unsuccess;

  public PermissionSettingBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView success,
      @NonNull TextView unsuccess
  ) {
    this.rootView = rootView;
    this.success = success;
    this.unsuccess = unsuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.permissiom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PermissionSettingBinding.bind(root);
  }

  @NonNull
  public static PermissionSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.send;
      TextView success = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.unsend;
      TextView unsuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unsuccess == null) {
        break missingId;
      }

      return new PermissionSettingBinding((LinearLayout) rootView, success, unsuccess);
    }
    // id is send if the first lookup failed, and unsend if only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
