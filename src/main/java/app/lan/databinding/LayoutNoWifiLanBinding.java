/*
 * Holds typed references to the views of layout_no_wifi_lan, which are a button, the root
 * container, an image and two texts, plus one bindable variable, onSetUpBtnClick, a click
 * listener. The setter is abstract, and the getter returns the public field, which stays null
 * until a value is stored there. The static factories follow the same pattern as the other
 * holders: inflate or bind layout_no_wifi_lan, using DataBindingUtil's default component when none
 * is given.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutNoWifiLanBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSettingWifi;

    @NonNull
    public final ConstraintLayout emptyRootLayout;

    @NonNull
    public final ImageView ivLanNoWifi;

    @NonNull
    public final TextView tvLanNoWifi;

    @NonNull
    public final TextView tvLanNoWifiContent;

    @Bindable
    public View.OnClickListener mOnSetUpBtnClick;

    /**
     * The parameter names differ from the fields: btnLanNoWifiSettingWifi goes into btnSettingWifi
     * and clEmptyRootFm2 goes into emptyRootLayout. Assignment is by position, so the order must
     * match what callers pass.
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

    public abstract void setOnSetUpBtnClick(@Nullable View.OnClickListener onSetUpBtnClick);

    @Nullable
    public View.OnClickListener getOnSetUpBtnClick() {
        return mOnSetUpBtnClick;
    }

    @NonNull
    public static LayoutNoWifiLanBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to a parent; uses the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNoWifiLanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutNoWifiLanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_no_wifi_lan, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutNoWifiLanBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_no_wifi_lan, null, false, component);
    }

    public static LayoutNoWifiLanBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNoWifiLanBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the result is cast to this class.
        return (LayoutNoWifiLanBinding)ViewDataBinding.bind(component, view, R.layout.layout_no_wifi_lan);
    }
}
