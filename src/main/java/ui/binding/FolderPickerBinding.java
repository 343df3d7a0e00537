/*
 * Binds a folder-picking screen that has no layout variables. A static table assigns six layout
 * ids to indexes 1 to 6, mapBindings fills a seven-slot array with the matching views, and the
 * second constructor casts each slot to its widget type and passes it to the superclass, with slot
 * 0 taken as the root CoordinatorLayout. All binding state lives in dirtyFlags, which is written
 * under this object's monitor: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings only clears it.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

public class FolderPickerBinding extends FolderSelectActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Each index is the slot mapBindings fills for that id and must match the cast in the
        // second constructor; index 5, for example, becomes the RecyclerView.
        viewIndexes.put(R.id.appbar_layout, 1);
        viewIndexes.put(R.id.tool_bar, 2);
        viewIndexes.put(R.id.path_tv, 3);
        viewIndexes.put(R.id.refresh_layout, 4);
        viewIndexes.put(R.id.folder_rv, 5);
        viewIndexes.put(R.id.done_action_bt, 6);
    }


    public FolderPickerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: slot 0 plus the six indexes listed in viewIndexes.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIndexes));
    }
    public FolderPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 
            ,(com.google.android.material.appbar.AppBarLayout) bindings[1]
            ,(androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            ,(com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[5]
            ,(android.widget.TextView) bindings[3]
            ,(androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            ,(androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 1, and
     * executeBindings resets it to 0.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
