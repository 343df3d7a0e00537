/*
 * Concrete binding for activity_local_lan that locates its views once and carries no variables or
 * expressions, so a rebind writes nothing. The two-argument constructor has mapBindings walk the
 * view tree into a three-slot array. The array constructor then hands those views to the parent,
 * and a dirty flag records whether a rebind is still pending.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLocalLanBindingImpl extends ActivityLocalLanBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id's number is its slot in the bindings array: R.id.adLayout lands in bindings[1] and
    // R.id.nav_host in bindings[2], which the array constructor casts in that order. Slot 0 holds
    // the root ConstraintLayout.
    sViewsWithIds.put(R.id.adLayout, 1);
    sViewsWithIds.put(R.id.nav_host, 2);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ActivityLocalLanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActivityLocalLanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (FragmentContainerView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 1 marks a pending rebind, so hasPendingBindings returns true until
        // executeBindings resets the flag to 0.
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
