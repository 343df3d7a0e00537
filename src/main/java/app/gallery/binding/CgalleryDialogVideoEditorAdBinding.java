/*
 * Gives typed access to the seven views of the cgallery_dialog_video_editor_ad layout, whose root
 * must be a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind,
 * which finds the six children by id and hands them, with the root, to the constructor. bind also
 * works on its own for a tree inflated elsewhere. An instance holds only final references fixed at
 * construction.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.ui.cast.widget.MarqueeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CgalleryDialogVideoEditorAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adImg;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final MarqueeTextView detail;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView videoEditorIcon;

  /**
   * Stores the views without checking them; going through bind is what guarantees each one was
   * found.
   */
  public CgalleryDialogVideoEditorAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adImg, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView confirm, @NonNull MarqueeTextView detail,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView videoEditorIcon) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.cancel = cancel;
    this.confirm = confirm;
    this.detail = detail;
    this.title = title;
    this.videoEditorIcon = videoEditorIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgalleryDialogVideoEditorAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params, because
    // the inflater has no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgalleryDialogVideoEditorAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when a parent is given, it only shapes the root's layout
    // params. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cgallery_dialog_video_editor_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgalleryDialogVideoEditorAdBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If cancel and title
    // are both absent, cancel is checked first and is the one named.
    missingId: {
      id = R.id.ad_img;
      AppCompatImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.detail;
      MarqueeTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_editor_icon;
      AppCompatImageView videoEditorIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoEditorIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CgalleryDialogVideoEditorAdBinding((ConstraintLayout) rootView, adImg, cancel,
          confirm, detail, title, videoEditorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
