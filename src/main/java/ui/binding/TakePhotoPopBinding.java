/*
 * Wraps the take_photo_pop layout: a ConstraintLayout holding a camera option and a gallery
 * option, each with an icon, a label and a container, plus a header label and a divider. bind
 * checks each of the eight child IDs in order, throws on the first one that is missing, and then
 * builds the instance. The inflate methods create the view tree and always go through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavitia.tools.file.share.R;

public final class TakePhotoPopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView galleryIcon;

    @NonNull
    public final LinearLayout cameraLayout;

    @NonNull
    public final LinearLayout galleryLayout;

    @NonNull
    public final TextView cameraLabel;

    @NonNull
    public final TextView changeAvatarLabel;

    @NonNull
    public final TextView galleryLabel;

    /**
     * Typed as a plain View, so the layout can use any view class for the divider without breaking
     * a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Parameters are named after the layout IDs, for example ivCamera and tvChangeAvatar, while
     * the fields use descriptive names such as cameraIcon and changeAvatarLabel; the assignments
     * below pair them up.
     */
    public TakePhotoPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCamera,
                               @NonNull ImageView ivGallery, @NonNull LinearLayout layoutCamera,
                               @NonNull LinearLayout layoutGallery, @NonNull TextView tvCamera,
                               @NonNull TextView tvChangeAvatar, @NonNull TextView tvGallery,
                               @NonNull View viewDivider) {
        this.rootView = rootView;
        this.cameraIcon = ivCamera;
        this.galleryIcon = ivGallery;
        this.cameraLayout = layoutCamera;
        this.galleryLayout = layoutGallery;
        this.cameraLabel = tvCamera;
        this.changeAvatarLabel = tvChangeAvatar;
        this.galleryLabel = tvGallery;
        this.divider = viewDivider;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout for callers that need
     * layout-specific methods.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TakePhotoPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies LayoutParams, then adds the view by
     * hand; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static TakePhotoPopBinding inflateWithAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        final int layout = R.layout.take_photo_pop;
        final View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in constructor order and search only the children of root. If the layout lacks
     * tv_camera, for example, the four views before it are found, the fifth check throws, and
     * tv_change_avatar, tv_gallery and view_divider are never searched.
     */
    @NonNull
    public static TakePhotoPopBinding bind(@NonNull View root) {
        final int iv_camera = R.id.iv_camera;
        ImageView cameraIcon = (ImageView) ViewBindings.findChildViewById(root, iv_camera);
        if (cameraIcon == null) {
            // The resource name lets the exception name the missing view rather than give its int
            // ID.
            final String missingId = root.getResources().getResourceName(iv_camera);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int iv_gallery = R.id.iv_gallery;
        ImageView galleryIcon = (ImageView) ViewBindings.findChildViewById(root, iv_gallery);
        if (galleryIcon == null) {
            final String missingId = root.getResources().getResourceName(iv_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int layout_camera = R.id.layout_camera;
        LinearLayout cameraLayout = (LinearLayout) ViewBindings.findChildViewById(root, layout_camera);
        if (cameraLayout == null) {
            final String missingId = root.getResources().getResourceName(layout_camera);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int layout_gallery = R.id.layout_gallery;
        LinearLayout galleryLayout = (LinearLayout) ViewBindings.findChildViewById(root, layout_gallery);
        if (galleryLayout == null) {
            final String missingId = root.getResources().getResourceName(layout_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int tv_camera = R.id.tv_camera;
        TextView cameraLabel = (TextView) ViewBindings.findChildViewById(root, tv_camera);
        if (cameraLabel == null) {
            final String missingId = root.getResources().getResourceName(tv_camera);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int tv_change_avatar = R.id.tv_change_avatar;
        TextView changeAvatarLabel = (TextView) ViewBindings.findChildViewById(root, tv_change_avatar);
        if (changeAvatarLabel == null) {
            final String missingId = root.getResources().getResourceName(tv_change_avatar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int tv_gallery = R.id.tv_gallery;
        TextView galleryLabel = (TextView) ViewBindings.findChildViewById(root, tv_gallery);
        if (galleryLabel == null) {
            final String missingId = root.getResources().getResourceName(tv_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        final int view_divider = R.id.view_divider;
        // Has no cast, unlike the lookups above, so any view type with this ID passes.
        View divider = ViewBindings.findChildViewById(root, view_divider);
        if (divider == null) {
            final String missingId = root.getResources().getResourceName(view_divider);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // root must be a ConstraintLayout or this cast throws ClassCastException. Arguments follow
        // the constructor order, where the two ImageViews, the two LinearLayouts and the three
        // TextViews would each compile even if swapped.
        return new TakePhotoPopBinding((ConstraintLayout) root, cameraIcon, galleryIcon,
                cameraLayout, galleryLayout, cameraLabel, changeAvatarLabel, galleryLabel, divider
        );
    }
}
