/*
 * Binds the content layout: a FrameLayout root wrapping a child FrameLayout container and an
 * AppCompatImageView with id iv_draw_clip_open. bind checks the two child ids in order and throws
 * with the resource name of the first one missing. inflate only builds the tree from
 * R.layout.layout_content and delegates to bind. rootView and rootContainer refer to the same root
 * object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ContentBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * A child FrameLayout distinct from the root, found by id content_container.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatImageView drawClipOpenButton;

  /**
   * Same object as rootView, set from the passed view in bind.
   */
  @NonNull
  public final FrameLayout rootContainer;

  public ContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
      @NonNull AppCompatImageView drawClipOpenButton, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.drawClipOpenButton = drawClipOpenButton;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_draw_clip_open;
      AppCompatImageView drawClipOpenButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawClipOpenButton == null) {
        break missingId;
      }

      // The root needs no lookup, so it sits between the checks and cannot lead to the missing-id
      // path, though the cast fails for a root that is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ContentBinding((FrameLayout) rootView, contentContainer, drawClipOpenButton,
          rootContainer);
    }
    // id still holds the last id tried, so a missing iv_draw_clip_open is named in the message
    // even though content_container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
