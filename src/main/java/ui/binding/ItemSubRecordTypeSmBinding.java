/*
 * Holds typed references to the views of the item_sub_record_type_sm layout, where clCategorySm is
 * the root itself, not a child. inflate inflates the layout without attaching it, adds the root to
 * parent only when asked, and then passes the root to bind. bind casts the root first and then
 * looks up four children by id in order. The first child not found ends the lookup with a
 * NullPointerException that names its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubRecordTypeSmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCategorySm;

    @NonNull
    public final ImageView ivChooseGroupSub;

    @NonNull
    public final ImageView ivRecordCIconSf;

    @NonNull
    public final TextView tvSumSubCategory;

    @NonNull
    public final TextView tvTitleSubCategory;

    /**
     * rootView and clCategorySm are passed separately, but bind gives both the same object.
     */
    public ItemSubRecordTypeSmBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clCategorySm, @NonNull ImageView ivChooseGroupSub,
                                       @NonNull ImageView ivRecordCIconSf, @NonNull TextView tvSumSubCategory,
                                       @NonNull TextView tvTitleSubCategory) {
        this.rootView = rootView;
        this.clCategorySm = clCategorySm;
        this.ivChooseGroupSub = ivChooseGroupSub;
        this.ivRecordCIconSf = ivRecordCIconSf;
        this.tvSumSubCategory = tvSumSubCategory;
        this.tvTitleSubCategory = tvTitleSubCategory;
    }

    @NonNull
    public static ItemSubRecordTypeSmBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported when that view is missing.
        int id;
        // Any break skips the return and falls through to the error report after the block.
        missingId:
        {
            // This cast comes before any lookup, so a root of another type throws
            // ClassCastException before any missing child is reported.
            ConstraintLayout clCategorySm = (ConstraintLayout) rootView;
            id = R.id.iv_choose_group_sub_;
            // Returns null when no view under rootView has this id; a view with this id but
            // another type throws ClassCastException.
            ImageView ivChooseGroupSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChooseGroupSub == null) {
                break missingId;
            }

            id = R.id.iv_record_c_icon_sf;
            ImageView ivRecordCIconSf = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRecordCIconSf == null) {
                break missingId;
            }

            id = R.id.tv_sum_sub_category_;
            TextView tvSumSubCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSumSubCategory == null) {
                break missingId;
            }

            id = R.id.tv_title_sub_category_;
            TextView tvTitleSubCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSubCategory == null) {
                break missingId;
            }

            return new ItemSubRecordTypeSmBinding((ConstraintLayout) rootView, clCategorySm,
                    ivChooseGroupSub, ivRecordCIconSf, tvSumSubCategory, tvTitleSubCategory);
        }
        // The message carries the full package:type/name form of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSubRecordTypeSmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubRecordTypeSmBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false uses parent only for layout params, so the view is added at most once, by
        // the step below.
        View root = inflater.inflate(R.layout.item_sub_record_type_sm, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView and as clCategorySm.
        return rootView;
    }
}
