/*
 * Holds typed references to the views of the fragment_contact_recycler_view layout, whose root
 * must be a RelativeLayout. inflate builds the tree from that layout and hands it to bind, and
 * bind looks up fourteen children by id in a fixed order. It either returns a binding holding all
 * of them or throws, naming the first id it could not find. The fields are final and set once in
 * the constructor, so callers read views from the binding instead of repeating lookups.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactRecyclerViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnApply;

  @androidx.annotation.NonNull
  public final Button btnContactSm;

  @androidx.annotation.NonNull
  public final FrameLayout flEmptySm;

  @androidx.annotation.NonNull
  public final FrameLayout flWaitBar;

  /**
   * Bound from R.id.fragment, not from an id that matches the field's name.
   */
  @androidx.annotation.NonNull
  public final FrameLayout fragmentContainer;

  @androidx.annotation.NonNull
  public final ImageView ivNoEmptySm;

  @androidx.annotation.NonNull
  public final ImageView ivPermission;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutPermission;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TopView topTopSub;

  @androidx.annotation.NonNull
  public final TextView tvPermission;

  @androidx.annotation.NonNull
  public final TextView tvPermissionContent;

  @androidx.annotation.NonNull
  public final WaveSideBar wsbContactSf;

  /**
   * Stores each view as given without checking; bind is the path that ensures none of them is
   * null.
   */
  public ContactRecyclerViewBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull Button btnApply,
      @androidx.annotation.NonNull Button btnContactSm, @androidx.annotation.NonNull FrameLayout flEmptySm, @androidx.annotation.NonNull FrameLayout flWaitBar,
      @androidx.annotation.NonNull FrameLayout fragmentContainer, @androidx.annotation.NonNull ImageView ivNoEmptySm, @androidx.annotation.NonNull ImageView ivPermission,
      @androidx.annotation.NonNull ConstraintLayout layoutPermission, @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TopView topTopSub, @androidx.annotation.NonNull TextView tvPermission,
      @androidx.annotation.NonNull TextView tvPermissionContent, @androidx.annotation.NonNull WaveSideBar wsbContactSf) {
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
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ContactRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ContactRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps parent's layout params
    // while this method decides on attachment; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_contact_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ContactRecyclerViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails the code after the labeled block
    // knows which view was missing.
    int id;
    // Each break leaves this block early, skipping the return and landing on the throw below;
    // lookups after the first missing view are never attempted.
    missingId: {
      id = R.id.btn_apply;
      // findChildViewById searches below rootView; a view of the wrong class under this id causes
      // a ClassCastException here rather than the missing-view error.
      Button btnApply = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_contact_s_sm;
      Button btnContactSm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContactSm == null) {
        break missingId;
      }

      id = R.id.fl_empty_sm;
      FrameLayout flEmptySm = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmptySm == null) {
        break missingId;
      }

      id = R.id.fl_wait_bar;
      FrameLayout flWaitBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flWaitBar == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_no_empty_sm;
      ImageView ivNoEmptySm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmptySm == null) {
        break missingId;
      }

      id = R.id.iv_permission;
      ImageView ivPermission = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      ConstraintLayout layoutPermission = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_top_sub_;
      TopView topTopSub = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topTopSub == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_content;
      TextView tvPermissionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionContent == null) {
        break missingId;
      }

      id = R.id.wsb_contact_sf_;
      WaveSideBar wsbContactSf = (WaveSideBar) ViewBindings.findChildViewById(rootView, id);
      if (wsbContactSf == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a tree whose root is another type fails here
      // even after every child was found.
      return new ContactRecyclerViewBinding((RelativeLayout) rootView, btnApply, btnContactSm,
          flEmptySm, flWaitBar, fragmentContainer, ivNoEmptySm, ivPermission, layoutPermission,
          progressBar, recyclerView, topTopSub, tvPermission, tvPermissionContent, wsbContactSf);
    }
    // getResourceName gives the full package:type/entry name, so a missing progress bar yields a
    // message ending in id/progressBar; an id with no resource makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names a single missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
