/*
 * Binds the item_sub_comom layout, whose root is a RelativeLayout, exposing the root and eight
 * required children. inflate turns the layout into a view tree and hands it to bind. bind casts
 * the root, then looks each child up by id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id. The root is exposed both as rootView
 * and as itemView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubCommonItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout itemView;

  @androidx.annotation.NonNull
  public final ImageView ivChooseItemSub;

  @androidx.annotation.NonNull
  public final ImageView ivClear;

  /**
   * Typed as SelectIconView; the lookup casts whatever view carries R.id.ivIcon to that class.
   */
  @androidx.annotation.NonNull
  public final SelectIconView ivIcon;

  @androidx.annotation.NonNull
  public final ImageView ivSignDefaultSf;

  @androidx.annotation.NonNull
  public final RadioButton rbSelect;

  @androidx.annotation.NonNull
  public final TextView tvNum;

  @androidx.annotation.NonNull
  public final TextView tvSubTitle;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Assigns fields without checks; only bind verifies that each view was found.
   */
  public SubCommonItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RelativeLayout itemView,
      @androidx.annotation.NonNull ImageView ivChooseItemSub, @androidx.annotation.NonNull ImageView ivClear, @androidx.annotation.NonNull SelectIconView ivIcon,
      @androidx.annotation.NonNull ImageView ivSignDefaultSf, @androidx.annotation.NonNull RadioButton rbSelect, @androidx.annotation.NonNull TextView tvNum,
      @androidx.annotation.NonNull TextView tvSubTitle, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivChooseItemSub = ivChooseItemSub;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.ivSignDefaultSf = ivSignDefaultSf;
    this.rbSelect = rbSelect;
    this.tvNum = tvNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SubCommonItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SubCommonItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params even though attach is false; the explicit addView
    // below then attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_comom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SubCommonItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_choose_item_sub_;
      // findChildViewById returns null for an id not present under rootView, which triggers the
      // break, and the lookups that follow are skipped.
      ImageView ivChooseItemSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseItemSub == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      SelectIconView ivIcon = (SelectIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_default_sf;
      ImageView ivSignDefaultSf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSignDefaultSf == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      // A view with this id that is not a RadioButton fails the cast here instead of producing the
      // missing-view message.
      RadioButton rbSelect = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SubCommonItemBinding((RelativeLayout) rootView, itemView, ivChooseItemSub, ivClear,
          ivIcon, ivSignDefaultSf, rbSelect, tvNum, tvSubTitle, tvTitle);
    }
    // For example, if ivClear is missing, the first lookup succeeded, id holds R.id.ivClear, and
    // the message ends with its full resource name in package:id/ivClear form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
