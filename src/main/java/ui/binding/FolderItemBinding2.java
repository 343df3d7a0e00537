/*
 * Concrete data binding for a folder list item: mapBindings sorts the inflated views into array
 * slots by the static id table, the constructor passes them to the superclass, and a dirty flag
 * marks pending bind passes, which here only clear the flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FolderItemBinding2 extends FolderItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the bindings array; slot 0 is not listed here and holds the root
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.folder_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.modified_date_tv, 3);
        sViewsWithIds.put(R.id.files_count_tv, 4);
        sViewsWithIds.put(R.id.arrow_iv, 5);
    }


    @NonNull
    public final FrameLayout container;
    /**
     * Starts as -1 so hasPendingBindings is true before any bind pass.
     */
    public long dirtyFlags = -1;

    public FolderItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 is one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FolderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 (arrow_iv) comes
        // first, slot 1 (folder_iv) third.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            // Only clears the flag; hasPendingBindings then returns false until invalidateAll sets
            // it again.
            dirtyFlags = 0;
        }
    }

}
