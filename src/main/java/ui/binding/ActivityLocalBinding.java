/*
 * Binds the activity_local layout: a RelativeLayout root that holds a RelativeLayout with id
 * fragment and a FrameLayout with id local_ad_t_c_sm. The inflate overloads create the tree and
 * pass it to bind, which looks up each required child and builds the binding only when every one
 * is present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

/**
 * A view binding class for the activity_local layout file.
 */
public final class ActivityLocalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout fragment;

  @NonNull
  public final FrameLayout localAdTCSm;

  public ActivityLocalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragment, @NonNull FrameLayout localAdTCSm) {
    this.root = rootView;
    this.fragment = fragment;
    this.localAdTCSm = localAdTCSm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labelled block leaves it naming the
    // first child not found, and the code after the block turns that id into a readable name.
    missingId: {
      id = R.id.fragment;
      RelativeLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.local_ad_t_c_sm;
      FrameLayout localAdTCSm = ViewBindings.findChildViewById(rootView, id);
      if (localAdTCSm == null) {
        break missingId;
      }

      return new ActivityLocalBinding((RelativeLayout) rootView, fragment, localAdTCSm);
    }
    // Example: if local_ad_t_c_sm is absent, id still holds R.id.local_ad_t_c_sm, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
