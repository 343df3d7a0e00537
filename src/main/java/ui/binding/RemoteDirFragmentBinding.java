/*
 * Abstract data binding for remote_dir_fragment that exposes its folder menu frame, header layout,
 * header line, swipe-refresh layout, file list and path text as final fields. The static factories
 * pass that layout id to ViewDataBinding's bind or inflateInternal and cast the result to this
 * type. The forms without a component pass the default component on to the deprecated forms, so
 * every path ends in one of two ViewDataBinding calls.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

public abstract class RemoteDirFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout folderMenuLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View headerLine;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView remoteFileFolderRv;

  @NonNull
  public final TextView remotePathTv;

  /**
   * The component, root and count of observed local fields go to ViewDataBinding; the views are
   * stored as given, with no checks.
   */
  public RemoteDirFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout folderMenuLayout, LinearLayout headerLayout, View headerLine,
      SwipeRefreshLayout refreshLayout, RecyclerView remoteFileFolderRv, TextView remotePathTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderMenuLayout = folderMenuLayout;
    this.headerLayout = headerLayout;
    this.headerLine = headerLine;
    this.refreshLayout = refreshLayout;
    this.remoteFileFolderRv = remoteFileFolderRv;
    this.remotePathTv = remotePathTv;
  }

  /**
   * bind, inflate and inflateAttach pass DataBindingUtil.getDefaultComponent() as the component. The deprecated
   * *Component forms take the component explicitly.
   */
  public static RemoteDirFragmentBinding bind(@NonNull View view) {
    return bindComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDirFragmentBinding bindComponent(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it must be a binding created for remote_dir_fragment.
    return (RemoteDirFragmentBinding)bind(component, view, R.layout.remote_dir_fragment);
  }

  @NonNull
  public static RemoteDirFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RemoteDirFragmentBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemoteDirFragmentBinding inflateAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike inflateComponent, this passes root and attachToRoot through, so the inflated view can
    // be attached in the same call.
    return (RemoteDirFragmentBinding)inflateInternal(inflater, R.layout.remote_dir_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RemoteDirFragmentBinding inflateComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is returned unattached and gets no layout params from a
    // parent.
    return (RemoteDirFragmentBinding)inflateInternal(inflater, R.layout.remote_dir_fragment, null, false, component);
  }
}
