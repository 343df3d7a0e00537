/*
 * Gives typed access to the cgallery_create_album_dialog_title layout, a ConstraintLayout root
 * holding a title text and a tips text. Both inflate overloads end in bind, which finds the two
 * texts by id and throws on the first one that is absent. The resulting binding keeps only these
 * final view references.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateAlbumDialogTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cgalleryCreateAlbumDialogTips;

  @NonNull
  public final AppCompatTextView cgalleryCreateAlbumDialogTitle;

  public CreateAlbumDialogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cgalleryCreateAlbumDialogTips,
      @NonNull AppCompatTextView cgalleryCreateAlbumDialogTitle) {
    this.rootView = rootView;
    this.cgalleryCreateAlbumDialogTips = cgalleryCreateAlbumDialogTips;
    this.cgalleryCreateAlbumDialogTitle = cgalleryCreateAlbumDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAlbumDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAlbumDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching is done afterwards
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cgallery_create_album_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAlbumDialogTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The tips view is checked before the title, so when both are missing, the tips id is the
      // one reported.
      id = R.id.cgallery_create_album_dialog_tips;
      AppCompatTextView cgalleryCreateAlbumDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (cgalleryCreateAlbumDialogTips == null) {
        break missingId;
      }

      id = R.id.cgallery_create_album_dialog_title;
      AppCompatTextView cgalleryCreateAlbumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (cgalleryCreateAlbumDialogTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new CreateAlbumDialogTitleBinding((ConstraintLayout) rootView,
          cgalleryCreateAlbumDialogTips, cgalleryCreateAlbumDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
