/*
 * Declares the data-binding type for the activity_test222 layout and exposes its DrawerLayout as
 * drawerLayout. Every inflate and bind factory resolves to a ViewDataBinding helper. The overloads
 * without a component fetch the default one from DataBindingUtil and forward to the deprecated
 * overloads that take a component explicitly.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import filemanager.tools.fenvaro.net.filemanager.R;

public abstract class ActivityTest222Binding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, and
   * drawerLayout is kept exactly as given.
   */
  public ActivityTest222Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public static ActivityTest222Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTest222Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTest222Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate, and the result is returned typed as
    // this class.
    return ViewDataBinding.<ActivityTest222Binding>inflateInternal(inflater, R.layout.activity_test222, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTest222Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This matches the four-argument overload with no parent and attachToRoot false, so the root
    // comes back detached.
    return ViewDataBinding.<ActivityTest222Binding>inflateInternal(inflater, R.layout.activity_test222, null, false, component);
  }

  public static ActivityTest222Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTest222Binding bind(@NonNull View view, @Nullable Object component) {
    // The library's binding for the view is looked up by the layout id and cast to this type
    // before it is returned.
    return (ActivityTest222Binding) ViewDataBinding.bind(component, view, R.layout.activity_test222);
  }
}
