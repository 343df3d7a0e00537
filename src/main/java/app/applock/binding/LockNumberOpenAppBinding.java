/*
 * Applies the same binding pattern to lock_number_open_app. inflate creates the tree from that
 * layout, and bind collects six required children by id plus the root itself. The constructor
 * stores them in final fields that callers read directly. Lookups run in a fixed order, and the
 * first one that returns null ends binding with an exception naming that id, so bind never returns
 * a partly filled object.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class LockNumberOpenAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the app_icon_lock id, which does not match the field name.
   */
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout lyAppicon;

  /**
   * Same object as rootView. bind takes it from a cast of the root rather than from an id.
   */
  @NonNull
  public final RelativeLayout rly1;

  public LockNumberOpenAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIcon, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull LinearLayout lyAppicon,
      @NonNull RelativeLayout rly1) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.lyAppicon = lyAppicon;
    this.rly1 = rly1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockNumberOpenAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockNumberOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attaching happens by hand below. A null
    // parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.lock_number_open_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockNumberOpenAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the id left after a break identifies the
      // missing view. If ly_appicon alone is missing, the five earlier lookups succeed and the
      // error names ly_appicon.
      id = R.id.app_icon_lock;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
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

      id = R.id.ly_appicon;
      LinearLayout lyAppicon = ViewBindings.findChildViewById(rootView, id);
      if (lyAppicon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, after all six id
      // lookups have passed.
      RelativeLayout rly1 = (RelativeLayout) rootView;

      return new LockNumberOpenAppBinding((RelativeLayout) rootView, appIcon, image1, image2,
          image3, image4, lyAppicon, rly1);
    }
    // Resolves the failed numeric id to its resource name, ending in something like id/iv4, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
