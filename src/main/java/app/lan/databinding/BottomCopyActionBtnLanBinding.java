/*
 * Gives typed access to the five views of the bottom_copy_action_btn_lan layout, plus static
 * factories that inflate or bind that layout. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind. Each uses
 * DataBindingUtil.getDefaultComponent() when no component is given and casts the library's result
 * to this type.
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BottomCopyActionBtnLanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pasteIcon;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final ConstraintLayout copyActionLayout;

  @NonNull
  public final LinearLayout pasteLayout;

  @NonNull
  public final TextView pasteText;

  /**
   * Constructor parameters are named after layout ids, while the fields use other names: ivPaste
   * becomes pasteIcon and layoutBottomCopyActionLan becomes copyActionLayout. Callers must keep
   * the positional order, because two arguments share the LinearLayout type and swapping them
   * would still compile.
   */
  public BottomCopyActionBtnLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPaste, LinearLayout layoutBottomCancel, ConstraintLayout layoutBottomCopyActionLan,
      LinearLayout layoutBottomPaste, TextView tvPaste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pasteIcon = ivPaste;
    this.cancelLayout = layoutBottomCancel;
    this.copyActionLayout = layoutBottomCopyActionLan;
    this.pasteLayout = layoutBottomPaste;
    this.pasteText = tvPaste;
  }

  @NonNull
  public static BottomCopyActionBtnLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomCopyActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomCopyActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BottomCopyActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_copy_action_btn_lan, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static BottomCopyActionBtnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((BottomCopyActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_copy_action_btn_lan, null, false, component));
  }

  public static BottomCopyActionBtnLanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomCopyActionBtnLanBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomCopyActionBtnLanBinding)ViewDataBinding.bind(component, view, R.layout.bottom_copy_action_btn_lan);
  }
}
