/*
 * Binds the views of item_record_default_layout_sm to typed fields. inflate inflates that layout
 * and passes its root to bind, which looks up each required child by id. bind throws an exception
 * naming the first missing child, or else returns an instance holding them all. The root
 * ConstraintLayout is exposed twice, as rootView and as clDefaultRecord, and both refer to the
 * same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

public final class ItemRecordDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnActionRecord;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clDefaultRecord;

  @NonNull
  public final ImageView chooseItemIv;

  @NonNull
  public final SelectIconView iconView;

  @NonNull
  public final ImageView sureIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView subTitleTv;

  /**
   * Typed as a plain View, so a view of any class carrying the view_divider id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  public ItemRecordDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnActionRecord, @NonNull ConstraintLayout clDefaultRecord,
      @NonNull ImageView chooseItemIv, @NonNull SelectIconView iconView, @NonNull ImageView sureIv,
      @NonNull TextView nameTv, @NonNull TextView subTitleTv, @NonNull View divider) {
    this.rootView = rootView;
    this.btnActionRecord = btnActionRecord;
    this.clDefaultRecord = clDefaultRecord;
    this.chooseItemIv = chooseItemIv;
    this.iconView = iconView;
    this.sureIv = sureIv;
    this.nameTv = nameTv;
    this.subTitleTv = subTitleTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent only contributes layout params and bind receives
    // the layout root. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_record_default_layout_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordDefaultBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Checks run in the written order and the first null breaks out. For example, if both
    // iv_sure_t_sm and view_divider are absent, only iv_sure_t_sm is reported.
    missingId: {
      id = R.id.btn_action_record_sm;
      Button btnActionRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnActionRecord == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a root that is not a ConstraintLayout but holds
      // that button fails here with ClassCastException, not the missing-view error.
      ConstraintLayout clDefaultRecord = (ConstraintLayout) rootView;

      id = R.id.iv_choose_item_record_;
      ImageView chooseItemIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseItemIv == null) {
        break missingId;
      }

      id = R.id.iv_icon_record_sm;
      // The generic lookup returns whatever view carries the id, so a view of another class fails
      // at this assignment with ClassCastException.
      SelectIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_sure_t_sm;
      ImageView sureIv = ViewBindings.findChildViewById(rootView, id);
      if (sureIv == null) {
        break missingId;
      }

      id = R.id.tv_name_record_sm;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_record;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemRecordDefaultBinding((ConstraintLayout) rootView, btnActionRecord,
          clDefaultRecord, chooseItemIv, iconView, sureIv, nameTv, subTitleTv, divider);
    }
    // This is reached only through a break, and id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
