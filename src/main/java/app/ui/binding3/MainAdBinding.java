/*
 * Binds the main_ad layout: a RelativeLayout root with a divider view, plus an info text and an
 * icon whose ids come from the net.fenvaro.promotionsdk R class. bind checks the divider first,
 * then the two promotion ids, and throws with the name of the first id it cannot find. inflate
 * builds the tree and delegates to bind. rootView and rootContainer hold the same root object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class MainAdBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Kept as a plain View, so any element type with id drawer_line1 is accepted.
   */
  @NonNull
  public final View drawerLine1;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final ImageView appIconView;

  public MainAdBinding(@NonNull RelativeLayout rootView, @NonNull View drawerLine1,
      @NonNull RelativeLayout rootContainer, @NonNull TextView appInfoText,
      @NonNull ImageView appIconView) {
    this.rootView = rootView;
    this.drawerLine1 = drawerLine1;
    this.rootContainer = rootContainer;
    this.appInfoText = appInfoText;
    this.appIconView = appIconView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated from the app's R.layout.main_ad; attaching happens by hand below, and only when
    // requested.
    View root = inflater.inflate(R.layout.main_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_line1;
      View drawerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerLine1 == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so this step cannot reach the missing-id
      // path.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // Uses the promotion library's R class while the layout and drawer_line1 use the app's, so
      // the layout must reference these library ids.
      id = net.fenvaro.promotionsdk.R.id.promotion_play_icon_layout_app_info;
      TextView appInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appInfoText == null) {
        break missingId;
      }

      id = net.fenvaro.promotionsdk.R.id.promotion_play_icon_layout_icon;
      ImageView appIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      return new MainAdBinding((RelativeLayout) rootView, drawerLine1, rootContainer, appInfoText,
          appIconView);
    }
    // id names the failed lookup; with a missing icon, for instance, the message carries the
    // resource name of promotion_play_icon_layout_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
