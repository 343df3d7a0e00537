package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import e.n0_2;
import e.p0_2;

/**
 * Handles for lan_title_bar_layout. Both fragment bindings include it and hold it as
 * layoutTitleBar.
 */
public abstract class LanTitleBarLayoutBinding extends ViewDataBinding {

    /**
     * This is the layout root, slot 0 in the subclass's mapped array.
     */
    @n0_2
    public final ConstraintLayout appTitleBar;

    @n0_2
    public final ImageView ivActionAddServer;

    @n0_2
    public final ImageView ivActionDevicesRvType;

    @n0_2
    public final ImageView ivBarIcon;

    @n0_2
    public final ImageView ivSelectAll;

    @n0_2
    public final ImageView ivSelectClose;

    @n0_2
    public final ImageView ivServerSort;

    @n0_2
    public final RelativeLayout layoutLocalLanBtn;

    @n0_2
    public final ConstraintLayout layoutMenuBtn;

    @n0_2
    public final ConstraintLayout layoutServerDetailBtn;

    @n0_2
    public final ConstraintLayout rlAppTitle;

    @n0_2
    public final RelativeLayout rlSelectTitle;

    @n0_2
    public final RelativeLayout rlSwitchView;

    /**
     * This is the androidx.appcompat SearchView. The layout must use the same class, or the cast
     * in the subclass fails.
     */
    @n0_2
    public final SearchView svServerDetail;

    @n0_2
    public final TextView tvBarTitle;

    @n0_2
    public final TextView tvSelectTitle;

    /**
     * All 16 views are assigned by position. The subclass passes slot indices in this exact order,
     * so adding a view means changing both sides together.
     */
    public LanTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout appTitleBar, ImageView ivActionAddServer,
            ImageView ivActionDevicesRvType, ImageView ivBarIcon, ImageView ivSelectAll,
            ImageView ivSelectClose, ImageView ivServerSort, RelativeLayout layoutLocalLanBtn,
            ConstraintLayout layoutMenuBtn, ConstraintLayout layoutServerDetailBtn,
            ConstraintLayout rlAppTitle, RelativeLayout rlSelectTitle,
            RelativeLayout rlSwitchView, SearchView svServerDetail, TextView tvBarTitle,
            TextView tvSelectTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitleBar = appTitleBar;
        this.ivActionAddServer = ivActionAddServer;
        this.ivActionDevicesRvType = ivActionDevicesRvType;
        this.ivBarIcon = ivBarIcon;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectClose = ivSelectClose;
        this.ivServerSort = ivServerSort;
        this.layoutLocalLanBtn = layoutLocalLanBtn;
        this.layoutMenuBtn = layoutMenuBtn;
        this.layoutServerDetailBtn = layoutServerDetailBtn;
        this.rlAppTitle = rlAppTitle;
        this.rlSelectTitle = rlSelectTitle;
        this.rlSwitchView = rlSwitchView;
        this.svServerDetail = svServerDetail;
        this.tvBarTitle = tvBarTitle;
        this.tvSelectTitle = tvSelectTitle;
    }

    @n0_2
    public static LanTitleBarLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    public static LanTitleBarLayoutBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    @Deprecated
    public static LanTitleBarLayoutBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
        // Root may be null. It is only attached to when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lan_title_bar_layout, root, attachToRoot, component);
    }

    @n0_2
    @Deprecated
    public static LanTitleBarLayoutBinding inflateWithComponent(@n0_2 LayoutInflater inflater,
            @p0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lan_title_bar_layout, null, false, component);
    }

    public static LanTitleBarLayoutBinding bind(@n0_2 View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanTitleBarLayoutBinding bindWithComponent(@n0_2 View view,
            @p0_2 Object component) {
        // The layout id decides which binding class is built for the view.
        return (LanTitleBarLayoutBinding)ViewDataBinding.bind(component, view, R.layout.lan_title_bar_layout);
    }
}
