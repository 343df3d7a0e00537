/*
 * Data-binding class for a drawer layout that wraps three included layouts, content, side menu and
 * clipboard, each bound as its own view binding. Construction maps the views into a four-slot
 * array. Slot 0 goes to the superclass as the DrawerLayout, and slots 1 to 3 are bound only when
 * present. dirtyFlags records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutBinding extends ActivityTest222Binding {
    /**
     * Both static tables are null, so mapBindings gets no include or id map for this layout.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Null when the matching slot of the mapped array is empty, so callers must check it before
     * use.
     */
    @Nullable
    public final LayoutMenuBinding sideBarBinding;
    @Nullable
    public final ClipBoardBinding clipBoardBinding;
    @Nullable
    public final ContentBinding contentBinding;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, which is nonzero, so the binding counts as pending even before invalidateAll
     * runs; invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;

    public DrawerLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: 0 for the drawer root, and 1 to 3 for the content, side menu and clipboard
        // includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public DrawerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DrawerLayout) bindings[0]
        );
        this.drawerLayout.setTag(null);
        this.contentBinding = bindings[1] != null ? ContentBinding.bind((View) bindings[1]) : null;
        this.sideBarBinding = bindings[2] != null ? LayoutMenuBinding.bind((View) bindings[2]) : null;
        this.clipBoardBinding = bindings[3] != null ? ClipBoardBinding.bind((View) bindings[3]) : null;
        setRootTag(root);
        // Runs last, after the three sub-bindings are assigned, so the requested rebind sees a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables to push, executing only clears the pending flag.
            dirtyFlags = 0;
        }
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
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
