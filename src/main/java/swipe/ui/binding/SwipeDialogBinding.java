/*
 * Binds the swipe_dialog_for layout: a LinearLayout root holding a content LinearLayout and a
 * title TextView. inflate builds the view tree and hands it to bind. bind looks up both children
 * and throws with the resource name of the first one it cannot find.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final TextView titleView;

  public SwipeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentList, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params while still returning the root itself, which is then added by hand; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_dialog_for, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID last searched, so the exception after the block names the view that was
    // missing.
    missingId: {
      id = R.id.dialog_content_list;
      LinearLayout contentList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws.
      return new SwipeDialogBinding((LinearLayout) rootView, contentList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
