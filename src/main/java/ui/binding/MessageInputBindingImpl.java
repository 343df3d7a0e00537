/*
 * Concrete data binding for a message screen: a RecyclerView, an edit area with a text field, and
 * a send area, under a ConstraintLayout root. mapBindings fills a five-slot array from
 * viewsWithIds. Slots 1 to 4 go to the superclass constructor, and slot 0, the root, is kept in
 * this class's rootLayout. The dirty-flag methods only track whether a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quavitia.tools.file.share.R;

public class MessageInputBindingImpl extends MessageFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view ID to its slot in the bindings array, 1 to 4; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    /**
     * Kept in this class because the superclass constructor is given only the four child views,
     * not the root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.message_rv, 1);
        viewsWithIds.put(R.id.edit_layout, 2);
        viewsWithIds.put(R.id.edit_text, 3);
        viewsWithIds.put(R.id.send_layout, 4);
    }

    public MessageInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root slot plus the four IDs in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public MessageInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, 2, 3, 1, 4, not in index order;
        // the casts tie each slot to its view type.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2], (AppCompatEditText) bindings[3], (RecyclerView) bindings[1]
                , (FrameLayout) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read, then setRootTag records this binding on the
        // root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so the binding reports pending work
        // until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the local field count given to
        // super is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable ID and stores nothing.
        return true;
    }
}
