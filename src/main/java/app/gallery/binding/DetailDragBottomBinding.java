/*
 * Binds a bottom panel layout whose root is a RelativeLayout. It holds a nested RelativeLayout, a
 * divider view, two MarqueeTextViews, an image view and three text views. inflate loads the layout
 * and defers to bind, which looks up eight required children in a set order and stops at the first
 * one absent, throwing a NullPointerException with its resource name. The detail screen binding
 * also builds this class: it passes the view found by its drag bottom id straight to bind. That
 * view must therefore itself be a RelativeLayout that contains these children.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;
import com.fenvaro.ui.cast.widget.MarqueeTextView;

public final class DetailDragBottomBinding implements ViewBinding {
  /**
   * Root of the panel; bind casts the passed view to RelativeLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView detailDragAddLabel;

  /**
   * A RelativeLayout found among the root's children, separate from rootView.
   */
  @NonNull
  public final RelativeLayout detailDragDetailLayout;

  @NonNull
  public final View detailDragDivide;

  @NonNull
  public final MarqueeTextView detailDragItemName;

  @NonNull
  public final AppCompatImageView detailDragItemNext;

  @NonNull
  public final MarqueeTextView detailDragItemPath;

  @NonNull
  public final AppCompatTextView detailDragItemSize;

  @NonNull
  public final AppCompatTextView detailDragItemTime;

  /**
   * Assigns the nine references as given; bind calls it only after every lookup has succeeded, so
   * none of them is null on that path.
   */
  public DetailDragBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView detailDragAddLabel,
      @NonNull RelativeLayout detailDragDetailLayout, @NonNull View detailDragDivide,
      @NonNull MarqueeTextView detailDragItemName, @NonNull AppCompatImageView detailDragItemNext,
      @NonNull MarqueeTextView detailDragItemPath, @NonNull AppCompatTextView detailDragItemSize,
      @NonNull AppCompatTextView detailDragItemTime) {
    this.rootView = rootView;
    this.detailDragAddLabel = detailDragAddLabel;
    this.detailDragDetailLayout = detailDragDetailLayout;
    this.detailDragDivide = detailDragDivide;
    this.detailDragItemName = detailDragItemName;
    this.detailDragItemNext = detailDragItemNext;
    this.detailDragItemPath = detailDragItemPath;
    this.detailDragItemSize = detailDragItemSize;
    this.detailDragItemTime = detailDragItemTime;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and nothing is attached.
   */
  @NonNull
  public static DetailDragBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDragBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the panel root rather than the parent; a given parent still
    // lends its layout params.
    View root = inflater.inflate(R.layout.detail_drag_bottom_layout, parent, false);
    // Attaching is done here by hand, so the parent gains the root as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDragBottomBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each step writes id before searching, so after a break the variable names the failing child.
    // With two children missing, only the earlier in order is reported; for example,
    // detail_drag_item_name is named before detail_drag_item_time.
    missingId: {
      id = R.id.detail_drag_add_label;
      AppCompatTextView detailDragAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailDragAddLabel == null) {
        break missingId;
      }

      id = R.id.detail_drag_detail_layout;
      RelativeLayout detailDragDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDragDetailLayout == null) {
        break missingId;
      }

      id = R.id.detail_drag_divide;
      View detailDragDivide = ViewBindings.findChildViewById(rootView, id);
      if (detailDragDivide == null) {
        break missingId;
      }

      id = R.id.detail_drag_item_name;
      MarqueeTextView detailDragItemName = ViewBindings.findChildViewById(rootView, id);
      if (detailDragItemName == null) {
        break missingId;
      }

      id = R.id.detail_drag_item_next;
      AppCompatImageView detailDragItemNext = ViewBindings.findChildViewById(rootView, id);
      if (detailDragItemNext == null) {
        break missingId;
      }

      id = R.id.detail_drag_item_path;
      MarqueeTextView detailDragItemPath = ViewBindings.findChildViewById(rootView, id);
      if (detailDragItemPath == null) {
        break missingId;
      }

      id = R.id.detail_drag_item_size;
      AppCompatTextView detailDragItemSize = ViewBindings.findChildViewById(rootView, id);
      if (detailDragItemSize == null) {
        break missingId;
      }

      id = R.id.detail_drag_item_time;
      AppCompatTextView detailDragItemTime = ViewBindings.findChildViewById(rootView, id);
      if (detailDragItemTime == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type is only detected after all eight children
      // were found.
      return new DetailDragBottomBinding((RelativeLayout) rootView, detailDragAddLabel,
          detailDragDetailLayout, detailDragDivide, detailDragItemName, detailDragItemNext,
          detailDragItemPath, detailDragItemSize, detailDragItemTime);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
