/*
 * Concrete binding for activity_guide that fills the fields of ActivityGuideBinding and has no
 * variables or observable fields to bind. viewsWithIds gives each view id a slot in a 16-entry
 * array that mapBindings fills by walking the root. The three-argument constructor then casts each
 * slot into the parent constructor and takes slot 0 as the root ConstraintLayout. A dirty flag
 * marks a pending rebind: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import filemanager.tools.fenvaro.net.filemanager.R;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.cover, 2);
        viewsWithIds.put(butterknife.R.id.title, 3);
        viewsWithIds.put(com.lxj.xpopup.R.id.content, 4);
        viewsWithIds.put(R.id.help_line, 5);
        viewsWithIds.put(R.id.point_1, 6);
        viewsWithIds.put(R.id.point_2, 7);
        viewsWithIds.put(R.id.point_3, 8);
        viewsWithIds.put(R.id.point_4, 9);
        viewsWithIds.put(R.id.point_1_1, 10);
        viewsWithIds.put(R.id.point_2_1, 11);
        viewsWithIds.put(R.id.point_3_1, 12);
        viewsWithIds.put(R.id.point_4_1, 13);
        viewsWithIds.put(R.id.tv_next, 14);
        viewsWithIds.put(com.fenvaro.videolibrary.R.id.ad_layout, 15);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root plus the fifteen mapped ids in slots 1 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    public ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root's own tag is cleared, setRootTag records this binding on the root view.
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only flag this binding sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, so setting a variable changes nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings(){
        // Nothing is bound here; only the pending flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
