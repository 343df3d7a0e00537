/*
 * Abstract data-binding base for the my_dir_fragment layout, holding six of its views as final
 * fields that the constructor sets once. Every static factory resolves to one of two library calls
 * with R.layout.my_dir_fragment: inflateInternal for a fresh layout, or ViewDataBinding.bind for a
 * view that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

public abstract class MyDirFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fileFolderRv;

  @NonNull
  public final FrameLayout folderMenuLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View headerLine;

  @NonNull
  public final TextView pathTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public MyDirFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fileFolderRv, FrameLayout folderMenuLayout, LinearLayout headerLayout,
      View headerLine, TextView pathTv, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileFolderRv = fileFolderRv;
    this.folderMenuLayout = folderMenuLayout;
    this.headerLayout = headerLayout;
    this.headerLine = headerLine;
    this.pathTv = pathTv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MyDirFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyDirFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDirFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with root null nothing is
    // attached.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.my_dir_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyDirFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.my_dir_fragment, null, false, component);
  }

  public static MyDirFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDirFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated my_dir_fragment layout; a binding of
    // another type would fail here with ClassCastException.
    return (MyDirFragmentBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.my_dir_fragment);
  }
}
