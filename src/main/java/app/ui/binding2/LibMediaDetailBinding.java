/*
 * Holds typed references to the views of the media detail layout, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which inflates the layout and then
 * delegates to bind, or calls bind directly on a view that already holds that layout. bind looks
 * up each required child by id in a fixed order and builds the instance only when every one is
 * found. The first id that resolves to no view is turned into its resource name and reported in a
 * NullPointerException. The instance keeps no other state, and getRoot returns the same
 * ConstraintLayout that bind received.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.widget.LibMediaDetailBottomControlBar;
import com.fenvaro.photos.lib.gallery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so an instance keeps pointing at the views
 * found at bind time and never re-queries the hierarchy.
 */
public final class LibMediaDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View bottomBarGradientBanner;

    @NonNull
    public final Barrier detailBannerAdBarrier;

    @NonNull
    public final FrameLayout detailBannerAdLayout;

    @NonNull
    public final FrameLayout detailCollapsibleBannerAdLayout;

    @NonNull
    public final ConstraintLayout detailContentLayout;

    @NonNull
    public final AppCompatTextView detailLabel;

    /**
     * Not looked up by id: bind takes it from the root view itself, so it is always the same
     * object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager2 detailPager;

    @NonNull
    public final AppCompatImageView detailPlayButton;

    @NonNull
    public final FrameLayout detailPrivateContainer;

    @NonNull
    public final LinearLayout detailTopView;

    @NonNull
    public final View dragBottomLayout;

    @NonNull
    public final LibMediaDetailBottomControlBar galleryDetailBottomBar;

    @NonNull
    public final Toolbar galleryDetailToolbar;

    @NonNull
    public final View toolbarGradient;

    @NonNull
    public final View toolbarTopView;

    /**
     * Stores the given views without checking them; bind is the path that confirms each one is
     * non-null, so code building an instance directly must supply non-null views itself.
     */
    public LibMediaDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View bottomBarGradientBanner,
            @NonNull Barrier detailBannerAdBarrier,
            @NonNull FrameLayout detailBannerAdLayout,
            @NonNull FrameLayout detailCollapsibleBannerAdLayout,
            @NonNull ConstraintLayout detailContentLayout,
            @NonNull AppCompatTextView detailLabel,
            @NonNull ConstraintLayout container,
            @NonNull ViewPager2 detailPager,
            @NonNull AppCompatImageView detailPlayButton,
            @NonNull FrameLayout detailPrivateContainer,
            @NonNull LinearLayout detailTopView,
            @NonNull View dragBottomLayout,
            @NonNull LibMediaDetailBottomControlBar galleryDetailBottomBar,
            @NonNull Toolbar galleryDetailToolbar,
            @NonNull View toolbarGradient,
            @NonNull View toolbarTopView) {
        this.rootLayout = rootLayout;
        this.bottomBarGradientBanner = bottomBarGradientBanner;
        this.detailBannerAdBarrier = detailBannerAdBarrier;
        this.detailBannerAdLayout = detailBannerAdLayout;
        this.detailCollapsibleBannerAdLayout = detailCollapsibleBannerAdLayout;
        this.detailContentLayout = detailContentLayout;
        this.detailLabel = detailLabel;
        this.container = container;
        this.detailPager = detailPager;
        this.detailPlayButton = detailPlayButton;
        this.detailPrivateContainer = detailPrivateContainer;
        this.detailTopView = detailTopView;
        this.dragBottomLayout = dragBottomLayout;
        this.galleryDetailBottomBar = galleryDetailBottomBar;
        this.galleryDetailToolbar = galleryDetailToolbar;
        this.toolbarGradient = toolbarGradient;
        this.toolbarTopView = toolbarTopView;
    }

    /**
     * Satisfies ViewBinding by returning the root that bind received, narrowed to ConstraintLayout
     * so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, layout attributes on the root are not turned into layout parameters, and the
     * view is not attached anywhere.
     */
    @NonNull
    public static LibMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent, which
        // bind needs in order to cast it, while parent still supplies layout parameters; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_lib_media_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if it throws, the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LibMediaDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The labeled block lets every failed lookup jump to the single error path below with id
        // still holding the id that failed; reaching the return means all lookups succeeded.
        missingId: {
            id = R.id.bottom_bar_gradient_banner;
            // findChildViewById searches the views inside rootView, not rootView itself, and
            // returns null rather than throwing when nothing matches.
            View bottomBarGradientBanner = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarGradientBanner == null) {
                break missingId;
            }

            id = R.id.detail_banner_ad_barrier;
            // A view that has this id but another type throws ClassCastException here instead of
            // reaching the missing-view message.
            Barrier detailBannerAdBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (detailBannerAdBarrier == null) {
                break missingId;
            }

            id = R.id.detail_banner_ad_layout;
            FrameLayout detailBannerAdLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailBannerAdLayout == null) {
                break missingId;
            }

            id = R.id.detail_collapsible_banner_ad_layout;
            FrameLayout detailCollapsibleBannerAdLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailCollapsibleBannerAdLayout == null) {
                break missingId;
            }

            id = R.id.detail_content_layout;
            ConstraintLayout detailContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailContentLayout == null) {
                break missingId;
            }

            id = R.id.detail_label;
            AppCompatTextView detailLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and this happens before detail_pager is
            // checked, so a root that is not a ConstraintLayout throws ClassCastException even if
            // later ids are also missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.detail_pager;
            ViewPager2 detailPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (detailPager == null) {
                break missingId;
            }

            id = R.id.detail_play_btn;
            AppCompatImageView detailPlayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailPlayButton == null) {
                break missingId;
            }

            id = R.id.detail_private_container;
            FrameLayout detailPrivateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailPrivateContainer == null) {
                break missingId;
            }

            id = R.id.detail_top_view;
            LinearLayout detailTopView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailTopView == null) {
                break missingId;
            }

            id = R.id.drag_bottom_layout;
            View dragBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragBottomLayout == null) {
                break missingId;
            }

            id = R.id.gallery_detail_bottom_bar;
            LibMediaDetailBottomControlBar galleryDetailBottomBar =
                    (LibMediaDetailBottomControlBar) ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailBottomBar == null) {
                break missingId;
            }

            id = R.id.gallery_detail_toolbar;
            Toolbar galleryDetailToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_gradient;
            View toolbarGradient = ViewBindings.findChildViewById(rootView, id);
            if (toolbarGradient == null) {
                break missingId;
            }

            id = R.id.toolbar_top_view;
            View toolbarTopView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTopView == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout, giving the same object that was passed as
            // container.
            return new LibMediaDetailBinding((ConstraintLayout) rootView, bottomBarGradientBanner,
                    detailBannerAdBarrier, detailBannerAdLayout, detailCollapsibleBannerAdLayout,
                    detailContentLayout, detailLabel, container, detailPager,
                    detailPlayButton, detailPrivateContainer, detailTopView, dragBottomLayout,
                    galleryDetailBottomBar, galleryDetailToolbar, toolbarGradient, toolbarTopView);
        }
        // Example: if detail_pager is the first absent id, id still holds it here and the message
        // ends with its resource name in package:type/entry form; only that first missing view is
        // reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
