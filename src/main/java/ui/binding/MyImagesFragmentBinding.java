/*
 * Abstract data-binding base for my_images_fragment_layout, holding its swipe-refresh layout and
 * recycler view as final fields. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and both bind overloads end in ViewDataBinding.bind with the same id.
 * Results are cast to this type, so the concrete binding the library builds for the layout must
 * extend it.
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

public abstract class MyImagesFragmentBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final SwipeRefreshLayout imagesRefreshLayout;

  @androidx.annotation.NonNull
  public final RecyclerView myImagesRv;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass in this package passes 0.
   */
  public MyImagesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout imagesRefreshLayout, RecyclerView myImagesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesRefreshLayout = imagesRefreshLayout;
    this.myImagesRv = myImagesRv;
  }

  @androidx.annotation.NonNull
  public static MyImagesFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Forms without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
    // to the deprecated forms that take one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MyImagesFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return inflateInternal(inflater, R.layout.my_images_fragment_layout, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MyImagesFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no root, so nothing is attached and no layout params come from a parent.
    return inflateInternal(inflater, R.layout.my_images_fragment_layout, null, false, component);
  }

  @androidx.annotation.NonNull
  public static MyImagesFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MyImagesFragmentBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyImagesFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a MyImagesFragmentBinding.
    return (MyImagesFragmentBinding)bind(component, view, R.layout.my_images_fragment_layout);
  }
}
