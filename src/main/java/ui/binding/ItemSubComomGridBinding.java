/*
 * Binds the item_sub_comom_grid layout, whose ConstraintLayout root is also exposed as itemView.
 * bind casts the root, then looks up four children by id, throwing on the first one missing.
 * Otherwise it passes them to the constructor.
 */
package ui.binding;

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

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

public final class ItemSubComomGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root, with no id lookup, so it can
   * never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout itemView;

  /**
   * The layout must declare ivIcon as SelectIconView or a subclass; any other class throws
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SelectIconView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemSubComomGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull SelectIconView ivIcon,
      @NonNull ImageView ivSelect, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubComomGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubComomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_comom_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubComomGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type throws
      // ClassCastException before the children are checked.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      SelectIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and itemView fields end up referring
      // to the same instance.
      return new ItemSubComomGridBinding((ConstraintLayout) rootView, itemView, ivIcon, ivSelect,
          tvSubTitle, tvTitle);
    }
    // Reached only via a break; id then holds the first of ivIcon, ivSelect, tvSubTitle, tvTitle
    // that was not found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
