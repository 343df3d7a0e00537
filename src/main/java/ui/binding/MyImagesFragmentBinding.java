package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

/**
 * Data-binding base for my_images_fragment_layout. The two view fields are filled by a subclass
 * from the mapped views.
 */
public abstract class MyImagesFragmentBinding extends ViewDataBinding {
  @e.n0_2
  public final SwipeRefreshLayout imagesRefreshLayout;

  @e.n0_2
  public final RecyclerView myImagesRv;

  public MyImagesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout imagesRefreshLayout, RecyclerView myImagesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesRefreshLayout = imagesRefreshLayout;
    this.myImagesRv = myImagesRv;
  }

  @e.n0_2
  public static MyImagesFragmentBinding inflate(@e.n0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.i());
  }

  @e.n0_2
  @Deprecated
  public static MyImagesFragmentBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup root, boolean attachToRoot, @e.p0_2 Object component) {
    // Every inflate overload ends here with the same layout id, differing only in parent, attach
    // flag and component.
    return inflateInternal(inflater, R.layout.my_images_fragment_layout, root, attachToRoot, component);
  }

  @e.n0_2
  @Deprecated
  public static MyImagesFragmentBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 Object component) {
    return inflateInternal(inflater, R.layout.my_images_fragment_layout, null, false, component);
  }

  @e.n0_2
  public static MyImagesFragmentBinding inflate(@e.n0_2 LayoutInflater inflater,
      @e.p0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.i());
  }

  public static MyImagesFragmentBinding bind(@e.n0_2 View view) {
    return bind(view, DataBindingUtil.i());
  }

  @Deprecated
  public static MyImagesFragmentBinding bind(@e.n0_2 View view, @e.p0_2 Object component) {
    // The cast assumes view was inflated from my_images_fragment_layout.
    return (MyImagesFragmentBinding)bind(component, view, R.layout.my_images_fragment_layout);
  }
}
