/*
 * Typed holder for the folder-empty dialog layout, a LinearLayout root with one required image.
 * inflate creates the tree from R.layout.video_layout_dialog_folder_empty and passes the root to
 * bind. bind finds iv_empty or throws a NullPointerException naming that id.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogFolderEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivEmpty;

    private VideoLayoutDialogFolderEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogFolderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogFolderEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_layout_dialog_folder_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogFolderEmptyBinding bind(@NonNull View rootView) {
        // With only one child to look up, a plain if replaces the labeled block the other bindings
        // use.
        int id = R.id.iv_empty;
        AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
        if (ivEmpty == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new VideoLayoutDialogFolderEmptyBinding((LinearLayout) rootView, ivEmpty);
    }
}
