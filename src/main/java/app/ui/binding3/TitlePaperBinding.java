/*
 * Binds the layout_title_paper header: a ConstraintLayout root holding two title states,
 * layoutNormalTitle and layoutSelect. The root also holds icons, a select-all image, a switch
 * container, a SearchView and two TextViews. inflate creates the tree and passes it to bind, which
 * looks up all nine children in declared order and only then casts the root and builds the
 * binding. A missing child stops the lookup and is reported by resource name in a
 * NullPointerException, so a binding is returned only when every view was found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class TitlePaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActionType;

  @NonNull
  public final ImageView ivBarIcon;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ConstraintLayout layoutNormalTitle;

  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final RelativeLayout rlSwitchView;

  /**
   * This is the androidx.appcompat SearchView, not the framework class, so the view at sv_pager
   * must be the AppCompat type or bind throws ClassCastException.
   */
  @NonNull
  public final SearchView svPager;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvSelectSize;

  /**
   * Stores the ten views exactly as given, in the same order bind finds them. Only the path
   * through bind guarantees that none of them is null.
   */
  public TitlePaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivActionType,
      @NonNull ImageView ivBarIcon, @NonNull ImageView ivSelectAll,
      @NonNull ConstraintLayout layoutNormalTitle, @NonNull ConstraintLayout layoutSelect,
      @NonNull RelativeLayout rlSwitchView, @NonNull SearchView svPager,
      @NonNull TextView tvBarTitle, @NonNull TextView tvSelectSize) {
    this.rootView = rootView;
    this.ivActionType = ivActionType;
    this.ivBarIcon = ivBarIcon;
    this.ivSelectAll = ivSelectAll;
    this.layoutNormalTitle = layoutNormalTitle;
    this.layoutSelect = layoutSelect;
    this.rlSwitchView = rlSwitchView;
    this.svPager = svPager;
    this.tvBarTitle = tvBarTitle;
    this.tvSelectSize = tvSelectSize;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlePaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlePaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent provide layout params. The view is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlePaperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ids mix naming styles: ivBarIcon, rl_switchView and tvBarTitle keep camel case while
      // the rest are snake case, so each field maps to its id exactly as written here.
      id = R.id.iv_action_type;
      ImageView ivActionType = ViewBindings.findChildViewById(rootView, id);
      if (ivActionType == null) {
        break missingId;
      }

      id = R.id.ivBarIcon;
      ImageView ivBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBarIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_normal_title;
      ConstraintLayout layoutNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalTitle == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      // The layout lookups check the view's class through the assignment to the typed local, so a
      // view of another class at these ids throws ClassCastException rather than the missing-id
      // exception.
      id = R.id.rl_switchView;
      RelativeLayout rlSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchView == null) {
        break missingId;
      }

      id = R.id.sv_pager;
      SearchView svPager = ViewBindings.findChildViewById(rootView, id);
      if (svPager == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_size;
      TextView tvSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSize == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to ConstraintLayout here,
      // after the children are found.
      return new TitlePaperBinding((ConstraintLayout) rootView, ivActionType, ivBarIcon,
          ivSelectAll, layoutNormalTitle, layoutSelect, rlSwitchView, svPager, tvBarTitle,
          tvSelectSize);
    }
    // id still holds the last id tried. For example, if iv_select_all is absent the message names
    // it, and layout_normal_title onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
