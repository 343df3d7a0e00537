/*
 * Binds the user-info screen: a LinearLayout root with a name EditText, a Toolbar, the numbered
 * images iv_1_user_1 to iv_1_user_4 and iv_selected1 to iv_selected4, more images and layouts, two
 * text views and a FrameLayout. bind walks every child id in a fixed order and builds the binding
 * only when all exist, so each field on a returned instance is non-null. inflate inflates
 * activity_user_info and hands its root to bind; bind can also be called directly on a view
 * already inflated from that layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView changeNameText;

  @NonNull
  public final ImageView closeUserImage;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView nowHeadImage;

  @NonNull
  public final TextView menuText;

  /**
   * user1Image to user4Image come from iv_1_user_1 to iv_1_user_4 in the same numeric order, and
   * selected1Image to selected4Image from iv_selected1 to iv_selected4.
   */
  @NonNull
  public final ImageView user1Image;

  @NonNull
  public final ImageView user2Image;

  @NonNull
  public final ImageView user3Image;

  @NonNull
  public final ImageView user4Image;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Backed by cl_user_sm; it is the only ConstraintLayout child this binding holds.
   */
  @NonNull
  public final ConstraintLayout userSmLayout;

  @NonNull
  public final ImageView selected1Image;

  @NonNull
  public final ImageView selected2Image;

  @NonNull
  public final ImageView selected3Image;

  @NonNull
  public final ImageView selected4Image;

  @NonNull
  public final ImageView takePhotoImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userSelectLayout;

  /**
   * Parameter order follows the ids alphabetically and differs from the field order. Eleven
   * ImageView parameters run in a row from iv1User1 to ivTakePhoto, so a misordered argument in
   * bind compiles and silently sends an image to the wrong field.
   */
  public UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clUserSm,
      @NonNull EditText editName, @NonNull ImageView iv1User1, @NonNull ImageView iv1User2,
      @NonNull ImageView iv1User3, @NonNull ImageView iv1User4, @NonNull ImageView ivCloseUser,
      @NonNull ImageView ivNowHead, @NonNull ImageView ivSelected1, @NonNull ImageView ivSelected2,
      @NonNull ImageView ivSelected3, @NonNull ImageView ivSelected4,
      @NonNull ImageView ivTakePhoto, @NonNull LinearLayout llEdit, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llUserSelect, @NonNull Toolbar toolbar, @NonNull TextView tvChangeName,
      @NonNull TextView tvMenu, @NonNull FrameLayout userAdTCSm) {
    this.rootView = rootView;
    this.userSmLayout = clUserSm;
    this.nameEdit = editName;
    this.user1Image = iv1User1;
    this.user2Image = iv1User2;
    this.user3Image = iv1User3;
    this.user4Image = iv1User4;
    this.closeUserImage = ivCloseUser;
    this.nowHeadImage = ivNowHead;
    this.selected1Image = ivSelected1;
    this.selected2Image = ivSelected2;
    this.selected3Image = ivSelected3;
    this.selected4Image = ivSelected4;
    this.takePhotoImage = ivTakePhoto;
    this.editLayout = llEdit;
    this.userLayout = llUser;
    this.userSelectLayout = llUserSelect;
    this.toolbar = toolbar;
    this.changeNameText = tvChangeName;
    this.menuText = tvMenu;
    // adLayout is backed by user_ad_t_c_sm, the last id looked up in bind.
    this.adLayout = userAdTCSm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams; the view is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was absent. Lookups
    // stop there, so with several children absent only the earliest in this sequence is reported,
    // e.g. cl_user_sm before toolbar.
    missingId: {
      id = R.id.cl_user_sm;
      ConstraintLayout clUserSm = ViewBindings.findChildViewById(rootView, id);
      if (clUserSm == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_1_user_1;
      ImageView iv1User1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1User1 == null) {
        break missingId;
      }

      id = R.id.iv_1_user_2;
      ImageView iv1User2 = ViewBindings.findChildViewById(rootView, id);
      if (iv1User2 == null) {
        break missingId;
      }

      id = R.id.iv_1_user_3;
      ImageView iv1User3 = ViewBindings.findChildViewById(rootView, id);
      if (iv1User3 == null) {
        break missingId;
      }

      id = R.id.iv_1_user_4;
      ImageView iv1User4 = ViewBindings.findChildViewById(rootView, id);
      if (iv1User4 == null) {
        break missingId;
      }

      id = R.id.iv_close_user_;
      ImageView ivCloseUser = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUser == null) {
        break missingId;
      }

      id = R.id.iv_now_head_;
      ImageView ivNowHead = ViewBindings.findChildViewById(rootView, id);
      if (ivNowHead == null) {
        break missingId;
      }

      id = R.id.iv_selected1;
      ImageView ivSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected1 == null) {
        break missingId;
      }

      id = R.id.iv_selected2;
      ImageView ivSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected2 == null) {
        break missingId;
      }

      id = R.id.iv_selected3;
      ImageView ivSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected3 == null) {
        break missingId;
      }

      id = R.id.iv_selected4;
      ImageView ivSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected4 == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_edit_;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_user_;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_user_select_;
      LinearLayout llUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (llUserSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The expected type is the androidx Toolbar, so a view of another type under this id throws
      // ClassCastException at this assignment instead of being reported as missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_changeName;
      TextView tvChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeName == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.user_ad_t_c_sm;
      FrameLayout userAdTCSm = ViewBindings.findChildViewById(rootView, id);
      if (userAdTCSm == null) {
        break missingId;
      }

      // Requires a LinearLayout root; reached only when all twenty lookups have succeeded.
      return new UserInfoBinding((LinearLayout) rootView, clUserSm, editName, iv1User1, iv1User2,
          iv1User3, iv1User4, ivCloseUser, ivNowHead, ivSelected1, ivSelected2, ivSelected3,
          ivSelected4, ivTakePhoto, llEdit, llUser, llUserSelect, toolbar, tvChangeName, tvMenu,
          userAdTCSm);
    }
    // Example: a layout that has every view before tv_menu but lacks tv_menu throws with tv_menu's
    // full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
