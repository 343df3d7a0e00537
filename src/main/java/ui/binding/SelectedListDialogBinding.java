/*
 * Binds the selected_list_dialog layout: a RelativeLayout root with six required children, namely
 * a plain View, a RecyclerView, a RelativeLayout title row and three TextViews. inflate creates
 * the tree and passes it to bind. bind finds the children in declaration order and builds the
 * binding only when all six are present; otherwise it throws with the missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

/**
 * A view binding class for the selected_list_dialog layout file.
 */
public final class SelectedListDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvSize;

  /**
   * Stores the views without checking them; bind is the path that ensures none is null.
   */
  public SelectedListDialogBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvClearAll, @NonNull TextView tvSelected, @NonNull TextView tvSize) {
    this.root = rootView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvClearAll = tvClearAll;
    this.tvSelected = tvSelected;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectedListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind gets the layout root even when
    // attachToParent is true; that flag requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.selected_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedListDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of the block leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.line;
      // line is bound as a plain View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The generic lookup is cast to RecyclerView here, so a different view class under this id
      // fails with ClassCastException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another type fails
      // here even after every child was found.
      return new SelectedListDialogBinding((RelativeLayout) rootView, line, recyclerView, rlTitle,
          tvClearAll, tvSelected, tvSize);
    }
    // Example: if tvClearAll is absent, the first three lookups pass and id stays R.id.tvClearAll,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
