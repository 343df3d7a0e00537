/*
 * Binds the item_grid_list_file layout: a ConstraintLayout root holding four required child views,
 * three images and one text. The inflate overloads inflate the layout and hand the root to bind,
 * which finds each child by id and fails fast, naming the resource of the missing id. All fields
 * are final and set once by the constructor, so a binding keeps the views found at bind time.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemGridListFileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView fileCheckboxMore;

    @NonNull
    public final AppCompatImageView ivFavoriteL;

    @NonNull
    public final ImageView ivFileImageL;

    /**
     * Same object as rootView, because bind fills it by casting the root, not by a child lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvFileNameL;

    public ItemGridListFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fileCheckboxMore, @NonNull AppCompatImageView ivFavoriteL, @NonNull ImageView ivFileImageL, @NonNull ConstraintLayout container, @NonNull TextView tvFileNameL) {
        this.rootView = rootView;
        this.fileCheckboxMore = fileCheckboxMore;
        this.ivFavoriteL = ivFavoriteL;
        this.ivFileImageL = ivFileImageL;
        this.container = container;
        this.tvFileNameL = tvFileNameL;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridListFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridListFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind runs on the layout's own root; with attachToParent
        // true the root is added to parent afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_grid_list_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridListFileBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            id = R.id.file_checkbox_more;
            ImageView fileCheckboxMore = ViewBindings.findChildViewById(rootView, id);
            if (fileCheckboxMore == null) {
                break missingId;
            }

            id = R.id.iv_favorite_l;
            AppCompatImageView ivFavoriteL = ViewBindings.findChildViewById(rootView, id);
            if (ivFavoriteL == null) {
                break missingId;
            }

            id = R.id.iv_file_image_l;
            ImageView ivFileImageL = ViewBindings.findChildViewById(rootView, id);
            if (ivFileImageL == null) {
                break missingId;
            }

            // The root itself serves as container, so no lookup or null check is needed; the cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_file_name_l;
            TextView tvFileNameL = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNameL == null) {
                break missingId;
            }

            return new ItemGridListFileBinding((ConstraintLayout) rootView, fileCheckboxMore,
                    ivFavoriteL, ivFileImageL, container, tvFileNameL);
        }
        // Example: if file_checkbox_more is found but iv_favorite_l is not, id still holds
        // R.id.iv_favorite_l here, so the message names that id in the package:type/entry form
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
