/*
 * Gives typed access to the views of the item_transfer_other_sm layout. Either inflate method
 * builds the tree, and then bind finds seven required children under the root: a button, three
 * images, a ProgressBarSmA and two text views. It passes them with the root to the constructor,
 * whose public final fields let callers reach each view without further lookups. The first child
 * that cannot be found aborts binding with a NullPointerException naming that view's resource ID,
 * so no partial binding is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.ProgressBarSmA;

/**
 * The type View binding.
 */
public final class TransferOtherItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final ImageView otherImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView transferOtherImage;

  @NonNull
  public final ProgressBarSmA otherProgress;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  /**
   * Stores each argument unchecked under a shorter field name, for example btnSureTSm becomes
   * sureButton and pgOtherTSm becomes otherProgress.
   */
  public TransferOtherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSureTSm, @NonNull ImageView ivOtherTSm,
      @NonNull ImageView ivSureTSm, @NonNull ImageView ivTransferOtherISm,
      @NonNull ProgressBarSmA pgOtherTSm, @NonNull TextView tvNameTransferSm,
      @NonNull TextView tvSizeTransferSm) {
    this.rootLayout = rootView;
    this.sureButton = btnSureTSm;
    this.otherImage = ivOtherTSm;
    this.sureImage = ivSureTSm;
    this.transferOtherImage = ivTransferOtherISm;
    this.otherProgress = pgOtherTSm;
    this.nameText = tvNameTransferSm;
    this.sizeText = tvSizeTransferSm;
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
  public static TransferOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static TransferOtherItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // With attachToRoot set to false, the parent is used only for layout params. The explicit
    // addView below attaches the view once, needs a non-null parent, and happens only when
    // attachParent is true.
    View root = inflater.inflate(R.layout.item_transfer_other_sm, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferOtherItemBinding bind(@NonNull View root) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found, and the code after the block turns it into the error.
    missingId: {
      id = R.id.btn_sure_t_sm;
      Button btnSureTSm = ViewBindings.findChildViewById(root, id);
      if (btnSureTSm == null) {
        break missingId;
      }

      // Some IDs here end with an underscore, for example iv_other_t_sm_. The lookup and the error
      // message use them exactly as written.
      id = R.id.iv_other_t_sm_;
      ImageView ivOtherTSm = ViewBindings.findChildViewById(root, id);
      if (ivOtherTSm == null) {
        break missingId;
      }

      id = R.id.iv_sure_t_sm;
      ImageView ivSureTSm = ViewBindings.findChildViewById(root, id);
      if (ivSureTSm == null) {
        break missingId;
      }

      id = R.id.iv_transfer_other_i_sm;
      ImageView ivTransferOtherISm = ViewBindings.findChildViewById(root, id);
      if (ivTransferOtherISm == null) {
        break missingId;
      }

      id = R.id.pg_other_t_sm_;
      // A view with this ID that is not a ProgressBarSmA fails with ClassCastException on
      // assignment, not with the missing-view error.
      ProgressBarSmA pgOtherTSm = ViewBindings.findChildViewById(root, id);
      if (pgOtherTSm == null) {
        break missingId;
      }

      id = R.id.tv_name_transfer_sm_;
      TextView tvNameTransferSm = ViewBindings.findChildViewById(root, id);
      if (tvNameTransferSm == null) {
        break missingId;
      }

      id = R.id.tv_size_transfer_sm_;
      TextView tvSizeTransferSm = ViewBindings.findChildViewById(root, id);
      if (tvSizeTransferSm == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass, so a wrong root
      // type shows up last.
      return new TransferOtherItemBinding((ConstraintLayout) root, btnSureTSm, ivOtherTSm, ivSureTSm,
          ivTransferOtherISm, pgOtherTSm, tvNameTransferSm, tvSizeTransferSm);
    }
    // For example, if tv_size_transfer_sm_ is missing, the message ends with its resource name,
    // package:id/tv_size_transfer_sm_.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
