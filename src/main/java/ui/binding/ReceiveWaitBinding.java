/*
 * Wraps the activity_receive_wait_p_p layout, whose root is a ConstraintLayout and which has no
 * child views bound. The inflate methods inflate the layout and pass its root to bind, which only
 * checks for null and casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quavitia.tools.file.share.R;

public final class ReceiveWaitBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public ReceiveWaitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ReceiveWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID differs from the class name, so renaming the layout file means changing it
    // here.
    View root = inflater.inflate(R.layout.activity_receive_wait_p_p, parent, false);
    if (attachToParent) {
      // Adds the view only when asked; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveWaitBinding bind(@NonNull View rootView) {
    // Fails with the message rootView for a null argument instead of passing null to the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ReceiveWaitBinding((ConstraintLayout) rootView);
  }
}
