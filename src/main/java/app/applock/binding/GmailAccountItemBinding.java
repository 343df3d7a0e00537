/*
 * Wraps a row layout holding one text view and exposes that view as a typed field. Both inflate
 * methods end in bind, and callers can also call bind on a view they inflated themselves. bind
 * checks for the child by id and throws an exception naming the id if it is absent.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class GmailAccountItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGmail;

  /**
   * Stores references only and does no checking, so direct callers must pass the same views bind
   * would find.
   */
  public GmailAccountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGmail) {
    this.rootView = rootView;
    this.tvGmail = tvGmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmailAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmailAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it still shapes the layout
    // parameters. Adding to the parent happens separately below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gmail_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmailAccountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so after a break, id still holds the id that was not
    // found.
    missingId: {
      id = R.id.tv_gmail;
      TextView tvGmail = ViewBindings.findChildViewById(rootView, id);
      if (tvGmail == null) {
        break missingId;
      }

      return new GmailAccountItemBinding((LinearLayout) rootView, tvGmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
