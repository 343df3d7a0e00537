/*
 * Gives typed access to the views of the fragment_sub_common_recycler_record_view layout. Either
 * inflate method builds the tree, and then bind finds six required children under the root and
 * passes them with the root to the constructor. The top view is found directly as a TopView, not
 * wrapped in a nested binding. The first child that cannot be found aborts binding with a
 * NullPointerException naming that view's resource ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.TopView;

/**
 * The type View binding.
 */
public final class RecordViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout waitBarLayout;

  @NonNull
  public final ImageView noEmptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopView topView;

  /**
   * Stores the views unchecked; the topTopSub argument becomes the topView field.
   */
  public RecordViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flEmptySm,
      @NonNull FrameLayout flWaitBar, @NonNull ImageView ivNoEmptySm,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TopView topTopSub) {
    this.rootLayout = rootView;
    this.emptyLayout = flEmptySm;
    this.waitBarLayout = flWaitBar;
    this.noEmptyImage = ivNoEmptySm;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topView = topTopSub;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RecordViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // With attachToRoot set to false, the parent only provides layout params. The view is added
    // once, below, and only when attachParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sub_common_recycler_record_view, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewBinding bind(@NonNull View root) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order, and each one overwrites id first. A break therefore always
    // leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.fl_empty_sm;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fl_wait_bar;
      FrameLayout waitBarLayout = ViewBindings.findChildViewById(root, id);
      if (waitBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_no_empty_sm;
      ImageView ivNoEmptySm = ViewBindings.findChildViewById(root, id);
      if (ivNoEmptySm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_top_sub_;
      // A view carrying this ID that is not a TopView fails with ClassCastException on assignment,
      // not with the missing-view error.
      TopView topTopSub = ViewBindings.findChildViewById(root, id);
      if (topTopSub == null) {
        break missingId;
      }

      // Casting the root happens only after all six lookups succeed, so a wrong root type is
      // detected last.
      return new RecordViewBinding((RelativeLayout) root, emptyLayout, waitBarLayout, ivNoEmptySm,
          progressBar, recyclerView, topTopSub);
    }
    // For example, if recyclerView is missing, the message ends with the package:id/recyclerView
    // resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
