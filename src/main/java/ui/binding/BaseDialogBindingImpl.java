package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.e0_2;
import androidx.databinding.l_2;

public class BaseDialogBindingImpl extends BaseDialogBinding {
    @e.p0_2
    public static final e0_2.i_2 INCLUDES = null;
    @e.p0_2
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1;

    public BaseDialogBindingImpl(@e.p0_2 l_2 bindingComponent, @e.n0_2 View root) {
        // The count is 1 because only bindings[0] is used.
        this(bindingComponent, root, e0_2.h0(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }

    public BaseDialogBindingImpl(l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // bindings[0] becomes mOutsideLayout, and its tag is cleared before J0 and e0 run.
        this.mOutsideLayout.setTag(null);
        J0(root);
        e0();
    }

    @Override
    public boolean d1(int bindingVariableIndex, @e.p0_2 Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean j0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean c0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void s() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void e0() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        x0();
    }
}
