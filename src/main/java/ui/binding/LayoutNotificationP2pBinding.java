/*
 * Binds layout_notification_p2p to typed fields: a LinearLayout root holding a nested
 * LinearLayout, a ProgressBar and a status TextView. Both inflate overloads end in bind. bind
 * resolves the three children in the order ll_notify_click, pb_sf_p2p_notify,
 * tv_status_p2p_notify. It throws a NullPointerException naming the first one that is absent, so
 * callers get either a complete set of references or no binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class LayoutNotificationP2pBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotifyClick;

  @NonNull
  public final ProgressBar pbSfP2pNotify;

  @NonNull
  public final TextView tvStatusP2pNotify;

  public LayoutNotificationP2pBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotifyClick, @NonNull ProgressBar pbSfP2pNotify,
      @NonNull TextView tvStatusP2pNotify) {
    this.rootView = rootView;
    this.llNotifyClick = llNotifyClick;
    this.pbSfP2pNotify = pbSfP2pNotify;
    this.tvStatusP2pNotify = tvStatusP2pNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationP2pBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.layout_notification_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationP2pBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Found as a descendant of rootView, so llNotifyClick is a distinct view from the root, even
      // though both are LinearLayouts.
      id = R.id.ll_notify_click;
      LinearLayout llNotifyClick = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyClick == null) {
        break missingId;
      }

      id = R.id.pb_sf_p2p_notify;
      ProgressBar pbSfP2pNotify = ViewBindings.findChildViewById(rootView, id);
      if (pbSfP2pNotify == null) {
        break missingId;
      }

      id = R.id.tv_status_p2p_notify;
      TextView tvStatusP2pNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusP2pNotify == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException after all three lookups have succeeded.
      return new LayoutNotificationP2pBinding((LinearLayout) rootView, llNotifyClick, pbSfP2pNotify,
          tvStatusP2pNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
