package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.e0_2;
import androidx.databinding.n_2;

import com.quavitia.tools.file.share.R;

/**
 * Abstract binding for remote_server_empty_item_layout. It declares no view fields.
 */
public abstract class RemoteServerEmptyItemBinding extends e0_2{

    /**
     * Both constructors pass the same three values to super, so either one has the same effect.
     */
    public RemoteServerEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @e.n0_2
    public static RemoteServerEmptyItemBinding inflate(@e.n0_2 LayoutInflater inflater) {
        return inflate(inflater, n_2.i());
    }

    @e.n0_2
    public static RemoteServerEmptyItemBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, n_2.i());
    }

    public static RemoteServerEmptyItemBinding bind(@e.n0_2 View view) {
        return bind(view, n_2.i());
    }

    @e.n0_2
    @Deprecated
    public static RemoteServerEmptyItemBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup root, boolean attachToRoot, @e.p0_2 Object component) {
        // The result is cast to this type, so a layout bound to another binding class would throw
        // ClassCastException.
        return (RemoteServerEmptyItemBinding)e0_2.d0(inflater, R.layout.remote_server_empty_item_layout, root, attachToRoot, component);
    }

    @e.n0_2
    @Deprecated
    public static RemoteServerEmptyItemBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 Object component) {
        return (RemoteServerEmptyItemBinding)e0_2.d0(inflater, R.layout.remote_server_empty_item_layout, null, false, component);
    }

    @Deprecated
    public static RemoteServerEmptyItemBinding bind(@e.n0_2 View view, @e.p0_2 Object component) {
        return (RemoteServerEmptyItemBinding)e0_2.p(component, view, R.layout.remote_server_empty_item_layout);
    }

    // The last argument is ignored.
    public RemoteServerEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, int unused) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
