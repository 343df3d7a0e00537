/*
 * Holds typed references to the views of the activity_guide layout and offers static factories
 * that create a binding through the data binding library. Each overload that takes no component
 * fills in DataBindingUtil's default component and passes it on to the deprecated overload that
 * takes one. The inflate paths end in ViewDataBinding.inflateInternal with the layout id, and bind
 * ends in ViewDataBinding.bind. The constructor only stores the views it is given, so the concrete
 * subclass decides which view fills each field.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import filemanager.tools.fenvaro.net.filemanager.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final View coverView;
    @NonNull
    public final View helpLine;
    @NonNull
    public final View point1;
    @NonNull
    public final View point1Inner;
    @NonNull
    public final View point2;
    @NonNull
    public final View point2Inner;
    @NonNull
    public final View point3;
    @NonNull
    public final View point3Inner;
    @NonNull
    public final View point4;
    @NonNull
    public final View point4Inner;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Hands the binding component, root and local field count to ViewDataBinding, then keeps each
     * view in a final field; ActivityGuideBindingImpl supplies these views by position from its
     * bindings array, so the parameter order must stay in step with its casts.
     */
    public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adLayout, TextView contentView, View coverView, View helpLine, View point1, View point1Inner, View point2, View point2Inner, View point3, View point3Inner, View point4, View point4Inner, AppCompatTextView titleText, TextView nextText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.contentView = contentView;
        this.coverView = coverView;
        this.helpLine = helpLine;
        this.point1 = point1;
        this.point1Inner = point1Inner;
        this.point2 = point2;
        this.point2Inner = point2Inner;
        this.point3 = point3;
        this.point3Inner = point3Inner;
        this.point4 = point4;
        this.point4Inner = point4Inner;
        this.titleText = titleText;
        this.nextText = nextText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent, because the two-argument overload it calls inflates with a
        // null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_guide into root, attaching it only when
        // attachToRoot is true, and returns a ViewDataBinding, hence the cast.
        return (ActivityGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, null, false, component);
    }

    /**
     * Meant for a view tree already inflated from activity_guide; it uses the default component.
     */
    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGuideBinding)ViewDataBinding.bind(component, view, R.layout.activity_guide);
    }
}
