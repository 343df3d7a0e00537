/*
 * Declares the data-binding base for broadcast_receiver_dialog_layout, holding a Button and a
 * RecyclerView that subclasses receive already resolved through the constructor. Every inflate and
 * bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the
 * component. The class declares no variables or setters, so binding data to this dialog happens
 * outside it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.file.share.R;

public abstract class BroadcastReceiverDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView serversRv;

  /**
   * The views arrive already cast; this base does no lookup or null check of its own.
   */
  public BroadcastReceiverDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, RecyclerView serversRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.serversRv = serversRv;
  }

  @NonNull
  public static BroadcastReceiverDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so the inflated layout is added to root only when it is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BroadcastReceiverDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BroadcastReceiverDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BroadcastReceiverDialogLayoutBinding>inflateInternal(inflater, R.layout.broadcast_receiver_dialog_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BroadcastReceiverDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return ViewDataBinding.<BroadcastReceiverDialogLayoutBinding>inflateInternal(inflater, R.layout.broadcast_receiver_dialog_layout, null, false, component);
  }

  public static BroadcastReceiverDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BroadcastReceiverDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class registered for this layout id; the cast
    // assumes that class is a subtype of this one.
    return (BroadcastReceiverDialogLayoutBinding)bind(component, view, R.layout.broadcast_receiver_dialog_layout);
  }
}
