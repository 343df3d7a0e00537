/*
 * Binds the welcome layout: a LinearLayout root with one required FrameLayout child,
 * welcome_content. inflate builds the tree and calls bind, which resolves that single child. If
 * the child is absent, bind throws a NullPointerException naming welcome_content.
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

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * FrameLayout found under the root by the welcome_content ID; it is never null once construction
   * through bind succeeds.
   */
  @NonNull
  public final FrameLayout welcomeContent;

  public WelcomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout welcomeContent) {
    this.rootView = rootView;
    this.welcomeContent = welcomeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welcome_content;
      FrameLayout welcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContent == null) {
        break missingId;
      }

      return new WelcomeBinding((LinearLayout) rootView, welcomeContent);
    }
    // welcome_content is the only lookup, so it is the only view that can be missing here, and id
    // always holds that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
