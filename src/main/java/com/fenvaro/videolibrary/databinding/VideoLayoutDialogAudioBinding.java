/*
 * Holds typed references to the views of the audio dialog layout so callers need no findViewById
 * calls of their own. Either inflate overload builds the view tree from
 * R.layout.video_layout_dialog_audio and hands its root to bind. bind looks up eight child views
 * by id, reuses the root itself as rlItem, and passes them all to the private constructor. If any
 * required child is absent, bind throws a NullPointerException naming the first missing id in
 * lookup order, so it never returns a half-filled binding. Every field is final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvaro.videolibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogAudioBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; it is the same object as rlItem.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTitle;

    private VideoLayoutDialogAudioBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivMore,
            @NonNull ImageView ivMusic, @NonNull ImageView ivPlay, @NonNull RelativeLayout rlItem,
            @NonNull RelativeLayout rlLayout, @NonNull SeekBar seekBar,
            @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.ivMusic = ivMusic;
        this.ivPlay = ivPlay;
        this.rlItem = rlItem;
        this.rlLayout = rlLayout;
        this.seekBar = seekBar;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false even when attachToParent is true: the parent only
        // supplies layout params here. Attaching is done by addView below, so bind still receives
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.video_layout_dialog_audio, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogAudioBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found; when several are missing, the earliest in this order is reported.
        missingId: {
            id = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            // rlItem needs no lookup because the layout root is that view; a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rlItem = (RelativeLayout) rootView;

            id = R.id.rl_layout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new VideoLayoutDialogAudioBinding((RelativeLayout) rootView, ivIcon, ivMore,
                    ivMusic, ivPlay, rlItem, rlLayout, seekBar, tvDuration, tvTitle);
        }
        // Reached only by a break; getResourceName turns the numeric id into its resource name so
        // the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
