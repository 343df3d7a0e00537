/*
 * Concrete binding for base_dialog_layout with no variables and no observed fields, so its only
 * state is a word of dirty flags. invalidateAll marks it dirty and requests a rebind,
 * executeBindings clears the flags, and hasPendingBindings reads them under the same lock. View
 * lookup asks mapBindings for a one-slot array, and slot 0 becomes mOutsideLayout.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class BaseDialogBindingImpl extends BaseDialogBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * The value -1 sets every bit, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    public long mDirtyFlags = -1;

    public BaseDialogBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }

    public BaseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // bindings[0] becomes mOutsideLayout, and its tag is cleared before setRootTag and invalidateAll run.
        this.mOutsideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingVariableIndex, @androidx.annotation.Nullable Object variable) {
        // No variables exist, yet any index is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, and hasPendingBindings treats any non-zero value as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
