/*
 * Binds the lock_number_open_app_theme layout. inflate builds the view tree and passes its root to
 * bind, which resolves eleven children by id plus the root and wraps them in one object with final
 * fields. The lookups run in declaration order, each storing its id first, and the first absent
 * view stops binding with a NullPointerException naming that id. The root is cast to
 * RelativeLayout for both rootView and rly1, so the layout's top element must be of that type.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class LockNumberOpenAppThemeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appnameTop;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout llIsUseF;

  /**
   * Filled from the id lyy, which is spelled differently from the field.
   */
  @NonNull
  public final LinearLayout lly;

  @NonNull
  public final TextView openappname;

  /**
   * Same object as rootView, taken from a cast of the root rather than an id lookup.
   */
  @NonNull
  public final RelativeLayout rly1;

  /**
   * Filled from the tl_base_lock id. The view found there is assigned as the AndroidX Toolbar, so
   * a different class at that id fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  public LockNumberOpenAppThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adView, @NonNull ImageView appIcon, @NonNull TextView appnameTop,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull LinearLayout llIsUseF, @NonNull LinearLayout lly,
      @NonNull TextView openappname, @NonNull RelativeLayout rly1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.appIcon = appIcon;
    this.appnameTop = appnameTop;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.llIsUseF = llIsUseF;
    this.lly = lly;
    this.openappname = openappname;
    this.rly1 = rly1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockNumberOpenAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockNumberOpenAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only when asked. With attachToParent true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.lock_number_open_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockNumberOpenAppThemeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup keeps it equal to the view being searched for. If adView
      // through openappname are all present but tl_base_lock is not, the break leaves id at
      // tl_base_lock and the message names it.
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_icon_lock;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appname_top;
      TextView appnameTop = ViewBindings.findChildViewById(rootView, id);
      if (appnameTop == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.ll_is_use_f;
      LinearLayout llIsUseF = ViewBindings.findChildViewById(rootView, id);
      if (llIsUseF == null) {
        break missingId;
      }

      id = R.id.lyy;
      LinearLayout lly = ViewBindings.findChildViewById(rootView, id);
      if (lly == null) {
        break missingId;
      }

      id = R.id.openappname;
      TextView openappname = ViewBindings.findChildViewById(rootView, id);
      if (openappname == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a RelativeLayout fails here with a
      // ClassCastException before tl_base_lock is checked.
      RelativeLayout rly1 = (RelativeLayout) rootView;

      id = R.id.tl_base_lock;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LockNumberOpenAppThemeBinding((RelativeLayout) rootView, adView, appIcon,
          appnameTop, image1, image2, image3, image4, llIsUseF, lly, openappname, rly1, toolbar);
    }
    // Converts the numeric id to its resource name, so the message ends with something like
    // id/appname_top rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
