/*
 * Wraps the item_gray_4_layout_sm root as a ViewBinding that holds no child references. inflate
 * creates the view and optionally attaches it, and bind only checks that the view is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemGray4LayoutSmBinding
implements ViewBinding {
    /**
     * Typed as a plain View, so any root widget class is accepted without a cast.
     */
    @NonNull
    public final View rootView;

    public ItemGray4LayoutSmBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static ItemGray4LayoutSmBinding bind(@NonNull View view) {
        // This explicit guard applies despite the @NonNull annotation: a null from a caller fails
        // here with the message rootView.
        if (view != null) {
            return new ItemGray4LayoutSmBinding(view);
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        throw nullPointerException;
    }

    @NonNull
    public static ItemGray4LayoutSmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemGray4LayoutSmBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemGray4LayoutSmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that the view passed to bind is the item root, not the parent.
        View view = layoutInflater.inflate(R.layout.item_gray_4_layout_sm, viewGroup, false);
        // A null viewGroup together with attachToParent true fails here with NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemGray4LayoutSmBinding.bind(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
