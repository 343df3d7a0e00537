/*
 * Wraps the folder grid item layout, whose ConstraintLayout root holds a favourite icon, two
 * checkbox images, an icon and three text views. bind resolves seven children by id and reuses the
 * root itself as the container, so rootView and container are the same object. Inflation always
 * routes through bind, and bind either returns a binding with every field set or throws naming the
 * id that failed.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FolderGridItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout as rootView; bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView favor;

    @NonNull
    public final ImageView fileCheckboxMenu;

    @NonNull
    public final ImageView fileCheckboxMore;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final ImageView ivFileImage;

    @NonNull
    public final TextView modifiedTime;

    @NonNull
    public final TextView tvFileName;

    /**
     * Parameter order differs from field order: container comes sixth, after fileSize and before
     * ivFileImage. Direct callers must follow this order rather than the order the fields are
     * declared in.
     */
    public FolderGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favor,
            @NonNull ImageView fileCheckboxMenu, @NonNull ImageView fileCheckboxMore,
            @NonNull TextView fileSize, @NonNull ConstraintLayout container,
            @NonNull ImageView ivFileImage, @NonNull TextView modifiedTime,
            @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.container = container;
        this.favor = favor;
        this.fileCheckboxMenu = fileCheckboxMenu;
        this.fileCheckboxMore = fileCheckboxMore;
        this.fileSize = fileSize;
        this.ivFileImage = ivFileImage;
        this.modifiedTime = modifiedTime;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_floder_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderGridItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each failed lookup jumps past the return to the throw. If favor through file_size are
        // found but iv_file_image_ is missing, id holds R.id.iv_file_image_ at the break.
        missingId: {
            id = R.id.favor;
            ImageView favor = ViewBindings.findChildViewById(rootView, id);
            if (favor == null) {
                break missingId;
            }

            id = R.id.file_checkbox_menu;
            ImageView fileCheckboxMenu = ViewBindings.findChildViewById(rootView, id);
            if (fileCheckboxMenu == null) {
                break missingId;
            }

            id = R.id.file_checkbox_more;
            ImageView fileCheckboxMore = ViewBindings.findChildViewById(rootView, id);
            if (fileCheckboxMore == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            // The container is the root cast directly, not a lookup, because findChildViewById
            // searches beneath the root's children and never matches the root itself. Because this
            // cast runs before the last three lookups, a non-ConstraintLayout root throws
            // ClassCastException here even if those views are also missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_file_image_;
            ImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFileImage == null) {
                break missingId;
            }

            id = R.id.modified_time;
            TextView modifiedTime = ViewBindings.findChildViewById(rootView, id);
            if (modifiedTime == null) {
                break missingId;
            }

            id = R.id.tv_file_name_;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            return new FolderGridItemBinding((ConstraintLayout) rootView, favor, fileCheckboxMenu,
                    fileCheckboxMore, fileSize, container, ivFileImage, modifiedTime, tvFileName);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; it is reached only through a break, so id always holds a looked-up id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
