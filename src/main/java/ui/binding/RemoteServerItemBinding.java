/*
 * Declares the data-binding base for remote_server_item_layout, exposing two TextViews and two
 * @Bindable String variables, device and ipAddress. Getters read the fields directly. The setters
 * are abstract, so the concrete binding controls how a new value is marked dirty and pushed to the
 * views. Every static inflate and bind overload reaches ViewDataBinding with this layout id, using
 * the default binding component unless one is passed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public abstract class RemoteServerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ipAddressTv;

  @NonNull
  public final TextView remoteDeviceTv;

  /**
   * This public field can be written directly, but only the setter triggers any rebind.
   */
  @Bindable
  public String device;

  @Bindable
  public String ipAddress;

  public RemoteServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ipAddressTv, TextView remoteDeviceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipAddressTv = ipAddressTv;
    this.remoteDeviceTv = remoteDeviceTv;
  }

  /**
   * Accepts null, so the concrete binding must cope with a missing device name when it updates its
   * text.
   */
  public abstract void setDevice(@Nullable String device);

  @Nullable
  public String getDevice() {
    return device;
  }

  public abstract void setIpAddress(@Nullable String ipAddress);

  @Nullable
  public String getIpAddress() {
    return ipAddress;
  }

  @NonNull
  public static RemoteServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call instead of being cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RemoteServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it; when
    // attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.<RemoteServerItemBinding>inflateInternal(inflater, R.layout.remote_server_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RemoteServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteServerItemBinding>inflateInternal(inflater, R.layout.remote_server_item_layout, null, false, component);
  }

  public static RemoteServerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteServerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for remote_server_item_layout extends this class.
    return (RemoteServerItemBinding)bind(component, view, R.layout.remote_server_item_layout);
  }
}
