/*
 * Binds the main_app_list layout. inflate builds the view tree from that layout and hands the root
 * to bind, which finds thirteen required children by id in a fixed order and returns them with the
 * root in an object of final fields. Unlike the lock bindings, every field except rootView comes
 * from an id lookup, including the RelativeLayout ly1. The first lookup that returns null ends
 * binding with a NullPointerException whose message names the missing id, so bind never returns a
 * partly filled binding.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class MainAppListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cap;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final LinearLayout googlead;

  @NonNull
  public final RelativeLayout guide;

  @NonNull
  public final LinearLayout guideFinger;

  @NonNull
  public final RelativeLayout guidePermission;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout lldissmiss;

  @NonNull
  public final ImageView lockAll;

  /**
   * Filled from lv_pic. Only the view reference is stored here; bind sets no adapter or items.
   */
  @NonNull
  public final ListView lvPic;

  /**
   * A child found by id, and a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout ly1;

  @NonNull
  public final LinearLayout lyApplist;

  @NonNull
  public final LinearLayout lyInprogress;

  public MainAppListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cap,
      @NonNull ImageView dismiss, @NonNull LinearLayout googlead, @NonNull RelativeLayout guide,
      @NonNull LinearLayout guideFinger, @NonNull RelativeLayout guidePermission,
      @NonNull TextView itemName, @NonNull LinearLayout lldissmiss, @NonNull ImageView lockAll,
      @NonNull ListView lvPic, @NonNull RelativeLayout ly1, @NonNull LinearLayout lyApplist,
      @NonNull LinearLayout lyInprogress) {
    this.rootView = rootView;
    this.cap = cap;
    this.dismiss = dismiss;
    this.googlead = googlead;
    this.guide = guide;
    this.guideFinger = guideFinger;
    this.guidePermission = guidePermission;
    this.itemName = itemName;
    this.lldissmiss = lldissmiss;
    this.lockAll = lockAll;
    this.lvPic = lvPic;
    this.ly1 = ly1;
    this.lyApplist = lyApplist;
    this.lyInprogress = lyInprogress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast, typed as RelativeLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static MainAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone tree. With no parent, the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // for the root from that parent without adding it. addView below then attaches only on
    // request, and throws if parent is null.
    View root = inflater.inflate(R.layout.main_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after any break, it still holds the id that
      // failed. With cap through lvPic present and ly1 absent, the eleventh lookup breaks and the
      // message names ly1.
      id = R.id.cap;
      LinearLayout cap = ViewBindings.findChildViewById(rootView, id);
      if (cap == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.googlead;
      LinearLayout googlead = ViewBindings.findChildViewById(rootView, id);
      if (googlead == null) {
        break missingId;
      }

      id = R.id.guide;
      RelativeLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_finger;
      LinearLayout guideFinger = ViewBindings.findChildViewById(rootView, id);
      if (guideFinger == null) {
        break missingId;
      }

      id = R.id.guide_permission;
      RelativeLayout guidePermission = ViewBindings.findChildViewById(rootView, id);
      if (guidePermission == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.lldissmiss;
      LinearLayout lldissmiss = ViewBindings.findChildViewById(rootView, id);
      if (lldissmiss == null) {
        break missingId;
      }

      id = R.id.lock_all;
      ImageView lockAll = ViewBindings.findChildViewById(rootView, id);
      if (lockAll == null) {
        break missingId;
      }

      id = R.id.lv_pic;
      ListView lvPic = ViewBindings.findChildViewById(rootView, id);
      if (lvPic == null) {
        break missingId;
      }

      id = R.id.ly1;
      RelativeLayout ly1 = ViewBindings.findChildViewById(rootView, id);
      if (ly1 == null) {
        break missingId;
      }

      id = R.id.ly_applist;
      LinearLayout lyApplist = ViewBindings.findChildViewById(rootView, id);
      if (lyApplist == null) {
        break missingId;
      }

      id = R.id.ly_inprogress;
      LinearLayout lyInprogress = ViewBindings.findChildViewById(rootView, id);
      if (lyInprogress == null) {
        break missingId;
      }

      // The cast assumes the top element of main_app_list is a RelativeLayout. Otherwise a
      // ClassCastException follows, even though every child was found.
      return new MainAppListBinding((RelativeLayout) rootView, cap, dismiss, googlead, guide,
          guideFinger, guidePermission, itemName, lldissmiss, lockAll, lvPic, ly1, lyApplist,
          lyInprogress);
    }
    // getResourceName gives the full resource name of the failed id for the message, for example
    // one ending in id/ly_inprogress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
