package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Binding for one normal list row; all twelve fields are non-null after bind. Here itemBackground
 * is a separate child found by id, not the root.
 */
public final class NormalItemBinding implements b_2 {
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final FrameLayout checkboxImg;

    @n0_2
    public final ImageView favor;

    @n0_2
    public final ImageView fileCheckboxMenu;

    @n0_2
    public final ImageView fileCheckboxMore;

    @n0_2
    public final FrameLayout fileImageContainer;

    @n0_2
    public final LinearLayout fileInfoLayout;

    @n0_2
    public final TextView fileSize;

    @n0_2
    public final RelativeLayout itemBackground;

    @n0_2
    public final ImageView ivFileImage;

    @n0_2
    public final TextView modifiedTime;

    @n0_2
    public final TextView tvFileName;

    public NormalItemBinding(@n0_2 LinearLayout rootView, @n0_2 FrameLayout checkboxImg,
            @n0_2 ImageView favor, @n0_2 ImageView fileCheckboxMenu,
            @n0_2 ImageView fileCheckboxMore, @n0_2 FrameLayout fileImageContainer,
            @n0_2 LinearLayout fileInfoLayout, @n0_2 TextView fileSize,
            @n0_2 RelativeLayout itemBackground, @n0_2 ImageView ivFileImage,
            @n0_2 TextView modifiedTime, @n0_2 TextView tvFileName) {
        this.rootView = rootView;
        this.checkboxImg = checkboxImg;
        this.favor = favor;
        this.fileCheckboxMenu = fileCheckboxMenu;
        this.fileCheckboxMore = fileCheckboxMore;
        this.fileImageContainer = fileImageContainer;
        this.fileInfoLayout = fileInfoLayout;
        this.fileSize = fileSize;
        this.itemBackground = itemBackground;
        this.ivFileImage = ivFileImage;
        this.modifiedTime = modifiedTime;
        this.tvFileName = tvFileName;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static NormalItemBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static NormalItemBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach is false so the row itself comes back for bind. Passing attachToParent true with
        // a null parent throws on addView.
        View root = inflater.inflate(R.layout.layout_item_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static NormalItemBinding bind(@n0_2 View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the exception names the
            // earliest, starting with checkbox_img.
            id = R.id.checkbox_img;
            FrameLayout checkboxImg = c_2.a(rootView, id);
            if (checkboxImg == null) {
                break missingId;
            }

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

            // Unlike container in the folder bindings, this view is searched by id, so a layout
            // without item_background fails bind.
            id = R.id.item_background;
            RelativeLayout itemBackground = c_2.a(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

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

            // Several arguments share a type, such as the two FrameLayouts, the menu and more
            // ImageViews, and the three TextViews. A swap compiles but binds the wrong view.
            return new NormalItemBinding((LinearLayout) rootView, checkboxImg, favor,
                    fileCheckboxMenu, fileCheckboxMore, fileImageContainer, fileInfoLayout,
                    fileSize, itemBackground, ivFileImage, modifiedTime, tvFileName);
        }
        // This is reached only through a break, so id holds the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
