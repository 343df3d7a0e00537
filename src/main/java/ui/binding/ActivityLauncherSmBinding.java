/*
 * Wraps the inflated activity_launcher_sm layout, whose root is a FrameLayout, in a binding that
 * holds no child views. Both inflate overloads create the view tree and pass it to bind, and a
 * caller can also hand an already inflated view straight to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitia.tools.file.share.R;

/**
 * A view binding class for the activity_launcher_sm layout file.
 */
public final class ActivityLauncherSmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ActivityLauncherSmBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLauncherSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so bind always gets the layout root rather
    // than the parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_launcher_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherSmBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLauncherSmBinding((FrameLayout) rootView);
  }
}
