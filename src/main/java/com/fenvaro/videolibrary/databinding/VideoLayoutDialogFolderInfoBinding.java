/*
 * Typed holder for the folder info dialog layout, a LinearLayout of five text views. inflate
 * builds the tree from R.layout.video_layout_dialog_folder_info and hands the root to bind. bind
 * finds each text view by id and passes all five to the private constructor, or throws a
 * NullPointerException naming the first one missing. The binding only holds the views; their text
 * is set through the public final fields.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogFolderInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvDetailsDateModified;

    @NonNull
    public final AppCompatTextView tvDetailsLocation;

    @NonNull
    public final AppCompatTextView tvDetailsName;

    @NonNull
    public final AppCompatTextView tvDetailsNum;

    @NonNull
    public final AppCompatTextView tvDetailsSize;

    private VideoLayoutDialogFolderInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvDetailsDateModified,
            @NonNull AppCompatTextView tvDetailsLocation, @NonNull AppCompatTextView tvDetailsName,
            @NonNull AppCompatTextView tvDetailsNum, @NonNull AppCompatTextView tvDetailsSize) {
        this.rootView = rootView;
        this.tvDetailsDateModified = tvDetailsDateModified;
        this.tvDetailsLocation = tvDetailsLocation;
        this.tvDetailsName = tvDetailsName;
        this.tvDetailsNum = tvDetailsNum;
        this.tvDetailsSize = tvDetailsSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogFolderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogFolderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; when attachToParent is true, addView does it
        // afterwards, and parent then must not be null.
        View root = inflater.inflate(R.layout.video_layout_dialog_folder_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogFolderInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in this order: date modified, location, name, count, size. Each assignment
        // to id comes before its search, so when several ids are missing, the first in that order
        // is the one reported.
        missingId: {
            id = R.id.tv_details_date_modified;
            AppCompatTextView tvDetailsDateModified = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsDateModified == null) {
                break missingId;
            }

            id = R.id.tv_details_location;
            AppCompatTextView tvDetailsLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsLocation == null) {
                break missingId;
            }

            id = R.id.tv_details_name;
            AppCompatTextView tvDetailsName = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsName == null) {
                break missingId;
            }

            id = R.id.tv_details_num;
            AppCompatTextView tvDetailsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsNum == null) {
                break missingId;
            }

            id = R.id.tv_details_size;
            AppCompatTextView tvDetailsSize = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsSize == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast assumes a LinearLayout
            // and throws ClassCastException otherwise.
            return new VideoLayoutDialogFolderInfoBinding((LinearLayout) rootView,
                    tvDetailsDateModified, tvDetailsLocation, tvDetailsName, tvDetailsNum,
                    tvDetailsSize);
        }
        // getResourceName turns the stored integer id into its resource name so the exception
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
