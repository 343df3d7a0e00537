/*
 * Wraps a layout whose root is a ConstraintLayout, exposing three child views plus the root under
 * a second name. Both inflate overloads end in bind. bind takes clCategorySm from the root itself,
 * looks up the other three views by id, and throws naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ItemSubCategorySmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout clCategorySm;

  @NonNull
  public final ImageView ivChooseGroupSub;

  @NonNull
  public final TextView tvSumSubCategory;

  @NonNull
  public final TextView tvTitleSubCategory;

  public ItemSubCategorySmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategorySm, @NonNull ImageView ivChooseGroupSub,
      @NonNull TextView tvSumSubCategory, @NonNull TextView tvTitleSubCategory) {
    this.rootView = rootView;
    this.clCategorySm = clCategorySm;
    this.ivChooseGroupSub = ivChooseGroupSub;
    this.tvSumSubCategory = tvSumSubCategory;
    this.tvTitleSubCategory = tvTitleSubCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCategorySmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCategorySmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_category_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCategorySmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast instead of a lookup, because findChildViewById never matches the root. It throws
      // ClassCastException before any id is assigned if the root is not a ConstraintLayout.
      ConstraintLayout clCategorySm = (ConstraintLayout) rootView;

      // These ids end in an underscore, so a view declared without it is not found and bind throws
      // naming iv_choose_group_sub_.
      id = R.id.iv_choose_group_sub_;
      ImageView ivChooseGroupSub = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseGroupSub == null) {
        break missingId;
      }

      id = R.id.tv_sum_sub_category_;
      TextView tvSumSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSumSubCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_category_;
      TextView tvTitleSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubCategory == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView and clCategorySm are passed as the
      // same object.
      return new ItemSubCategorySmBinding((ConstraintLayout) rootView, clCategorySm,
          ivChooseGroupSub, tvSumSubCategory, tvTitleSubCategory);
    }
    // Reached only via a break, so id was assigned by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
