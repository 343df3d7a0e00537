/*
 * Binds the photo list layout to typed fields. inflate inflates the layout and calls bind, and
 * bind looks up five required child views by id, in order, before building the instance around the
 * root ConstraintLayout. The first id that finds no view is reported by resource name in a
 * NullPointerException, so an instance only exists when every field holds a view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.simple.R;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibPhotosBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backTop;

    @NonNull
    public final View bottomSelectControlBar;

    @NonNull
    public final View cgalleryNoPhotosLayout;

    @NonNull
    public final ScaleRecyclerView mediaItemRecyclerView;

    @NonNull
    public final FastScrollBar scrollBar;

    public LibPhotosBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView backTop,
            @NonNull View bottomSelectControlBar,
            @NonNull View cgalleryNoPhotosLayout,
            @NonNull ScaleRecyclerView mediaItemRecyclerView,
            @NonNull FastScrollBar scrollBar) {
        this.rootLayout = rootLayout;
        this.backTop = backTop;
        this.bottomSelectControlBar = bottomSelectControlBar;
        this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
        this.mediaItemRecyclerView = mediaItemRecyclerView;
        this.scrollBar = scrollBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LibPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the lib.gallery R class. Passing false keeps the returned view the
        // layout root for bind, and attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(com.fenvaro.photos.lib.gallery.R.layout.fragment_lib_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibPhotosBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // This id resolves through the gallery.simple R class imported above, while the
            // remaining ids and the layout are qualified with the lib.gallery R class, so each
            // lookup uses the id value of the class it names.
            id = R.id.back_top;
            AppCompatImageView backTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backTop == null) {
                break missingId;
            }

            id = com.fenvaro.photos.lib.gallery.R.id.bottom_select_control_bar;
            View bottomSelectControlBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomSelectControlBar == null) {
                break missingId;
            }

            id = com.fenvaro.photos.lib.gallery.R.id.cgallery_no_photos_layout;
            View cgalleryNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
            if (cgalleryNoPhotosLayout == null) {
                break missingId;
            }

            id = com.fenvaro.photos.lib.gallery.R.id.media_item_recycler_view;
            ScaleRecyclerView mediaItemRecyclerView = (ScaleRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mediaItemRecyclerView == null) {
                break missingId;
            }

            id = com.fenvaro.photos.lib.gallery.R.id.scrollbar_lay;
            // A view with this id that is not a FastScrollBar throws ClassCastException here
            // rather than the missing-view error.
            FastScrollBar scrollBar = (FastScrollBar) ViewBindings.findChildViewById(rootView, id);
            if (scrollBar == null) {
                break missingId;
            }

            // The root is cast only after all five lookups pass, so a root that is not a
            // ConstraintLayout fails with ClassCastException only when no id is missing.
            return new LibPhotosBinding((ConstraintLayout) rootView, backTop, bottomSelectControlBar,
                    cgalleryNoPhotosLayout, mediaItemRecyclerView, scrollBar);
        }
        // Reached only by a break, with id holding the first absent id in lookup order; for
        // example, a missing scrollbar_lay produces a message naming that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
