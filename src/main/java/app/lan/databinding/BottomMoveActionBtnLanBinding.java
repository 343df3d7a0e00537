/*
 * Gives typed access to the three views of bottom_move_action_btn_lan, two LinearLayouts and their
 * ConstraintLayout container, with static factories that inflate or bind that layout. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. That overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result.
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BottomMoveActionBtnLanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final ConstraintLayout moveActionLayout;

  @NonNull
  public final LinearLayout pasteLayout;

  /**
   * Arguments are positional. layoutBottomCancel and layoutBottomPaste are both LinearLayout, so
   * swapping them compiles yet points cancelLayout and pasteLayout at each other's views.
   */
  public BottomMoveActionBtnLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutBottomCancel, ConstraintLayout layoutBottomMoveActionLan,
      LinearLayout layoutBottomPaste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelLayout = layoutBottomCancel;
    this.moveActionLayout = layoutBottomMoveActionLan;
    this.pasteLayout = layoutBottomPaste;
  }

  @NonNull
  public static BottomMoveActionBtnLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomMoveActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomMoveActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BottomMoveActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_move_action_btn_lan, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static BottomMoveActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no layout parameters
    // from a parent and the caller must add it to a container.
    return ((BottomMoveActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_move_action_btn_lan, null, false, component));
  }

  public static BottomMoveActionBtnLanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomMoveActionBtnLanBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomMoveActionBtnLanBinding)ViewDataBinding.bind(component, view, R.layout.bottom_move_action_btn_lan);
  }
}
