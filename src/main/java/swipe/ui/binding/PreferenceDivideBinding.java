/*
 * Wraps the preference_divide layout, whose LinearLayout root has no child the binding needs, so
 * bind only checks the root and casts it.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obroria.swipecomm.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PreferenceDivideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PreferenceDivideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceDivideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, reaches bind; a given parent still
    // sets layout params.
    View root = inflater.inflate(R.layout.preference_divide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceDivideBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case reported through
    // NullPointerException; a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreferenceDivideBinding((LinearLayout) rootView);
  }
}
