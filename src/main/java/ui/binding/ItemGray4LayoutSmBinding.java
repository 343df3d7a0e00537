package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavitia.tools.file.share.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;

/**
 * View binding for item_gray_4_layout_sm. No children are looked up, so binding only needs a
 * non-null root.
 */
public final class ItemGray4LayoutSmBinding
implements b_2 {
    @n0_2
    public final View rootView;

    public ItemGray4LayoutSmBinding(@n0_2 View view) {
        this.rootView = view;
    }

    @n0_2
    public static ItemGray4LayoutSmBinding bind(@n0_2 View view) {
        if (view != null) {
            return new ItemGray4LayoutSmBinding(view);
        }
        // Same exception type the multi-view bindings throw, but the message is just "rootView".
        NullPointerException nullPointerException = new NullPointerException("rootView");
        throw nullPointerException;
    }

    @n0_2
    public static ItemGray4LayoutSmBinding inflate(@n0_2 LayoutInflater layoutInflater) {
        return ItemGray4LayoutSmBinding.inflate(layoutInflater, null, false);
    }

    @n0_2
    public static ItemGray4LayoutSmBinding inflate(@n0_2 LayoutInflater layoutInflater, @p0_2 ViewGroup viewGroup, boolean attachToParent) {
        // Attached by hand after inflation so bind gets the layout root; with attachToParent true,
        // viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.item_gray_4_layout_sm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemGray4LayoutSmBinding.bind(view);
    }

    @Override
    @n0_2
    public View getRoot() {
        return this.rootView;
    }
}
