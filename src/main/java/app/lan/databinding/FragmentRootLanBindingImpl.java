/*
 * Connects the view tree of fragment_root_lan to the fields of FragmentRootLanBinding and forwards
 * lifecycle and binding calls to the included title bar binding. The two static tables tell
 * mapBindings where to put things in a nine-entry array: the include goes in slot 1 and each view
 * with an id goes in slots 2 to 8. The constructor then casts those slots into the parent's
 * fields. The layout has no variables of its own, so the dirty flags only track invalidation and
 * change reports from the title bar, and executeBindings clears them and lets the title bar bind.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quavitia.tools.locallan.BR;
import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRootLanBindingImpl extends FragmentRootLanBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means the title bar reported a change and bit 0x2 means a full invalidation. The start
   * value of -1 has every bit set, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    // The size is 9: slot 0 for the root, slot 1 for the include, and slots 2 to 8 for the seven
    // views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include belongs to the view in slot 0, the root, and its binding lands in slot 1.
    sIncludes.setIncludes(
        0,
        new String[] {"lan_title_bar_layout"},
        new int[] {1},
        new int[] {R.layout.lan_title_bar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_path_title, 2);
    sViewsWithIds.put(R.id.iv_internal, 3);
    sViewsWithIds.put(R.id.tv_internal, 4);
    sViewsWithIds.put(R.id.iv_sd_card, 5);
    sViewsWithIds.put(R.id.tv_sd_card, 6);
    sViewsWithIds.put(R.id.iv_local_lan, 7);
    sViewsWithIds.put(R.id.tv_local_lan, 8);
  }

  public FragmentRootLanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and fills the array that the other constructor unpacks by
    // index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FragmentRootLanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The array order does not follow the parameter order. For example, slot 3 holds ivInternal
    // and slot 1 holds the title bar binding, so the indices must match the sIncludes and
    // sViewsWithIds tables.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ImageView) bindings[5]
        , (LanTitleBarLayoutBinding) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        );
    // This registers the title bar as local field 0, so its change events reach onFieldChange.
    this.setContainedBinding(layoutTitleBar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Marks everything dirty and schedules a rebind, so the first pass also runs the title bar's
    // bindings.
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: any earlier bits are replaced by the single full-invalidation
        // bit.
        mDirtyFlags = 0x2L;
    }
    // The title bar is invalidated too, so both bindings rebind together.
    layoutTitleBar.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the title bar also counts, so callers waiting on this binding also wait
    // on it.
    if (layoutTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding observes with the same lifecycle.
    layoutTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true; 
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 is registered, the title bar, so any other id returns false.
        return onChangeLayoutTitleBar((LanTitleBarLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutTitleBar(LanTitleBarLayoutBinding LayoutTitleBar, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change (BR._all) sets bit 0x1. Other field ids are ignored and return
      // false.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the title bar binds, so a change that arrives
      // during binding sets new bits for the next pass.
      mDirtyFlags = 0;
    }
    layoutTitleBar.executePendingBindings();
  }
}
