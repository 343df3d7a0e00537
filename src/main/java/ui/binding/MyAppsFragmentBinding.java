/*
 * Abstract data binding holding the swipe-refresh container and the apps list of
 * my_apps_fragment_layout; every inflate and bind overload funnels into the library with that
 * layout id, and the overloads without a component pass the library's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MyAppsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout appsRefreshLayout;

  @NonNull
  public final RecyclerView myAppsRecyclerView;

  /**
   * localFieldCount and the component go straight to ViewDataBinding; the two views are stored as
   * given.
   */
  public MyAppsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout appsRefreshLayout, RecyclerView myAppsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsRefreshLayout = appsRefreshLayout;
    this.myAppsRecyclerView = myAppsRv;
  }

  @NonNull
  public static MyAppsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout root's params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding for this layout id; attachToRoot true also adds the
    // inflated view to root.
    return ViewDataBinding.<MyAppsFragmentBinding>inflateInternal(inflater, R.layout.my_apps_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyAppsFragmentBinding>inflateInternal(inflater, R.layout.my_apps_fragment_layout, null, false, component);
  }

  public static MyAppsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyAppsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from my_apps_fragment_layout, since the library builds the binding for
    // that layout id and the result is cast to this type.
    return (MyAppsFragmentBinding)bind(component, view, R.layout.my_apps_fragment_layout);
  }
}
