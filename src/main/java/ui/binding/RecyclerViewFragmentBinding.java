/*
 * Gives typed access to the views of the fragment_sub_common_recycler_view layout. Either inflate
 * method builds the tree, and then bind finds seven required children under the root, in a fixed
 * order, and passes them with the root to the constructor. The fragment field holds a FrameLayout
 * found by the fragment ID, and topView is a TopView found directly. Binding is all-or-nothing:
 * the first missing child aborts with a NullPointerException naming its resource ID, so a returned
 * instance always has every field set.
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
public final class RecyclerViewFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout waitBarLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView noEmptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopView topView;

  /**
   * Assigns each argument to its field unchecked. For example, the fragment argument is stored as
   * fragmentLayout and topTopSub as topView.
   */
  public RecyclerViewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEmptySm, @NonNull FrameLayout flWaitBar,
      @NonNull FrameLayout fragment, @NonNull ImageView ivNoEmptySm,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TopView topTopSub) {
    this.rootLayout = rootView;
    this.emptyLayout = flEmptySm;
    this.waitBarLayout = flWaitBar;
    this.fragmentLayout = fragment;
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
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // With attachToRoot set to false, the parent only supplies layout params. Attaching happens
    // below only when attachParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sub_common_recycler_view, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewFragmentBinding bind(@NonNull View root) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block collects all lookups, and any break skips the constructor call and falls
    // through to the error path with id set to the failed lookup.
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

      id = R.id.fragment;
      // If the found view is not a FrameLayout, assigning it throws ClassCastException rather than
      // reporting a missing view.
      FrameLayout fragment = ViewBindings.findChildViewById(root, id);
      if (fragment == null) {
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
      TopView topTopSub = ViewBindings.findChildViewById(root, id);
      if (topTopSub == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven lookups have passed.
      return new RecyclerViewFragmentBinding((RelativeLayout) root, emptyLayout, waitBarLayout,
          fragment, ivNoEmptySm, progressBar, recyclerView, topTopSub);
    }
    // For example, if fl_wait_bar is absent, id is R.id.fl_wait_bar, and the message ends with its
    // package:id/fl_wait_bar resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
