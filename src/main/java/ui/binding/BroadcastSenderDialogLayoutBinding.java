/*
 * Declares the abstract data-binding type for broadcast_sender_dialog_layout, which exposes its
 * cancel Button. The static inflate and bind methods pass the layout id to ViewDataBinding, which
 * builds the concrete binding registered for that layout, and the result is cast to this type.
 * Each overload without a component argument forwards DataBindingUtil's default component to the
 * deprecated overload that takes one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public abstract class BroadcastSenderDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * DialogCancelBinding passes 0; cancelButton is final and is set only here.
   */
  public BroadcastSenderDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static BroadcastSenderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BroadcastSenderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes here, attachToRoot goes straight to the inflation call, so
    // the library does the attaching itself.
    return ((BroadcastSenderDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.broadcast_sender_dialog_layout, root, attachToRoot, component));
  }

  @NonNull
  public static BroadcastSenderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BroadcastSenderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((BroadcastSenderDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.broadcast_sender_dialog_layout, null, false, component));
  }

  public static BroadcastSenderDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BroadcastSenderDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from broadcast_sender_dialog_layout, because the library matches it
    // against this layout id before the binding is created and cast.
    return (BroadcastSenderDialogLayoutBinding)ViewDataBinding.bind(component, view, R.layout.broadcast_sender_dialog_layout);
  }
}
