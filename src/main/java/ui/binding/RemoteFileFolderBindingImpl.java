/*
 * Concrete data binding that gets a ConstraintLayout plus six child views and passes the six
 * children to the RemoteDirFragmentBinding constructor. The static table maps each child's view ID
 * to a slot in the seven-entry array that mapBindings fills. The second constructor then reads the
 * slots by index, so the table and the casts must agree. With no variables or observed fields, its
 * only state is mDirtyFlags, set by invalidateAll and cleared by executeBindings under the
 * object's lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

public class RemoteFileFolderBindingImpl extends RemoteDirFragmentBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @androidx.annotation.NonNull
    public final ConstraintLayout mRootView;
    /**
     * Starts at -1 (all 64 bits set), so hasPendingBindings reports pending changes until executeBindings() clears it to 0.
     */
    public long mDirtyFlags = -1;

    public RemoteFileFolderBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: slot 0 is absent from the table and is read as mRootView, and slots 1 to 6
        // hold the IDs listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }

    public RemoteFileFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3
        // (folder_menu_layout) comes first, then slots 1, 4, 5, 6 and 2.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (View) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[2]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot numbers here must match the indexes read in the constructor; for example,
        // remote_path_tv goes to slot 2 and is cast to TextView.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.remote_path_tv, 2);
        sViewsWithIds.put(R.id.folder_menu_layout, 3);
        sViewsWithIds.put(R.id.header_line, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.remote_file_folder_rv, 6);
    }

    @Override
    public boolean setVariable(int bindingVariableIndex, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means bindings are pending, and this read is synchronized with
            // executeBindings and invalidateAll.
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
            // Bit 0 alone marks the whole binding dirty before requestRebind schedules
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
