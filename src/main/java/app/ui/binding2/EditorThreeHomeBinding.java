/*
 * Binds the fragment_editor_three_home layout, which holds a ScaleRecyclerView, its FastScrollBar,
 * a back_top image, a no-photos view, and top and bottom selection bars. Ids come from two
 * resource classes: back_top from the imported R, and everything else, including the layout, from
 * the fully qualified lib.gallery R. bind resolves the six children in order and throws a
 * NullPointerException naming the first missing one. The root is cast to ConstraintLayout only
 * when the binding is built.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditorThreeHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backTop;

  @NonNull
  public final View bottomSelectControlBar;

  @NonNull
  public final View cgalleryNoPhotosLayout;

  @NonNull
  public final ScaleRecyclerView mediaItemRecyclerView;

  @NonNull
  public final FastScrollBar scrollbarLay;

  @NonNull
  public final View selectTopBar;

  public EditorThreeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backTop, @NonNull View bottomSelectControlBar,
      @NonNull View cgalleryNoPhotosLayout, @NonNull ScaleRecyclerView mediaItemRecyclerView,
      @NonNull FastScrollBar scrollbarLay, @NonNull View selectTopBar) {
    this.rootView = rootView;
    this.backTop = backTop;
    this.bottomSelectControlBar = bottomSelectControlBar;
    this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
    this.mediaItemRecyclerView = mediaItemRecyclerView;
    this.scrollbarLay = scrollbarLay;
    this.selectTopBar = selectTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorThreeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorThreeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the lib.gallery R, not the imported one. The inflater
    // returns the root because attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(com.fenvaro.photos.lib.gallery.R.layout.fragment_editor_three_home,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorThreeHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so the thrown message names exactly the view that was not
    // found.
    missingId: {
      // This is the one id read from the imported R; every later id is qualified with the
      // lib.gallery R.
      id = R.id.back_top;
      AppCompatImageView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      id = com.fenvaro.photos.lib.gallery.R.id.bottom_select_control_bar;
      View bottomSelectControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectControlBar == null) {
        break missingId;
      }

      id = com.fenvaro.photos.lib.gallery.R.id.cgallery_no_photos_layout;
      View cgalleryNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (cgalleryNoPhotosLayout == null) {
        break missingId;
      }

      id = com.fenvaro.photos.lib.gallery.R.id.media_item_recycler_view;
      ScaleRecyclerView mediaItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemRecyclerView == null) {
        break missingId;
      }

      id = com.fenvaro.photos.lib.gallery.R.id.scrollbar_lay;
      FastScrollBar scrollbarLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLay == null) {
        break missingId;
      }

      // This is the last lookup; if all six succeed, the block returns and the error path is
      // skipped.
      id = com.fenvaro.photos.lib.gallery.R.id.select_top_bar;
      View selectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (selectTopBar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new EditorThreeHomeBinding((ConstraintLayout) rootView, backTop, bottomSelectControlBar,
          cgalleryNoPhotosLayout, mediaItemRecyclerView, scrollbarLay, selectTopBar);
    }
    // Reads the resource name of whichever id was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
