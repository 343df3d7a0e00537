/*
 * Binds the item_contact_type_sm layout: a ConstraintLayout root, which is also exposed as
 * clCategoryTypeSm, and a single TextView child. inflate creates the tree and defers to bind. bind
 * takes the root as it is and looks up only the text view, throwing a NullPointerException with
 * the resource name if that view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ItemContactTypeSmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategoryTypeSm;

  @NonNull
  public final TextView tvTitleSubCategory;

  public ItemContactTypeSmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryTypeSm, @NonNull TextView tvTitleSubCategory) {
    this.rootView = rootView;
    this.clCategoryTypeSm = clCategoryTypeSm;
    this.tvTitleSubCategory = tvTitleSubCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactTypeSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactTypeSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching to parent
    // happens separately, only when asked.
    View root = inflater.inflate(R.layout.item_contact_type_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactTypeSmBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when the child id is present.
    ConstraintLayout clCategoryTypeSm = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // This is the only required child, so its absence is the only path to the exception below.
      id = R.id.tv_title_sub_category_;
      TextView tvTitleSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubCategory == null) {
        break missingId;
      }

      return new ItemContactTypeSmBinding((ConstraintLayout) rootView, clCategoryTypeSm,
          tvTitleSubCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
