package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.e0_2;
import androidx.databinding.n_2;

import com.quavitia.tools.file.share.R;

/**
 * Abstract binding for base_dialog_layout that exposes only mOutsideLayout.
 */
public abstract class BaseDialogBinding extends e0_2 {
    @e.n0_2
    public final FrameLayout mOutsideLayout;

    public BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout mOutsideLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mOutsideLayout = mOutsideLayout;
    }

    @e.n0_2
    public static BaseDialogBinding inflate(@e.n0_2 LayoutInflater inflater) {
        // The non-deprecated overloads forward to the deprecated ones with n_2.i() as the
        // component.
        return inflate(inflater, n_2.i());
    }

    @e.n0_2
    public static BaseDialogBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, n_2.i());
    }

    public static BaseDialogBinding bind(@e.n0_2 View view) {
        return bind(view, n_2.i());
    }

    @e.n0_2
    @Deprecated
    public static BaseDialogBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup root, boolean attachToRoot, @e.p0_2 Object component) {
        // The result is cast to BaseDialogBinding, so the layout must produce a binding of this
        // type or the cast throws.
        return (BaseDialogBinding)e0_2.d0(inflater, R.layout.base_dialog_layout, root, attachToRoot, component);
    }

    @e.n0_2
    @Deprecated
    public static BaseDialogBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 Object component) {
        return (BaseDialogBinding)e0_2.d0(inflater, R.layout.base_dialog_layout, null, false, component);
    }

    @Deprecated
    public static BaseDialogBinding bind(@e.n0_2 View view, @e.p0_2 Object component) {
        return (BaseDialogBinding)e0_2.p(component, view, R.layout.base_dialog_layout);
    }
}
