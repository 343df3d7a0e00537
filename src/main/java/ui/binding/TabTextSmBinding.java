package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

/**
 * The layout's root is itself the tab TextView, so rootView and tvTabTab are one object.
 */
public final class TabTextSmBinding
implements b_2 {
    @n0_2
    public final TextView rootView;
    @n0_2
    public final TextView tvTabTab;

    public TabTextSmBinding(@n0_2 TextView textView, @n0_2 TextView textView2) {
        this.rootView = textView;
        this.tvTabTab = textView2;
    }

    @n0_2
    public static TabTextSmBinding bind(@n0_2 View view) {
        if (view != null) {
            // A root of any other type throws ClassCastException.
            TextView textView = (TextView)view;
            return new TabTextSmBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @n0_2
    public static TabTextSmBinding inflate(@n0_2 LayoutInflater layoutInflater) {
        return TabTextSmBinding.inflate(layoutInflater, null, false);
    }

    @n0_2
    public static TabTextSmBinding inflate(@n0_2 LayoutInflater layoutInflater, @p0_2 ViewGroup viewGroup, boolean attachToParent) {
        // Attached by hand after inflation so bind still gets the TextView; with attachToParent
        // true, viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.tab_text_sm_, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return TabTextSmBinding.bind(view);
    }

    @n0_2
    public TextView getRootTextView() {
        return this.rootView;
    }

    @Override
    @n0_2
    public View getRoot() {
        return this.rootView;
    }
}
