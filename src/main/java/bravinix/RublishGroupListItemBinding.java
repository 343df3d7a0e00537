/*
 * Binds one row built from the rublish_group_list_item layout: a ConstraintLayout root holding a
 * LinearLayout, an ImageView, a CheckBox and two TextViews. inflate creates the row and passes it
 * to bind. bind resolves five children by id in a fixed order and throws with the first missing
 * id's resource name. The ids carry a long rublist_group_list_item_ prefix, while the fields use
 * shorter names, so the field name alone does not give the id to search for.
 */
package bravinix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.cleanmasterlibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RublishGroupListItemBinding implements ViewBinding {

  /**
   * The view bind received; the cast there requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A LinearLayout child found by id group_root; it is separate from the ConstraintLayout root.
   */
  @NonNull
  public final LinearLayout groupRoot;

  /**
   * 展开收缩图标
   */
  @NonNull
  public final ImageView rublistArrow;

  /**
   * 分组复选框
   */
  @NonNull
  public final CheckBox rublistChoiceRadio;

  /**
   * 分组大小
   */
  @NonNull
  public final TextView rublistSize;

  /**
   * 分组名称
   */
  @NonNull
  public final TextView rublistTitle;

  /**
   * Stores the references as given. Only bind ensures they are non-null and come from this layout.
   */
  public RublishGroupListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout groupRoot, @NonNull ImageView rublistArrow,
      @NonNull CheckBox rublistChoiceRadio, @NonNull TextView rublistSize,
      @NonNull TextView rublistTitle) {
    this.rootLayout = rootLayout;
    this.groupRoot = groupRoot;
    this.rublistArrow = rublistArrow;
    this.rublistChoiceRadio = rublistChoiceRadio;
    this.rublistSize = rublistSize;
    this.rublistTitle = rublistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RublishGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RublishGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Defers attaching to the explicit addView so inflate returns the row rather than parent.
    View root = inflater.inflate(R.layout.rublish_group_list_item, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RublishGroupListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the lookup currently being tried. For example, if the size text is absent, the
    // break leaves id at R.id.rublist_group_list_item_size, and the message ends in
    // id/rublist_group_list_item_size.
    missingId: {
      id = R.id.group_root;
      LinearLayout groupRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupRoot == null) {
        break missingId;
      }

      id = R.id.rublist_group_list_item_arrow;
      ImageView rublistArrow = ViewBindings.findChildViewById(rootView, id);
      if (rublistArrow == null) {
        break missingId;
      }

      id = R.id.rublist_group_list_item_choice_radio;
      CheckBox rublistChoiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (rublistChoiceRadio == null) {
        break missingId;
      }

      id = R.id.rublist_group_list_item_size;
      TextView rublistSize = ViewBindings.findChildViewById(rootView, id);
      if (rublistSize == null) {
        break missingId;
      }

      id = R.id.rublist_group_list_item_title;
      TextView rublistTitle = ViewBindings.findChildViewById(rootView, id);
      if (rublistTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor. rublistSize and rublistTitle are both
      // TextViews, so a swap would compile and bind the wrong views.
      return new RublishGroupListItemBinding((ConstraintLayout) rootView, groupRoot, rublistArrow,
          rublistChoiceRadio, rublistSize, rublistTitle);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
