/*
 * Binds a record row layout: a ConstraintLayout root holding a user info view, three image views
 * and three text views for origin, date and title. inflate builds the tree from the layout and
 * passes it to bind. bind checks the seven children by id in a fixed order and builds the binding
 * only if all are present. Otherwise it throws with the first missing id. The resulting fields let
 * callers fill one row without repeated lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

public final class ItemSubRecordLayoutSmBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;
  
  /**
   * Typed as a plain View, so callers get no layout-specific methods, and the layout may use any
   * view type for cl_record_user_info_.
   */
  @androidx.annotation.NonNull
  public final View clRecordUserInfo;
  
  @androidx.annotation.NonNull
  public final ImageView ivRecordDeleteSub;
  
  @androidx.annotation.NonNull
  public final ImageView ivRecordStateExpandSf;
  
  @androidx.annotation.NonNull
  public final ImageView ivTransferHearSub;
  
  @androidx.annotation.NonNull
  public final TextView tvOriginRecordSf;
  
  @androidx.annotation.NonNull
  public final TextView tvTransferDateSub;
  
  @androidx.annotation.NonNull
  public final TextView tvTransferTitleSub;
  
  public ItemSubRecordLayoutSmBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View clRecordUserInfo, @androidx.annotation.NonNull ImageView ivRecordDeleteSub,
      @androidx.annotation.NonNull ImageView ivRecordStateExpandSf, @androidx.annotation.NonNull ImageView ivTransferHearSub,
      @androidx.annotation.NonNull TextView tvOriginRecordSf, @androidx.annotation.NonNull TextView tvTransferDateSub,
      @androidx.annotation.NonNull TextView tvTransferTitleSub) {
    this.rootView = rootView;
    this.clRecordUserInfo = clRecordUserInfo;
    this.ivRecordDeleteSub = ivRecordDeleteSub;
    this.ivRecordStateExpandSf = ivRecordStateExpandSf;
    this.ivTransferHearSub = ivTransferHearSub;
    this.tvOriginRecordSf = tvOriginRecordSf;
    this.tvTransferDateSub = tvTransferDateSub;
    this.tvTransferTitleSub = tvTransferTitleSub;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSubRecordLayoutSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSubRecordLayoutSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; the inflater does not attach, and the
    // optional addView below does. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_record_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSubRecordLayoutSmBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are absent
      // only the earliest one in this sequence is named.
      id = R.id.cl_record_user_info_;
      View clRecordUserInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clRecordUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_record_delete_sub;
      ImageView ivRecordDeleteSub = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDeleteSub == null) {
        break missingId;
      }

      // Ids differ in suffix, some ending in _sf, others in _sub or _sub_. Each must match the
      // layout spelling exactly, while the field names drop the trailing underscore.
      id = R.id.iv_record_state_expand_sf;
      ImageView ivRecordStateExpandSf = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStateExpandSf == null) {
        break missingId;
      }

      id = R.id.iv_transfer_hear_sub_;
      ImageView ivTransferHearSub = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTransferHearSub == null) {
        break missingId;
      }

      id = R.id.tv_origin_record_sf;
      TextView tvOriginRecordSf = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOriginRecordSf == null) {
        break missingId;
      }

      id = R.id.tv_transfer_date_sub_;
      TextView tvTransferDateSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDateSub == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title_sub_;
      TextView tvTransferTitleSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitleSub == null) {
        break missingId;
      }

      // All seven children must be found to reach this line, so a partly filled binding is never
      // returned. The rootView cast still needs a ConstraintLayout root.
      return new ItemSubRecordLayoutSmBinding((ConstraintLayout) rootView, clRecordUserInfo,
          ivRecordDeleteSub, ivRecordStateExpandSf, ivTransferHearSub, tvOriginRecordSf,
          tvTransferDateSub, tvTransferTitleSub);
    }
    // If the first three views exist but iv_transfer_hear_sub_ does not, id holds
    // R.id.iv_transfer_hear_sub_ and the message ends in id/iv_transfer_hear_sub_.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
