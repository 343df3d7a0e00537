/*
 * Binds the tab_icon_sm_ layout, whose root is itself the tab's ImageView, so bind casts that one
 * view and stores it in both fields, with no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitia.tools.file.share.R;

public final class TabIconSmBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    /**
     * Refers to the same object as rootView, because the layout's only view is its root.
     */
    @NonNull
    public final ImageView ivTabIcon;

    public TabIconSmBinding(@NonNull ImageView rootView, @NonNull ImageView ivTabIcon) {
        this.rootView = rootView;
        this.ivTabIcon = ivTabIcon;
    }

    @NonNull
    public ImageView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabIconSmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabIconSmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_icon_sm_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabIconSmBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as the icon; no child search is made, and the cast throws
        // ClassCastException if the root is not an ImageView.
        ImageView ivTabIcon = (ImageView) rootView;

        // Both constructor arguments are the same ImageView, so changes through ivTabIcon show on
        // rootView too.
        return new TabIconSmBinding((ImageView) rootView, ivTabIcon);
    }
}
