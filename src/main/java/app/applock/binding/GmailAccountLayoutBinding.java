/*
 * Binds a layout whose root is a LinearLayout holding a ListView, and gives callers typed access
 * to both. The inflate overloads turn the layout resource into views and hand the root to bind,
 * which finds the list by id. The single-argument inflate passes a null parent and no attaching. A
 * layout without the list fails in bind with an exception that names the missing id.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class GmailAccountLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView lvGmailaccount;

  public GmailAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvGmailaccount) {
    this.rootView = rootView;
    this.lvGmailaccount = lvGmailaccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmailAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmailAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets one code path serve both the
    // attached and the detached cases.
    View root = inflater.inflate(R.layout.gmail_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmailAccountLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_gmailaccount;
      ListView lvGmailaccount = ViewBindings.findChildViewById(rootView, id);
      if (lvGmailaccount == null) {
        break missingId;
      }

      // The root must actually be a LinearLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new GmailAccountLayoutBinding((LinearLayout) rootView, lvGmailaccount);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
