/*
 * Binds the left_menu layout, whose root and seven required children are all LinearLayouts, into
 * one holder of final fields. inflate creates the view tree and passes its root to bind. bind
 * resolves each child by ID in turn and constructs the holder only after all seven resolve. A
 * missing child ends the search at once, and a NullPointerException carrying that child's resource
 * name is thrown instead of returning a partly filled holder.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class LeftMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyAbout;

  @NonNull
  public final LinearLayout lyAppLock;

  @NonNull
  public final LinearLayout lyCapture;

  @NonNull
  public final LinearLayout lyFloderBtn;

  @NonNull
  public final LinearLayout lyRate;

  @NonNull
  public final LinearLayout lySetting;

  @NonNull
  public final LinearLayout lyTheme;

  public LeftMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyAbout,
      @NonNull LinearLayout lyAppLock, @NonNull LinearLayout lyCapture,
      @NonNull LinearLayout lyFloderBtn, @NonNull LinearLayout lyRate, @NonNull LinearLayout lySetting,
      @NonNull LinearLayout lyTheme) {
    this.rootView = rootView;
    this.lyAbout = lyAbout;
    this.lyAppLock = lyAppLock;
    this.lyCapture = lyCapture;
    this.lyFloderBtn = lyFloderBtn;
    this.lyRate = lyRate;
    this.lySetting = lySetting;
    this.lyTheme = lyTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation through addView rather than by the inflater, so
    // the returned binding's root is the inflated LinearLayout even when attached. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and a null result breaks out of this labeled block
    // to the throw below. Reaching the return means every field is non-null, which the @NonNull
    // fields rely on.
    missingId: {
      id = R.id.ly_about;
      LinearLayout lyAbout = ViewBindings.findChildViewById(rootView, id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.ly_appLock;
      LinearLayout lyAppLock = ViewBindings.findChildViewById(rootView, id);
      if (lyAppLock == null) {
        break missingId;
      }

      id = R.id.ly_capture;
      LinearLayout lyCapture = ViewBindings.findChildViewById(rootView, id);
      if (lyCapture == null) {
        break missingId;
      }

      id = R.id.ly_floderBtn;
      LinearLayout lyFloderBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyFloderBtn == null) {
        break missingId;
      }

      id = R.id.ly_rate;
      LinearLayout lyRate = ViewBindings.findChildViewById(rootView, id);
      if (lyRate == null) {
        break missingId;
      }

      id = R.id.ly_setting;
      LinearLayout lySetting = ViewBindings.findChildViewById(rootView, id);
      if (lySetting == null) {
        break missingId;
      }

      id = R.id.ly_theme;
      LinearLayout lyTheme = ViewBindings.findChildViewById(rootView, id);
      if (lyTheme == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example a
      // view from another layout that happens to hold these IDs.
      return new LeftMenuBinding((LinearLayout) rootView, lyAbout, lyAppLock, lyCapture,
          lyFloderBtn, lyRate, lySetting, lyTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
