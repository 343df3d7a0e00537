package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.quavitia.tools.locallan.R;

import e.n0_2;
import e.p0_2;

/**
 * Typed handle to the activity_local_lan views; ActivityLocalLanBindingImpl supplies the field
 * values from the mapped view array.
 */
public abstract class ActivityLocalLanBinding extends ViewDataBinding {
  @n0_2
  public final LinearLayout adLayout;

  @n0_2
  public final FragmentContainerView navHost;

  /**
   * Fields are final and set only here; _localFieldCount is passed straight to ViewDataBinding.
   */
  public ActivityLocalLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.navHost = navHost;
  }

  @n0_2
  public static ActivityLocalLanBinding inflate(@n0_2 LayoutInflater inflater) {
    // Uses the default component; the two-argument overload then inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  public static ActivityLocalLanBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  @Deprecated
  public static ActivityLocalLanBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
    // The cast assumes activity_local_lan resolves to this binding class; a mismatch fails with
    // ClassCastException.
    return ((ActivityLocalLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_local_lan, root, attachToRoot, component));
  }

  @n0_2
  @Deprecated
  public static ActivityLocalLanBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 Object component) {
    return ((ActivityLocalLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_local_lan, null, false, component));
  }

  public static ActivityLocalLanBinding bind(@n0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalLanBinding bind(@n0_2 View view, @p0_2 Object component) {
    return (ActivityLocalLanBinding)ViewDataBinding.bind(component, view, R.layout.activity_local_lan);
  }
}
