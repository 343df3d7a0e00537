/*
 * Binds the tolockpatternlayout layout, whose root is a FrameLayout. It exposes a
 * GestureLockViewGroup, two linear layouts, three text views and a nested binding for an included
 * header. bind finds the header's view first and wraps it with HeaderLockBinding.bind before it
 * checks the other children. Callers therefore reach the header's children through that nested
 * object, not through fields on this class. Any missing child stops bind with an exception naming
 * the id.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

public final class ToLockPatternLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a binding rather than a View, so the header's own root and children are reached through
   * its fields.
   */
  @NonNull
  public final HeaderLockBinding header;

  @NonNull
  public final GestureLockViewGroup idGestureLockViewGroup;

  @NonNull
  public final LinearLayout lLa;

  @NonNull
  public final LinearLayout llIsUseF;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * The constructor accepts an already built header binding. Building one by hand therefore means
   * binding the included view first.
   */
  public ToLockPatternLayoutBinding(@NonNull FrameLayout rootView, @NonNull HeaderLockBinding header,
      @NonNull GestureLockViewGroup idGestureLockViewGroup, @NonNull LinearLayout lLa,
      @NonNull LinearLayout llIsUseF, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.header = header;
    this.idGestureLockViewGroup = idGestureLockViewGroup;
    this.lLa = lLa;
    this.llIsUseF = llIsUseF;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToLockPatternLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToLockPatternLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tolockpatternlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToLockPatternLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      // The included header is found as a plain View because only the nested binding knows its
      // concrete root type.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Whatever it does with a malformed
      // header happens before tv_1 through tv_3 are checked.
      HeaderLockBinding binding_header = HeaderLockBinding.bind(header);

      id = R.id.id_gestureLockViewGroup;
      // The gesture view is a custom class, and the generic lookup types it as
      // GestureLockViewGroup without an explicit cast.
      GestureLockViewGroup idGestureLockViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (idGestureLockViewGroup == null) {
        break missingId;
      }

      id = R.id.l_la;
      LinearLayout lLa = ViewBindings.findChildViewById(rootView, id);
      if (lLa == null) {
        break missingId;
      }

      id = R.id.ll_is_use_f;
      LinearLayout llIsUseF = ViewBindings.findChildViewById(rootView, id);
      if (llIsUseF == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The nested header binding is passed in place of the raw header view, so the raw View is
      // not kept as a field.
      return new ToLockPatternLayoutBinding((FrameLayout) rootView, binding_header,
          idGestureLockViewGroup, lLa, llIsUseF, tv1, tv2, tv3);
    }
    // Only failures detected in this method reach here. A missing header reports R.id.header,
    // because that id is set before the lookup and the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
