/*
 * Binds the item_empty_34_dp_sm layout, which exposes no child views, only its LinearLayout root,
 * through the same inflate-then-bind path as the other bindings.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitia.tools.file.share.R;

public final class ItemEmpty34DpSmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemEmpty34DpSmBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmpty34DpSmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmpty34DpSmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_empty_34_dp_sm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, binding comes down to a null check and a cast of the root.
     */
    @NonNull
    public static ItemEmpty34DpSmBinding bind(@NonNull View rootView) {
        // Explicit check despite the @NonNull annotation, so a null argument fails here with the
        // message "rootView" instead of later in the cast or the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemEmpty34DpSmBinding((LinearLayout) rootView);
    }
}
