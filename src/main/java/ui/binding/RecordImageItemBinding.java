/*
 * View binding for a record image item whose root is a ConstraintLayout: inflate builds the layout
 * unattached and optionally adds it to a parent, and bind casts the root and looks up three
 * required children, throwing with the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root cast.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivChooseItemRecord;

  @NonNull
  public final SelectIconView ivIcon;

  @NonNull
  public final ImageView ivViewPhotoSf;

  public RecordImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivChooseItemRecord,
      @NonNull SelectIconView ivIcon, @NonNull ImageView ivViewPhotoSf) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivChooseItemRecord = ivChooseItemRecord;
    this.ivIcon = ivIcon;
    this.ivViewPhotoSf = ivViewPhotoSf;
  }

  /**
   * Typed as ConstraintLayout, unlike getRoot, but returns the same view.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML cannot be resolved, as LayoutInflater
    // needs a parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so parent only supplies layout params; attaching happens below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_record_image_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordImageItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    missingId: {
      // The root itself is the item view; a root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.iv_choose_item_record_;
      ImageView ivChooseItemRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseItemRecord == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      SelectIconView ivIcon = (SelectIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_photo_sf;
      ImageView ivViewPhotoSf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewPhotoSf == null) {
        break missingId;
      }

      return new RecordImageItemBinding((ConstraintLayout) rootView, itemView, ivChooseItemRecord,
          ivIcon, ivViewPhotoSf);
    }
    // id holds the last id tried, so the message names the missing child, e.g. iv_view_photo_sf if
    // only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
