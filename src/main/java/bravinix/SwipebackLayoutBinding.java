/*
 * Binds the swipeback_layout layout, whose root is itself a SwipeBackLayout. No children are
 * looked up, so both fields end up holding that one root view. inflate passes the new root to
 * bind, which checks it for null and casts it.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.swipeback.SwipeBackLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class SwipebackLayoutBinding implements ViewBinding {

  @NonNull
  public final SwipeBackLayout rootLayout;

  /**
   * Same object as rootLayout; bind passes the single root for both.
   */
  @NonNull
  public final SwipeBackLayout contentLayout;

  public SwipebackLayoutBinding(@NonNull SwipeBackLayout rootLayout,
      @NonNull SwipeBackLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the SwipeBackLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.swipeback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipebackLayoutBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a SwipeBackLayout.
    SwipeBackLayout contentLayout = (SwipeBackLayout) rootView;

    return new SwipebackLayoutBinding((SwipeBackLayout) rootView, contentLayout);
  }
}
