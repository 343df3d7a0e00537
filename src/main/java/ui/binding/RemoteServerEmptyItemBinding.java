/*
 * Data-binding type for remote_server_empty_item_layout that declares no view fields, so callers
 * reach only the root through ViewDataBinding. The short factories pass the default component to
 * the deprecated ones, which inflate or bind with that layout ID and cast to this abstract type.
 * Both constructors forward only the component, the root and the local field count to the
 * superclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quavitia.tools.file.share.R;

public abstract class RemoteServerEmptyItemBinding extends ViewDataBinding{

    public RemoteServerEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static RemoteServerEmptyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RemoteServerEmptyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RemoteServerEmptyItemBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view that was inflated elsewhere, using the default component, which is null
        // unless one was set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RemoteServerEmptyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast fails with ClassCastException if the library maps this layout to some other
        // binding type.
        return (RemoteServerEmptyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.remote_server_empty_item_layout, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static RemoteServerEmptyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With no parent, the layout parameters in the XML are not resolved against a container.
        return (RemoteServerEmptyItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.remote_server_empty_item_layout, null, false, component);
    }

    @Deprecated
    public static RemoteServerEmptyItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Unlike inflate, this wraps an existing view, so that view must have been inflated from
        // this layout.
        return (RemoteServerEmptyItemBinding)ViewDataBinding.bind(component, view, R.layout.remote_server_empty_item_layout);
    }

    // The last argument is ignored.
    public RemoteServerEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, int unused) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
