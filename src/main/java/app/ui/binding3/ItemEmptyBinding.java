/*
 * Wraps the item_empty_fm layout, whose root must be a FrameLayout, in a ViewBinding with no child
 * views; both inflate overloads end in bind, and getRoot and getRootLayout return the same root
 * object.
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

public final class ItemEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ItemEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemEmptyBinding bind(@NonNull View view) {
        // Java callers can still pass null despite the annotation, so null is rejected here with a
        // NullPointerException whose message is rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemEmptyBinding((FrameLayout) view);
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the root; attaching happens below only on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_empty_fm, parent, false);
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
