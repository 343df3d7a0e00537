/*
 * Wraps the add-label layout in typed final fields: a ConstraintLayout root holding cancel and
 * confirm images, a text input and an inner input layout. Both inflate overloads end in bind, and
 * bind can also be called on a view that was already inflated. bind looks up each required child
 * by ID and builds the object only when all four exist, so a built binding never holds a missing
 * view.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.common.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView detailAddLabelCancel;

  @NonNull
  public final AppCompatImageView detailAddLabelConfirm;

  @NonNull
  public final AppCompatEditText detailAddLabelInput;

  @NonNull
  public final ConstraintLayout inputLayout;

  public AddLabelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView detailAddLabelCancel,
      @NonNull AppCompatImageView detailAddLabelConfirm,
      @NonNull AppCompatEditText detailAddLabelInput, @NonNull ConstraintLayout inputLayout) {
    this.rootView = rootView;
    this.detailAddLabelCancel = detailAddLabelCancel;
    this.detailAddLabelConfirm = detailAddLabelConfirm;
    this.detailAddLabelInput = detailAddLabelInput;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to create layout params, and the addView
    // below does any attaching. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.cgallery_add_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLabelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.detail_add_label_cancel;
      // Lookups run in field order. A child that has the ID but is of another class makes the cast
      // throw ClassCastException rather than the missing-view error.
      AppCompatImageView detailAddLabelCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailAddLabelCancel == null) {
        break missingId;
      }

      id = R.id.detail_add_label_confirm;
      AppCompatImageView detailAddLabelConfirm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailAddLabelConfirm == null) {
        break missingId;
      }

      id = R.id.detail_add_label_input;
      AppCompatEditText detailAddLabelInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (detailAddLabelInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new AddLabelLayoutBinding((ConstraintLayout) rootView, detailAddLabelCancel,
          detailAddLabelConfirm, detailAddLabelInput, inputLayout);
    }
    // Reached only through break. id still holds the failed lookup, so a missing confirm view
    // reports the resource name of detail_add_label_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
