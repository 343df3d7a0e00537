/*
 * Builds the fragment's binding from 19 view slots, including the embedded title-bar binding. It
 * keeps the visibility of three views and the click listeners of three views in step with the
 * parent's fields. Setters store a value; four of them also set a dirty bit, notify property
 * observers and request a rebind. executeBindings copies and clears the bits under the lock,
 * applies only the blocks whose mask matches, then runs the title bar's own bindings. Clicks
 * arrive as source ids, which _internalCallbackOnClick maps to whichever callback is stored at
 * that moment.
 */
package app.lan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quavitia.tools.locallan.BR;
import com.quavitia.tools.locallan.LocalLanFragment;
import com.quavitia.tools.locallan.R;

import adapters.ViewBindingAdaptersKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.lan.generated.callback.OnClickListener;

public class LocalLanFragmentBindingImpl extends LocalLanFragmentBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 6 holds the included title-bar layout under the root in slot 0. Slots 1 to 5 are
        // the views that carry expressions, and slots 7 to 18 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {"lan_title_bar_layout"}
            , new int[] {6}
            , new int[] {R.layout.lan_title_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_lan_no_content, 7);
        sViewsWithIds.put(R.id.rv_devices_lan, 8);
        sViewsWithIds.put(R.id.layout_bottom_toolbar, 9);
        sViewsWithIds.put(R.id.layout_bottom_rename, 10);
        sViewsWithIds.put(R.id.iv_bottom_rename, 11);
        sViewsWithIds.put(R.id.tv_bottom_rename, 12);
        sViewsWithIds.put(R.id.layout_bottom_properties, 13);
        sViewsWithIds.put(R.id.iv_bottom_properties, 14);
        sViewsWithIds.put(R.id.tv_bottom_properties, 15);
        sViewsWithIds.put(R.id.layout_bottom_delete, 16);
        sViewsWithIds.put(R.id.iv_bottom_delete, 17);
        sViewsWithIds.put(R.id.tv_bottom_delete, 18);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Listener with source id 2. executeBindings sets it on tvLanNoWifi.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Listener with source id 3. It is set on btnScanLan.
     */
    @Nullable
    public final android.view.View.OnClickListener mScanClickCallback;
    /**
     * Listener with source id 1. It is set on btnDeviceScanLan.
     */
    @Nullable
    public final android.view.View.OnClickListener mDeviceScanClickCallback;

    public LocalLanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public LocalLanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which onFieldChange treats as the included title bar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (app.lan.databinding.LanTitleBarLayoutBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the expression views once they have been mapped into the array.
        this.btnDeviceScanLan.setTag(null);
        this.btnScanLan.setTag(null);
        this.layoutDevices.setTag(null);
        this.layoutNoContent.setTag(null);
        // Links the included title-bar binding to this binding as its container.
        setContainedBinding(this.layoutTitleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLanNoWifi.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.lan.generated.callback.OnClickListener(this, 2);
        mScanClickCallback = new app.lan.generated.callback.OnClickListener(this, 3);
        mDeviceScanClickCallback = new app.lan.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist. It sets 0x80, so the first executeBindings attaches
        // them and applies every visibility rule.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR. 0x80 alone is enough, because all three masks in
                // executeBindings (0x90, 0x80, 0xc0) contain it.
                mDirtyFlags = 0x80L;
        }
        // Also invalidates the included binding. hasPendingBindings and executeBindings both
        // consult it, so it must be dirtied too.
        layoutTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here even when this binding's own bits
        // are clear.
        if (layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids; an unknown id returns false. The boolean casts unbox, so a null or
        // non-Boolean value for those ids throws.
        if (BR.hasSearchResult == variableId) {
            setHasSearchResult((boolean) variable);
        }
        else if (BR.setupCallback == variableId) {
            setSetupCallback((com.quavitia.tools.locallan.LocalLanFragment.DialogCallback) variable);
        }
        else if (BR.hasWifi == variableId) {
            setHasWifi((boolean) variable);
        }
        else if (BR.BR_HAS_CONTENT == variableId) {
            setHasContent((boolean) variable);
        }
        else if (BR.BR_SCAN_CALLBACK == variableId) {
            setScanCallback((com.quavitia.tools.locallan.LocalLanFragment.ScanCallback) variable);
        }
        else if (BR.hasMyAddition == variableId) {
            setHasMyAddition((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSearchResult(boolean HasSearchResult) {
        // Stores the value only. No dirty bit is set, because executeBindings never reads
        // mHasSearchResult.
        this.mHasSearchResult = HasSearchResult;
    }

    @Override
    public void setHasWifi(boolean HasWifi) {
        this.mHasWifi = HasWifi;
        synchronized(this) {
            // 0x40 lies inside mask 0xc0, so the next pass re-applies setGone on tvLanNoWifi.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.hasWifi);
        super.requestRebind();
    }

    @Override
    public void setScanCallback(@Nullable LocalLanFragment.ScanCallback ScanCallback) {
        this.mScanCallback = ScanCallback;
        synchronized(this) {
            // 0x20 is in none of the masks in executeBindings. The callback is read when a click
            // arrives, so no view changes, although a rebind is still requested.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.BR_SCAN_CALLBACK);
        super.requestRebind();
    }

    @Override
    public void setSetupCallback(@Nullable LocalLanFragment.DialogCallback SetupCallback) {
        this.mSetupCallback = SetupCallback;
        synchronized(this) {
            // Like 0x20, bit 0x4 matches no mask. mSetupCallback only matters when tvLanNoWifi is
            // clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.setupCallback);
        super.requestRebind();
    }

    @Override
    public void setHasContent(boolean HasContent) {
        this.mHasContent = HasContent;
        synchronized(this) {
            // 0x10 lies inside mask 0x90, so layoutDevices and layoutNoContent are always updated
            // together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.BR_HAS_CONTENT);
        super.requestRebind();
    }

    @Override
    public void setHasMyAddition(boolean HasMyAddition) {
        // Stores the value only. Nothing reads mHasMyAddition during binding.
        this.mHasMyAddition = HasMyAddition;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included title bar observes under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title bar. Any other id reports no change.
                return onChangeLayoutTitleBar((app.lan.databinding.LanTitleBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitleBar(app.lan.databinding.LanTitleBarLayoutBinding LayoutTitleBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. No block below tests 0x1; the title
        // bar is brought up to date through executeBindingsOn on every pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running meanwhile sets its
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all updates in one pass use the same value.
        boolean hasContent = mHasContent;
        boolean hasWifi = mHasWifi;
        boolean layoutNoContentHasContent = false;
        boolean layoutDevicesLayoutDevicesHasContent = false;
        // Example: hasContent true gives layoutDevices setGone(false) and layoutNoContent
        // setGone(true). False reverses both, so the two containers always get opposite values.
        if ((dirtyFlags & 0x90L) != 0) {
                // read hasContent
                layoutDevicesLayoutDevicesHasContent = !hasContent;
                // read hasContent
                layoutNoContentHasContent = hasContent;
        }
        // Runs only on a full invalidate (0x80), since the listener objects never change after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnDeviceScanLan.setOnClickListener(mDeviceScanClickCallback);
            this.btnScanLan.setOnClickListener(mScanClickCallback);
            this.tvLanNoWifi.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ViewBindingAdaptersKt.setGone(this.layoutDevices, layoutDevicesLayoutDevicesHasContent);
            ViewBindingAdaptersKt.setGone(this.layoutNoContent, layoutNoContentHasContent);
        }
        // hasWifi true passes true to setGone for tvLanNoWifi. Mask 0xc0 catches both setHasWifi
        // (0x40) and invalidateAll (0x80).
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdaptersKt.setGone(this.tvLanNoWifi, hasWifi);
        }
        // Runs the included title bar's pending bindings at the end of every pass, whatever the
        // dirty bits were.
        executeBindingsOn(layoutTitleBar);
    }

    // source 1: device scan button, 2: no-wifi text, 3: scan button
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case copies the callback field into a local before the null check, so the check and
        // the call use the same reference.
        switch(sourceId) {
            case 1: {
                LocalLanFragment.ScanCallback scanCallback = mScanCallback;
                if (scanCallback != null) {
                    scanCallback.onScanFinished();
                }
                break;
            }
            // Reads mSetupCallback at click time. If it is null the click is ignored.
            case 2: {
                LocalLanFragment.DialogCallback setupCallback = mSetupCallback;
                if (setupCallback != null) {
                    setupCallback.onDialogDismissed();
                }
                break;
            }
            case 3: {
                // Source 3 calls onScanFinished, which starts a scan, the same as source 1.
                LocalLanFragment.ScanCallback scanCallback = mScanCallback;
                if (scanCallback != null) {
                    scanCallback.onScanFinished();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitleBar
        flag 2 (0x4L): setupCallback
        flag 4 (0x10L): hasContent
        flag 5 (0x20L): scanCallback
        flag 6 (0x40L): hasWifi
        flag 7 (0x80L): null
    flag mapping end*/
}
