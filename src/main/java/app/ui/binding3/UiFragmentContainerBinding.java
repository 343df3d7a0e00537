/*
 * Gives typed access to the views of ui_fragment_container: a LinearLayout root, an ImageView and
 * a FrameLayout found by ID, and containerLayout, which is the root itself. inflate builds the
 * tree and passes its root to bind. bind checks the two looked-up children and throws
 * NullPointerException naming the first missing one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * View binding for {@code ui_fragment_container.xml}.
 */
public final class UiFragmentContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public UiFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImg, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.fragmentContainer = fragmentContainer;
    this.containerLayout = containerLayout;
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
  public static UiFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attachment, so the returned view is this layout's
    // root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFragmentContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot trigger the missing-ID path; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new UiFragmentContainerBinding((LinearLayout) rootView, backImg, fragmentContainer,
          containerLayout);
    }
    // Only backImg or fragmentContainer can be reported here, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
