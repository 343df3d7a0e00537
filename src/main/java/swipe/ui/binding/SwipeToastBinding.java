/*
 * Binds the swipe_toast layout, whose root is a SwipeToast holding one TextView for the message.
 * inflate builds the tree and passes it to bind, which finds the text view or throws with its
 * resource name.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obroria.swipecomm.R;
import com.obroria.swipecomm.view.SwipeToast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeToastBinding implements ViewBinding {
  @NonNull
  public final SwipeToast rootView;

  @NonNull
  public final TextView contentView;

  public SwipeToastBinding(@NonNull SwipeToast rootView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public SwipeToast getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater, so the call
    // returns the root; it is added to parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_toast_content;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root view must be a SwipeToast, otherwise the cast throws ClassCastException.
      return new SwipeToastBinding((SwipeToast) rootView, contentView);
    }
    // Reached only when the text view is absent; the numeric ID is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
