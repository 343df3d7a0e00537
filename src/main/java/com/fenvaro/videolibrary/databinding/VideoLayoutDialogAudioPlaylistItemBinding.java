/*
 * Typed view holder for one playlist row layout, R.layout.video_layout_dialog_audio_playlist_item.
 * inflate builds the row and passes its root to bind. bind looks up four children by id, treats
 * the root itself as layoutPlaylistItem, and constructs the binding; a missing child ends in a
 * NullPointerException naming its id. Every field is final and the constructor is private, so a
 * binding can only come from inflate or bind and never changes which views it refers to.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.videolibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogAudioPlaylistItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivRemove;

    @NonNull
    public final ShapeableImageView ivThumb;

    /**
     * The same RelativeLayout instance as rootView, exposed under the root's own id.
     */
    @NonNull
    public final RelativeLayout layoutPlaylistItem;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final AppCompatTextView tvTitle;

    private VideoLayoutDialogAudioPlaylistItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivRemove, @NonNull ShapeableImageView ivThumb,
            @NonNull RelativeLayout layoutPlaylistItem, @NonNull AppCompatTextView tvDuration,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivRemove = ivRemove;
        this.ivThumb = ivThumb;
        this.layoutPlaylistItem = layoutPlaylistItem;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogAudioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogAudioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed through to the inflater, so the return is always this
        // row's root; a parent, if given, still supplies its layout params for the root.
        View root = inflater.inflate(R.layout.video_layout_dialog_audio_playlist_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogAudioPlaylistItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in field order; the id set just before a failed lookup is the one reported
        // after the block.
        missingId: {
            id = R.id.iv_remove;
            AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // No search is done here: the row's root is the layout_playlist_item view, so it is
            // cast rather than found; a root of another type throws ClassCastException.
            RelativeLayout layoutPlaylistItem = (RelativeLayout) rootView;

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and layoutPlaylistItem both receive the same object.
            return new VideoLayoutDialogAudioPlaylistItemBinding((RelativeLayout) rootView, ivRemove,
                    ivThumb, layoutPlaylistItem, tvDuration, tvTitle);
        }
        // Converts the integer id of the missing view into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
