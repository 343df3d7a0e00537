/*
 * Binds fragment_server_details. It maps the root, three included layouts and three views with ids
 * into a seven-slot array, and turns the two boolean variables into the visibility of the two
 * bottom bars. Each setter stores its value, sets a dirty bit and requests a rebind. Later,
 * executeBindings takes a snapshot of the flags, clears them and calls setGone on a bar's root
 * only when that bar's bits are set. The included bindings are invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this one.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdaptersKt;

import com.quavitia.tools.locallan.BR;
import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentServerDetailsBindingImpl extends FragmentServerDetailsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 bottom copy bar changed, 0x2 bottom select bar changed, 0x4 title bar changed, 0x8
   * selectState set, 0x10 copyState set, 0x20 full invalidation. The start value of -1 means
   * pending.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    // The size is 7: slot 0 for the root, slots 1 to 3 for the includes, and slots 4 to 6 for the
    // views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(
        0,
        new String[] {"lan_title_bar_layout", "bottom_select_action_btn_lan", "bottom_copy_action_btn_lan"},
        new int[] {1, 2, 3},
        new int[] {R.layout.lan_title_bar_layout, R.layout.bottom_select_action_btn_lan, R.layout.bottom_copy_action_btn_lan});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_path, 4);
    sViewsWithIds.put(R.id.iv_rv_type, 5);
    sViewsWithIds.put(R.id.rv_server_detail, 6);
  }

  public FragmentServerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentServerDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 3 because the three included bindings become local fields 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (ImageView) bindings[5]
        , (BottomCopyActionBtnLanBinding) bindings[3]
        , (BottomSelectActionBtnLanBinding) bindings[2]
        , (LanTitleBarLayoutBinding) bindings[1]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[6]
        );
    // These registrations route each included binding's change events to onFieldChange.
    this.setContainedBinding(layoutBottomCopy);
    this.setContainedBinding(layoutBottomNav);
    this.setContainedBinding(layoutTitleBar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 falls inside both masks, 0x28 and 0x30, so a full invalidation recomputes the
        // visibility of both bars.
        mDirtyFlags = 0x20L;
    }
    layoutTitleBar.invalidateAll();
    layoutBottomNav.invalidateAll();
    layoutBottomCopy.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutTitleBar.hasPendingBindings()) {
        return true;
    }
    if (layoutBottomNav.hasPendingBindings()) {
        return true;
    }
    if (layoutBottomCopy.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutTitleBar.setLifecycleOwner(lifecycleOwner);
    layoutBottomNav.setLifecycleOwner(lifecycleOwner);
    layoutBottomCopy.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The cast unboxes a Boolean, so passing null here throws NullPointerException.
    if (BR.selectState == variableId) {
      setSelectState((boolean) variable);
    }
    else if (BR.isCopy == variableId) {
      setCopyState((boolean) variable);
    }
    else {
      // An unknown variable id leaves the state alone and reports false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutBottomCopy((BottomCopyActionBtnLanBinding) object, fieldId);
      case 1 :
        return onChangeLayoutBottomNav((BottomSelectActionBtnLanBinding) object, fieldId);
      case 2 :
        return onChangeLayoutTitleBar((LanTitleBarLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLayoutBottomCopy(BottomCopyActionBtnLanBinding LayoutBottomCopy,
      int fieldId) {
    switch (fieldId) {
      // Bits 0x1, 0x2 and 0x4 make hasPendingBindings true, but executeBindings tests no mask that
      // contains them.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeLayoutBottomNav(BottomSelectActionBtnLanBinding LayoutBottomNav,
      int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLayoutTitleBar(LanTitleBarLayoutBinding LayoutTitleBar, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot and clearing under one lock means a setter that runs during binding
      // adds bits for the next pass and loses none.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean selectState = mSelectState;
    boolean copyState = mCopyState;
    boolean SelectStateInverse = false;
    // 0x28 is selectState (0x8) or full invalidation (0x20). For example, after
    // setSelectState(true) the flags are 0x8, the check passes, and the value is false.
    if ((dirtyFlags & 0x28L) != 0) {
      SelectStateInverse = !selectState;
    }
    boolean SelectStateCustomViewInverseSelectStateCustomViewGONEViewGONE = false;
    // 0x30 is copyState (0x10) or 0x20. With copyState false, the value passed to setGone becomes
    // true.
    if ((dirtyFlags & 0x30L) != 0) {
      SelectStateCustomViewInverseSelectStateCustomViewGONEViewGONE = !copyState;
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Each bar's root view is updated only when its own mask matches, so setting one variable
      // leaves the other bar alone.
      ViewBindingAdaptersKt.setGone(this.layoutBottomCopy.getRoot(), SelectStateCustomViewInverseSelectStateCustomViewGONEViewGONE);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      ViewBindingAdaptersKt.setGone(this.layoutBottomNav.getRoot(), SelectStateInverse);
    }
    // The included bindings run after this binding's visibility updates.
    layoutTitleBar.executePendingBindings();
    layoutBottomNav.executePendingBindings();
    layoutBottomCopy.executePendingBindings();
  }

  @Override
  public void setSelectState(boolean SelectState) {
    this.mSelectState = SelectState;
    synchronized(this) {
      // OR keeps bits that are already pending, such as a full invalidation still waiting to bind.
      mDirtyFlags |= 0x8L;
    }
    // Observers of BR.selectState are told first; then requestRebind schedules executeBindings.
    notifyPropertyChanged(BR.selectState);
    super.requestRebind();
  }
  @Override
  public void setCopyState(boolean IsCopy) {
    this.mCopyState = IsCopy;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.isCopy);
    super.requestRebind();
  }
}
