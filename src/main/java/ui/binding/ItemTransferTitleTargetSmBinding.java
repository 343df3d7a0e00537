/*
 * Binds the item_transfer_title_target_sm layout, whose root is a ConstraintLayout holding two
 * ImageViews and three TextViews. Both inflate overloads build the view tree and call bind. bind
 * resolves the five children one at a time in a fixed order. A missing child ends the lookup and
 * raises NullPointerException with that id's resource name, so a returned binding never has a null
 * field.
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

public final class ItemTransferTitleTargetSmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivTransferUseIconSm;

  @NonNull
  public final TextView tvSendCount;

  @NonNull
  public final TextView tvTimeTransferSm;

  @NonNull
  public final TextView tvTransferUseNameSm;

  /**
   * The constructor does no lookups or checks. Only bind guarantees that the views come from this
   * layout and are non-null.
   */
  public ItemTransferTitleTargetSmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinish, @NonNull ImageView ivTransferUseIconSm,
      @NonNull TextView tvSendCount, @NonNull TextView tvTimeTransferSm,
      @NonNull TextView tvTransferUseNameSm) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivTransferUseIconSm = ivTransferUseIconSm;
    this.tvSendCount = tvSendCount;
    this.tvTimeTransferSm = tvTimeTransferSm;
    this.tvTransferUseNameSm = tvTransferUseNameSm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleTargetSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleTargetSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual addView runs only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_transfer_title_target_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleTargetSmBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The order is iv_finish, iv_transfer_use_icon_sm, tv_send_count, tv_time_transfer_sm,
    // tv_transfer_use_name_sm. A layout missing both tv_send_count and tv_transfer_use_name_sm
    // reports tv_send_count, since the block exits at the first null.
    missingId: {
      id = R.id.iv_finish;
      // The generic lookup is assigned to ImageView, so a view of another type at iv_finish throws
      // ClassCastException instead of reaching the missing-id message.
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_transfer_use_icon_sm;
      ImageView ivTransferUseIconSm = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferUseIconSm == null) {
        break missingId;
      }

      id = R.id.tv_send_count;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tv_time_transfer_sm;
      TextView tvTimeTransferSm = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTransferSm == null) {
        break missingId;
      }

      id = R.id.tv_transfer_use_name_sm;
      TextView tvTransferUseNameSm = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferUseNameSm == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new ItemTransferTitleTargetSmBinding((ConstraintLayout) rootView, ivFinish,
          ivTransferUseIconSm, tvSendCount, tvTimeTransferSm, tvTransferUseNameSm);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
