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

import e.n0_2;
import e.p0_2;

/**
 * Typed handle to the bottom_copy_action_btn_lan views. Field names differ from the constructor
 * parameters, which follow the layout ids.
 */
public abstract class BottomCopyActionBtnLanBinding extends ViewDataBinding {
  @n0_2
  public final ImageView pasteIcon;

  @n0_2
  public final LinearLayout cancelLayout;

  @n0_2
  public final ConstraintLayout copyActionLayout;

  @n0_2
  public final LinearLayout pasteLayout;

  @n0_2
  public final TextView pasteText;

  /**
   * cancelLayout and pasteLayout share a type, so swapping their arguments compiles and silently
   * mixes up the two views.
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

  @n0_2
  public static BottomCopyActionBtnLanBinding inflate(@n0_2 LayoutInflater inflater) {
    // Passes a null root and attachToRoot false through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  public static BottomCopyActionBtnLanBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  @Deprecated
  public static BottomCopyActionBtnLanBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
    // The cast relies on bottom_copy_action_btn_lan resolving to this binding class.
    return ((BottomCopyActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_copy_action_btn_lan, root, attachToRoot, component));
  }

  @n0_2
  @Deprecated
  public static BottomCopyActionBtnLanBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 Object component) {
    return ((BottomCopyActionBtnLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_copy_action_btn_lan, null, false, component));
  }

  public static BottomCopyActionBtnLanBinding bind(@n0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomCopyActionBtnLanBinding bind(@n0_2 View view, @p0_2 Object component) {
    // Attaches to an already inflated view instead of inflating one.
    return (BottomCopyActionBtnLanBinding)ViewDataBinding.bind(component, view, R.layout.bottom_copy_action_btn_lan);
  }
}
