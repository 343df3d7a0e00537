/*
 * Binds the item_sub_category_type_sm layout, whose root is a ConstraintLayout. inflate builds the
 * tree and passes it to bind, which looks up three children by id in order and throws, naming the
 * first one missing. The root is exposed twice, as rootView and as clCategoryTypeSm, which are the
 * same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubCategoryTypeSmBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is always the same object
   * as rootView when built by bind.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout clCategoryTypeSm;

  @androidx.annotation.NonNull
  public final ImageView ivChooseGroupSub;

  @androidx.annotation.NonNull
  public final TextView tvSumSubCategory;

  @androidx.annotation.NonNull
  public final TextView tvTitleSubCategory;

  public SubCategoryTypeSmBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clCategoryTypeSm, @androidx.annotation.NonNull ImageView ivChooseGroupSub,
      @androidx.annotation.NonNull TextView tvSumSubCategory, @androidx.annotation.NonNull TextView tvTitleSubCategory) {
    this.rootView = rootView;
    this.clCategoryTypeSm = clCategoryTypeSm;
    this.ivChooseGroupSub = ivChooseGroupSub;
    this.tvSumSubCategory = tvSumSubCategory;
    this.tvTitleSubCategory = tvTitleSubCategory;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SubCategoryTypeSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SubCategoryTypeSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_category_type_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SubCategoryTypeSmBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast without a lookup, so a root of another type throws ClassCastException
      // before any child is checked.
      ConstraintLayout clCategoryTypeSm = (ConstraintLayout) rootView;

      // id is set before each lookup so that a failed lookup leaves the missing view's id for the
      // error message after the block.
      id = R.id.iv_choose_group_sub_;
      ImageView ivChooseGroupSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChooseGroupSub == null) {
        break missingId;
      }

      id = R.id.tv_sum_sub_category_;
      TextView tvSumSubCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSumSubCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_category_;
      TextView tvTitleSubCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubCategory == null) {
        break missingId;
      }

      return new SubCategoryTypeSmBinding((ConstraintLayout) rootView, clCategoryTypeSm,
          ivChooseGroupSub, tvSumSubCategory, tvTitleSubCategory);
    }
    // Reached only through a break; for example, if the title text view is absent, the two earlier
    // lookups succeeded and id still holds tv_title_sub_category_, whose full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
