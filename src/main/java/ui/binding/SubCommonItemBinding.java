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

import x5.b_2;
import x5.c_2;

/**
 * Binds item_sub_comom. itemView and rootView are the same RelativeLayout, and the other eight
 * views must all be present.
 */
public final class SubCommonItemBinding implements b_2 {
  @e.n0_2
  public final RelativeLayout rootView;

  @e.n0_2
  public final RelativeLayout itemView;

  @e.n0_2
  public final ImageView ivChooseItemSub;

  @e.n0_2
  public final ImageView ivClear;

  @e.n0_2
  public final SelectIconView ivIcon;

  @e.n0_2
  public final ImageView ivSignDefaultSf;

  @e.n0_2
  public final RadioButton rbSelect;

  @e.n0_2
  public final TextView tvNum;

  @e.n0_2
  public final TextView tvSubTitle;

  @e.n0_2
  public final TextView tvTitle;

  public SubCommonItemBinding(@e.n0_2 RelativeLayout rootView, @e.n0_2 RelativeLayout itemView,
      @e.n0_2 ImageView ivChooseItemSub, @e.n0_2 ImageView ivClear, @e.n0_2 SelectIconView ivIcon,
      @e.n0_2 ImageView ivSignDefaultSf, @e.n0_2 RadioButton rbSelect, @e.n0_2 TextView tvNum,
      @e.n0_2 TextView tvSubTitle, @e.n0_2 TextView tvTitle) {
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
  @e.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static SubCommonItemBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static SubCommonItemBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row root that bind casts. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_sub_comom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static SubCommonItemBinding bind(@e.n0_2 View rootView) {
    int id;
    missingId: {
      // The root is reused as itemView rather than looked up, so no id is checked for it. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // Checks run in this order and stop at the first null, whose id ends up in the exception.
      id = R.id.iv_choose_item_sub_;
      ImageView ivChooseItemSub = (ImageView) c_2.a(rootView, id);
      if (ivChooseItemSub == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) c_2.a(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      SelectIconView ivIcon = (SelectIconView) c_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_default_sf;
      ImageView ivSignDefaultSf = (ImageView) c_2.a(rootView, id);
      if (ivSignDefaultSf == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      RadioButton rbSelect = (RadioButton) c_2.a(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) c_2.a(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) c_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) c_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SubCommonItemBinding((RelativeLayout) rootView, itemView, ivChooseItemSub, ivClear,
          ivIcon, ivSignDefaultSf, rbSelect, tvNum, tvSubTitle, tvTitle);
    }
    // Names the id held when the block was left, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
