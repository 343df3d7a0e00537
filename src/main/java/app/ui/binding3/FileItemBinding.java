package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of one file row; every field is non-null once bind returns, because bind throws
 * rather than build a partial binding.
 */
public final class FileItemBinding implements b_2 {
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final FrameLayout fileImageContainer;

    @n0_2
    public final LinearLayout fileInfoLayout;

    @n0_2
    public final TextView fileSize;

    @n0_2
    public final ImageView ivFileImage;

    @n0_2
    public final TextView tvFileName;

    public FileItemBinding(@n0_2 LinearLayout rootView, @n0_2 FrameLayout fileImageContainer,
            @n0_2 LinearLayout fileInfoLayout, @n0_2 TextView fileSize,
            @n0_2 ImageView ivFileImage, @n0_2 TextView tvFileName) {
        this.rootView = rootView;
        this.fileImageContainer = fileImageContainer;
        this.fileInfoLayout = fileInfoLayout;
        this.fileSize = fileSize;
        this.ivFileImage = ivFileImage;
        this.tvFileName = tvFileName;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static FileItemBinding inflate(@n0_2 LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @n0_2
    public static FileItemBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and it
        // returns the row itself. Attaching here would return parent instead, which bind cannot
        // use. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_item_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static FileItemBinding bind(@n0_2 View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.file_image_container;
            FrameLayout fileImageContainer = c_2.a(rootView, id);
            if (fileImageContainer == null) {
                break missingId;
            }

            id = R.id.file_info_layout;
            LinearLayout fileInfoLayout = c_2.a(rootView, id);
            if (fileInfoLayout == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = c_2.a(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.iv_file_image_;
            ImageView ivFileImage = c_2.a(rootView, id);
            if (ivFileImage == null) {
                break missingId;
            }

            id = R.id.tv_file_name_;
            TextView tvFileName = c_2.a(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose root is not a LinearLayout throws a
            // ClassCastException here.
            return new FileItemBinding((LinearLayout) rootView, fileImageContainer, fileInfoLayout,
                    fileSize, ivFileImage, tvFileName);
        }
        // This is reached only through a break, so id still holds the first lookup that came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
