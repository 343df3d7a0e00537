/*
 * Binds the ftp_view layout, whose root is a LinearLayout, exposing an icon, a LinearLayout looked
 * up as line_tv, two TextViews and a RelativeLayout. notifyLayout is not found by id: bind assigns
 * it the root itself, so notifyLayout and rootView are the same object. inflate passes the new
 * root to bind, which checks five ids in order. bind throws NullPointerException with the resource
 * name of the first id that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class FtpViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lineLayout;

  /**
   * Refers to the same view as rootView; bind sets it without any id lookup.
   */
  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final RelativeLayout notifyTotal;

  @NonNull
  public final TextView notifyTitle;

  public FtpViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout lineLayout, @NonNull LinearLayout notifyLayout,
      @NonNull TextView notifyText, @NonNull RelativeLayout notifyTotal,
      @NonNull TextView notifyTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.lineLayout = lineLayout;
    this.notifyLayout = notifyLayout;
    this.notifyText = notifyText;
    this.notifyTotal = notifyTotal;
    this.notifyTitle = notifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.ftp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtpViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Ids are checked in the order icon, line_tv, notifyText, notify_total, notifytitle. A layout
    // that has an icon but lacks line_tv and notifytitle reports line_tv, because the block exits
    // at the first miss.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The view under line_tv is assigned to a LinearLayout, so a different view type at that id
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.line_tv;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      // No null check is needed because the root is always present; a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups.
      LinearLayout notifyLayout = (LinearLayout) rootView;

      id = R.id.notifyText;
      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.notify_total;
      RelativeLayout notifyTotal = ViewBindings.findChildViewById(rootView, id);
      if (notifyTotal == null) {
        break missingId;
      }

      id = R.id.notifytitle;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      // The same rootView is passed both as the root and as notifyLayout.
      return new FtpViewBinding((LinearLayout) rootView, icon, lineLayout, notifyLayout, notifyText,
          notifyTotal, notifyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
