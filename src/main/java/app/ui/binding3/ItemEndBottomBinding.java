/*
 * Binds the item_end_bottom layout, whose root view must be a FrameLayout, and exposes only that
 * root; inflate(inflater) delegates with a null parent, the three-argument inflate inflates and
 * then calls bind, and bind wraps a view the caller already has.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemEndBottomBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ItemEndBottomBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemEndBottomBinding bind(@NonNull View view) {
        // Null is checked explicitly because the NonNull annotation is not enforced at run time.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type fails this cast with a ClassCastException.
        return new ItemEndBottomBinding((FrameLayout) view);
    }

    @NonNull
    public static ItemEndBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEndBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_end_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
