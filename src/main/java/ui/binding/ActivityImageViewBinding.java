/*
 * Binds the activity_image_view layout, exposing its root ConstraintLayout, an ad FrameLayout, a
 * ViewPager2 and a nested TitleBarBinding built from the included titleBar view. inflate hands the
 * freshly inflated root to bind, which checks three ids in order. bind passes the included view on
 * to TitleBarBinding.bind and throws NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavitia.tools.file.share.R;

public final class ActivityImageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageAdLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ViewPager2 imagePager;

  public ActivityImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageAdLayout, @NonNull TitleBarBinding titleBar,
      @NonNull ViewPager2 imagePager) {
    this.rootView = rootView;
    this.imageAdLayout = imageAdLayout;
    this.titleBar = titleBar;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run img_ad_t_c_sm, titleBar, then vp_image_v_. id keeps the last one tried, so a
    // layout lacking both titleBar and vp_image_v_ reports titleBar.
    missingId: {
      id = R.id.img_ad_t_c_sm;
      FrameLayout imageAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageAdLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The included root is fetched as a plain View because its typed children come from
      // TitleBarBinding.bind, which can throw on its own if the included layout lacks them.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.vp_image_v_;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ActivityImageViewBinding((ConstraintLayout) rootView, imageAdLayout,
          binding_titleBar, imagePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
