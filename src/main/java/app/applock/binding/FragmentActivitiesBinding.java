/*
 * Binds a layout whose LinearLayout root contains one FrameLayout, exposed as fragmentsContainer.
 * Inflation ends in bind, which looks that child up under the fragments ID. If the child is
 * absent, bind throws a NullPointerException that carries the ID's resource name.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentsContainer;

  public FragmentActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentsContainer) {
    this.rootView = rootView;
    this.fragmentsContainer = fragmentsContainer;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the root view, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragmentactivities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    // A missing child breaks out to report the missing ID.
    int id;
    missingId: {
      id = R.id.fragments;
      // The search covers the views under the root, so an ID set only on the root itself would not
      // be found here.
      FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the child lookup has already
      // succeeded.
      return new FragmentActivitiesBinding((LinearLayout) rootView, fragmentsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
