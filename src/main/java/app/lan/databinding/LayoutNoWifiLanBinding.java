package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import e.n0_2;
import e.p0_2;

/**
 * Handles for layout_no_wifi_lan. The only bindable value is the set-up button's click listener.
 */
public abstract class LayoutNoWifiLanBinding extends ViewDataBinding {

    @n0_2
    public final Button btnSettingWifi;

    @n0_2
    public final ConstraintLayout emptyRootLayout;

    @n0_2
    public final ImageView ivLanNoWifi;

    @n0_2
    public final TextView tvLanNoWifi;

    @n0_2
    public final TextView tvLanNoWifiContent;

    /**
     * May be null. Write it through setOnSetUpBtnClick so a rebind is requested.
     */
    @Bindable
    public View.OnClickListener mOnSetUpBtnClick;

    /**
     * Parameter names differ from field names, and mapping is by position. The Button goes to
     * btnSettingWifi and the ConstraintLayout goes to emptyRootLayout.
     */
    public LayoutNoWifiLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLanNoWifiSettingWifi, ConstraintLayout clEmptyRootFm2,
            ImageView ivLanNoWifi, TextView tvLanNoWifi, TextView tvLanNoWifiContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSettingWifi = btnLanNoWifiSettingWifi;
        this.emptyRootLayout = clEmptyRootFm2;
        this.ivLanNoWifi = ivLanNoWifi;
        this.tvLanNoWifi = tvLanNoWifi;
        this.tvLanNoWifiContent = tvLanNoWifiContent;
    }

    /**
     * Null is accepted.
     */
    public abstract void setOnSetUpBtnClick(@p0_2 View.OnClickListener onSetUpBtnClick);

    @p0_2
    public View.OnClickListener getOnSetUpBtnClick() {
        return mOnSetUpBtnClick;
    }

    @n0_2
    public static LayoutNoWifiLanBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    public static LayoutNoWifiLanBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    @Deprecated
    public static LayoutNoWifiLanBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
        // Root may be null. It is only attached to when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_no_wifi_lan, root, attachToRoot, component);
    }

    @n0_2
    @Deprecated
    public static LayoutNoWifiLanBinding inflateWithComponent(@n0_2 LayoutInflater inflater,
            @p0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_no_wifi_lan, null, false, component);
    }

    public static LayoutNoWifiLanBinding bind(@n0_2 View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNoWifiLanBinding bindWithComponent(@n0_2 View view,
            @p0_2 Object component) {
        return (LayoutNoWifiLanBinding)ViewDataBinding.bind(component, view, R.layout.layout_no_wifi_lan);
    }
}
