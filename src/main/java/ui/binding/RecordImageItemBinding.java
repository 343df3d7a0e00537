package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of item_record_image_layout_sm. The root is a ConstraintLayout.
 */
public final class RecordImageItemBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout itemView;

  @n0_2
  public final ImageView ivChooseItemRecord;

  @n0_2
  public final SelectIconView ivIcon;

  @n0_2
  public final ImageView ivViewPhotoSf;

  public RecordImageItemBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout itemView, @n0_2 ImageView ivChooseItemRecord,
      @n0_2 SelectIconView ivIcon, @n0_2 ImageView ivViewPhotoSf) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivChooseItemRecord = ivChooseItemRecord;
    this.ivIcon = ivIcon;
    this.ivViewPhotoSf = ivViewPhotoSf;
  }

  @n0_2
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static RecordImageItemBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static RecordImageItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_record_image_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static RecordImageItemBinding bind(@n0_2 View rootView) {
    // Any missing required view breaks out to the error below, with its id.
    int id;
    missingId: {
      // The root itself is used as itemView, so itemView and rootView are the same object. The
      // cast runs before any id check. A non-ConstraintLayout root throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      // The views are checked in this order. id holds the last one tried.
      id = R.id.iv_choose_item_record_;
      ImageView ivChooseItemRecord = (ImageView) c_2.a(rootView, id);
      if (ivChooseItemRecord == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      SelectIconView ivIcon = (SelectIconView) c_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_photo_sf;
      ImageView ivViewPhotoSf = (ImageView) c_2.a(rootView, id);
      if (ivViewPhotoSf == null) {
        break missingId;
      }

      return new RecordImageItemBinding((ConstraintLayout) rootView, itemView, ivChooseItemRecord,
          ivIcon, ivViewPhotoSf);
    }
    // This is reached only through a break, with id being the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
