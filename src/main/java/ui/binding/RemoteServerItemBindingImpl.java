/*
 * Concrete binding for remote_server_item_layout that puts the device and ipAddress strings into
 * two TextViews. Each setter stores the value, sets its own bit in mDirtyFlags under the lock,
 * notifies property observers and requests a rebind. executeBindings takes and clears the flags in
 * one step and updates only the TextViews whose bit, or the all-bit 0x4, is set. invalidateAll
 * uses that all-bit to force both views to refresh.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

public class RemoteServerItemBindingImpl extends RemoteServerItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the three binding slots are filled by mapBindings from the inflated
        // tree alone.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RemoteServerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RemoteServerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes ipAddressTv and slot 1 becomes remoteDeviceTv; slot 0 is the root
        // LinearLayout read below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ipAddressTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remoteDeviceTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit both checks in executeBindings test, so one invalidation
                // refreshes both TextViews.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Unknown ids fall through and return false. A non-String value for a known id throws
        // ClassCastException at the cast.
        if (BR.ipAddress == variableId) {
            setIpAddress((String) variable);
        }
        else if (BR.device == variableId) {
            setDevice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable String Device) {
        // The field is written before the flag is set, so any executeBindings that sees the 0x2
        // bit also reads the new device value.
        this.device = Device;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.device);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next pass are handled in one update.
        super.requestRebind();
    }
    @Override
    public void setIpAddress(@Nullable String IpAddress) {
        this.ipAddress = IpAddress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ipAddress);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // update sets a fresh bit for the next pass, not one this pass would wipe.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ipAddress = this.ipAddress;
        String device = this.device;
        // 0x5 is ipAddress (0x1) plus all (0x4). After only setDevice the flags are 0x2: 0x2 & 0x5
        // is 0, so ipAddressTv is skipped, while 0x2 & 0x6 is 2, so remoteDeviceTv is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipAddressTv, ipAddress);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteDeviceTv, device);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ipAddress
        flag 1 (0x2L): device
        flag 2 (0x4L): null
    flag mapping end*/
}
