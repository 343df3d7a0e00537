package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.TopView;
import com.quavitia.tools.file.share.weight.WaveSideBar;

import x5.b_2;
import x5.c_2;

/**
 * Holds every view of fragment_contact_recycler_view as a non-null field. Instances come from
 * bind, which refuses to build one if any listed id is absent.
 */
public final class ContactRecyclerViewBinding implements b_2 {
  @e.n0_2
  public final RelativeLayout rootView;

  @e.n0_2
  public final Button btnApply;

  @e.n0_2
  public final Button btnContactSm;

  @e.n0_2
  public final FrameLayout flEmptySm;

  @e.n0_2
  public final FrameLayout flWaitBar;

  @e.n0_2
  public final FrameLayout fragmentContainer;

  @e.n0_2
  public final ImageView ivNoEmptySm;

  @e.n0_2
  public final ImageView ivPermission;

  @e.n0_2
  public final ConstraintLayout layoutPermission;

  @e.n0_2
  public final ProgressBar progressBar;

  @e.n0_2
  public final RecyclerView recyclerView;

  @e.n0_2
  public final TopView topTopSub;

  @e.n0_2
  public final TextView tvPermission;

  @e.n0_2
  public final TextView tvPermissionContent;

  @e.n0_2
  public final WaveSideBar wsbContactSf;

  public ContactRecyclerViewBinding(@e.n0_2 RelativeLayout rootView, @e.n0_2 Button btnApply,
      @e.n0_2 Button btnContactSm, @e.n0_2 FrameLayout flEmptySm, @e.n0_2 FrameLayout flWaitBar,
      @e.n0_2 FrameLayout fragmentContainer, @e.n0_2 ImageView ivNoEmptySm, @e.n0_2 ImageView ivPermission,
      @e.n0_2 ConstraintLayout layoutPermission, @e.n0_2 ProgressBar progressBar,
      @e.n0_2 RecyclerView recyclerView, @e.n0_2 TopView topTopSub, @e.n0_2 TextView tvPermission,
      @e.n0_2 TextView tvPermissionContent, @e.n0_2 WaveSideBar wsbContactSf) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnContactSm = btnContactSm;
    this.flEmptySm = flEmptySm;
    this.flWaitBar = flWaitBar;
    this.fragmentContainer = fragmentContainer;
    this.ivNoEmptySm = ivNoEmptySm;
    this.ivPermission = ivPermission;
    this.layoutPermission = layoutPermission;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topTopSub = topTopSub;
    this.tvPermission = tvPermission;
    this.tvPermissionContent = tvPermissionContent;
    this.wsbContactSf = wsbContactSf;
  }

  @Override
  @e.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @e.n0_2
  public static ContactRecyclerViewBinding inflate(@e.n0_2 LayoutInflater inflater) {
    // Same as passing no parent and false. The root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @e.n0_2
  public static ContactRecyclerViewBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and parent
    // still supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_contact_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.n0_2
  public static ContactRecyclerViewBinding bind(@e.n0_2 View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break leaves the missing id in it for
    // the error message.
    missingId: {
      // Lookups run in field order. If several ids are absent, only the first in this order is
      // reported.
      id = R.id.btn_apply;
      Button btnApply = (Button) c_2.a(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_contact_s_sm;
      Button btnContactSm = (Button) c_2.a(rootView, id);
      if (btnContactSm == null) {
        break missingId;
      }

      id = R.id.fl_empty_sm;
      FrameLayout flEmptySm = (FrameLayout) c_2.a(rootView, id);
      if (flEmptySm == null) {
        break missingId;
      }

      id = R.id.fl_wait_bar;
      FrameLayout flWaitBar = (FrameLayout) c_2.a(rootView, id);
      if (flWaitBar == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragmentContainer = (FrameLayout) c_2.a(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_no_empty_sm;
      ImageView ivNoEmptySm = (ImageView) c_2.a(rootView, id);
      if (ivNoEmptySm == null) {
        break missingId;
      }

      id = R.id.iv_permission;
      ImageView ivPermission = (ImageView) c_2.a(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      ConstraintLayout layoutPermission = (ConstraintLayout) c_2.a(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_top_sub_;
      TopView topTopSub = (TopView) c_2.a(rootView, id);
      if (topTopSub == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = (TextView) c_2.a(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_content;
      TextView tvPermissionContent = (TextView) c_2.a(rootView, id);
      if (tvPermissionContent == null) {
        break missingId;
      }

      id = R.id.wsb_contact_sf_;
      WaveSideBar wsbContactSf = (WaveSideBar) c_2.a(rootView, id);
      if (wsbContactSf == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new ContactRecyclerViewBinding((RelativeLayout) rootView, btnApply, btnContactSm,
          flEmptySm, flWaitBar, fragmentContainer, ivNoEmptySm, ivPermission, layoutPermission,
          progressBar, recyclerView, topTopSub, tvPermission, tvPermissionContent, wsbContactSf);
    }
    // Turns the numeric id into its resource name so the message shows the layout's id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
