/*
 * Binds the sort dialog layout: seven material radio buttons and two RadioGroups under a
 * ScrollView root. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up the nine children by id in alphabetical order and constructs the binding only when all
 * exist. A missing view ends binding with a NullPointerException naming the first one not found,
 * so callers never receive a binding with a null field.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.fenvaro.videolibrary.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogSortBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialRadioButton rbAsc;

  @NonNull
  public final MaterialRadioButton rbDate;

  @NonNull
  public final MaterialRadioButton rbDesc;

  @NonNull
  public final MaterialRadioButton rbDuration;

  @NonNull
  public final MaterialRadioButton rbName;

  @NonNull
  public final MaterialRadioButton rbQuantity;

  @NonNull
  public final MaterialRadioButton rbSize;

  /**
   * The groups are bound as fields separate from the buttons; the binding records no link between
   * a button and its group, which only the layout defines.
   */
  @NonNull
  public final RadioGroup rgOrder;

  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public static VideoLayoutDialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutDialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the new ScrollView root; addView attaches it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind cast from its argument.
    return rootView;
  }

  private VideoLayoutDialogSortBinding(@NonNull ScrollView rootView,
      @NonNull MaterialRadioButton rbAsc, @NonNull MaterialRadioButton rbDate,
      @NonNull MaterialRadioButton rbDesc, @NonNull MaterialRadioButton rbDuration,
      @NonNull MaterialRadioButton rbName, @NonNull MaterialRadioButton rbQuantity,
      @NonNull MaterialRadioButton rbSize, @NonNull RadioGroup rgOrder, @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.rbAsc = rbAsc;
    this.rbDate = rbDate;
    this.rbDesc = rbDesc;
    this.rbDuration = rbDuration;
    this.rbName = rbName;
    this.rbQuantity = rbQuantity;
    this.rbSize = rbSize;
    this.rgOrder = rgOrder;
    this.rgSort = rgSort;
  }

  @NonNull
  public static VideoLayoutDialogSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Buttons are checked before the groups, so a layout missing both rb_size and rg_sort reports
    // rb_size.
    missingId: {
      id = R.id.rb_asc;
      MaterialRadioButton rbAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbAsc == null) {
        break missingId;
      }

      id = R.id.rb_date;
      MaterialRadioButton rbDate = ViewBindings.findChildViewById(rootView, id);
      if (rbDate == null) {
        break missingId;
      }

      id = R.id.rb_desc;
      MaterialRadioButton rbDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbDesc == null) {
        break missingId;
      }

      id = R.id.rb_duration;
      MaterialRadioButton rbDuration = ViewBindings.findChildViewById(rootView, id);
      if (rbDuration == null) {
        break missingId;
      }

      id = R.id.rb_name;
      MaterialRadioButton rbName = ViewBindings.findChildViewById(rootView, id);
      if (rbName == null) {
        break missingId;
      }

      id = R.id.rb_quantity;
      MaterialRadioButton rbQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rbQuantity == null) {
        break missingId;
      }

      id = R.id.rb_size;
      MaterialRadioButton rbSize = ViewBindings.findChildViewById(rootView, id);
      if (rbSize == null) {
        break missingId;
      }

      id = R.id.rg_order;
      RadioGroup rgOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgOrder == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine lookups succeed, so a wrong root type is
      // never reported while a child is also missing.
      return new VideoLayoutDialogSortBinding((ScrollView) rootView, rbAsc, rbDate, rbDesc,
          rbDuration, rbName, rbQuantity, rbSize, rgOrder, rgSort);
    }
    // id still holds the value of the lookup that failed, which getResourceName turns into a name
    // of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
