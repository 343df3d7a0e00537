/*
 * Binds the bottom control bar layout, whose root is a LinearLayout, to fifteen typed child views.
 * inflate inflates the layout without attaching it, adds it to the parent if asked, then calls
 * bind. bind finds each child by id in a fixed order and builds the instance only after all of
 * them are found. When a lookup fails, the labeled block is left with id holding that lookup's id,
 * and its resource name goes into a NullPointerException. Instances hold only the view references
 * set in the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.gallery.simple.widget.colorfilter.ColorFilterTextView;
import com.fenvaro.photos.lib.gallery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and public, so callers read the views directly and the binding never
 * searches the hierarchy again after bind.
 */
public final class MediaDetailBottomControlBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout bottomControlDecrypt;

    @NonNull
    public final FrameLayout bottomControlDelete;

    /**
     * bottomControlEdit is a ConstraintLayout while most of its neighbours are FrameLayouts, and
     * bind casts to exactly these types, so changing a view's type in the layout means changing
     * the field, the constructor parameter and the cast together.
     */
    @NonNull
    public final ConstraintLayout bottomControlEdit;

    @NonNull
    public final AppCompatImageView bottomControlEditAdIcon;

    @NonNull
    public final ColorFilterTextView bottomControlEditIcon;

    @NonNull
    public final FrameLayout bottomControlFavorite;

    @NonNull
    public final ColorFilterTextView bottomControlFavoriteIcon;

    @NonNull
    public final FrameLayout bottomControlMore;

    @NonNull
    public final FrameLayout bottomControlRecover;

    @NonNull
    public final ColorFilterTextView bottomControlRecoverIcon;

    @NonNull
    public final FrameLayout bottomControlShare;

    @NonNull
    public final FrameLayout giftCoverLayout;

    @NonNull
    public final GiftSwitchView ivGiftCover;

    @NonNull
    public final AppCompatImageView screenFlipIcon;

    @NonNull
    public final FrameLayout screenFlipLayout;

    /**
     * Argument order matches field order and the order bind passes them in; many parameters share
     * a type, so swapping two FrameLayout arguments would compile and bind the wrong views without
     * any error.
     */
    public MediaDetailBottomControlBarBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout bottomControlDecrypt,
            @NonNull FrameLayout bottomControlDelete,
            @NonNull ConstraintLayout bottomControlEdit,
            @NonNull AppCompatImageView bottomControlEditAdIcon,
            @NonNull ColorFilterTextView bottomControlEditIcon,
            @NonNull FrameLayout bottomControlFavorite,
            @NonNull ColorFilterTextView bottomControlFavoriteIcon,
            @NonNull FrameLayout bottomControlMore,
            @NonNull FrameLayout bottomControlRecover,
            @NonNull ColorFilterTextView bottomControlRecoverIcon,
            @NonNull FrameLayout bottomControlShare,
            @NonNull FrameLayout giftCoverLayout,
            @NonNull GiftSwitchView ivGiftCover,
            @NonNull AppCompatImageView screenFlipIcon,
            @NonNull FrameLayout screenFlipLayout) {
        this.rootLayout = rootLayout;
        this.bottomControlDecrypt = bottomControlDecrypt;
        this.bottomControlDelete = bottomControlDelete;
        this.bottomControlEdit = bottomControlEdit;
        this.bottomControlEditAdIcon = bottomControlEditAdIcon;
        this.bottomControlEditIcon = bottomControlEditIcon;
        this.bottomControlFavorite = bottomControlFavorite;
        this.bottomControlFavoriteIcon = bottomControlFavoriteIcon;
        this.bottomControlMore = bottomControlMore;
        this.bottomControlRecover = bottomControlRecover;
        this.bottomControlRecoverIcon = bottomControlRecoverIcon;
        this.bottomControlShare = bottomControlShare;
        this.giftCoverLayout = giftCoverLayout;
        this.ivGiftCover = ivGiftCover;
        this.screenFlipIcon = screenFlipIcon;
        this.screenFlipLayout = screenFlipLayout;
    }

    /**
     * Returns the LinearLayout root, narrowing the ViewBinding return type so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MediaDetailBottomControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout attributes on the root are not turned into layout parameters, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaDetailBottomControlBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root that bind casts; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_lib_media_detail_bottom_control_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaDetailBottomControlBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.bottom_control_decrypt;
            // findChildViewById returns null when no view inside rootView has the id, which
            // triggers the break instead of an exception at this point.
            FrameLayout bottomControlDecrypt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlDecrypt == null) {
                break missingId;
            }

            id = R.id.bottom_control_delete;
            FrameLayout bottomControlDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlDelete == null) {
                break missingId;
            }

            id = R.id.bottom_control_edit;
            ConstraintLayout bottomControlEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlEdit == null) {
                break missingId;
            }

            // Every id here is required and none is optional, so a layout variant lacking any of
            // these views, such as the edit ad icon, cannot be bound.
            id = R.id.bottom_control_edit_ad_icon;
            AppCompatImageView bottomControlEditAdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlEditAdIcon == null) {
                break missingId;
            }

            id = R.id.bottom_control_edit_icon;
            ColorFilterTextView bottomControlEditIcon = (ColorFilterTextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlEditIcon == null) {
                break missingId;
            }

            id = R.id.bottom_control_favorite;
            FrameLayout bottomControlFavorite = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlFavorite == null) {
                break missingId;
            }

            id = R.id.bottom_control_favorite_icon;
            ColorFilterTextView bottomControlFavoriteIcon = (ColorFilterTextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.bottom_control_more;
            FrameLayout bottomControlMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlMore == null) {
                break missingId;
            }

            id = R.id.bottom_control_recover;
            FrameLayout bottomControlRecover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlRecover == null) {
                break missingId;
            }

            id = R.id.bottom_control_recover_icon;
            ColorFilterTextView bottomControlRecoverIcon = (ColorFilterTextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlRecoverIcon == null) {
                break missingId;
            }

            id = R.id.bottom_control_share;
            FrameLayout bottomControlShare = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlShare == null) {
                break missingId;
            }

            id = R.id.gift_cover_layout;
            FrameLayout giftCoverLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftCoverLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view under this id is not a
            // GiftSwitchView, before any later id is checked.
            id = R.id.iv_gift_cover;
            GiftSwitchView ivGiftCover = (GiftSwitchView) ViewBindings.findChildViewById(rootView, id);
            if (ivGiftCover == null) {
                break missingId;
            }

            id = R.id.screen_flip_icon;
            AppCompatImageView screenFlipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (screenFlipIcon == null) {
                break missingId;
            }

            id = R.id.screen_flip_layout;
            FrameLayout screenFlipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (screenFlipLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
            // another type throws ClassCastException rather than the missing-view message.
            return new MediaDetailBottomControlBarBinding((LinearLayout) rootView,
                    bottomControlDecrypt, bottomControlDelete, bottomControlEdit,
                    bottomControlEditAdIcon, bottomControlEditIcon, bottomControlFavorite,
                    bottomControlFavoriteIcon, bottomControlMore, bottomControlRecover,
                    bottomControlRecoverIcon, bottomControlShare, giftCoverLayout, ivGiftCover,
                    screenFlipIcon, screenFlipLayout);
        }
        // For example, if both screen_flip_icon and screen_flip_layout are absent, the icon is
        // checked first, so id holds screen_flip_icon and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
