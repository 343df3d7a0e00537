/*
 * Binds the activity_test_it layout: it inflates or accepts a view tree whose root is a
 * FrameLayout and exposes that root plus one required child FrameLayout. Both inflate overloads
 * end in bind, which looks the child up by id and throws if it is absent, so bind only returns a
 * binding whose child was found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavitia.tools.file.share.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestItBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout flEmmLauncher;

  public ActivityTestItBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull FrameLayout flEmmLauncher) {
    this.rootView = rootView;
    this.flEmmLauncher = flEmmLauncher;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityTestItBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTestItBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for layout params without
    // adding the view; attaching happens on the next line, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_test_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityTestItBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_emm_launcher_;
      FrameLayout flEmmLauncher = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmmLauncher == null) {
        break missingId;
      }

      return new ActivityTestItBinding((FrameLayout) rootView, flEmmLauncher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
