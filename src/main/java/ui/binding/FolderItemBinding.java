/*
 * Declares the typed view fields for folder_item_layout and routes every bind and inflate call
 * into the data-binding library, which builds the concrete binding for that layout. The result is
 * cast back to this type. The overloads without a component fill in DataBindingUtil's default
 * component, so each path ends in bind or inflateInternal with the same layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public abstract class FolderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView filesCountTv;

  @NonNull
  public final ImageView folderIv;

  @NonNull
  public final TextView modifiedDateTv;

  @NonNull
  public final TextView titleTv;

  /**
   * A subclass supplies views it has already located, and this constructor only stores them after
   * the base class records the component, the root and the count of observed fields.
   */
  public FolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView filesCountTv, ImageView folderIv, TextView modifiedDateTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.filesCountTv = filesCountTv;
    this.folderIv = folderIv;
    this.modifiedDateTv = modifiedDateTv;
    this.titleTv = titleTv;
  }

  public static FolderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view.
    return (FolderItemBinding)bind(component, view, R.layout.folder_item_layout);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FolderItemBinding)inflateInternal(inflater, R.layout.folder_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attaching, so the returned root gets
    // no layout params from a container.
    return (FolderItemBinding)inflateInternal(inflater, R.layout.folder_item_layout, null, false, component);
  }
}
