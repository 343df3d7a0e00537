/*
 * Abstract base for the fragment_guide binding: it holds the page image and offers inflate and
 * bind, both through the default binding component, while the generated subclass maps the slots.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import filemanager.tools.fenvaro.net.filemanager.R;

/**
 * Holds the view of one guide page (fragment_guide): the page image.
 */
public abstract class FragmentGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSecondary;

    public FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSecondary = ivSecondary;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.fragment_guide and returns the binding generated for
        // that layout.
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_guide instead of inflating a new one.
     */
    public static FragmentGuideBinding bind(@NonNull View view) {
        return (FragmentGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_guide);
    }
}
