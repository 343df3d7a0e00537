/*
 * Holds typed references to the views of the fragment_root_lan layout and offers static factories
 * that create them, either by inflating the layout or by wrapping a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id, so each path yields the same kind of object. Overloads without a component argument
 * pass DataBindingUtil's default component. The concrete subclass fills the fields in its
 * constructor and runs the binding work; this class only stores the views.
 */
package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentRootLanBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivInternal;

    @NonNull
    public final ImageView ivLocalLan;

    @NonNull
    public final ImageView ivSdCard;

    /**
     * Unlike the other fields, this is a nested binding for the included title bar layout, not a
     * plain view, so callers reach the title bar's views through it.
     */
    @NonNull
    public final LanTitleBarLayoutBinding layoutTitleBar;

    @NonNull
    public final TextView tvInternal;

    @NonNull
    public final TextView tvLocalLan;

    @NonNull
    public final TextView tvPathTitle;

    @NonNull
    public final TextView tvSdCard;

    /**
     * _localFieldCount tells ViewDataBinding how many observable local fields to track; the
     * subclass shown passes 1, for the title bar binding. Each view argument is stored as it is.
     */
    public FragmentRootLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivInternal, ImageView ivLocalLan, ImageView ivSdCard,
            LanTitleBarLayoutBinding layoutTitleBar, TextView tvInternal, TextView tvLocalLan,
            TextView tvPathTitle, TextView tvSdCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivInternal = ivInternal;
        this.ivLocalLan = ivLocalLan;
        this.ivSdCard = ivSdCard;
        this.layoutTitleBar = layoutTitleBar;
        this.tvInternal = tvInternal;
        this.tvLocalLan = tvLocalLan;
        this.tvPathTitle = tvPathTitle;
        this.tvSdCard = tvSdCard;
    }

    @NonNull
    public static FragmentRootLanBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is not added to any parent, because inflateWithComponent passes a null
        // root and attachToRoot false.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRootLanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRootLanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root_lan, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentRootLanBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root_lan, null, false, component);
    }

    public static FragmentRootLanBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRootLanBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast to this class for
        // callers.
        return (FragmentRootLanBinding)ViewDataBinding.bind(component, view, R.layout.fragment_root_lan);
    }
}
