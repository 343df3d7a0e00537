/*
 * Holds typed references to the root and three child views of the captured_layout layout, so
 * callers reach them without repeated lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each child by id, casts it and builds the instance. bind
 * can also be called directly on a root inflated elsewhere.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CapturedLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout nobody;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final LinearLayout somebody;

  public CapturedLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout nobody,
      @NonNull RelativeLayout progress,
      @NonNull LinearLayout somebody
  ) {
    this.rootView = rootView;
    this.nobody = nobody;
    this.progress = progress;
    this.somebody = somebody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapturedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapturedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately still lets a non-null parent supply layout
    // parameters, while keeping attachment under this method's control; attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.captured_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return CapturedLayoutBinding.bind(root);
  }

  @NonNull
  public static CapturedLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that lookup's
    // id, so for a missing progress view the message names progress and somebody is never
    // searched.
    missingId: {
      id = R.id.nobody;
      LinearLayout nobody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nobody == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.somebody;
      LinearLayout somebody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (somebody == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new CapturedLayoutBinding((LinearLayout) rootView, nobody, progress, somebody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
