package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

import e.n0_2;
import e.p0_2;

/**
 * The layout's views are exposed as final fields. Instances come from ViewDataBinding for
 * my_apps_fragment_layout, so only its concrete binding is returned.
 */
public abstract class MyAppsFragmentBinding extends ViewDataBinding {
  @n0_2
  public final SwipeRefreshLayout appsRefreshLayout;

  @n0_2
  public final RecyclerView myAppsRecyclerView;

  public MyAppsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout appsRefreshLayout, RecyclerView myAppsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsRefreshLayout = appsRefreshLayout;
    this.myAppsRecyclerView = myAppsRv;
  }

  @n0_2
  public static MyAppsFragmentBinding inflate(@n0_2 LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  public static MyAppsFragmentBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  @Deprecated
  public static MyAppsFragmentBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
    return ViewDataBinding.<MyAppsFragmentBinding>inflateInternal(inflater, R.layout.my_apps_fragment_layout, root, attachToRoot, component);
  }

  @n0_2
  @Deprecated
  public static MyAppsFragmentBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 Object component) {
    return ViewDataBinding.<MyAppsFragmentBinding>inflateInternal(inflater, R.layout.my_apps_fragment_layout, null, false, component);
  }

  public static MyAppsFragmentBinding bind(@n0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyAppsFragmentBinding bind(@n0_2 View view, @p0_2 Object component) {
    // The cast assumes view is the root of my_apps_fragment_layout.
    return (MyAppsFragmentBinding)bind(component, view, R.layout.my_apps_fragment_layout);
  }
}
