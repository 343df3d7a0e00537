/*
 * Wraps base_setting_layout, exposing a FrameLayout, two RelativeLayouts and a TextView under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind resolves the four
 * children by id and either returns a binding of fixed references or throws, naming the first
 * missing id. The fields are set once in the constructor and never reassigned.
 */
package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContent;

  @NonNull
  public final RelativeLayout baseTitlebarBack;

  @NonNull
  public final TextView baseTitlebarTitle;

  @NonNull
  public final RelativeLayout titleBar;

  public BaseSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContent, @NonNull RelativeLayout baseTitlebarBack,
      @NonNull TextView baseTitlebarTitle, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseTitlebarBack = baseTitlebarBack;
    this.baseTitlebarTitle = baseTitlebarTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the returned view is the layout root that bind casts, while a
    // given parent still sets the layout params; attaching happens in addView.
    View root = inflater.inflate(R.layout.base_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // base_content is checked first and title_bar last, so a layout missing both reports
      // base_content.
      id = R.id.base_content;
      FrameLayout baseContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.base_titlebar_back;
      // A view found under this id that is not a RelativeLayout fails this cast with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout baseTitlebarBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarBack == null) {
        break missingId;
      }

      id = R.id.base_titlebar_title;
      TextView baseTitlebarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws.
      return new BaseSettingLayoutBinding((LinearLayout) rootView, baseContent, baseTitlebarBack,
          baseTitlebarTitle, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
