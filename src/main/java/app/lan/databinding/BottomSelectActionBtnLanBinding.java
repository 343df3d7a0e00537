/*
 * Gives typed access to the seventeen views of bottom_select_action_btn_lan: five actions (copy,
 * delete, more, move, share), each with a LinearLayout, an ImageView and a TextView, plus a
 * ConstraintLayout container and a constraint Group. Static inflate and bind overloads load or
 * attach that layout through ViewDataBinding and cast the result. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BottomSelectActionBtnLanBinding extends ViewDataBinding {
  /**
   * As a ConstraintLayout Group, this view covers the views it references, so changing its
   * visibility changes theirs.
   */
  @NonNull
  public final Group clickGroup;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView moveIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout moveLayout;

  @NonNull
  public final ConstraintLayout selectActionLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView moveText;

  @NonNull
  public final TextView shareText;

  /**
   * Parameters come grouped by type (the Group, then the ImageViews, the LinearLayouts including
   * the ConstraintLayout, then the TextViews), each group ordered alphabetically by action. Each
   * is copied into a field with a different name, for example ivCopy to copyIcon and tvShare to
   * shareText. Five arguments share each of the ImageView and TextView types, so a swapped pair
   * compiles and points one action's field at another action's view.
   */
  public BottomSelectActionBtnLanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupClick, ImageView ivCopy, ImageView ivDelete,
      ImageView ivMore, ImageView ivMove, ImageView ivShare, LinearLayout layoutBottomCopy,
      LinearLayout layoutBottomDelete, LinearLayout layoutBottomMore, LinearLayout layoutBottomMove,
      ConstraintLayout layoutBottomSelectActionLan, LinearLayout layoutBottomShare,
      TextView tvCopy, TextView tvDelete, TextView tvMore, TextView tvMove, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickGroup = groupClick;
    this.copyIcon = ivCopy;
    this.deleteIcon = ivDelete;
    this.moreIcon = ivMore;
    this.moveIcon = ivMove;
    this.shareIcon = ivShare;
    this.copyLayout = layoutBottomCopy;
    this.deleteLayout = layoutBottomDelete;
    this.moreLayout = layoutBottomMore;
    this.moveLayout = layoutBottomMove;
    this.selectActionLayout = layoutBottomSelectActionLan;
    this.shareLayout = layoutBottomShare;
    this.copyText = tvCopy;
    this.deleteText = tvDelete;
    this.moreText = tvMore;
    this.moveText = tvMove;
    this.shareText = tvShare;
  }

  @NonNull
  public static BottomSelectActionBtnLanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to inflate(inflater, component), which inflates with no parent and attachToRoot
    // false, so the caller must add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSelectActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSelectActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and the view comes back unattached.
    return ((BottomSelectActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_select_action_btn_lan, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static BottomSelectActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((BottomSelectActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_select_action_btn_lan, null, false, component));
  }

  public static BottomSelectActionBtnLanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSelectActionBtnLanBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSelectActionBtnLanBinding)ViewDataBinding.bind(component, view, R.layout.bottom_select_action_btn_lan);
  }
}
