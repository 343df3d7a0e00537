/*
 * Gives typed access to the select_album_control_bar layout, whose root must be a
 * SelectAlbumControlBar view. The layout holds three pairs, each a LinearLayout and a text view,
 * for delete, mark top and rename. The binding keeps the six children and the root as final
 * fields. inflate builds the tree and passes it to bind, which checks every child in a fixed order
 * and throws on the first one that is absent.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.photos.gallery.common.lib.widget.SelectAlbumControlBar;
import com.fenvaro.photos.gallery.simple.widget.colorfilter.ColorFilterTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectAlbumControlBarBinding implements ViewBinding {
  @NonNull
  public final SelectAlbumControlBar rootView;

  @NonNull
  public final LinearLayout selectDeleteLayout;

  @NonNull
  public final ColorFilterTextView selectDeleteView;

  @NonNull
  public final LinearLayout selectMarkTopLayout;

  @NonNull
  public final AppCompatTextView selectMarkTopView;

  @NonNull
  public final LinearLayout selectRenameLayout;

  @NonNull
  public final ColorFilterTextView selectRenameView;

  /**
   * Takes views that were already found and checks none of them, so direct callers must pass the
   * right views themselves.
   */
  public SelectAlbumControlBarBinding(@NonNull SelectAlbumControlBar rootView,
      @NonNull LinearLayout selectDeleteLayout, @NonNull ColorFilterTextView selectDeleteView,
      @NonNull LinearLayout selectMarkTopLayout, @NonNull AppCompatTextView selectMarkTopView,
      @NonNull LinearLayout selectRenameLayout, @NonNull ColorFilterTextView selectRenameView) {
    this.rootView = rootView;
    this.selectDeleteLayout = selectDeleteLayout;
    this.selectDeleteView = selectDeleteView;
    this.selectMarkTopLayout = selectMarkTopLayout;
    this.selectMarkTopView = selectMarkTopView;
    this.selectRenameLayout = selectRenameLayout;
    this.selectRenameView = selectRenameView;
  }

  @Override
  @NonNull
  public SelectAlbumControlBar getRoot() {
    // Returns the root as a SelectAlbumControlBar rather than a plain View, so callers can use
    // that type without a cast.
    return rootView;
  }

  @NonNull
  public static SelectAlbumControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAlbumControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, it is added in the next
    // step instead, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.select_album_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAlbumControlBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id on the missing
    // view. Of the six checks, only the earliest missing view is ever reported, following the
    // delete, mark top, rename order with the layout before the view in each pair.
    missingId: {
      id = R.id.select_delete_layout;
      LinearLayout selectDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteLayout == null) {
        break missingId;
      }

      id = R.id.select_delete_view;
      ColorFilterTextView selectDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteView == null) {
        break missingId;
      }

      id = R.id.select_mark_top_layout;
      LinearLayout selectMarkTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMarkTopLayout == null) {
        break missingId;
      }

      id = R.id.select_mark_top_view;
      AppCompatTextView selectMarkTopView = ViewBindings.findChildViewById(rootView, id);
      if (selectMarkTopView == null) {
        break missingId;
      }

      id = R.id.select_rename_layout;
      LinearLayout selectRenameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectRenameLayout == null) {
        break missingId;
      }

      id = R.id.select_rename_view;
      ColorFilterTextView selectRenameView = ViewBindings.findChildViewById(rootView, id);
      if (selectRenameView == null) {
        break missingId;
      }

      // The root must itself be a SelectAlbumControlBar; any other root type makes this cast throw
      // ClassCastException, even when all six children exist.
      return new SelectAlbumControlBarBinding((SelectAlbumControlBar) rootView, selectDeleteLayout,
          selectDeleteView, selectMarkTopLayout, selectMarkTopView, selectRenameLayout,
          selectRenameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
