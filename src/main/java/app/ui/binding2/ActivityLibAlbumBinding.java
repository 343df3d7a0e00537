/*
 * Wraps the views of the activity_lib_album layout in one object with typed final fields. Both
 * inflate overloads build the view tree and hand it to bind, which looks up each required child by
 * id. bind either returns a filled binding or throws a NullPointerException naming the first id it
 * could not find. contentLayout is not looked up; it is the root view cast to ConstraintLayout, so
 * rootView and contentLayout refer to the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.lib.gallery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLibAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout albumContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar albumToolbar;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final View selectTopBar;

  public ActivityLibAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout albumContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull Toolbar albumToolbar, @NonNull FrameLayout childFragmentContainer,
      @NonNull View selectTopBar) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.contentLayout = contentLayout;
    this.albumToolbar = albumToolbar;
    this.childFragmentContainer = childFragmentContainer;
    this.selectTopBar = selectTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
    // from; whoever later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // and attaching happens through addView. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_lib_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibAlbumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so on a break it holds the id
    // that failed. If album_toolbar is absent, the later lookups never run and the message names
    // album_toolbar.
    missingId: {
      id = R.id.album_container;
      FrameLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      // The root is reused instead of looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the toolbar is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.album_toolbar;
      Toolbar albumToolbar = ViewBindings.findChildViewById(rootView, id);
      if (albumToolbar == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.select_top_bar;
      View selectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBar == null) {
        break missingId;
      }

      return new ActivityLibAlbumBinding((ConstraintLayout) rootView, albumContainer, contentLayout,
          albumToolbar, childFragmentContainer, selectTopBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
