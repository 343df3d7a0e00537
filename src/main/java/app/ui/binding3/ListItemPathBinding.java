/*
 * Binds a list item whose ConstraintLayout root holds an arrow ImageView and a title TextView.
 * inflate creates the tree from list_item_path and passes it to bind. bind finds both children and
 * then builds the binding. A missing child ends in a NullPointerException that names the id it
 * could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.locallan.R;

public final class ListItemPathBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPathArrow;

  @NonNull
  public final ConstraintLayout pathLayout;

  @NonNull
  public final TextView tvPathTitle;

  public ListItemPathBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPathArrow,
      @NonNull ConstraintLayout pathLayout, @NonNull TextView tvPathTitle) {
    this.rootView = rootView;
    this.ivPathArrow = ivPathArrow;
    this.pathLayout = pathLayout;
    this.tvPathTitle = tvPathTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R while bind looks up the arrow id in the other R class, so
    // both resource sets must be present for the item to bind.
    View root = inflater.inflate(filemanager.tools.fenvaro.net.filemanager.R.layout.list_item_path,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPathBinding bind(@NonNull View rootView) {
    // The arrow id comes from the LAN module's resources, the title id from the app's own.
    int id;
    // id always holds the most recent id tried, so after a break it names the missing view. For
    // example, if the arrow is found but the title is not, the message names tv_path_title.
    missingId: {
      id = R.id.iv_path_arrow;
      ImageView ivPathArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPathArrow == null) {
        break missingId;
      }

      // The root is cast only after the arrow is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here. The same object is passed as both rootView and pathLayout,
      // so those two fields refer to one view.
      ConstraintLayout pathLayout = (ConstraintLayout) rootView;

      id = filemanager.tools.fenvaro.net.filemanager.R.id.tv_path_title;
      TextView tvPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPathTitle == null) {
        break missingId;
      }

      return new ListItemPathBinding(pathLayout, ivPathArrow, pathLayout, tvPathTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
