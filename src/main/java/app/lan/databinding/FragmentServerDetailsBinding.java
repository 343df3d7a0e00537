/*
 * Holds typed references to the views of fragment_server_details and exposes two bindable boolean
 * variables, selectState and copyState. The views are an image, two RecyclerViews and three nested
 * bindings for the included title bar, bottom select bar and bottom copy bar layouts. The getters
 * read the public fields directly. The setters are abstract, so the subclass decides how a change
 * is recorded and rebound. The static factories inflate or bind fragment_server_details, and the
 * overloads without a component use DataBindingUtil's default component.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentServerDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRvType;

    /**
     * These three fields are nested bindings for included layouts; their root views are what the
     * subclass shows or hides.
     */
    @NonNull
    public final BottomCopyActionBtnLanBinding layoutBottomCopy;

    @NonNull
    public final BottomSelectActionBtnLanBinding layoutBottomNav;

    @NonNull
    public final LanTitleBarLayoutBinding layoutTitleBar;

    @NonNull
    public final RecyclerView rvPath;

    @NonNull
    public final RecyclerView rvServerDetail;

    @Bindable
    public boolean mSelectState;

    /**
     * The variable id used for this field in the subclass is BR.isCopy, not a copyState id.
     */
    @Bindable
    public boolean mCopyState;

    /**
     * _localFieldCount is 3 in the subclass shown, one per included binding.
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
     * The implementation shown stores the value, sets dirty bit 0x8, notifies BR.selectState and
     * requests a rebind.
     */
    public abstract void setSelectState(boolean selectState);

    public boolean getSelectState() {
        return mSelectState;
    }

    /**
     * The implementation shown sets dirty bit 0x10 and notifies BR.isCopy.
     */
    public abstract void setCopyState(boolean CopyState);

    public boolean getCopyState() {
        return mCopyState;
    }

    @NonNull
    public static FragmentServerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // This path creates the binding without attaching it to a parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentServerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server_details, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentServerDetailsBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server_details, null, false, component);
    }

    public static FragmentServerDetailsBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentServerDetailsBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the result is cast here.
        return (FragmentServerDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_server_details);
    }
}
