package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitia.tools.locallan.R;

import e.n0_2;
import e.p0_2;

/**
 * Handles for fragment_server_details, plus two bindable flags. The subclass turns selectState and
 * copyState into the state of the bottom bars.
 */
public abstract class FragmentServerDetailsBinding extends ViewDataBinding {

    @n0_2
    public final ImageView ivRvType;

    @n0_2
    public final BottomCopyActionBtnLanBinding layoutBottomCopy;

    @n0_2
    public final BottomSelectActionBtnLanBinding layoutBottomNav;

    @n0_2
    public final LanTitleBarLayoutBinding layoutTitleBar;

    @n0_2
    public final RecyclerView rvPath;

    @n0_2
    public final RecyclerView rvServerDetail;

    /**
     * Write through setSelectState only. Assigning the field directly sets no dirty bit and sends
     * no change notification.
     */
    @Bindable
    public boolean mSelectState;

    @Bindable
    public boolean mCopyState;

    /**
     * Views are assigned by argument position, matching the slot indices the subclass passes.
     */
    public FragmentServerDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivRvType, BottomCopyActionBtnLanBinding layoutBottomCopy,
            BottomSelectActionBtnLanBinding layoutBottomNav,
            LanTitleBarLayoutBinding layoutTitleBar, RecyclerView rvPath,
            RecyclerView rvServerDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRvType = ivRvType;
        this.layoutBottomCopy = layoutBottomCopy;
        this.layoutBottomNav = layoutBottomNav;
        this.layoutTitleBar = layoutTitleBar;
        this.rvPath = rvPath;
        this.rvServerDetail = rvServerDetail;
    }

    /**
     * The implementation stores the value, marks it dirty, notifies observers and requests a
     * rebind.
     */
    public abstract void setSelectState(boolean selectState);

    public boolean getSelectState() {
        return mSelectState;
    }

    public abstract void setCopyState(boolean CopyState);

    public boolean getCopyState() {
        return mCopyState;
    }

    @n0_2
    public static FragmentServerDetailsBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    public static FragmentServerDetailsBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    @Deprecated
    public static FragmentServerDetailsBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
        // Root may be null. It is only attached to when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server_details, root, attachToRoot, component);
    }

    @n0_2
    @Deprecated
    public static FragmentServerDetailsBinding inflateWithComponent(
            @n0_2 LayoutInflater inflater, @p0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server_details, null, false, component);
    }

    public static FragmentServerDetailsBinding bind(@n0_2 View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentServerDetailsBinding bindWithComponent(@n0_2 View view,
            @p0_2 Object component) {
        return (FragmentServerDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_server_details);
    }
}
