/*
 * Wraps a layout whose only view is its FrameLayout root and exposes that one object twice, as
 * rootView and as flAdsGoogleSm. No child lookup takes place, so bind can fail only on a null view
 * or a view that is not a FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitia.tools.file.share.R;

public final class ItemBannerFlSmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdsGoogleSm;

  public ItemBannerFlSmBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdsGoogleSm) {
    this.rootView = rootView;
    this.flAdsGoogleSm = flAdsGoogleSm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerFlSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerFlSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_fl_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerFlSmBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null view would pass both casts and
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same reference as rootView, not a separate child; any change made through one field is
    // seen through the other.
    FrameLayout flAdsGoogleSm = (FrameLayout) rootView;

    return new ItemBannerFlSmBinding((FrameLayout) rootView, flAdsGoogleSm);
  }
}
