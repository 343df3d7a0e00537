/*
 * Binds the selected_list_panel layout: a RelativeLayout root with a plain View, an
 * AppCompatImageView, a MaxHeightLayout, a title RelativeLayout and four TextViews. panelBg is not
 * looked up by id; bind takes it from the root, so root and panelBg refer to the same object.
 * inflate creates the tree and passes it to bind, which fails with the resource name of the first
 * missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.ui.view.MaxHeightLayout;

/**
 * A view binding class for the selected_list_panel layout file.
 */
public final class SelectedListPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View line;

  /**
   * Set from the root view in bind, never from a lookup of its own.
   */
  @NonNull
  public final RelativeLayout panelBg;

  @NonNull
  public final AppCompatImageView panelDown;

  /**
   * Typed as MaxHeightLayout; the view under R.id.recyclerView is cast to that class.
   */
  @NonNull
  public final MaxHeightLayout recyclerView;

  @NonNull
  public final RelativeLayout selectRlTitle;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvSelectedTitle;

  @NonNull
  public final TextView tvSize;

  /**
   * Stores the views without checking them; when called from bind, rootView and panelBg are the
   * same instance.
   */
  public SelectedListPanelBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout panelBg, @NonNull AppCompatImageView panelDown,
      @NonNull MaxHeightLayout recyclerView, @NonNull RelativeLayout selectRlTitle,
      @NonNull TextView tvClearAll, @NonNull TextView tvSelected,
      @NonNull TextView tvSelectedTitle, @NonNull TextView tvSize) {
    this.root = rootView;
    this.line = line;
    this.panelBg = panelBg;
    this.panelDown = panelDown;
    this.recyclerView = recyclerView;
    this.selectRlTitle = selectRlTitle;
    this.tvClearAll = tvClearAll;
    this.tvSelected = tvSelected;
    this.tvSelectedTitle = tvSelectedTitle;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectedListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind gets the layout root; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.selected_list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedListPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the first missing
    // child; panelBg sets no id because it cannot be missing.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root view itself is the panel background
      RelativeLayout panelBg = (RelativeLayout) rootView;

      id = R.id.panel_down;
      // Cast to AppCompatImageView, so a view of a different class under this id fails with
      // ClassCastException.
      AppCompatImageView panelDown = ViewBindings.findChildViewById(rootView, id);
      if (panelDown == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_rlTitle;
      RelativeLayout selectRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectRlTitle == null) {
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

      id = R.id.tvSelectedTitle;
      TextView tvSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTitle == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as root and once as panelBg.
      return new SelectedListPanelBinding((RelativeLayout) rootView, line, panelBg, panelDown,
          recyclerView, selectRlTitle, tvClearAll, tvSelected, tvSelectedTitle, tvSize);
    }
    // Example: if panel_down is absent, line was found and panelBg needed no lookup, so id still
    // holds R.id.panel_down and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
