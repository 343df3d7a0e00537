package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenvaro.videoplayer.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

public final class AdCoverBinding implements b_2 {
  @n0_2
  public final RelativeLayout rootView;

  @n0_2
  public final FrameLayout layoutAd;

  public AdCoverBinding(@n0_2 RelativeLayout rootView, @n0_2 FrameLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @n0_2
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static AdCoverBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static AdCoverBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the parent only
    // supplies layout params. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.video_layout_cover_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static AdCoverBinding bind(@n0_2 View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.layout_ad;
      FrameLayout layoutAd = c_2.a(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AdCoverBinding((RelativeLayout) rootView, layoutAd);
    }
    // Reached only when a lookup returned null. id still holds that view's ID, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
