/*
 * Gives typed access to the views of the item_transfer_title_me_sm layout. Either inflate method
 * builds the tree, and then bind finds five required children under the root: two images and three
 * text views. It passes them with the root to the constructor. Binding is all-or-nothing: the
 * first missing child aborts with a NullPointerException that names its resource ID, so every
 * field of a returned instance is set.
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

/**
 * The type View binding.
 */
public final class TransferTitleMeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView finishImage;

  @NonNull
  public final ImageView transferIconImage;

  @NonNull
  public final TextView sendCountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView transferNameText;

  /**
   * Stores the views unchecked. For example, ivTransferUseIconSm is kept as transferIconImage and
   * tvTimeTransferSm as timeText.
   */
  public TransferTitleMeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinish, @NonNull ImageView ivTransferUseIconSm,
      @NonNull TextView tvSendCount, @NonNull TextView tvTimeTransferSm,
      @NonNull TextView tvTransferUseNameSm) {
    this.rootLayout = rootView;
    this.finishImage = ivFinish;
    this.transferIconImage = ivTransferUseIconSm;
    this.sendCountText = tvSendCount;
    this.timeText = tvTimeTransferSm;
    this.transferNameText = tvTransferUseNameSm;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransferTitleMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static TransferTitleMeItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // With attachToRoot set to false, the parent supplies only layout params. The view is added
    // below once, and only when attachParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_title_me_sm, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferTitleMeItemBinding bind(@NonNull View root) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup writes id first, so leaving the block through a break keeps the ID of the
    // missing view for the error below.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(root, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_transfer_use_icon_sm;
      ImageView ivTransferUseIconSm = ViewBindings.findChildViewById(root, id);
      if (ivTransferUseIconSm == null) {
        break missingId;
      }

      id = R.id.tv_send_count;
      TextView tvSendCount = ViewBindings.findChildViewById(root, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tv_time_transfer_sm;
      TextView tvTimeTransferSm = ViewBindings.findChildViewById(root, id);
      if (tvTimeTransferSm == null) {
        break missingId;
      }

      id = R.id.tv_transfer_use_name_sm;
      TextView tvTransferUseNameSm = ViewBindings.findChildViewById(root, id);
      if (tvTransferUseNameSm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all five lookups have succeeded.
      return new TransferTitleMeItemBinding((ConstraintLayout) root, ivFinish, ivTransferUseIconSm,
          tvSendCount, tvTimeTransferSm, tvTransferUseNameSm);
    }
    // For example, if tv_send_count is absent, id is R.id.tv_send_count, and the message ends with
    // its package:id/tv_send_count resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
