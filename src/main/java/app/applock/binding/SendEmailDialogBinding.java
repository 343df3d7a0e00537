/*
 * Binds the send-email dialog layout: a LinearLayout root holding three TextViews. Inflation ends
 * in bind, which looks up the email address text, then the send text, then the unsend text. The
 * binding is built only if all three exist; otherwise bind throws, naming the first ID that is
 * missing.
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

public final class SendEmailDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emailAddressText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView unsendText;

  public SendEmailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailAddressText, @NonNull TextView sendText,
      @NonNull TextView unsendText) {
    this.rootView = rootView;
    this.emailAddressText = emailAddressText;
    this.sendText = sendText;
    this.unsendText = unsendText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SendEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; with attaching, the inflater
    // would return the parent and the ID lookups would search the wrong tree.
    View root = inflater.inflate(R.layout.sendemail_diolog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendEmailDialogBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to report the missing ID.
    int id;
    missingId: {
      id = R.id.email_address_text;
      TextView emailAddressText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressText == null) {
        break missingId;
      }

      // Reached only if email_address_text was found. If send is also missing, the exception names
      // send, because id now holds it.
      id = R.id.send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.unsend;
      TextView unsendText = ViewBindings.findChildViewById(rootView, id);
      if (unsendText == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a wrong root type surfaces as
      // ClassCastException rather than as a missing ID.
      return new SendEmailDialogBinding((LinearLayout) rootView, emailAddressText, sendText,
          unsendText);
    }
    // The failing ID is resolved to its resource name before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
