package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

/**
 * Binding for R.layout.item_sub_record_layout_sm. clRecordUserInfo is kept as a plain View, so no
 * cast can fail for it.
 */
public final class ItemSubRecordLayoutSmBinding implements x5.b_2 {
  @e.n0_2
  public final ConstraintLayout rootView;
  
  @e.n0_2
  public final View clRecordUserInfo;
  
  @e.n0_2
  public final ImageView ivRecordDeleteSub;
  
  @e.n0_2
  public final ImageView ivRecordStateExpandSf;
  
  @e.n0_2
  public final ImageView ivTransferHearSub;
  
  @e.n0_2
  public final TextView tvOriginRecordSf;
  
  @e.n0_2
  public final TextView tvTransferDateSub;
  
  @e.n0_2
  public final TextView tvTransferTitleSub;
  
  public ItemSubRecordLayoutSmBinding(@e.n0_2 ConstraintLayout rootView,
      @e.n0_2 View clRecordUserInfo, @e.n0_2 ImageView ivRecordDeleteSub,
      @e.n0_2 ImageView ivRecordStateExpandSf, @e.n0_2 ImageView ivTransferHearSub,
      @e.n0_2 TextView tvOriginRecordSf, @e.n0_2 TextView tvTransferDateSub,
      @e.n0_2 TextView tvTransferTitleSub) {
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
  @e.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static ItemSubRecordLayoutSmBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static ItemSubRecordLayoutSmBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated view, not the parent, is returned. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_sub_record_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static ItemSubRecordLayoutSmBinding bind(@e.n0_2 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Views are checked in field order, and the first absent one ends the block. Only its id
    // reaches the exception.
    missingId: {
      id = R.id.cl_record_user_info_;
      // Left uncast, so a view of any type with this id is accepted.
      View clRecordUserInfo = x5.c_2.a(rootView, id);
      if (clRecordUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_record_delete_sub;
      // A view with this id that is not an ImageView throws ClassCastException rather than the
      // missing-view exception.
      ImageView ivRecordDeleteSub = (ImageView) x5.c_2.a(rootView, id);
      if (ivRecordDeleteSub == null) {
        break missingId;
      }

      id = R.id.iv_record_state_expand_sf;
      ImageView ivRecordStateExpandSf = (ImageView) x5.c_2.a(rootView, id);
      if (ivRecordStateExpandSf == null) {
        break missingId;
      }

      id = R.id.iv_transfer_hear_sub_;
      ImageView ivTransferHearSub = (ImageView) x5.c_2.a(rootView, id);
      if (ivTransferHearSub == null) {
        break missingId;
      }

      id = R.id.tv_origin_record_sf;
      TextView tvOriginRecordSf = (TextView) x5.c_2.a(rootView, id);
      if (tvOriginRecordSf == null) {
        break missingId;
      }

      id = R.id.tv_transfer_date_sub_;
      TextView tvTransferDateSub = (TextView) x5.c_2.a(rootView, id);
      if (tvTransferDateSub == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title_sub_;
      TextView tvTransferTitleSub = (TextView) x5.c_2.a(rootView, id);
      if (tvTransferTitleSub == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemSubRecordLayoutSmBinding((ConstraintLayout) rootView, clRecordUserInfo,
          ivRecordDeleteSub, ivRecordStateExpandSf, ivTransferHearSub, tvOriginRecordSf,
          tvTransferDateSub, tvTransferTitleSub);
    }
    // The resource name makes the message identify the view, for example its layout id, rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
