/*
 * Wraps the folder list item layout: a RelativeLayout root with a checkbox frame, favourite and
 * checkbox images, an icon frame, an info section and three text views. bind resolves ten children
 * in a fixed order, and like the grid variant it uses the root itself as container, so rootView
 * and container are one object. Both inflate overloads finish in bind, which returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FolderItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A FrameLayout, distinct from the two checkbox ImageViews below, and resolved from its own
     * id.
     */
    @NonNull
    public final FrameLayout checkboxImg;

    @NonNull
    public final ImageView favor;

    @NonNull
    public final ImageView fileCheckboxMenu;

    @NonNull
    public final ImageView fileCheckboxMore;

    @NonNull
    public final FrameLayout fileImageContainer;

    @NonNull
    public final LinearLayout fileInfoLayout;

    @NonNull
    public final TextView fileSize;

    /**
     * Holds the same RelativeLayout as rootView.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView ivFileImage;

    @NonNull
    public final TextView modifiedTime;

    @NonNull
    public final TextView tvFileName;

    /**
     * Parameter order differs from the field declarations: container is ninth, after fileSize and
     * before ivFileImage. Callers that build a binding directly must follow this sequence.
     */
    public FolderItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout checkboxImg,
            @NonNull ImageView favor, @NonNull ImageView fileCheckboxMenu,
            @NonNull ImageView fileCheckboxMore, @NonNull FrameLayout fileImageContainer,
            @NonNull LinearLayout fileInfoLayout, @NonNull TextView fileSize,
            @NonNull RelativeLayout container, @NonNull ImageView ivFileImage,
            @NonNull TextView modifiedTime, @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.checkboxImg = checkboxImg;
        this.favor = favor;
        this.fileCheckboxMenu = fileCheckboxMenu;
        this.fileCheckboxMore = fileCheckboxMore;
        this.fileImageContainer = fileImageContainer;
        this.fileInfoLayout = fileInfoLayout;
        this.fileSize = fileSize;
        this.container = container;
        this.ivFileImage = ivFileImage;
        this.modifiedTime = modifiedTime;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent can still supply layout params. Attachment
        // happens only through the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_item_floder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // checkbox_img is searched first. If it is absent, the break happens at once with id set
        // to R.id.checkbox_img, and none of the other nine views are searched.
        missingId: {
            id = R.id.checkbox_img;
            FrameLayout checkboxImg = ViewBindings.findChildViewById(rootView, id);
            if (checkboxImg == null) {
                break missingId;
            }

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

            id = R.id.file_image_container;
            FrameLayout fileImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (fileImageContainer == null) {
                break missingId;
            }

            id = R.id.file_info_layout;
            LinearLayout fileInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (fileInfoLayout == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            // Taken from the root rather than by id, because findChildViewById only searches
            // beneath the root's children. A root of another type fails here with
            // ClassCastException before the last three lookups run.
            RelativeLayout container = (RelativeLayout) rootView;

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

            // Arguments follow the constructor's order, with container ninth.
            return new FolderItemBinding((RelativeLayout) rootView, checkboxImg, favor,
                    fileCheckboxMenu, fileCheckboxMore, fileImageContainer, fileInfoLayout,
                    fileSize, container, ivFileImage, modifiedTime, tvFileName);
        }
        // The exception carries the full resource name of whichever id was assigned last before
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
