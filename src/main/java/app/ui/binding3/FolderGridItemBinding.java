package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Binding for one folder grid cell; all fields are non-null after bind. Unlike the list row, it
 * has no checkbox_img, file_image_container or file_info_layout.
 */
public final class FolderGridItemBinding implements b_2 {
    @n0_2
    public final ConstraintLayout rootView;

    @n0_2
    public final ConstraintLayout container;

    @n0_2
    public final ImageView favor;

    @n0_2
    public final ImageView fileCheckboxMenu;

    @n0_2
    public final ImageView fileCheckboxMore;

    @n0_2
    public final TextView fileSize;

    @n0_2
    public final ImageView ivFileImage;

    @n0_2
    public final TextView modifiedTime;

    @n0_2
    public final TextView tvFileName;

    public FolderGridItemBinding(@n0_2 ConstraintLayout rootView, @n0_2 ImageView favor,
            @n0_2 ImageView fileCheckboxMenu, @n0_2 ImageView fileCheckboxMore,
            @n0_2 TextView fileSize, @n0_2 ConstraintLayout container,
            @n0_2 ImageView ivFileImage, @n0_2 TextView modifiedTime,
            @n0_2 TextView tvFileName) {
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
    @n0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static FolderGridItemBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static FolderGridItemBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach is false so the cell itself is returned for bind. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_item_floder_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static FolderGridItemBinding bind(@n0_2 View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the exception names the
            // earliest, starting with favor.
            id = R.id.favor;
            ImageView favor = c_2.a(rootView, id);
            if (favor == null) {
                break missingId;
            }

            id = R.id.file_checkbox_menu;
            ImageView fileCheckboxMenu = c_2.a(rootView, id);
            if (fileCheckboxMenu == null) {
                break missingId;
            }

            id = R.id.file_checkbox_more;
            ImageView fileCheckboxMore = c_2.a(rootView, id);
            if (fileCheckboxMore == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = c_2.a(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            // container is the root cast to ConstraintLayout, not a child lookup. A root of
            // another type throws a ClassCastException here instead of the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_file_image_;
            ImageView ivFileImage = c_2.a(rootView, id);
            if (ivFileImage == null) {
                break missingId;
            }

            id = R.id.modified_time;
            TextView modifiedTime = c_2.a(rootView, id);
            if (modifiedTime == null) {
                break missingId;
            }

            id = R.id.tv_file_name_;
            TextView tvFileName = c_2.a(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // Arguments are positional: container sits between fileSize and ivFileImage, and the
            // three TextViews can be swapped without a compile error.
            return new FolderGridItemBinding((ConstraintLayout) rootView, favor, fileCheckboxMenu,
                    fileCheckboxMore, fileSize, container, ivFileImage, modifiedTime, tvFileName);
        }
        // This is reached only through a break; id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
