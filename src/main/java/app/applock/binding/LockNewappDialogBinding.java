/*
 * Binds the lock_newapp_dialog layout, a LinearLayout root with an ImageView and three TextViews,
 * into final fields. inflate produces the view tree and passes its root to bind, which looks up
 * newapp_icon, newapp_name, send and unsend in that order. The holder is created only when all
 * four exist; otherwise a NullPointerException names the first missing one.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class LockNewappDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView newappIcon;

  @NonNull
  public final TextView newappName;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView unsend;

  public LockNewappDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView newappIcon,
      @NonNull TextView newappName, @NonNull TextView send, @NonNull TextView unsend) {
    this.rootView = rootView;
    this.newappIcon = newappIcon;
    this.newappName = newappName;
    this.send = send;
    this.unsend = unsend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockNewappDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockNewappDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called through inflate(inflater), parent is null, so the root gets no container layout
    // params and is returned detached.
    View root = inflater.inflate(R.layout.lock_newapp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockNewappDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newapp_icon;
      ImageView newappIcon = ViewBindings.findChildViewById(rootView, id);
      if (newappIcon == null) {
        break missingId;
      }

      id = R.id.newapp_name;
      TextView newappName = ViewBindings.findChildViewById(rootView, id);
      if (newappName == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.unsend;
      TextView unsend = ViewBindings.findChildViewById(rootView, id);
      if (unsend == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new LockNewappDialogBinding((LinearLayout) rootView, newappIcon, newappName, send,
          unsend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException rather than returning null keeps the @NonNull result of bind
    // for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
