/*
 * Concrete binding for bottom_move_action_btn_lan that only finds views and holds no variables.
 * The two-argument constructor has mapBindings fill a three-slot array from sViewsWithIds, and the
 * array constructor casts each slot into the parent's fields. The dirty flag records whether
 * executeBindings still has to run.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomMoveActionBtnLanBindingImpl extends BottomMoveActionBtnLanBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The paste layout goes to slot 1 and the cancel layout to slot 2, while slot 0 is the root.
    // The constructor therefore passes bindings[2], bindings[0] and bindings[1] to match the
    // parent's cancel, container, paste order.
    sViewsWithIds.put(R.id.layout_bottom_paste, 1);
    sViewsWithIds.put(R.id.layout_bottom_cancel, 2);
  }

  public long mDirtyFlags = -1L;

  public BottomMoveActionBtnLanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public BottomMoveActionBtnLanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[1]
        );
    this.moveActionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or write
    // under the same monitor.
    synchronized(this) {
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
    return true;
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
