/*
 * View binding for the item_transfer_image_sm layout: a ConstraintLayout root plus fifteen
 * children in five numbered sets, each made of two ImageViews and one ProgressBarSm. The field
 * names differ from the resource IDs: imageTSmN comes from iv_image_t_sm_N, transferImageSmN from
 * iv_transfer_image_sm_N and transferProgressBarN from pg_transfer_image_N, for N from 1 to 5.
 * inflate hands the inflated tree to bind, which finds all fifteen children in a fixed order and
 * throws on the first one that is missing. The constructor only stores them, so the binding does
 * not change once built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.ProgressBarSm;

public final class TransferImageSmBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by ID iv_image_t_sm_1; the N-th field of this group uses iv_image_t_sm_N.
     */
    @androidx.annotation.NonNull
    public final ImageView imageTSm1;

    @androidx.annotation.NonNull
    public final ImageView imageTSm2;

    @androidx.annotation.NonNull
    public final ImageView imageTSm3;

    @androidx.annotation.NonNull
    public final ImageView imageTSm4;

    @androidx.annotation.NonNull
    public final ImageView imageTSm5;

    /**
     * Found by ID iv_transfer_image_sm_1, and the other four transferImageSm fields follow the
     * same numbering.
     */
    @androidx.annotation.NonNull
    public final ImageView transferImageSm1;

    @androidx.annotation.NonNull
    public final ImageView transferImageSm2;

    @androidx.annotation.NonNull
    public final ImageView transferImageSm3;

    @androidx.annotation.NonNull
    public final ImageView transferImageSm4;

    @androidx.annotation.NonNull
    public final ImageView transferImageSm5;

    /**
     * Found by ID pg_transfer_image_1. The lookup casts to ProgressBarSm, so a view of another
     * class under that ID makes bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ProgressBarSm transferProgressBar1;

    @androidx.annotation.NonNull
    public final ProgressBarSm transferProgressBar2;

    @androidx.annotation.NonNull
    public final ProgressBarSm transferProgressBar3;

    @androidx.annotation.NonNull
    public final ProgressBarSm transferProgressBar4;

    @androidx.annotation.NonNull
    public final ProgressBarSm transferProgressBar5;

    /**
     * Parameter order is the root, the five imageTSm views, the five transferImageSm views and
     * then the five progress bars. bind passes them in exactly this order, so adding a view means
     * changing both lists together.
     */
    public TransferImageSmBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                  @androidx.annotation.NonNull ImageView imageTSm1,
                                  @androidx.annotation.NonNull ImageView imageTSm2,
                                  @androidx.annotation.NonNull ImageView imageTSm3,
                                  @androidx.annotation.NonNull ImageView imageTSm4,
                                  @androidx.annotation.NonNull ImageView imageTSm5,
                                  @androidx.annotation.NonNull ImageView transferImageSm1,
                                  @androidx.annotation.NonNull ImageView transferImageSm2,
                                  @androidx.annotation.NonNull ImageView transferImageSm3,
                                  @androidx.annotation.NonNull ImageView transferImageSm4,
                                  @androidx.annotation.NonNull ImageView transferImageSm5,
                                  @androidx.annotation.NonNull ProgressBarSm transferProgressBar1,
                                  @androidx.annotation.NonNull ProgressBarSm transferProgressBar2,
                                  @androidx.annotation.NonNull ProgressBarSm transferProgressBar3,
                                  @androidx.annotation.NonNull ProgressBarSm transferProgressBar4,
                                  @androidx.annotation.NonNull ProgressBarSm transferProgressBar5) {
        // Each field is assigned once from the matching argument. Nothing here checks for null, so
        // the non-null guarantee depends on bind.
        this.rootView = rootView;
        this.imageTSm1 = imageTSm1;
        this.imageTSm2 = imageTSm2;
        this.imageTSm3 = imageTSm3;
        this.imageTSm4 = imageTSm4;
        this.imageTSm5 = imageTSm5;
        this.transferImageSm1 = transferImageSm1;
        this.transferImageSm2 = transferImageSm2;
        this.transferImageSm3 = transferImageSm3;
        this.transferImageSm4 = transferImageSm4;
        this.transferImageSm5 = transferImageSm5;
        this.transferProgressBar1 = transferProgressBar1;
        this.transferProgressBar2 = transferProgressBar2;
        this.transferProgressBar3 = transferProgressBar3;
        this.transferProgressBar4 = transferProgressBar4;
        this.transferProgressBar5 = transferProgressBar5;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRootView() {
        // Returns the same object as getRoot, typed as ConstraintLayout so callers can use its
        // layout methods without a cast.
        return rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TransferImageSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TransferImageSmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so that root is the inflated layout. With true, LayoutInflater
        // would return the parent, and bind would receive the parent instead of this layout.
        View root = inflater.inflate(R.layout.item_transfer_image_sm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TransferImageSmBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it identifies the first view that
        // was missing.
        int id;
        missingId: {
            // First group: the five iv_image_t_sm views, searched among the descendants of
            // rootView and not on the root itself.
            id = R.id.iv_image_t_sm_1;
            ImageView imageTSm1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTSm1 == null) {
                break missingId;
            }

            id = R.id.iv_image_t_sm_2;
            ImageView imageTSm2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTSm2 == null) {
                break missingId;
            }

            id = R.id.iv_image_t_sm_3;
            ImageView imageTSm3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTSm3 == null) {
                break missingId;
            }

            id = R.id.iv_image_t_sm_4;
            ImageView imageTSm4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTSm4 == null) {
                break missingId;
            }

            id = R.id.iv_image_t_sm_5;
            ImageView imageTSm5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTSm5 == null) {
                break missingId;
            }

            // Second group, reached only if all five iv_image_t_sm views were found.
            id = R.id.iv_transfer_image_sm_1;
            ImageView transferImageSm1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferImageSm1 == null) {
                break missingId;
            }

            id = R.id.iv_transfer_image_sm_2;
            ImageView transferImageSm2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferImageSm2 == null) {
                break missingId;
            }

            id = R.id.iv_transfer_image_sm_3;
            ImageView transferImageSm3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferImageSm3 == null) {
                break missingId;
            }

            id = R.id.iv_transfer_image_sm_4;
            ImageView transferImageSm4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferImageSm4 == null) {
                break missingId;
            }

            id = R.id.iv_transfer_image_sm_5;
            ImageView transferImageSm5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferImageSm5 == null) {
                break missingId;
            }

            // Third group, the progress bars, searched last, so a missing progress bar is reported
            // only when all ten image views exist.
            id = R.id.pg_transfer_image_1;
            ProgressBarSm transferProgressBar1 = (ProgressBarSm) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferProgressBar1 == null) {
                break missingId;
            }

            id = R.id.pg_transfer_image_2;
            ProgressBarSm transferProgressBar2 = (ProgressBarSm) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferProgressBar2 == null) {
                break missingId;
            }

            id = R.id.pg_transfer_image_3;
            ProgressBarSm transferProgressBar3 = (ProgressBarSm) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferProgressBar3 == null) {
                break missingId;
            }

            id = R.id.pg_transfer_image_4;
            ProgressBarSm transferProgressBar4 = (ProgressBarSm) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferProgressBar4 == null) {
                break missingId;
            }

            id = R.id.pg_transfer_image_5;
            ProgressBarSm transferProgressBar5 = (ProgressBarSm) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferProgressBar5 == null) {
                break missingId;
            }

            // All fifteen lookups succeeded at this point; the root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new TransferImageSmBinding((ConstraintLayout) rootView, imageTSm1, imageTSm2,
                    imageTSm3, imageTSm4, imageTSm5, transferImageSm1, transferImageSm2,
                    transferImageSm3, transferImageSm4, transferImageSm5, transferProgressBar1,
                    transferProgressBar2, transferProgressBar3, transferProgressBar4,
                    transferProgressBar5);
        }
        // Example: if iv_transfer_image_sm_2 is absent, six lookups succeed, the seventh breaks
        // with id = R.id.iv_transfer_image_sm_2, and getResourceName turns that ID into the full
        // name shown in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException rather than a dedicated exception type,
        // so callers that catch errors from bind must catch this one.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
