/*
 * Binds the fragment_time_location_more layout: a ConstraintLayout root containing a FrameLayout,
 * a RecyclerView and a Toolbar. inflate creates the tree and defers to bind. bind resolves the
 * three children by id in that order and either builds the binding or throws, naming the first
 * absent id.
 */
package app.gallery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.common.lib.R;

public final class TimeLocationMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is bound to R.id.gallery_bannerAd, so the field name and the layout id differ. When
   * editing the layout, look for gallery_bannerAd.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final RecyclerView moreList;

  @NonNull
  public final Toolbar moreToolbar;

  public TimeLocationMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull RecyclerView moreList,
      @NonNull Toolbar moreToolbar) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.moreList = moreList;
    this.moreToolbar = moreToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLocationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLocationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done afterwards via
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_time_location_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLocationMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If both more_list and more_toolbar are absent, only more_list is reported, because the
    // lookup stops at the first failure.
    missingId: {
      id = R.id.gallery_bannerAd;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.more_list;
      RecyclerView moreList = ViewBindings.findChildViewById(rootView, id);
      if (moreList == null) {
        break missingId;
      }

      id = R.id.more_toolbar;
      Toolbar moreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TimeLocationMoreBinding((ConstraintLayout) rootView, bannerAdContainer, moreList,
          moreToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
