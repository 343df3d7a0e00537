package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for the permission settings layout, with two required text views.
 */
public final class PermissionSettingBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final TextView success;

  @n0_2
  public final TextView unsuccess;

  public PermissionSettingBinding(
      @n0_2 LinearLayout rootView,
      @n0_2 TextView success,
      @n0_2 TextView unsuccess
  ) {
    this.rootView = rootView;
    this.success = success;
    this.unsuccess = unsuccess;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static PermissionSettingBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static PermissionSettingBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout resource is named permissiom_setting; the reference must match that resource name
    // exactly.
    View root = inflater.inflate(R.layout.permissiom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return PermissionSettingBinding.bind(root);
  }

  @n0_2
  public static PermissionSettingBinding bind(@n0_2 View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The success field is bound from the id send, and unsuccess from unsend. When editing the
      // layout, match these ids rather than the field names.
      id = R.id.send;
      TextView success = (TextView) c_2.a(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.unsend;
      TextView unsuccess = (TextView) c_2.a(rootView, id);
      if (unsuccess == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout.
      return new PermissionSettingBinding((LinearLayout) rootView, success, unsuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
