/*
 * Abstract data binding for the folder_select_activity layout that holds seven views, each
 * assigned once in the constructor. Callers get an instance only through the static factories. The
 * inflate overloads go to ViewDataBinding.inflateInternal and bind goes to ViewDataBinding.bind,
 * both keyed by R.layout.folder_select_activity, and these build and return the concrete binding.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take it explicitly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavitia.tools.file.share.R;

public abstract class FolderSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton doneFab;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass views already found in the inflated layout; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public FolderSelectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      FloatingActionButton doneFab, RecyclerView folderList, TextView pathText,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.doneFab = doneFab;
    this.folderList = folderList;
    this.pathText = pathText;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the inflated root is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true; either way the result is
    // the binding for the inflated layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_select_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FolderSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.folder_select_activity, null, false, component);
  }

  public static FolderSelectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderSelectActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from folder_select_activity, because the binding is
    // looked up by that layout id.
    return (FolderSelectActivityBinding)ViewDataBinding.bind(component, view, R.layout.folder_select_activity);
  }
}
