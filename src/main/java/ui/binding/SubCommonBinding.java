package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavitia.tools.file.share.R;

/**
 * Binding for fragment_sub_common: a LinearLayout root holding a TabLayout and a ViewPager, both
 * required.
 */
public final class SubCommonBinding implements x5.b_2 {
    @e.n0_2
    public final LinearLayout rootView;

    @e.n0_2
    public final TabLayout tabLayout;

    @e.n0_2
    public final ViewPager viewPager;

    public SubCommonBinding(@e.n0_2 LinearLayout rootView,
                            @e.n0_2 TabLayout tabLayout,
                            @e.n0_2 ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @e.n0_2
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @e.n0_2
    public View getRoot() {
        return rootView;
    }

    @e.n0_2
    public static SubCommonBinding inflate(@e.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @e.n0_2
    public static SubCommonBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup parent, boolean attachToParent) {
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_sub_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @e.n0_2
    public static SubCommonBinding bind(@e.n0_2 View rootView) {
        // tabLayout is checked before viewPager, so if both are missing the error names tabLayout.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) x5.c_2.a(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) x5.c_2.a(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new SubCommonBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
