/*
 * Provides the data-binding type for the base_dialog_layout layout and exposes one FrameLayout as
 * mOutsideLayout. Each static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout ID. The result is cast to this abstract type, so what
 * comes back is whatever concrete binding the library maps to the layout. The constructor is for
 * subclasses, which pass in the FrameLayout they have already found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.quavitia.tools.file.share.R;

public abstract class BaseDialogBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final FrameLayout mOutsideLayout;

    /**
     * Subclasses pass the FrameLayout they located in the inflated tree. The field is final, so it
     * cannot be replaced after construction.
     */
    public BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout mOutsideLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mOutsideLayout = mOutsideLayout;
    }

    @androidx.annotation.NonNull
    public static BaseDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The non-deprecated overloads forward to the deprecated ones with DataBindingUtil.getDefaultComponent() as the
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static BaseDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated instead of inflating one, and uses the same default
     * component as the inflate overloads.
     */
    public static BaseDialogBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BaseDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. The cast throws
        // ClassCastException if the layout maps to a binding of another type.
        return (BaseDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_dialog_layout, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BaseDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and without attaching, so the layout parameters in the XML are
        // not resolved against any container.
        return (BaseDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_dialog_layout, null, false, component);
    }

    @Deprecated
    public static BaseDialogBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must come from base_dialog_layout, or the cast to this type fails.
        return (BaseDialogBinding)ViewDataBinding.bind(component, view, R.layout.base_dialog_layout);
    }
}
