/*
 * Exposes the views of the activity_local_lan layout as typed fields and provides the static entry
 * points that build an instance. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_local_lan. The
 * library returns the concrete subclass for that layout, and the result is cast to this type.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityLocalLanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final FragmentContainerView navHost;

  /**
   * Subclasses pass in views they have already located. adLayout and navHost are assigned once
   * here and are final, so they keep pointing at the same views for the binding's lifetime.
   */
  public ActivityLocalLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityLocalLanBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocalLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityLocalLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_local_lan, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static ActivityLocalLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActivityLocalLanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_local_lan, null, false, component));
  }

  public static ActivityLocalLanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalLanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocalLanBinding)ViewDataBinding.bind(component, view, R.layout.activity_local_lan);
  }
}
