/*
 * Binds a contact list item: a RelativeLayout root holding a choose-mark image, a SelectIconView
 * icon and three text views. bind looks the children up in a fixed order and builds the binding
 * only when every one exists, while inflate only inflates item_sub_contact_comom and passes its
 * root on. itemView and rootView refer to the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

public final class SubContactItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseItemImage;

  @NonNull
  public final SelectIconView icon;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondaryTitleText;

  /**
   * Three parameters are TextViews in a row, so the argument order in bind is all that keeps
   * tvSubTitle, tvTitle and tvTitle2 going to the right fields; swapping two still compiles.
   */
  public SubContactItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull ImageView ivChooseItemSub, @NonNull SelectIconView ivIcon,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.chooseItemImage = ivChooseItemSub;
    this.icon = ivIcon;
    this.subtitleText = tvSubTitle;
    this.titleText = tvTitle;
    this.secondaryTitleText = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToParent true adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_contact_comom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubContactItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants rather than the root itself, so the root
      // is taken as itemView by a cast; a root that is not a RelativeLayout throws
      // ClassCastException here, before any lookup.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_choose_item_sub_;
      ImageView ivChooseItemSub = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseItemSub == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The generic result type is taken from this assignment, so a view with this id that is not
      // a SelectIconView throws ClassCastException instead of reaching the null check.
      SelectIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new SubContactItemBinding((RelativeLayout) rootView, itemView, ivChooseItemSub, ivIcon,
          tvSubTitle, tvTitle, tvTitle2);
    }
    // Reached only through a break, when id names the lookup that returned null, for example
    // R.id.tvTitle when the first three children exist and tvTitle does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
