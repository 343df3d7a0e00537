/*
 * Wraps the views of the dialog_storage_sort_layout resource in typed final fields, so callers
 * reach them without repeated lookups. A caller can inflate the layout through either inflate
 * method or pass an already inflated root to bind, and both paths end in bind. bind looks up all
 * nineteen child views in a fixed order and calls the constructor only after every one is found.
 * If any lookup fails it throws instead of returning a partly filled binding, so every instance it
 * returns holds the root and all of its children.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStorageSortBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the given root to ConstraintLayout only after all
   * lookups pass, so a layout whose top element is another type fails there with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The five ImageView fields, the five ConstraintLayout fields and five of the TextView fields
   * are each filled by a separate id lookup. Nothing in this class links an image to a layout or a
   * text, so any pairing between them is up to the caller.
   */
  @NonNull
  public final ImageView ivAscendingOrder;

  @NonNull
  public final ImageView ivCreateTime;

  @NonNull
  public final ImageView ivDescendingOrder;

  @NonNull
  public final ImageView ivFileName;

  @NonNull
  public final ImageView ivModifiedTime;

  @NonNull
  public final ConstraintLayout layoutAscendingOrder;

  @NonNull
  public final ConstraintLayout layoutCreate;

  @NonNull
  public final ConstraintLayout layoutDescendingOrder;

  @NonNull
  public final ConstraintLayout layoutFileName;

  @NonNull
  public final ConstraintLayout layoutModified;

  @NonNull
  public final TextView tvAscendingOrder;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDescendingOrder;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvModifiedTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so bind does no cast on this lookup and accepts any view type under that
   * id.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the references exactly as given, with no null checks; the NonNull annotations are only
   * hints. Code that calls this directly instead of going through bind must supply every view
   * itself.
   */
  public DialogStorageSortBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ImageView ivAscendingOrder,
      @NonNull ImageView ivCreateTime, @NonNull ImageView ivDescendingOrder,
      @NonNull ImageView ivFileName, @NonNull ImageView ivModifiedTime,
      @NonNull ConstraintLayout layoutAscendingOrder, @NonNull ConstraintLayout layoutCreate,
      @NonNull ConstraintLayout layoutDescendingOrder, @NonNull ConstraintLayout layoutFileName,
      @NonNull ConstraintLayout layoutModified, @NonNull TextView tvAscendingOrder,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDescendingOrder,
      @NonNull TextView tvFileName, @NonNull TextView tvModifiedTime, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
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
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Implements the ViewBinding contract, which only promises a View; the object returned is still
   * rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root receives no layout parameters from a
   * container and the caller places it wherever it is needed.
   */
  @NonNull
  public static DialogStorageSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStorageSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if given, only supplies layout parameters;
    // attaching is handled separately by the flag below.
    View root = inflater.inflate(R.layout.dialog_storage_sort_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogStorageSortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Each lookup below breaks out of this labeled block at the first null and skips the rest, so
    // only the first missing view is reported. For example, if btn_cancel is found but btn_confirm
    // is not, id still holds R.id.btn_confirm when control leaves the block.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_ascending_order;
      ImageView ivAscendingOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAscendingOrder == null) {
        break missingId;
      }

      id = R.id.iv_create_time;
      ImageView ivCreateTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCreateTime == null) {
        break missingId;
      }

      id = R.id.iv_descending_order;
      ImageView ivDescendingOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDescendingOrder == null) {
        break missingId;
      }

      id = R.id.iv_file_name;
      ImageView ivFileName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileName == null) {
        break missingId;
      }

      id = R.id.iv_modified_time;
      ImageView ivModifiedTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModifiedTime == null) {
        break missingId;
      }

      id = R.id.layout_ascending_order;
      ConstraintLayout layoutAscendingOrder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAscendingOrder == null) {
        break missingId;
      }

      id = R.id.layout_create;
      ConstraintLayout layoutCreate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.layout_descending_order;
      ConstraintLayout layoutDescendingOrder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDescendingOrder == null) {
        break missingId;
      }

      id = R.id.layout_file_name;
      ConstraintLayout layoutFileName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFileName == null) {
        break missingId;
      }

      id = R.id.layout_modified;
      ConstraintLayout layoutModified = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutModified == null) {
        break missingId;
      }

      // This id and several after it come from another package's generated R class rather than the
      // imported one. Each value must equal the id used in the inflated layout, or the lookup
      // returns null and bind throws.
      id = com.quavitia.tools.locallan.R.id.tv_ascending_order;
      TextView tvAscendingOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAscendingOrder == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.tv_descending_order;
      TextView tvDescendingOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescendingOrder == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.tv_modified_time;
      TextView tvModifiedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModifiedTime == null) {
        break missingId;
      }

      // The title id comes from yet another R class, under the same rule: it must match the
      // layout's id.
      id = com.fenvaro.cleanmasterlibrary.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.quavitia.tools.locallan.R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new DialogStorageSortBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          ivAscendingOrder, ivCreateTime, ivDescendingOrder, ivFileName, ivModifiedTime,
          layoutAscendingOrder, layoutCreate, layoutDescendingOrder, layoutFileName, layoutModified,
          tvAscendingOrder, tvCreateTime, tvDescendingOrder, tvFileName, tvModifiedTime, tvTitle,
          viewDivider);
    }
    // The label and this local share the name missingId without clashing, because a label and a
    // variable live in separate namespaces. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
