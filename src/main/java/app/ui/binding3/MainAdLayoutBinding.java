/*
 * Binds the main_ad_layout layout: a RelativeLayout root with an app icon and an info text. Unlike
 * MainAdBinding, it has no divider view. The imported R is the promotion library's, so the child
 * ids resolve there, while the layout itself is named through the fully qualified app R. bind
 * throws with the first missing id's name, and rootView and rootContainer are the same object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.fenvaro.promotionsdk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainAdLayoutBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final ImageView appIconView;

  public MainAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull TextView appInfoText,
      @NonNull ImageView appIconView) {
    this.rootView = rootView;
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
  public static MainAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R is the promotion library's, while this layout
    // resource belongs to the app package.
    View root = inflater.inflate(filemanager.tools.fenvaro.net.filemanager.R.layout.main_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.promotion_play_icon_layout_app_info;
      TextView appInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appInfoText == null) {
        break missingId;
      }

      id = R.id.promotion_play_icon_layout_icon;
      ImageView appIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      return new MainAdLayoutBinding((RelativeLayout) rootView, rootContainer, appInfoText,
          appIconView);
    }
    // Reached only through a break; id then holds whichever of the two promotion ids was not
    // found, the info text being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
