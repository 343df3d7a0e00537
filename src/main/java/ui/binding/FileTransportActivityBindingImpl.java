/*
 * Concrete data binding for file_transport_activity; it declares no variables or expressions.
 * mapBindings collects the tagged root and the six ID'd views into a seven-slot array, and the
 * array constructor hands the slots to the base class by index. The dirty-flag methods only track
 * whether a rebind is pending, and executeBindings has nothing to apply but clearing that flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quavitia.tools.file.share.R;

public class FileTransportActivityBindingImpl extends FileTransportActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view ID to its slot in the bindings array, 1 to 6; slot 0 is left for the root
     * CoordinatorLayout.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * A non-zero value means a rebind is pending. It starts at -1, invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;


    static {
        viewsWithIds.put(R.id.appbar_layout, 1);
        viewsWithIds.put(R.id.collapsing_layout, 2);
        viewsWithIds.put(R.id.tool_bar, 3);
        viewsWithIds.put(R.id.tab_layout, 4);
        viewsWithIds.put(R.id.view_pager, 5);
        viewsWithIds.put(R.id.floating_action_bt, 6);
    }

    public FileTransportActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches slot 0 for the root plus the six entries in viewsWithIds; it must grow if
        // a view is added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public FileTransportActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match viewsWithIds: 1 is appbar_layout, 2 is collapsing_layout, 3 is
        // tool_bar, 4 is tab_layout, 5 is view_pager, 6 is floating_action_bt, and 0 is the root.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (CoordinatorLayout) bindings[0]
                , (FloatingActionButton) bindings[6], (TabLayout) bindings[4], (Toolbar) bindings[3]
                , (ViewPager2) bindings[5]);

        // Clears the layout tag that mapBindings used to find the root, then setRootTag stores
        // this binding on the root so the binding can later be looked up from the view.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Locks on this binding because invalidateAll and hasPendingBindings read and write
        // mDirtyFlags under the same lock.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check if a flag has been set that is handled by this binding.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the base constructor was
        // given a local field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable ID and stores nothing, so callers cannot tell an unknown
        // variable from an accepted one.
        return true;
    }
}
