/*
 * Wraps the file item layout: a LinearLayout root holding an image container, an info section, an
 * icon and two text views for name and size. Inflation always goes through bind, which resolves
 * the five children in a fixed order and either returns a fully populated binding or throws naming
 * the first id it could not find. The fields are final and are set once in the constructor, so a
 * binding keeps pointing at the views it was built from.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fileImageContainer;

    @NonNull
    public final LinearLayout fileInfoLayout;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final ImageView ivFileImage;

    @NonNull
    public final TextView tvFileName;

    public FileItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fileImageContainer,
            @NonNull LinearLayout fileInfoLayout, @NonNull TextView fileSize,
            @NonNull ImageView ivFileImage, @NonNull TextView tvFileName) {
        this.rootView = rootView;
        this.fileImageContainer = fileImageContainer;
        this.fileInfoLayout = fileInfoLayout;
        this.fileSize = fileSize;
        this.ivFileImage = ivFileImage;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the parent generate the root's layout
        // params without inserting it; the manual addView below does the attaching, and it must
        // not run with a null parent.
        View root = inflater.inflate(R.layout.layout_item_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Lookups run top to bottom, and each assigns id before searching. If file_image_container
        // and file_info_layout are found but file_size is missing, id equals R.id.file_size when
        // the break happens, and later views such as tv_file_name_ are never searched.
        missingId: {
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

            // When several views are missing, only the first one in this order is reported.
            id = R.id.file_size;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.iv_file_image_;
            ImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFileImage == null) {
                break missingId;
            }

            id = R.id.tv_file_name_;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // The cast comes last, so a missing child is reported before a wrong root type would
            // raise ClassCastException.
            return new FileItemBinding((LinearLayout) rootView, fileImageContainer, fileInfoLayout,
                    fileSize, ivFileImage, tvFileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
