/*
 * Wraps the root of the captured_nobody layout, which has no child views bound, so bind only
 * checks and casts the root; the inflate overloads inflate the layout and pass the root to bind.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CapturedNobodyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CapturedNobodyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapturedNobodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapturedNobodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; attaching is left to the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.captured_nobody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return CapturedNobodyBinding.bind(root);
  }

  @NonNull
  public static CapturedNobodyBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView"; a non-null
    // root that is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CapturedNobodyBinding((LinearLayout) rootView);
  }
}
