/*
 * Provides a data binding with no variables and no observed fields for a layout whose single
 * mapped view is a FrameLayout. The mapping constructor collects that view into slot 0, and the
 * main constructor stores it, clears its tag, tags the root with this binding and marks it dirty.
 * The dirtyFlags value, guarded by synchronized on this, goes from 1 after invalidateAll to 0
 * after executeBindings, which updates no views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The type View binding.
 */
public class SingleFrameBinding extends RemoteServerEmptyItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout frameLayout;

    public long dirtyFlags = -1L;

    public SingleFrameBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, 0);
        final FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.frameLayout = frameLayout;
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public SingleFrameBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // With one binding slot and no include or ID tables, mapBindings returns an array whose
        // index 0 is the view read in the other constructor.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means changes to observed fields never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
