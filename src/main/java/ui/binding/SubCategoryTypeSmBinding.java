package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

import x5.b_2;
import x5.c_2;

/**
 * Binds item_sub_category_type_sm. The root doubles as clCategoryTypeSm, so only three child ids
 * are checked.
 */
public final class SubCategoryTypeSmBinding implements b_2 {
  @e.n0_2
  public final ConstraintLayout rootView;

  @e.n0_2
  public final ConstraintLayout clCategoryTypeSm;

  @e.n0_2
  public final ImageView ivChooseGroupSub;

  @e.n0_2
  public final TextView tvSumSubCategory;

  @e.n0_2
  public final TextView tvTitleSubCategory;

  public SubCategoryTypeSmBinding(@e.n0_2 ConstraintLayout rootView,
      @e.n0_2 ConstraintLayout clCategoryTypeSm, @e.n0_2 ImageView ivChooseGroupSub,
      @e.n0_2 TextView tvSumSubCategory, @e.n0_2 TextView tvTitleSubCategory) {
    this.rootView = rootView;
    this.clCategoryTypeSm = clCategoryTypeSm;
    this.ivChooseGroupSub = ivChooseGroupSub;
    this.tvSumSubCategory = tvSumSubCategory;
    this.tvTitleSubCategory = tvTitleSubCategory;
  }

  @Override
  @e.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static SubCategoryTypeSmBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static SubCategoryTypeSmBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root. Attaching is left to addView below,
    // for which parent must be non-null.
    View root = inflater.inflate(R.layout.item_sub_category_type_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static SubCategoryTypeSmBinding bind(@e.n0_2 View rootView) {
    int id;
    missingId: {
      // Not a lookup: the root is reused, so clCategoryTypeSm and rootView always refer to the
      // same view. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any id check.
      ConstraintLayout clCategoryTypeSm = (ConstraintLayout) rootView;

      id = R.id.iv_choose_group_sub_;
      ImageView ivChooseGroupSub = (ImageView) c_2.a(rootView, id);
      if (ivChooseGroupSub == null) {
        break missingId;
      }

      id = R.id.tv_sum_sub_category_;
      TextView tvSumSubCategory = (TextView) c_2.a(rootView, id);
      if (tvSumSubCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_category_;
      TextView tvTitleSubCategory = (TextView) c_2.a(rootView, id);
      if (tvTitleSubCategory == null) {
        break missingId;
      }

      return new SubCategoryTypeSmBinding((ConstraintLayout) rootView, clCategoryTypeSm,
          ivChooseGroupSub, tvSumSubCategory, tvTitleSubCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
