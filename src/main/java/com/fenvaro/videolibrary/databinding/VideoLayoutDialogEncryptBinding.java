/*
 * Typed view holder for the encrypt dialog layout, which has a RelativeLayout root. inflate
 * creates the view tree from R.layout.video_layout_dialog_encrypt and forwards its root to bind.
 * bind finds the three required children by id and builds the binding, or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogEncryptBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivTitleIcon;

    @NonNull
    public final AppCompatTextView tvEncrypted;

    private VideoLayoutDialogEncryptBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTitleIcon,
            @NonNull AppCompatTextView tvEncrypted) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivTitleIcon = ivTitleIcon;
        this.tvEncrypted = tvEncrypted;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogEncryptBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root; the caller adds it to whatever container shows it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogEncryptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater so the returned view is always this layout's
        // root, which is what bind must receive.
        View root = inflater.inflate(R.layout.video_layout_dialog_encrypt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogEncryptBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // id is updated before each search, so after a break it still holds the id that returned
        // null.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_title_icon;
            AppCompatImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            id = R.id.tv_encrypted;
            AppCompatTextView tvEncrypted = ViewBindings.findChildViewById(rootView, id);
            if (tvEncrypted == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child has been found; another
            // root type throws ClassCastException.
            return new VideoLayoutDialogEncryptBinding((RelativeLayout) rootView, ivIcon, ivTitleIcon,
                    tvEncrypted);
        }
        // Reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
