/*
 * Concrete binding for settings_dialog that fills the fields of SettingsDialogBinding from the
 * inflated view tree. The first constructor has mapBindings walk the tree into an eleven-slot
 * array, using sViewsWithIds to place each id'd view at a fixed index. The second constructor
 * unpacks that array by index. With no layout variables or observable fields, dirty tracking only
 * records that a rebind was requested, and executeBindings just clears that record.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.file.share.R;

public class SettingsDialogBindingImpl extends SettingsDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is a slot in the bindings array, and slot 0 is left for the root. For
        // example, R.id.max_connection_sb maps to 9, so the constructor reads bindings[9] as the
        // seek bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.download_dir_title_tv, 2);
        sViewsWithIds.put(R.id.download_dir_tv, 3);
        sViewsWithIds.put(R.id.download_dir_edit_iv, 4);
        sViewsWithIds.put(R.id.download_dir_reset_iv, 5);
        sViewsWithIds.put(R.id.share_dir_title_tv, 6);
        sViewsWithIds.put(R.id.share_my_dir_st, 7);
        sViewsWithIds.put(R.id.max_connection_title_tv, 8);
        sViewsWithIds.put(R.id.max_connection_sb, 9);
        sViewsWithIds.put(R.id.max_connection_tv, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SettingsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root at index 0 plus the ten ids above at indexes 1 through
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SettingsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping; setRootTag then stores this binding on root
        // so it can be retrieved from the view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The field initializer has already set -1 before the constructor body runs, so
                // invalidateAll in the constructor leaves the value 1, marking one pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are evaluated; resetting the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
