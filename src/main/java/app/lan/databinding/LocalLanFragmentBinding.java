/*
 * Declares the view fields and bindable state of the fragment_local_lan layout, plus the static
 * methods that inflate or bind it. The constructor only stores the views a subclass passes in.
 * Each setter is abstract and implemented in LocalLanFragmentBindingImpl, where four of them set
 * dirty bits and request a rebind. Getters read the m-prefixed fields directly. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_local_lan, and bind casts the binding
 * found for a view by that same layout id.
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.locallan.LocalLanFragment;
import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LocalLanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeviceScanLan;

  @NonNull
  public final Button btnScanLan;

  @NonNull
  public final ImageView ivBottomDelete;

  @NonNull
  public final ImageView ivBottomProperties;

  @NonNull
  public final ImageView ivBottomRename;

  @NonNull
  public final ImageView ivLanNoContent;

  @NonNull
  public final LinearLayout layoutBottomDelete;

  @NonNull
  public final LinearLayout layoutBottomProperties;

  @NonNull
  public final LinearLayout layoutBottomRename;

  @NonNull
  public final ConstraintLayout layoutBottomToolbar;

  @NonNull
  public final ConstraintLayout layoutDevices;

  @NonNull
  public final ConstraintLayout layoutNoContent;

  /**
   * This is the included layout's own binding object, not a view. Its views are reached through
   * it.
   */
  @NonNull
  public final LanTitleBarLayoutBinding layoutTitleBar;

  @NonNull
  public final RecyclerView rvDevicesLan;

  @NonNull
  public final TextView tvBottomDelete;

  @NonNull
  public final TextView tvBottomProperties;

  @NonNull
  public final TextView tvBottomRename;

  @NonNull
  public final TextView tvLanNoWifi;

  /**
   * The subclass turns this into visibility: true passes false to setGone for layoutDevices and
   * true for layoutNoContent, and false reverses both.
   */
  @Bindable
  public boolean mHasContent;

  /**
   * Passed unchanged to setGone for tvLanNoWifi on each rebind that covers it.
   */
  @Bindable
  public boolean mHasWifi;

  /**
   * Its setter in the subclass only stores the value. No binding expression reads it, so changing
   * it causes no rebind.
   */
  @Bindable
  public boolean mHasSearchResult;

  /**
   * Like mHasSearchResult, this is only stored. The subclass's executeBindings never reads it.
   */
  @Bindable
  public boolean mHasMyAddition;

  /**
   * Read when either scan button is clicked, not at rebind time. While it is null those clicks do
   * nothing.
   */
  @Bindable
  public LocalLanFragment.ScanCallback mScanCallback;

  /**
   * Read when tvLanNoWifi is clicked. A null value makes that click do nothing.
   */
  @Bindable
  public LocalLanFragment.DialogCallback mSetupCallback;

  public LocalLanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeviceScanLan, Button btnScanLan, ImageView ivBottomDelete,
      ImageView ivBottomProperties, ImageView ivBottomRename, ImageView ivLanNoContent,
      LinearLayout layoutBottomDelete, LinearLayout layoutBottomProperties,
      LinearLayout layoutBottomRename, ConstraintLayout layoutBottomToolbar,
      ConstraintLayout layoutDevices, ConstraintLayout layoutNoContent,
      LanTitleBarLayoutBinding layoutTitleBar, RecyclerView rvDevicesLan,
      TextView tvBottomDelete, TextView tvBottomProperties, TextView tvBottomRename,
      TextView tvLanNoWifi) {
    // _localFieldCount sizes the set of observables the subclass may watch. The subclass passes 1,
    // for the included title bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeviceScanLan = btnDeviceScanLan;
    this.btnScanLan = btnScanLan;
    this.ivBottomDelete = ivBottomDelete;
    this.ivBottomProperties = ivBottomProperties;
    this.ivBottomRename = ivBottomRename;
    this.ivLanNoContent = ivLanNoContent;
    this.layoutBottomDelete = layoutBottomDelete;
    this.layoutBottomProperties = layoutBottomProperties;
    this.layoutBottomRename = layoutBottomRename;
    this.layoutBottomToolbar = layoutBottomToolbar;
    this.layoutDevices = layoutDevices;
    this.layoutNoContent = layoutNoContent;
    this.layoutTitleBar = layoutTitleBar;
    this.rvDevicesLan = rvDevicesLan;
    this.tvBottomDelete = tvBottomDelete;
    this.tvBottomProperties = tvBottomProperties;
    this.tvBottomRename = tvBottomRename;
    this.tvLanNoWifi = tvLanNoWifi;
  }

  public abstract void setHasContent(boolean hasContent);

  /**
   * Returns the stored field directly. Reading it never triggers a rebind.
   */
  public boolean getHasContent() {
    return mHasContent;
  }

  public abstract void setHasWifi(boolean hasWifi);

  public boolean getHasWifi() {
    return mHasWifi;
  }

  public abstract void setHasSearchResult(boolean hasSearchResult);

  public boolean getHasSearchResult() {
    return mHasSearchResult;
  }

  public abstract void setHasMyAddition(boolean hasMyAddition);

  public boolean getHasMyAddition() {
    return mHasMyAddition;
  }

  public abstract void setScanCallback(@Nullable LocalLanFragment.ScanCallback scanCallback);

  @Nullable
  public LocalLanFragment.ScanCallback getScanCallback() {
    return mScanCallback;
  }

  public abstract void setSetupCallback(@Nullable LocalLanFragment.DialogCallback setupCallback);

  @Nullable
  public LocalLanFragment.DialogCallback getSetupCallback() {
    return mSetupCallback;
  }

  @NonNull
  public static LocalLanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalLanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is not attached. The caller
    // must add it to a container.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LocalLanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates the layout with the given parent and
    // attach flag and returns the matching binding, cast to this type.
    return ViewDataBinding.<LocalLanFragmentBinding>inflateInternal(inflater, R.layout.fragment_local_lan, root, attachToRoot, component);
  }

  @NonNull
  public static LocalLanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the two-argument form with the default component: the root comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LocalLanFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component. The view should come from fragment_local_lan, or the
    // cast in the overload below cannot hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalLanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the fragment_local_lan layout id and casts the result to this type.
    return (LocalLanFragmentBinding)bind(component, view, R.layout.fragment_local_lan);
  }
}
