/*
 * Gives typed access to the views of the bottom_layout tree. Either inflate method builds the
 * tree, and then bind finds each required child under the root and passes them all to the
 * constructor. The root must be a ConstraintLayout, and it also serves as bottomBar, so both
 * fields hold the same view. The first child that is missing stops binding with a
 * NullPointerException that names its resource ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

/**
 * The type View binding.
 */
public final class BottomLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatImageView upAndDownImage;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final TextView sendText;

  /**
   * Stores the views as given, with no checks; bind is the path that supplies them all from one
   * inflated tree.
   */
  public BottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull AppCompatImageView ivUpAndDown,
      @NonNull RelativeLayout llFile, @NonNull TextView tvSelected,
      @NonNull TextView tvSend) {
    this.rootLayout = rootView;
    this.bottomBar = bottomBar;
    this.upAndDownImage = ivUpAndDown;
    this.fileLayout = llFile;
    this.selectedText = tvSelected;
    this.sendText = tvSend;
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
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // With attachToRoot set to false, the parent only provides layout params, so the addView below
    // is the only step that attaches. It needs a non-null parent whenever attachParent is true.
    View root = inflater.inflate(R.layout.bottom_layout, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View root) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // No lookup happens here: the root itself is cast and reused as bottomBar. A root of any
      // other type throws ClassCastException before any child is checked.
      ConstraintLayout bottomBar = (ConstraintLayout) root;

      id = R.id.ivUpAndDown;
      AppCompatImageView ivUpAndDown = ViewBindings.findChildViewById(root, id);
      if (ivUpAndDown == null) {
        break missingId;
      }

      id = R.id.ll_file;
      RelativeLayout llFile = ViewBindings.findChildViewById(root, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(root, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(root, id);
      if (tvSend == null) {
        break missingId;
      }

      return new BottomLayoutBinding((ConstraintLayout) root, bottomBar, ivUpAndDown, llFile,
          tvSelected, tvSend);
    }
    // This is reached only through a break, with id still holding the lookup that failed. For
    // example, a missing ll_file gives a message ending in its package:id/ll_file resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
