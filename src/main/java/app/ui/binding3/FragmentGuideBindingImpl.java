/*
 * Concrete binding for fragment_guide: it maps two slots and has no variables, so the dirty flags
 * only mark whether a pass is pending.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * Binding of fragment_guide: no variables, slot 0 the root, slot 1 the page image.
 */
public class FragmentGuideBindingImpl extends FragmentGuideBinding {
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only the image is listed; slot 0 is the root.
        viewsWithIds.put(R.id.iv_secondary, 1);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root, 1 for the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private FragmentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply; clearing the flags makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
