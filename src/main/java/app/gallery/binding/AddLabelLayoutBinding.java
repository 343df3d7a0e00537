package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Binding for cgallery_add_label_layout: cancel and confirm icons, the text input and an inner
 * ConstraintLayout, all required.
 */
public final class AddLabelLayoutBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final AppCompatImageView detailAddLabelCancel;

  @n0_2
  public final AppCompatImageView detailAddLabelConfirm;

  @n0_2
  public final AppCompatEditText detailAddLabelInput;

  @n0_2
  public final ConstraintLayout inputLayout;

  public AddLabelLayoutBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 AppCompatImageView detailAddLabelCancel,
      @n0_2 AppCompatImageView detailAddLabelConfirm,
      @n0_2 AppCompatEditText detailAddLabelInput, @n0_2 ConstraintLayout inputLayout) {
    this.rootView = rootView;
    this.detailAddLabelCancel = detailAddLabelCancel;
    this.detailAddLabelConfirm = detailAddLabelConfirm;
    this.detailAddLabelInput = detailAddLabelInput;
    this.inputLayout = inputLayout;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static AddLabelLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AddLabelLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, the view is added through addView, so parent
    // must be non-null.
    View root = inflater.inflate(R.layout.cgallery_add_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AddLabelLayoutBinding bind(@n0_2 View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Checked in the order cancel, confirm, input, inputLayout. Only the first missing one is
      // reported.
      id = R.id.detail_add_label_cancel;
      AppCompatImageView detailAddLabelCancel = (AppCompatImageView) c_2.a(rootView, id);
      if (detailAddLabelCancel == null) {
        break missingId;
      }

      id = R.id.detail_add_label_confirm;
      AppCompatImageView detailAddLabelConfirm = (AppCompatImageView) c_2.a(rootView, id);
      if (detailAddLabelConfirm == null) {
        break missingId;
      }

      id = R.id.detail_add_label_input;
      // detail_add_label_input must inflate to an AppCompatEditText or a subclass. Any other class
      // throws ClassCastException.
      AppCompatEditText detailAddLabelInput = (AppCompatEditText) c_2.a(rootView, id);
      if (detailAddLabelInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Only reached with all four children present. The root must itself be a ConstraintLayout.
      return new AddLabelLayoutBinding((ConstraintLayout) rootView, detailAddLabelCancel,
          detailAddLabelConfirm, detailAddLabelInput, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
