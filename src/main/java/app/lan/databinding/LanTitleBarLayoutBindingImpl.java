/*
 * Maps the root of lan_title_bar_layout and its fifteen views with ids into a sixteen-entry array
 * and passes them to the parent constructor. The layout has no includes and no variables, so there
 * is nothing to observe. The dirty flags only record that an invalidation is pending, and
 * executeBindings clears them without touching any view. Including bindings drive it through
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executePendingBindings.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LanTitleBarLayoutBindingImpl extends LanTitleBarLayoutBinding {

  /**
   * This is null because the layout includes no other layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * The start value of -1 makes hasPendingBindings true until the first executeBindings; 0x1 is
   * the only bit set afterwards.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlAppTitle, 1);
    sViewsWithIds.put(R.id.ivBarIcon, 2);
    sViewsWithIds.put(R.id.tvBarTitle, 3);
    sViewsWithIds.put(R.id.layout_menu_btn, 4);
    sViewsWithIds.put(R.id.layout_local_lan_btn, 5);
    sViewsWithIds.put(R.id.iv_action_add_server, 6);
    sViewsWithIds.put(R.id.iv_action_devices_rv_type, 7);
    sViewsWithIds.put(R.id.layout_server_detail_btn, 8);
    sViewsWithIds.put(R.id.iv_server_sort, 9);
    sViewsWithIds.put(R.id.sv_server_detail, 10);
    sViewsWithIds.put(R.id.rlSwitchView, 11);
    sViewsWithIds.put(R.id.rlSelectTitle, 12);
    sViewsWithIds.put(R.id.ivSelectClose, 13);
    sViewsWithIds.put(R.id.tvSelectTitle, 14);
    sViewsWithIds.put(R.id.ivSelectAll, 15);
  }

  public LanTitleBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots: slot 0 for the root and slots 1 to 15 for the views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public LanTitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing is observed; the casts pick slots by the table
    // indices, for example bindings[10] for the SearchView.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[2]
        , (ImageView) bindings[15]
        , (ImageView) bindings[13]
        , (ImageView) bindings[9]
        , (RelativeLayout) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[1]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[11]
        , (SearchView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        );
    // appTitleBar is the root from slot 0.
    this.appTitleBar.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier value with the single invalidation bit, then schedules a pass.
        mDirtyFlags = 0x1L;
    }
    this.requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true; 
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is no change to handle, so this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass: hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
}
