/*
 * Binds an expandable group row: a ConstraintLayout with two image views, a SelectIconView, a
 * title text, a sum text and a bottom line view. bind first takes the root as clExpandTitleSm,
 * then resolves the six children by id in order, failing fast with the first missing id. It
 * returns them with the root in one object, so each row's views are found once.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

public final class ItemSubExpandLayoutSmBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;
  
  @androidx.annotation.NonNull
  public final ConstraintLayout clExpandTitleSm;
  
  @androidx.annotation.NonNull
  public final ImageView ivChooseGroupSub;
  
  @androidx.annotation.NonNull
  public final ImageView ivExpandSub;
  
  @androidx.annotation.NonNull
  public final SelectIconView ivIcon;
  
  @androidx.annotation.NonNull
  public final TextView tvSumSubExpand;
  
  @androidx.annotation.NonNull
  public final TextView tvTitleSubExpand;
  
  @androidx.annotation.NonNull
  public final View viewBottomLine;
  
  public ItemSubExpandLayoutSmBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clExpandTitleSm, @androidx.annotation.NonNull ImageView ivChooseGroupSub,
      @androidx.annotation.NonNull ImageView ivExpandSub, @androidx.annotation.NonNull SelectIconView ivIcon,
      @androidx.annotation.NonNull TextView tvSumSubExpand, @androidx.annotation.NonNull TextView tvTitleSubExpand,
      @androidx.annotation.NonNull View viewBottomLine) {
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
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSubExpandLayoutSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSubExpandLayoutSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater give the row root layout params suited to its container. Attachment
    // is left to the check below, so passing a parent with false only affects those params.
    View root = inflater.inflate(R.layout.item_sub_expand_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSubExpandLayoutSmBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // clExpandTitleSm is the root itself, cast with no lookup, so it and rootView refer to the
      // same ConstraintLayout. A root of another type throws ClassCastException here, before any
      // lookup and with id still unset.
      ConstraintLayout clExpandTitleSm = (ConstraintLayout) rootView;

      // Most ids here end in an underscore, such as iv_choose_group_sub_, and must match the
      // layout exactly; the field names drop it.
      id = R.id.iv_choose_group_sub_;
      ImageView ivChooseGroupSub = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivChooseGroupSub == null) {
        break missingId;
      }

      id = R.id.iv_expand_sub_;
      ImageView ivExpandSub = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivExpandSub == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The cast assumes the ivIcon view is a SelectIconView; a plain ImageView with that id would
      // throw ClassCastException instead of the missing-view error.
      SelectIconView ivIcon = (SelectIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sum_sub_expand_;
      TextView tvSumSubExpand = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSumSubExpand == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_expand_;
      TextView tvTitleSubExpand = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubExpand == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // viewBottomLine stays a plain View, so any view type in the layout with id view_bottom_line
      // passes without a cast.
      View viewBottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ItemSubExpandLayoutSmBinding((ConstraintLayout) rootView, clExpandTitleSm,
          ivChooseGroupSub, ivExpandSub, ivIcon, tvSumSubExpand, tvTitleSubExpand, viewBottomLine);
    }
    // If every view but view_bottom_line exists, id still holds R.id.view_bottom_line and the
    // message ends in id/view_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
