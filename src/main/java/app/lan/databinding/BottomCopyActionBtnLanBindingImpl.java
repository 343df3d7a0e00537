/*
 * Concrete binding for bottom_copy_action_btn_lan with no variables, so executeBindings only
 * clears the dirty flag. mapBindings fills a five-slot array from sViewsWithIds, and the array
 * constructor passes those views to the parent in its parameter order. The constructor ends by
 * requesting a first rebind.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomCopyActionBtnLanBindingImpl extends BottomCopyActionBtnLanBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold the paste layout, paste icon, paste text and cancel layout, and the root
    // ConstraintLayout takes slot 0. So bindings[2] becomes ivPaste and bindings[0] becomes
    // copyActionLayout.
    sViewsWithIds.put(R.id.layout_bottom_paste, 1);
    sViewsWithIds.put(R.id.iv_paste, 2);
    sViewsWithIds.put(R.id.tv_paste, 3);
    sViewsWithIds.put(R.id.layout_bottom_cancel, 4);
  }

  /**
   * Starts at -1, so every bit reads as dirty. invalidateAll in the constructor narrows it to 1,
   * and executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  public BottomCopyActionBtnLanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public BottomCopyActionBtnLanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        );
    this.copyActionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
