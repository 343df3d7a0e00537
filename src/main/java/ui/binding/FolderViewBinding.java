/*
 * Gives typed access to the views of the activity_folder_view layout. Either inflate method builds
 * the tree, and then bind finds each required child under the root and passes them to the
 * constructor. The title bar is an included layout, so it is found as a plain View and wrapped in
 * its own TitleBarBinding, which is held in titleBar. Binding is all-or-nothing: the first missing
 * child aborts with a NullPointerException that names its resource ID, and no partial binding is
 * ever returned.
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

/**
 * The type View binding.
 */
public final class FolderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout waitBarLayout;

  @NonNull
  public final FrameLayout folderAdLayout;

  @NonNull
  public final ImageView noEmptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Assigns each argument to its field unchecked. The parameter names follow the layout IDs, while
   * the fields use shorter names, for example flEmptySm becomes emptyLayout.
   */
  public FolderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEmptySm, @NonNull FrameLayout flWaitBar,
      @NonNull FrameLayout folderAdTCSm, @NonNull ImageView ivNoEmptySm,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFolderView,
      @NonNull TitleBarBinding titleBar) {
    this.rootLayout = rootView;
    this.emptyLayout = flEmptySm;
    this.waitBarLayout = flWaitBar;
    this.folderAdLayout = folderAdTCSm;
    this.noEmptyImage = ivNoEmptySm;
    this.progressBar = progressBar;
    this.recyclerView = rvFolderView;
    this.titleBar = titleBar;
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
  public static FolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FolderViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // With attachToRoot set to false, the parent only supplies layout params. The explicit addView
    // below is the sole attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_folder_view, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderViewBinding bind(@NonNull View root) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the view that was not found.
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

      id = R.id.folder_ad_t_c_sm;
      FrameLayout folderAdLayout = ViewBindings.findChildViewById(root, id);
      if (folderAdLayout == null) {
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

      id = R.id.rv_folder_view;
      RecyclerView rvFolderView = ViewBindings.findChildViewById(root, id);
      if (rvFolderView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs only after every other view has been found, so the nested binding is built last
      // and only for a complete layout.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException only after every lookup has passed.
      return new FolderViewBinding((RelativeLayout) root, emptyLayout, waitBarLayout,
          folderAdLayout, ivNoEmptySm, progressBar, rvFolderView, binding_titleBar);
    }
    // For example, if progressBar is absent, id equals R.id.progressBar, and the message ends with
    // its resource name in the package:id/progressBar form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
