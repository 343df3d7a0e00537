/*
 * Concrete binding for app_item_layout: five view ids map to slots 1 to 5 of the bindings array,
 * and slot 0 is the root FrameLayout. It has no variables and no observed fields, so its state is
 * a single dirty flag. invalidateAll sets that flag and requests a rebind, and executeBindings
 * only clears the flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

public class AppItemBindingImpl extends AppItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set. The constructor sets it to 1 through invalidateAll, and executeBindings() clears it to 0.
   * Every access holds the instance lock.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.app_icon_iv, 1);

    sViewsWithIds.put(R.id.app_name_tv, 2);

    sViewsWithIds.put(R.id.app_id_tv, 3);

    sViewsWithIds.put(R.id.app_size_tv, 4);

    sViewsWithIds.put(R.id.app_cb, 5);
  }

  @NonNull
  public final FrameLayout container;


  public AppItemBindingImpl(@Nullable DataBindingComponent component,
                            @NonNull View view) {
    // Six slots: index 0 for the root, plus the five indexes filled from sViewsWithIds.
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
  }
  public AppItemBindingImpl(DataBindingComponent component, View view,
      Object[] bindings) {
    // Zero observed local fields. The slot indexes match the static map: 5 is app_cb, 1 the icon,
    // 3 app_id_tv, 2 app_name_tv and 4 app_size_tv.
    super(component, view, 0
        , (CheckBox) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    // Tags the root view with this binding.
    setRootTag(view);
    // 修改标志
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0L;
    }
  }
  //修改标志
  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    // Runs outside the lock, after the flag is set, so a rebind that runs will see the flag set.
    requestRebind();
  }
  // Whether a rebind is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object object) {
    // Accepts every variable id and stores nothing.
    return true;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never reports a change, since no fields are observed.
    return false;
  }
}
