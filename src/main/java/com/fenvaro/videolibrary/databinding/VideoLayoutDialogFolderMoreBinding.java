/*
 * Typed holder for the folder more-options dialog layout, which has a ConstraintLayout root.
 * inflate builds the tree from R.layout.video_layout_dialog_folder_more and passes the root to
 * bind. bind looks up nine required children in a fixed order. It either constructs the binding
 * from them or throws a NullPointerException naming the first id that found no view. Every public
 * field comes from its own lookup; none of them is the root itself.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videolibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogFolderMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot; not itself among the looked-up views.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final LinearLayout llCover;

    @NonNull
    public final AppCompatTextView tvAddPlayList;

    @NonNull
    public final AppCompatTextView tvDelete;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvPlayAll;

    @NonNull
    public final AppCompatTextView tvRename;

    @NonNull
    public final AppCompatTextView tvSum;

    @NonNull
    public final AppCompatTextView tvTitle;

    private VideoLayoutDialogFolderMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivCover, @NonNull LinearLayout llCover,
            @NonNull AppCompatTextView tvAddPlayList, @NonNull AppCompatTextView tvDelete,
            @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvPlayAll,
            @NonNull AppCompatTextView tvRename, @NonNull AppCompatTextView tvSum,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.llCover = llCover;
        this.tvAddPlayList = tvAddPlayList;
        this.tvDelete = tvDelete;
        this.tvInfo = tvInfo;
        this.tvPlayAll = tvPlayAll;
        this.tvRename = tvRename;
        this.tvSum = tvSum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogFolderMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root carries no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogFolderMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the result is this layout's root; attachment, if
        // requested, is done separately by addView.
        View root = inflater.inflate(R.layout.video_layout_dialog_folder_more, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogFolderMoreBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each step stores the id first and then searches; a null result breaks out with id still
        // naming the missing view, skipping every later lookup.
        missingId: {
            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ll_cover;
            LinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
            if (llCover == null) {
                break missingId;
            }

            id = R.id.tv_add_play_list;
            AppCompatTextView tvAddPlayList = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPlayList == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_play_all;
            AppCompatTextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayAll == null) {
                break missingId;
            }

            id = R.id.tv_rename;
            AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
            if (tvRename == null) {
                break missingId;
            }

            id = R.id.tv_sum;
            AppCompatTextView tvSum = ViewBindings.findChildViewById(rootView, id);
            if (tvSum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views; the root must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new VideoLayoutDialogFolderMoreBinding((ConstraintLayout) rootView, ivCover,
                    llCover, tvAddPlayList, tvDelete, tvInfo, tvPlayAll, tvRename, tvSum, tvTitle);
        }
        // Reached only after a break; the missing id's resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
