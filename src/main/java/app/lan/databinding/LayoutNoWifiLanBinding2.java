/*
 * Binds the no-Wi-Fi layout's five views from slots and keeps one variable, the click listener for
 * the settings button. A dirty-flag bitmask tracks what is pending: setting the listener marks 0x1
 * and requests a rebind, invalidateAll marks 0x2, and executeBindings reads and clears the flags
 * under the lock and then installs the listener if either bit was set.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.BR;
import com.quavitia.tools.locallan.R;

/**
 * The binding of layout_no_wifi_lan: the Wi-Fi settings button (slot 1) takes onSetUpBtnClick.
 */
public class LayoutNoWifiLanBinding2 extends LayoutNoWifiLanBinding {

    /**
     * Only slots 2 to 4 are listed here; the root (slot 0) and the button (slot 1) are not, and
     * the constructor clears their tags after mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_lan_no_wifi, 2);
        sViewsWithIds.put(R.id.tv_lan_no_wifi, 3);
        sViewsWithIds.put(R.id.tv_lan_no_wifi_content, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public LayoutNoWifiLanBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root, which the private constructor casts
        // into the typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutNoWifiLanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.btnSettingWifi.setTag(null);
        this.emptyRootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first executeBindings, so the button gets whatever listener is set by then,
        // null if none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 stands for everything; executeBindings tests the mask 0x3, which covers it along
            // with the listener bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the listener variable is known; any other id returns false.
        if (BR.BR_ON_SET_UP_BTN_CLICK == variableId) {
            setOnSetUpBtnClick((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnSetUpBtnClick(@Nullable View.OnClickListener onSetUpBtnClick) {
        this.mOnSetUpBtnClick = onSetUpBtnClick;
        synchronized(this) {
            // Set under the same lock executeBindings reads. For example, flags 0x2 after
            // construction become 0x3 here, and the next pass sees 0x3 & 0x3 != 0 and sets the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.BR_ON_SET_UP_BTN_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs after this point marks
            // a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSettingWifi.setOnClickListener(mOnSetUpBtnClick);
        }
    }
}
