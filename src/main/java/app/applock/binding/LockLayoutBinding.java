/*
 * Binds the lock_layout layout, which contains an included header along with a
 * GestureLockViewGroup and four TextViews. bind finds the header's root view by ID and hands it to
 * HeaderBinding.bind, storing that nested binding in a field, then resolves the remaining views in
 * order. Any absent view halts binding with a NullPointerException naming the missing ID. A
 * failure inside HeaderBinding.bind propagates before the later lookups run.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

public final class LockLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included header, built by HeaderBinding.bind from the header's root
   * rather than kept as a plain view reference.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final GestureLockViewGroup idGestureLockViewGroup;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvOther;

  public LockLayoutBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBinding header,
      @NonNull GestureLockViewGroup idGestureLockViewGroup, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.header = header;
    this.idGestureLockViewGroup = idGestureLockViewGroup;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Fetched as a plain View because only its ID is checked here; its children are resolved by
      // HeaderBinding.bind in the next step.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header right after it is found means a header missing its own children fails
      // before id_gestureLockViewGroup is ever looked up.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.id_gestureLockViewGroup;
      GestureLockViewGroup idGestureLockViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (idGestureLockViewGroup == null) {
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

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new LockLayoutBinding((RelativeLayout) rootView, binding_header, idGestureLockViewGroup,
          tv1, tv2, tv3, tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
