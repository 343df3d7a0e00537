/*
 * View binding for the fragment_sub_common layout: a LinearLayout root holding a TabLayout and a
 * ViewPager found by ID. Every factory ends in bind, which looks up the tab layout first and then
 * the pager. It throws with the name of the first ID it cannot find. The constructor stores the
 * three references in final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavitia.tools.file.share.R;

public final class SubCommonBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TabLayout tabLayout;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    public SubCommonBinding(@androidx.annotation.NonNull LinearLayout rootView,
                            @androidx.annotation.NonNull TabLayout tabLayout,
                            @androidx.annotation.NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRootView() {
        // Returns the same object as getRoot, typed as LinearLayout.
        return rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SubCommonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SubCommonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the layout itself; addView then attaches it
        // when asked.
        View root = inflater.inflate(R.layout.fragment_sub_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SubCommonBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Set before each lookup so the throw below names the missing view.
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout root has another
            // type.
            return new SubCommonBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // Example: a layout with tabLayout but no viewPager ends here with id = R.id.viewPager,
        // and getResourceName gives its full name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
