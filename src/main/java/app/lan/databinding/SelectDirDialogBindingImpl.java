/*
 * Fills a 14-slot array with the root LinearLayout and thirteen views found by id, then passes
 * them to SelectDirDialogBinding in that class's parameter order. No variables or expressions
 * exist. Dirty state is one bit, which invalidateAll sets and executeBindings clears without
 * changing any view.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectDirDialogBindingImpl extends SelectDirDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 1 because slot 0 is the root. Ids tv_move_path_fm__ and
        // ll_emm_move_fm___ become tvMovePathFm and llEmmMoveFm1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_select_fm, 1);
        sViewsWithIds.put(R.id.ll_emm_select_fm, 2);
        sViewsWithIds.put(R.id.iv_b_select_fm, 3);
        sViewsWithIds.put(R.id.tv_path_select_fm, 4);
        sViewsWithIds.put(R.id.iv_create_new_f_s, 5);
        sViewsWithIds.put(R.id.rv_select_dir_fm, 6);
        sViewsWithIds.put(R.id.tv_cancel_select_fm, 7);
        sViewsWithIds.put(R.id.tv_sure_select_fm, 8);
        sViewsWithIds.put(R.id.ll_emm_move_fm, 9);
        sViewsWithIds.put(R.id.tv_now_move_path_fm, 10);
        sViewsWithIds.put(R.id.ll_emm_move_fm___, 11);
        sViewsWithIds.put(R.id.tv_move_path_fm__, 12);
        sViewsWithIds.put(R.id.tv_back_select_fm, 13);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public SelectDirDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 covers the root plus the thirteen ids. mapBindings puts each view found into its
        // slot before the casting constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SelectDirDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters, not slot order; for example slot 3 goes first,
        // to ivBSelectFm. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // The root from slot 0 is kept only here, since the parent has no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come last: it sets the single dirty bit, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, since 0x1 is the only bit this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag under the lock, leaving every view as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
