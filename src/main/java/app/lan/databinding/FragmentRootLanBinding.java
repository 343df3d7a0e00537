package app.lan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavitia.tools.locallan.R;

import e.n0_2;
import e.p0_2;

/**
 * Typed handles for the views in fragment_root_lan. The concrete subclass fills them from the view
 * array it maps at construction.
 */
public abstract class FragmentRootLanBinding extends ViewDataBinding {

    @n0_2
    public final ImageView ivInternal;

    @n0_2
    public final ImageView ivLocalLan;

    @n0_2
    public final ImageView ivSdCard;

    @n0_2
    public final LanTitleBarLayoutBinding layoutTitleBar;

    @n0_2
    public final TextView tvInternal;

    @n0_2
    public final TextView tvLocalLan;

    @n0_2
    public final TextView tvPathTitle;

    @n0_2
    public final TextView tvSdCard;

    /**
     * Views are assigned by argument position. Swapping two same-typed arguments, such as two
     * TextViews, still compiles but binds the wrong view.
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

    @n0_2
    public static FragmentRootLanBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    public static FragmentRootLanBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @n0_2
    @Deprecated
    public static FragmentRootLanBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
        // Root may be null. When attachToRoot is false, root only supplies layout params and the
        // view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root_lan, root, attachToRoot, component);
    }

    @n0_2
    @Deprecated
    public static FragmentRootLanBinding inflateWithComponent(@n0_2 LayoutInflater inflater,
            @p0_2 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root_lan, null, false, component);
    }

    public static FragmentRootLanBinding bind(@n0_2 View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRootLanBinding bindWithComponent(@n0_2 View view,
            @p0_2 Object component) {
        // The layout id decides which binding class is built. The cast fails if the view belongs
        // to a different layout.
        return (FragmentRootLanBinding)ViewDataBinding.bind(component, view, R.layout.fragment_root_lan);
    }
}
