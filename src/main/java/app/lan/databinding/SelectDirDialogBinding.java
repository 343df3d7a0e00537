/*
 * Holds the views of the dialog_select_dir_lan layout as public final fields and provides the
 * static methods that inflate or bind that layout. The constructor only stores the views a
 * subclass passes in, and no bindable variables exist. Every inflate overload ends in
 * inflateInternal with R.layout.dialog_select_dir_lan. bind casts the binding found for a view by
 * that same layout id.
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SelectDirDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBSelectFm;

  @NonNull
  public final AppCompatImageView ivCreateNewFS;

  @NonNull
  public final LinearLayout llEmmMoveFm;

  /**
   * The subclass fills this from the view with id ll_emm_move_fm___, slot 11. It is a different
   * view from llEmmMoveFm in slot 9.
   */
  @NonNull
  public final LinearLayout llEmmMoveFm1;

  @NonNull
  public final LinearLayout llEmmSelectFm;

  @NonNull
  public final RecyclerView rvSelectDirFm;

  @NonNull
  public final TextView tvBackSelectFm;

  @NonNull
  public final TextView tvCancelSelectFm;

  @NonNull
  public final TextView tvMovePathFm;

  @NonNull
  public final TextView tvNowMovePathFm;

  @NonNull
  public final TextView tvPathSelectFm;

  @NonNull
  public final TextView tvSureSelectFm;

  @NonNull
  public final TextView tvTitleSelectFm;

  public SelectDirDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBSelectFm, AppCompatImageView ivCreateNewFS, LinearLayout llEmmMoveFm,
      LinearLayout llEmmMoveFm1, LinearLayout llEmmSelectFm, RecyclerView rvSelectDirFm,
      TextView tvBackSelectFm, TextView tvCancelSelectFm, TextView tvMovePathFm,
      TextView tvNowMovePathFm, TextView tvPathSelectFm, TextView tvSureSelectFm,
      TextView tvTitleSelectFm) {
    // The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBSelectFm = ivBSelectFm;
    this.ivCreateNewFS = ivCreateNewFS;
    this.llEmmMoveFm = llEmmMoveFm;
    this.llEmmMoveFm1 = llEmmMoveFm1;
    this.llEmmSelectFm = llEmmSelectFm;
    this.rvSelectDirFm = rvSelectDirFm;
    this.tvBackSelectFm = tvBackSelectFm;
    this.tvCancelSelectFm = tvCancelSelectFm;
    this.tvMovePathFm = tvMovePathFm;
    this.tvNowMovePathFm = tvNowMovePathFm;
    this.tvPathSelectFm = tvPathSelectFm;
    this.tvSureSelectFm = tvSureSelectFm;
    this.tvTitleSelectFm = tvTitleSelectFm;
  }

  @NonNull
  public static SelectDirDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectDirDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root is not attached. The caller must place
    // it, for example as a dialog's content view.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SelectDirDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates the layout with the given parent and
    // attach flag, and the result is cast to this type.
    return ViewDataBinding.<SelectDirDialogBinding>inflateInternal(inflater, R.layout.dialog_select_dir_lan, root, attachToRoot, component);
  }

  @NonNull
  public static SelectDirDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SelectDirDialogBinding bind(@NonNull View view) {
    // Delegates with the default component. The view should come from dialog_select_dir_lan, or
    // the cast below cannot hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectDirDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the dialog layout id and casts it to this type.
    return (SelectDirDialogBinding)bind(component, view, R.layout.dialog_select_dir_lan);
  }
}
