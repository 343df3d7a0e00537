/*
 * Binds the apps list layout to its views; nothing observable is bound. The static table maps the
 * refresh layout and the recycler view to slots 1 and 2 of the array that mapBindings fills from
 * the root, and slot 0 holds the root ConstraintLayout. The second constructor hands slots 1 and 2
 * to the base class. Because there is nothing to bind, invalidateAll sets one dirty bit and
 * requests a rebind, and executeBindings only clears the bits.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

public class AppsListBinding extends AppsListBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes: R.id.apps_refresh_layout lands in bindings[1] and is cast
        // to SwipeRefreshLayout in the constructor below.
        sViewsWithIds.put(R.id.apps_refresh_layout, 1);
        sViewsWithIds.put(R.id.my_apps_rv, 2);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AppsListBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // 3 is the slot count: one slot for the root plus one for each of the two ids in
        // sViewsWithIds.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    public AppsListBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 replaces the all-ones start value, so hasPendingBindings stays true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Starts with every flag set until the first invalidation.
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
