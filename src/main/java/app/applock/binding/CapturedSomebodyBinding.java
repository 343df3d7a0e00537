/*
 * Binds the captured_somebody layout, a LinearLayout root holding a required ListView and a
 * required TextView. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind. bind finds each child by id under the root and either returns a fully
 * populated instance or throws naming the first id it could not find.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CapturedSomebodyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView lvPic;

  @NonNull
  public final TextView photoCount;

  public CapturedSomebodyBinding(
      @NonNull LinearLayout rootView,
      @NonNull ListView lvPic,
      @NonNull TextView photoCount
  ) {
    this.rootView = rootView;
    this.lvPic = lvPic;
    this.photoCount = photoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapturedSomebodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapturedSomebodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that addView below is the only attach step; with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.captured_somebody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return CapturedSomebodyBinding.bind(root);
  }

  @NonNull
  public static CapturedSomebodyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, lv_pic then photo_count; if lv_pic is absent the error names
    // lv_pic even when photo_count is also missing.
    missingId: {
      id = R.id.lv_pic;
      ListView lvPic = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvPic == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      return new CapturedSomebodyBinding((LinearLayout) rootView, lvPic, photoCount);
    }
    // Reached only through a break, so id is the id of the lookup that returned null, and
    // getResourceName turns it into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
