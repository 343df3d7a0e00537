/*
 * Binds the clipboard panel layout: a LinearLayout root holding a title row with paste-all and
 * remove-all image views, a RecyclerView list and a separator view. inflate creates the tree from
 * R.layout.layout_clip_board and passes it to bind. bind resolves each id in turn and throws with
 * the name of the first one it cannot find. The root is exposed twice, as rootView and
 * rootContainer, and both hold the same object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ClipBoardBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pasteAllButton;

  @NonNull
  public final AppCompatImageView removeAllButton;

  /**
   * Same object as rootView; bind fills both from the passed view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView clipBoardList;

  /**
   * Kept as a plain View, so the layout may use any view type for this id without a cast failing.
   */
  @NonNull
  public final View separatorView;

  public ClipBoardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView pasteAllButton, @NonNull AppCompatImageView removeAllButton,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout titleLayout,
      @NonNull RecyclerView clipBoardList, @NonNull View separatorView) {
    this.rootView = rootView;
    this.pasteAllButton = pasteAllButton;
    this.removeAllButton = removeAllButton;
    this.rootContainer = rootContainer;
    this.titleLayout = titleLayout;
    this.clipBoardList = clipBoardList;
    this.separatorView = separatorView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating so that bind always sees the layout root; passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_clip_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_clip_past_all;
      AppCompatImageView pasteAllButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pasteAllButton == null) {
        break missingId;
      }

      id = R.id.iv_remove_it_clip_all;
      AppCompatImageView removeAllButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeAllButton == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because findChildViewById searches only
      // children. No missing-id check applies here, but the cast throws if the root is not a
      // LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_clip_board_title;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_clip_board_;
      RecyclerView clipBoardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clipBoardList == null) {
        break missingId;
      }

      id = R.id.tv_v_v_v;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new ClipBoardBinding((LinearLayout) rootView, pasteAllButton, removeAllButton,
          rootContainer, titleLayout, clipBoardList, separatorView);
    }
    // Reached only through a break, with id holding the lookup that returned null, for example
    // R.id.rl_clip_board_ when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
