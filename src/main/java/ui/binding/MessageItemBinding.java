/*
 * Holds the two message text views of message_item_layout and sends every bind and inflate
 * overload into the data-binding library, which builds the concrete binding for that layout. The
 * result is cast back to this type. Overloads without a component use DataBindingUtil's default
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView myMessageTv;

  @NonNull
  public final TextView remoteMessageTv;

  /**
   * Stores views a subclass has already located, after the base class records the component, the
   * root and the observed field count.
   */
  public MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myMessageTv, TextView remoteMessageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myMessageTv = myMessageTv;
    this.remoteMessageTv = remoteMessageTv;
  }

  public static MessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view.
    return (MessageItemBinding)bind(component, view, R.layout.message_item_layout);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the inflation, so when it is false the root only supplies
    // layout params.
    return (MessageItemBinding)inflateInternal(inflater, R.layout.message_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MessageItemBinding)inflateInternal(inflater, R.layout.message_item_layout, null, false, component);
  }
}
