/*
 * Holds typed references to the views of the activity_transfer layout, so callers read fields
 * instead of searching the view tree. Either inflate overload builds the tree and hands its root
 * to bind. bind looks up twelve required child views by id, in the constructor's parameter order,
 * and throws on the first one that is absent. Every field is final and set once by the
 * constructor, so each newly inflated tree needs its own binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the supplied root to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSendMoreTransfer;

  @NonNull
  public final ConstraintLayout clSRUserSm;

  @NonNull
  public final FrameLayout flEmptySm;

  @NonNull
  public final ImageView ivNoEmptySm;

  @NonNull
  public final LinearLayout llBenOtherTran;

  @NonNull
  public final ProgressBar pbTransferPgS;

  @NonNull
  public final RecyclerView rvTransferSm;

  @NonNull
  public final Toolbar tlTransferSm;

  @NonNull
  public final TextView tlTransferTitleSm;

  @NonNull
  public final FrameLayout transferAdTCSm;

  @NonNull
  public final TextView tvTransferSize;

  @NonNull
  public final TextView tvTransferSpeed;

  public ActivityTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendMoreTransfer, @NonNull ConstraintLayout clSRUserSm,
      @NonNull FrameLayout flEmptySm, @NonNull ImageView ivNoEmptySm,
      @NonNull LinearLayout llBenOtherTran, @NonNull ProgressBar pbTransferPgS,
      @NonNull RecyclerView rvTransferSm, @NonNull Toolbar tlTransferSm,
      @NonNull TextView tlTransferTitleSm, @NonNull FrameLayout transferAdTCSm,
      @NonNull TextView tvTransferSize, @NonNull TextView tvTransferSpeed) {
    // Only stores the references and checks nothing itself; the non-null promise holds because
    // bind calls this constructor only after every lookup has succeeded.
    this.rootView = rootView;
    this.btnSendMoreTransfer = btnSendMoreTransfer;
    this.clSRUserSm = clSRUserSm;
    this.flEmptySm = flEmptySm;
    this.ivNoEmptySm = ivNoEmptySm;
    this.llBenOtherTran = llBenOtherTran;
    this.pbTransferPgS = pbTransferPgS;
    this.rvTransferSm = rvTransferSm;
    this.tlTransferSm = tlTransferSm;
    this.tlTransferTitleSm = tlTransferTitleSm;
    this.transferAdTCSm = transferAdTCSm;
    this.tvTransferSize = tvTransferSize;
    this.tvTransferSpeed = tvTransferSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build LayoutParams for the root, and
   * the root's layout attributes from XML are dropped; use the three-argument overload when those
   * matter.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent is used only to create LayoutParams
    // and the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the code after the labeled block turns it into the error message.
    int id;
    missingId: {
      id = R.id.btn_send_more_transfer_;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but an incompatible class throws ClassCastException instead of taking
      // the missing-view path.
      Button btnSendMoreTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoreTransfer == null) {
        break missingId;
      }

      id = R.id.cl_s_r_user_sm;
      ConstraintLayout clSRUserSm = ViewBindings.findChildViewById(rootView, id);
      if (clSRUserSm == null) {
        break missingId;
      }

      id = R.id.fl_empty_sm;
      FrameLayout flEmptySm = ViewBindings.findChildViewById(rootView, id);
      if (flEmptySm == null) {
        break missingId;
      }

      id = R.id.iv_no_empty_sm;
      ImageView ivNoEmptySm = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmptySm == null) {
        break missingId;
      }

      id = R.id.ll_ben_other_tran;
      LinearLayout llBenOtherTran = ViewBindings.findChildViewById(rootView, id);
      if (llBenOtherTran == null) {
        break missingId;
      }

      id = R.id.pb_transfer_pg_s;
      ProgressBar pbTransferPgS = ViewBindings.findChildViewById(rootView, id);
      if (pbTransferPgS == null) {
        break missingId;
      }

      id = R.id.rv_transfer_sm;
      RecyclerView rvTransferSm = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferSm == null) {
        break missingId;
      }

      id = R.id.tl_transfer_sm;
      Toolbar tlTransferSm = ViewBindings.findChildViewById(rootView, id);
      if (tlTransferSm == null) {
        break missingId;
      }

      id = R.id.tl_transfer_title_sm;
      TextView tlTransferTitleSm = ViewBindings.findChildViewById(rootView, id);
      if (tlTransferTitleSm == null) {
        break missingId;
      }

      id = R.id.transfer_ad_t_c_sm;
      FrameLayout transferAdTCSm = ViewBindings.findChildViewById(rootView, id);
      if (transferAdTCSm == null) {
        break missingId;
      }

      // Example: if tv_transfer_size_ were absent, id still holds R.id.tv_transfer_size_ when the
      // break runs, and the speed lookup below never executes.
      id = R.id.tv_transfer_size_;
      TextView tvTransferSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSize == null) {
        break missingId;
      }

      id = R.id.tv_transfer_speed_;
      TextView tvTransferSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSpeed == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast happens here, after
      // the children have been found.
      return new ActivityTransferBinding((RelativeLayout) rootView, btnSendMoreTransfer,
          clSRUserSm, flEmptySm, ivNoEmptySm, llBenOtherTran, pbTransferPgS, rvTransferSm,
          tlTransferSm, tlTransferTitleSm, transferAdTCSm, tvTransferSize, tvTransferSpeed);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message ends
    // in a readable id/name rather than an integer; it throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, so callers that catch another exception
    // type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
