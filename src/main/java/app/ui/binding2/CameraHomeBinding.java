/*
 * Collects the views of the activity_camera_home layout into typed final fields. inflate builds
 * the tree from that layout and passes it to bind, which finds the two child containers and the
 * banner frame by id. bind returns the binding or throws a NullPointerException that names the
 * first missing id. contentLayout is the root itself cast to ConstraintLayout, the same object as
 * rootView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.lib.gallery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout mainBannerAd;

  public CameraHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull FrameLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout mainBannerAd) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.container = container;
    this.contentLayout = contentLayout;
    this.mainBannerAd = mainBannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; addView attaches it
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is assigned before each lookup so that after a break it still names the missing view;
    // with no container view, for example, the error reports R.id.container.
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast between the container and banner lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException before main_bannerAd is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.main_bannerAd;
      FrameLayout mainBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (mainBannerAd == null) {
        break missingId;
      }

      return new CameraHomeBinding((ConstraintLayout) rootView, childFragmentContainer, container,
          contentLayout, mainBannerAd);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
