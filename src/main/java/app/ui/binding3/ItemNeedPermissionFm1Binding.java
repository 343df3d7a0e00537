/*
 * View binding for item_need_permission_fm1: a LinearLayout root holding one required TextView,
 * tv_request_per_fm1. Inflation creates the layout without attaching it, adds it to the parent
 * only on request and finishes in bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemNeedPermissionFm1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView requestPerFmText;

  public ItemNeedPermissionFm1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView requestPerFmText) {
    this.rootView = rootView;
    this.requestPerFmText = requestPerFmText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeedPermissionFm1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeedPermissionFm1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_need_permission_fm1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeedPermissionFm1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump out while id still holds the view that was not
    // found, so the exception below can name it.
    missingId: {
      id = R.id.tv_request_per_fm1;
      TextView requestPerFmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestPerFmText == null) {
        break missingId;
      }

      return new ItemNeedPermissionFm1Binding((LinearLayout) rootView, requestPerFmText);
    }
    // getResourceName turns the missing id into its full resource name for the message, for
    // example one ending in id/tv_request_per_fm1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
