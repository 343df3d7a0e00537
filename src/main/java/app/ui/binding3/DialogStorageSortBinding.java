package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of the storage sort dialog layout. Every field is final and is set only by the
 * constructor.
 */
public final class DialogStorageSortBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final TextView btnCancel;

  @n0_2
  public final TextView btnConfirm;

  @n0_2
  public final ImageView ivAscendingOrder;

  @n0_2
  public final ImageView ivCreateTime;

  @n0_2
  public final ImageView ivDescendingOrder;

  @n0_2
  public final ImageView ivFileName;

  @n0_2
  public final ImageView ivModifiedTime;

  @n0_2
  public final ConstraintLayout layoutAscendingOrder;

  @n0_2
  public final ConstraintLayout layoutCreate;

  @n0_2
  public final ConstraintLayout layoutDescendingOrder;

  @n0_2
  public final ConstraintLayout layoutFileName;

  @n0_2
  public final ConstraintLayout layoutModified;

  @n0_2
  public final TextView tvAscendingOrder;

  @n0_2
  public final TextView tvCreateTime;

  @n0_2
  public final TextView tvDescendingOrder;

  @n0_2
  public final TextView tvFileName;

  @n0_2
  public final TextView tvModifiedTime;

  @n0_2
  public final TextView tvTitle;

  @n0_2
  public final View viewDivider;

  /**
   * Stores the views as given, with no null check. Only bind guarantees that each one was actually
   * found.
   */
  public DialogStorageSortBinding(@n0_2 ConstraintLayout rootView, @n0_2 TextView btnCancel,
      @n0_2 TextView btnConfirm, @n0_2 ImageView ivAscendingOrder,
      @n0_2 ImageView ivCreateTime, @n0_2 ImageView ivDescendingOrder,
      @n0_2 ImageView ivFileName, @n0_2 ImageView ivModifiedTime,
      @n0_2 ConstraintLayout layoutAscendingOrder, @n0_2 ConstraintLayout layoutCreate,
      @n0_2 ConstraintLayout layoutDescendingOrder, @n0_2 ConstraintLayout layoutFileName,
      @n0_2 ConstraintLayout layoutModified, @n0_2 TextView tvAscendingOrder,
      @n0_2 TextView tvCreateTime, @n0_2 TextView tvDescendingOrder,
      @n0_2 TextView tvFileName, @n0_2 TextView tvModifiedTime, @n0_2 TextView tvTitle,
      @n0_2 View viewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivAscendingOrder = ivAscendingOrder;
    this.ivCreateTime = ivCreateTime;
    this.ivDescendingOrder = ivDescendingOrder;
    this.ivFileName = ivFileName;
    this.ivModifiedTime = ivModifiedTime;
    this.layoutAscendingOrder = layoutAscendingOrder;
    this.layoutCreate = layoutCreate;
    this.layoutDescendingOrder = layoutDescendingOrder;
    this.layoutFileName = layoutFileName;
    this.layoutModified = layoutModified;
    this.tvAscendingOrder = tvAscendingOrder;
    this.tvCreateTime = tvCreateTime;
    this.tvDescendingOrder = tvDescendingOrder;
    this.tvFileName = tvFileName;
    this.tvModifiedTime = tvModifiedTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same object as getRoot, typed as the layout's root class so callers need no cast.
   */
  @n0_2
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout parameters from. The root's
   * layout_ attributes stay unapplied until it is added somewhere.
   */
  @n0_2
  public static DialogStorageSortBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static DialogStorageSortBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching here keeps the binding rooted at the
    // inflated layout, whereas inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.dialog_storage_sort_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required id whose lookup returns null, in the order below. When several
   * views are missing, only the first is named.
   */
  @n0_2
  public static DialogStorageSortBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Each break leaves the block before the binding is built, so only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) c_2.a(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) c_2.a(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_ascending_order;
      ImageView ivAscendingOrder = (ImageView) c_2.a(rootView, id);
      if (ivAscendingOrder == null) {
        break missingId;
      }

      id = R.id.iv_create_time;
      ImageView ivCreateTime = (ImageView) c_2.a(rootView, id);
      if (ivCreateTime == null) {
        break missingId;
      }

      id = R.id.iv_descending_order;
      ImageView ivDescendingOrder = (ImageView) c_2.a(rootView, id);
      if (ivDescendingOrder == null) {
        break missingId;
      }

      id = R.id.iv_file_name;
      ImageView ivFileName = (ImageView) c_2.a(rootView, id);
      if (ivFileName == null) {
        break missingId;
      }

      id = R.id.iv_modified_time;
      ImageView ivModifiedTime = (ImageView) c_2.a(rootView, id);
      if (ivModifiedTime == null) {
        break missingId;
      }

      id = R.id.layout_ascending_order;
      ConstraintLayout layoutAscendingOrder = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutAscendingOrder == null) {
        break missingId;
      }

      id = R.id.layout_create;
      ConstraintLayout layoutCreate = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.layout_descending_order;
      ConstraintLayout layoutDescendingOrder = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutDescendingOrder == null) {
        break missingId;
      }

      id = R.id.layout_file_name;
      ConstraintLayout layoutFileName = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutFileName == null) {
        break missingId;
      }

      id = R.id.layout_modified;
      ConstraintLayout layoutModified = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutModified == null) {
        break missingId;
      }

      // This id constant is read from another module's R class. Only its int value is used, and
      // the lookup fails unless this layout has a view with that id.
      id = com.quavitia.tools.locallan.R.id.tv_ascending_order;
      TextView tvAscendingOrder = (TextView) c_2.a(rootView, id);
      if (tvAscendingOrder == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) c_2.a(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.tv_descending_order;
      TextView tvDescendingOrder = (TextView) c_2.a(rootView, id);
      if (tvDescendingOrder == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.tv_file_name;
      TextView tvFileName = (TextView) c_2.a(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.tv_modified_time;
      TextView tvModifiedTime = (TextView) c_2.a(rootView, id);
      if (tvModifiedTime == null) {
        break missingId;
      }

      id = com.fenvaro.cleanmasterlibrary.R.id.tv_title;
      TextView tvTitle = (TextView) c_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Kept as a plain View with no cast, so a view of any type with this id is accepted.
      id = com.quavitia.tools.locallan.R.id.view_divider;
      View viewDivider = c_2.a(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws a ClassCastException here, not the missing-view error.
      return new DialogStorageSortBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          ivAscendingOrder, ivCreateTime, ivDescendingOrder, ivFileName, ivModifiedTime,
          layoutAscendingOrder, layoutCreate, layoutDescendingOrder, layoutFileName, layoutModified,
          tvAscendingOrder, tvCreateTime, tvDescendingOrder, tvFileName, tvModifiedTime, tvTitle,
          viewDivider);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
