/*
 * Concrete data binding for my_images_fragment_layout with no variables and no observed fields. A
 * static table maps child view ids to slots in the array that mapBindings fills; the constructors
 * read slot 0 as the ConstraintLayout root and slots 1 and 2 as the two views handed to the base
 * class. The dirty-flag field drives rebinding: invalidateAll marks work pending and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it with nothing else to apply.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public class MyImagesFragmentBindingImpl extends MyImagesFragmentBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slot 0 is left for the root, read as bindings[0] in the constructor, so the table uses 1
        // and 2 and the array passed to mapBindings has 3 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.images_refresh_layout, 1);
        sViewsWithIds.put(R.id.my_images_rv, 2);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll call narrows it to 0x1, and only executeBindings returns it
     * to 0.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyImagesFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MyImagesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, matching onFieldChange, which has nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes here and the read in hasPendingBindings share this lock, so they see each other across
        // threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
