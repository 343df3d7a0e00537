/*
 * Binds the fragment_folder_sub_files layout: inflate builds the tree, bind finds five required
 * children by id, and the constructor stores them together with the RelativeLayout root. A lookup
 * that returns null ends bind with an exception naming that id, so a binding never exists with a
 * null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class FragmentFolderSubFilesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivChooseFile;

  @NonNull
  public final ConstraintLayout layoutRv;

  /**
   * Declared only as View, so a child of any widget class with id line satisfies the lookup, and
   * no narrowing cast can fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView titleTabRecyclerView;

  public FragmentFolderSubFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView ivChooseFile,
      @NonNull ConstraintLayout layoutRv, @NonNull View line,
      @NonNull RecyclerView titleTabRecyclerView) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivChooseFile = ivChooseFile;
    this.layoutRv = layoutRv;
    this.line = line;
    this.titleTabRecyclerView = titleTabRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderSubFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderSubFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams to the root at this point. Attachment follows
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_folder_sub_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderSubFilesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fragment, iv_choose_file, layout_rv, line, titleTabRecyclerView,
    // and only the first missing one is reported; with both layout_rv and line absent, the message
    // names layout_rv.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_choose_file;
      ImageView ivChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseFile == null) {
        break missingId;
      }

      id = R.id.layout_rv;
      ConstraintLayout layoutRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutRv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleTabRecyclerView;
      RecyclerView titleTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleTabRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a non-RelativeLayout root with
      // every child present fails with ClassCastException, not with the missing-view exception.
      return new FragmentFolderSubFilesBinding((RelativeLayout) rootView, fragment, ivChooseFile,
          layoutRv, line, titleTabRecyclerView);
    }
    // Converts the failed id to its resource name for the message; an id unknown to these
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
