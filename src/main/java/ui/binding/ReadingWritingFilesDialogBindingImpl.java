/*
 * Concrete binding for the dialog layout. Its constructor collects the root and its six id-bearing
 * children into the base class fields and marks the binding dirty. The layout has no variables or
 * observable fields. executeBindings only clears mDirtyFlags, setVariable stores nothing, and
 * onFieldChange never reports a change.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quavitia.tools.file.share.R;

public class ReadingWritingFilesDialogBindingImpl extends ReadingWritingFilesDialogBinding {
  @androidx.annotation.Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @androidx.annotation.Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @androidx.annotation.NonNull
  public final LinearLayout mboundView0;
  
  public long mDirtyFlags;

  static {
    // Each id maps to a slot in the array returned by mapBindings. For example, title_tv goes to
    // slot 1, which the constructor reads back as titleTv; slot 0 is the root.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.file_name_tv, 2);
    sViewsWithIds.put(R.id.file_pb, 3);
    sViewsWithIds.put(R.id.file_deal_size_tv, 4);
    sViewsWithIds.put(R.id.speed_tv, 5);
    sViewsWithIds.put(R.id.cancel_button, 6);
  }
  
  public ReadingWritingFilesDialogBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 7 is the array size: one slot for the root plus the six ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ReadingWritingFilesDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor order, not slot order. Slot 6 is the cancel button, 4
    // the size text, 2 the file name, 3 the progress bar, 5 the speed text and 1 the title.
    super(bindingComponent, root, 0, (Button) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[5], (TextView) bindings[1]
        );
    // -1L sets every flag bit until invalidateAll() below replaces it with 0x1L.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root, so later lookups from that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Holds the same lock as hasPendingBindings and invalidateAll, so a reset is never seen half-applied.
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock so that hasPendingBindings sees the flag as soon as this block exits.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings, which resets the flag to 0 and so ends the pending
    // state.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable  Object variable) {
    // Returns true for any variableId without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported and no rebind follows from one.
    return false;
  }
}
