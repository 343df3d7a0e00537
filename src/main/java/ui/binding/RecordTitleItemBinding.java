/*
 * View binding for the item_record_title_layout_sm layout. inflate inflates the layout and may add
 * it to a parent, then bind finds the four child views by id. It wraps them with the root in an
 * instance whose fields never change, and a missing view ends in a NullPointerException naming its
 * resource.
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

public final class RecordTitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChooseGroup;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View divider;

  public RecordTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChooseGroup, @NonNull TextView tvCount, @NonNull TextView tvTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivChooseGroup = ivChooseGroup;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as the item view
    // rather than parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_record_title_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTitleItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each id is set before its lookup, so a break leaves id at the first missing view: if
    // tv_count_record_ is absent, id is R.id.tv_count_record_ and the title and divider are never
    // looked up.
    missingId: {
      id = R.id.iv_choose_group_record_;
      ImageView ivChooseGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseGroup == null) {
        break missingId;
      }

      id = R.id.tv_count_record_;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title_record_;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws ClassCastException.
      return new RecordTitleItemBinding((ConstraintLayout) rootView, ivChooseGroup, tvCount, tvTitle,
          divider);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
