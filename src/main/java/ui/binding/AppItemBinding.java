/*
 * Abstract data binding for app_item_layout that exposes its checkbox, icon and three text views
 * as final fields. The static factories pass that layout id to ViewDataBinding's bind or
 * inflateInternal and cast the result to this type. The forms without a component pass the default
 * component on to the deprecated forms, so every path ends in one of two ViewDataBinding calls.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

public abstract class AppItemBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox appCheckBox;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView appIdView;

  @NonNull
  public final TextView appNameView;

  @NonNull
  public final TextView appSizeView;

  /**
   * The component, root and count of observed local fields go to ViewDataBinding; the views are
   * stored as given, with no checks.
   */
  public AppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox appCheckBox, ImageView appIconView, TextView appIdView, TextView appNameView,
      TextView appSizeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCheckBox = appCheckBox;
    this.appIconView = appIconView;
    this.appIdView = appIdView;
    this.appNameView = appNameView;
    this.appSizeView = appSizeView;
  }

  /**
   * bind, inflate and inflateAttach pass DataBindingUtil.getDefaultComponent() as the component. The deprecated
   * *Component forms take the component explicitly.
   */
  public static AppItemBinding bind(@NonNull View view) {
    return bindComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppItemBinding bindComponent(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it must be a binding created for app_item_layout.
    return (AppItemBinding)bind(component, view, R.layout.app_item_layout);
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppItemBinding inflateAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike inflateComponent, this passes root and attachToRoot through, so the inflated view can
    // be attached in the same call.
    return (AppItemBinding)inflateInternal(inflater, R.layout.app_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppItemBinding inflateComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is returned unattached and gets no layout params from a
    // parent.
    return (AppItemBinding)inflateInternal(inflater, R.layout.app_item_layout, null, false, component);
  }
}
