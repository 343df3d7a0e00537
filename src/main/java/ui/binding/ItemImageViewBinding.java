/*
 * Wraps the item_image_view_i_ layout, a ConstraintLayout root with one required ImageView. The
 * inflate methods create the view tree and pass it to bind, which looks up the image view and
 * throws if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavitia.tools.file.share.R;

public final class ItemImageViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * The parameter ivImageViewI fills the field imageView.
     */
    public ItemImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImageViewI) {
        this.rootView = rootView;
        this.imageView = ivImageViewI;
    }


    @NonNull
    public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates with the parent only for LayoutParams and adds the view by hand when asked, so
     * parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static ItemImageViewBinding inflateWithAttach(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        final int layout = R.layout.item_image_view_i_;
        final View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemImageViewBinding bind(@NonNull View root) {
        final int iv_image_view_i_ = R.id.iv_image_view_i_;
        // Searches only the children of root; a layout with no iv_image_view_i_ child leads to a
        // NullPointerException that carries the ID's resource name.
        ImageView view = (ImageView) ViewBindings.findChildViewById(root, iv_image_view_i_);
        if (view == null) {
            final String missingId = root.getResources().getResourceName(iv_image_view_i_);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemImageViewBinding((ConstraintLayout) root, view);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
