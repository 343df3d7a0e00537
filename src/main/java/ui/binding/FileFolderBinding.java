/*
 * Binds a layout through the data binding library. mapBindings gathers the root and six id'd views
 * into an array, and the second constructor passes those views to MyDirFragmentBinding and keeps
 * the root. No variables or observed fields are declared, so mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavitia.tools.file.share.R;

public class FileFolderBinding extends MyDirFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll then sets it to 1.
     * hasPendingBindings reports true until executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.path_tv, 2);
        sViewsWithIds.put(R.id.folder_menu_layout, 3);
        sViewsWithIds.put(R.id.header_line, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.file_folder_rv, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FileFolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7
                , sIncludes, sViewsWithIds));
    }

    public FileFolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds; for example, slot 6 is file_folder_rv and slot 3 is
        // folder_menu_layout.
        super(bindingComponent, root, 0, (RecyclerView) bindings[6], (FrameLayout) bindings[3],
                (LinearLayout) bindings[1], (View) bindings[4], (TextView) bindings[2],
                (SwipeRefreshLayout) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that the binding can later be retrieved from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so nothing is stored and every variable id is reported as handled.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
