/*
 * Binds the item_linear_list_file layout, a LinearLayout root with eleven required descendants:
 * two FrameLayouts, four ImageViews, a nested LinearLayout, a RelativeLayout and three TextViews.
 * bind looks each up by id in a fixed order and returns a binding only when all are present;
 * otherwise it throws, naming the first id it could not find. The inflate overloads inflate the
 * layout detached and feed the root to bind, and getRoot and getRootLayout return that root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemLinearListFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout checkboxImg;

    /**
     * Looked up by the id file_checkbox_menu, not checkbox_menu; likewise checkboxMore is found
     * under file_checkbox_more.
     */
    @NonNull
    public final ImageView checkboxMenu;

    @NonNull
    public final ImageView checkboxMore;

    @NonNull
    public final FrameLayout fileImageContainer;

    @NonNull
    public final LinearLayout fileInfoLayout;

    @NonNull
    public final RelativeLayout itemBackground;

    @NonNull
    public final ImageView ivFavoriteL;

    @NonNull
    public final ImageView ivFileImageL;

    /**
     * The same LinearLayout as rootView, taken from the root by cast rather than found as a child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvFileNameL;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvModifiedTime;

    /**
     * Stores the views as given with no null checks; bind is the path that verifies each one
     * exists before calling this.
     */
    public ItemLinearListFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout checkboxImg, @NonNull ImageView checkboxMenu, @NonNull ImageView checkboxMore, @NonNull FrameLayout fileImageContainer, @NonNull LinearLayout fileInfoLayout, @NonNull RelativeLayout itemBackground, @NonNull ImageView ivFavoriteL, @NonNull ImageView ivFileImageL, @NonNull LinearLayout container, @NonNull TextView tvFileNameL, @NonNull TextView tvFileSize, @NonNull TextView tvModifiedTime) {
        this.rootView = rootView;
        this.checkboxImg = checkboxImg;
        this.checkboxMenu = checkboxMenu;
        this.checkboxMore = checkboxMore;
        this.fileImageContainer = fileImageContainer;
        this.fileInfoLayout = fileInfoLayout;
        this.itemBackground = itemBackground;
        this.ivFavoriteL = ivFavoriteL;
        this.ivFileImageL = ivFileImageL;
        this.container = container;
        this.tvFileNameL = tvFileNameL;
        this.tvFileSize = tvFileSize;
        this.tvModifiedTime = tvModifiedTime;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinearListFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinearListFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so parent only supplies layout params; the explicit
        // addView below attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_linear_list_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinearListFileBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            id = R.id.checkbox_img;
            FrameLayout checkboxImg = ViewBindings.findChildViewById(rootView, id);
            if (checkboxImg == null) {
                break missingId;
            }

            id = R.id.file_checkbox_menu;
            ImageView checkboxMenu = ViewBindings.findChildViewById(rootView, id);
            if (checkboxMenu == null) {
                break missingId;
            }

            id = R.id.file_checkbox_more;
            ImageView checkboxMore = ViewBindings.findChildViewById(rootView, id);
            if (checkboxMore == null) {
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

            id = R.id.item_background;
            RelativeLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

            id = R.id.iv_favorite_l;
            ImageView ivFavoriteL = ViewBindings.findChildViewById(rootView, id);
            if (ivFavoriteL == null) {
                break missingId;
            }

            id = R.id.iv_file_image_l;
            ImageView ivFileImageL = ViewBindings.findChildViewById(rootView, id);
            if (ivFileImageL == null) {
                break missingId;
            }

            // No lookup here: the root itself is the container, and the cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_file_name_l;
            TextView tvFileNameL = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNameL == null) {
                break missingId;
            }

            // This id and the next come from the com.quavitia.tools.locallan R class rather than
            // the app's own R, so the view in the layout has to carry that id or the lookup
            // returns null and bind throws.
            id = com.quavitia.tools.locallan.R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = com.quavitia.tools.locallan.R.id.tv_modified_time;
            TextView tvModifiedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvModifiedTime == null) {
                break missingId;
            }

            // Arguments follow constructor parameter order; several share a type, such as the four
            // ImageViews, so swapping two would still compile but wire fields to the wrong views.
            return new ItemLinearListFileBinding((LinearLayout) rootView, checkboxImg, checkboxMenu,
                    checkboxMore, fileImageContainer, fileInfoLayout, itemBackground, ivFavoriteL,
                    ivFileImageL, container, tvFileNameL, tvFileSize, tvModifiedTime);
        }
        // Example: with every view up to tv_file_name_l present but tv_file_size absent, id is
        // that tv_file_size id, and getResourceName turns it into a package:id/tv_file_size name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
