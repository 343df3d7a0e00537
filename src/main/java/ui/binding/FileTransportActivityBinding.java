/*
 * Declares the abstract data binding for the file_transport_activity layout, with its seven views
 * as public fields. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout ID. Those calls pick the concrete binding class for
 * the layout, and the casts rely on that class extending this one. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quavitia.tools.file.share.R;

public abstract class FileTransportActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed fields
   * from it. The parameter names differ from the field names they fill, for example appbarLayout
   * goes to appBarLayout and floatingActionBt goes to floatingActionButton.
   */
  public FileTransportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingLayout,
                                      CoordinatorLayout coordinatorLayout,
                                      FloatingActionButton floatingActionBt, TabLayout tabLayout, Toolbar toolBar,
                                      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appbarLayout;
    this.collapsingToolbar = collapsingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingActionButton = floatingActionBt;
    this.tabLayout = tabLayout;
    this.toolbar = toolBar;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static FileTransportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller give a parent for LayoutParams and choose whether to attach, still using the
   * default component.
   */
  @NonNull
  public static FileTransportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FileTransportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one call; the cast fails if the class resolved for the
    // layout is not a FileTransportActivityBinding.
    return (FileTransportActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_transport_activity,
        root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FileTransportActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
    // Same as the four-argument overload, with the parent fixed to null and attachToRoot fixed to
    // false.
    return (FileTransportActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_transport_activity,
        null, false, component);
  }

  /**
   * Binds a view tree that has already been inflated, instead of inflating a new one.
   */
  public static FileTransportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileTransportActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from file_transport_activity; the layout ID passed here tells
    // ViewDataBinding which binding class to build.
    return (FileTransportActivityBinding)ViewDataBinding.bind(component, view, R.layout.file_transport_activity);
  }
}
