package swipe.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the title bar and content frame of base_setting_layout. Its root is a LinearLayout.
 */
public final class BaseSettingLayoutBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final FrameLayout baseContent;

  @n0_2
  public final RelativeLayout baseTitlebarBack;

  @n0_2
  public final TextView baseTitlebarTitle;

  @n0_2
  public final RelativeLayout titleBar;

  public BaseSettingLayoutBinding(@n0_2 LinearLayout rootView,
      @n0_2 FrameLayout baseContent, @n0_2 RelativeLayout baseTitlebarBack,
      @n0_2 TextView baseTitlebarTitle, @n0_2 RelativeLayout titleBar) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseTitlebarBack = baseTitlebarBack;
    this.baseTitlebarTitle = baseTitlebarTitle;
    this.titleBar = titleBar;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static BaseSettingLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static BaseSettingLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root so that bind can cast it. The parent still
    // supplies layout params, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.base_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static BaseSettingLayoutBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All four views are required. The first null result leaves the block with id still set to
      // that view.
      id = R.id.base_content;
      FrameLayout baseContent = (FrameLayout) c_2.a(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.base_titlebar_back;
      RelativeLayout baseTitlebarBack = (RelativeLayout) c_2.a(rootView, id);
      if (baseTitlebarBack == null) {
        break missingId;
      }

      id = R.id.base_titlebar_title;
      TextView baseTitlebarTitle = (TextView) c_2.a(rootView, id);
      if (baseTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) c_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of base_setting_layout is not a LinearLayout.
      return new BaseSettingLayoutBinding((LinearLayout) rootView, baseContent, baseTitlebarBack,
          baseTitlebarTitle, titleBar);
    }
    // Reports a missing view by resource name instead of raw number, thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
