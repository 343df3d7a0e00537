/*
 * Holds typed references to every view with an id in lan_title_bar_layout. These are the root bar,
 * a title row with an icon and text, several action buttons and containers, a search field, and a
 * selection row with close, title and select-all controls. The layout has no bindable variables,
 * so this class only stores views and provides static factories that inflate lan_title_bar_layout
 * or bind an existing view. Parent bindings in this document keep an instance in their
 * layoutTitleBar field and drive its binding cycle.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LanTitleBarLayoutBinding extends ViewDataBinding {

    /**
     * This is the layout's root view, slot 0 in the subclass's array.
     */
    @NonNull
    public final ConstraintLayout appTitleBar;

    /**
     * These ImageViews are the action icons in the title row; the subclass takes them from slots
     * 6, 7, 2, 15, 13 and 9.
     */
    @NonNull
    public final ImageView ivActionAddServer;

    @NonNull
    public final ImageView ivActionDevicesRvType;

    @NonNull
    public final ImageView ivBarIcon;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final ImageView ivSelectClose;

    @NonNull
    public final ImageView ivServerSort;

    /**
     * layoutLocalLanBtn is a RelativeLayout, while the other two button containers are
     * ConstraintLayouts, so code that changes their layout params must use the matching types.
     */
    @NonNull
    public final RelativeLayout layoutLocalLanBtn;

    @NonNull
    public final ConstraintLayout layoutMenuBtn;

    @NonNull
    public final ConstraintLayout layoutServerDetailBtn;

    /**
     * The container for the normal title row, slot 1.
     */
    @NonNull
    public final ConstraintLayout rlAppTitle;

    /**
     * The container for the selection row with close, title and select-all, slot 12.
     */
    @NonNull
    public final RelativeLayout rlSelectTitle;

    @NonNull
    public final RelativeLayout rlSwitchView;

    /**
     * This is the androidx.appcompat SearchView, not android.widget.SearchView, so listeners must
     * use the appcompat interfaces.
     */
    @NonNull
    public final SearchView svServerDetail;

    @NonNull
    public final TextView tvBarTitle;

    @NonNull
    public final TextView tvSelectTitle;

    /**
     * The order of the parameters is fixed by the casts in the subclass constructor; each one is
     * stored unchanged in the field with the matching name.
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

    @NonNull
    public static LanTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed in; attachToRoot decides whether the result is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LanTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation overloads funnel here or into inflateWithComponent with the same layout
        // id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lan_title_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LanTitleBarLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false give a layout that is not attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lan_title_bar_layout, null, false, component);
    }

    public static LanTitleBarLayoutBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanTitleBarLayoutBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The result is cast from ViewDataBinding to this type.
        return (LanTitleBarLayoutBinding)ViewDataBinding.bind(component, view, R.layout.lan_title_bar_layout);
    }
}
