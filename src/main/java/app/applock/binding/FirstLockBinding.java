/*
 * Binds the first-lock screen layout: a RelativeLayout root holding a FrameLayout header, a
 * GestureLockViewGroup and three TextViews. Inflation through either overload ends in bind. bind
 * fetches each child by ID in declaration order and throws on the first one it cannot find, so a
 * binding that is returned has every field set.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

public final class FirstLockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final GestureLockViewGroup gestureLockView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  public FirstLockBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull GestureLockViewGroup gestureLockView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.gestureLockView = gestureLockView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build LayoutParams of the parent's
    // type from the root's layout attributes; addView below then attaches the view only if asked.
    View root = inflater.inflate(R.layout.first_lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLockBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to report the missing ID.
    int id;
    missingId: {
      id = R.id.header;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The generic lookup casts its result to the declared type. An element under this ID that is
      // not a GestureLockViewGroup therefore fails with ClassCastException rather than with the
      // missing-ID exception.
      id = R.id.id_gestureLockViewGroup;
      GestureLockViewGroup gestureLockView = ViewBindings.findChildViewById(rootView, id);
      if (gestureLockView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws.
      return new FirstLockBinding((RelativeLayout) rootView, headerLayout, gestureLockView,
          firstTextView, secondTextView, thirdTextView);
    }
    // Only the first missing ID reaches this point, because the labeled block is left at the first
    // null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
