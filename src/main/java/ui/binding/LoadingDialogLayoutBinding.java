/*
 * Declares the data binding type for the loading_dialog_layout layout and routes all inflate and
 * bind calls through the data binding library. Its overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * Inflation goes through ViewDataBinding.inflateInternal, and binding goes through
 * ViewDataBinding's static bind, with the layout id telling the library which binding to produce.
 * The class is abstract, so instances come from the library rather than from direct construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

/**
 * Abstract and without view fields of its own; its constructors only pass the component, root and
 * local field count to ViewDataBinding.
 */
public abstract class LoadingDialogLayoutBinding extends ViewDataBinding {
    public LoadingDialogLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through the library instead of LayoutInflater directly, so the object
     * returned is the data binding the library creates for this layout id.
     */
    @NonNull
    @Deprecated
    public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_dialog_layout, root,
                attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_dialog_layout, null,
                false, component);
    }

    /**
     * Supplies the default component and defers to the two-argument bind.
     */
    public static LoadingDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingDialogLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The library chooses the binding for loading_dialog_layout and the result is cast to this
        // type; the method has no @NonNull, unlike inflate.
        return (LoadingDialogLayoutBinding) bind(component, view, R.layout.loading_dialog_layout);
    }

    // Same as the three-argument constructor; the last argument is not used.
    public LoadingDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            int unused) {
        super(bindingComponent, root, localFieldCount);
    }
}
