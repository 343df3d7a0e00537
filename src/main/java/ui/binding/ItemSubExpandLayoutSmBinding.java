package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

/**
 * Binding for R.layout.item_sub_expand_layout_sm. bind throws rather than return a binding with a
 * null field.
 */
public final class ItemSubExpandLayoutSmBinding implements x5.b_2 {
  @e.n0_2
  public final ConstraintLayout rootView;
  
  @e.n0_2
  public final ConstraintLayout clExpandTitleSm;
  
  @e.n0_2
  public final ImageView ivChooseGroupSub;
  
  @e.n0_2
  public final ImageView ivExpandSub;
  
  @e.n0_2
  public final SelectIconView ivIcon;
  
  @e.n0_2
  public final TextView tvSumSubExpand;
  
  @e.n0_2
  public final TextView tvTitleSubExpand;
  
  @e.n0_2
  public final View viewBottomLine;
  
  public ItemSubExpandLayoutSmBinding(@e.n0_2 ConstraintLayout rootView,
      @e.n0_2 ConstraintLayout clExpandTitleSm, @e.n0_2 ImageView ivChooseGroupSub,
      @e.n0_2 ImageView ivExpandSub, @e.n0_2 SelectIconView ivIcon,
      @e.n0_2 TextView tvSumSubExpand, @e.n0_2 TextView tvTitleSubExpand,
      @e.n0_2 View viewBottomLine) {
    this.rootView = rootView;
    this.clExpandTitleSm = clExpandTitleSm;
    this.ivChooseGroupSub = ivChooseGroupSub;
    this.ivExpandSub = ivExpandSub;
    this.ivIcon = ivIcon;
    this.tvSumSubExpand = tvSumSubExpand;
    this.tvTitleSubExpand = tvTitleSubExpand;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @e.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static ItemSubExpandLayoutSmBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static ItemSubExpandLayoutSmBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated view, not the parent, is returned. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_sub_expand_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static ItemSubExpandLayoutSmBinding bind(@e.n0_2 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Views are checked in this order, and only the first missing one is named in the exception.
    missingId: {
      // clExpandTitleSm is the root view itself, so it and rootView are the same ConstraintLayout.
      // A root of another type throws ClassCastException here, before any lookup.
      ConstraintLayout clExpandTitleSm = (ConstraintLayout) rootView;

      id = R.id.iv_choose_group_sub_;
      ImageView ivChooseGroupSub = (ImageView) x5.c_2.a(rootView, id);
      if (ivChooseGroupSub == null) {
        break missingId;
      }

      id = R.id.iv_expand_sub_;
      ImageView ivExpandSub = (ImageView) x5.c_2.a(rootView, id);
      if (ivExpandSub == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The view with this id must be a SelectIconView. Any other type throws ClassCastException
      // instead of the missing-view exception.
      SelectIconView ivIcon = (SelectIconView) x5.c_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sum_sub_expand_;
      TextView tvSumSubExpand = (TextView) x5.c_2.a(rootView, id);
      if (tvSumSubExpand == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_expand_;
      TextView tvTitleSubExpand = (TextView) x5.c_2.a(rootView, id);
      if (tvTitleSubExpand == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = x5.c_2.a(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ItemSubExpandLayoutSmBinding((ConstraintLayout) rootView, clExpandTitleSm,
          ivChooseGroupSub, ivExpandSub, ivIcon, tvSumSubExpand, tvTitleSubExpand, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
