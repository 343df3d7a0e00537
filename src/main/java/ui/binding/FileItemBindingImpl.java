/*
 * Concrete binding for file_item_layout. The constructor asks mapBindings to collect the root and
 * five id-mapped children into a six-slot array, passes slots 1 to 5 to FileItemBinding's fields,
 * and keeps the FrameLayout root as mboundView0. Dirty-flag handling is that of a binding with no
 * variables: invalidateAll sets the flag and requests a rebind, and executeBindings only clears
 * it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FileItemBindingImpl
extends FileItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits, read and written only while holding this.
     */
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each child id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.modified_date_tv, 3);
        sViewsWithIds.put(R.id.files_size_tv, 4);
        sViewsWithIds.put(R.id.file_cb, 5);
    }

    public FileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The size is 6: the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match FileItemBinding's parameter order. For example, slot 5
        // (file_cb) becomes fileCb and slot 4 (files_size_tv) becomes filesSizeTv, while slot 2
        // (title_tv) goes last as titleTv.
        super(bindingComponent, root, 0, (CheckBox)bindings[5], (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        // Nonzero from the start. invalidateAll below narrows it to 1, which still counts as
        // pending.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout)bindings[0];
        // Clears the mapping tag on the root; setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id and value is reported as accepted and
        // ignored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views; clearing the flags is what makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
