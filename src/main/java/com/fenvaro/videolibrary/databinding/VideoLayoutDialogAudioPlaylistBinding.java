/*
 * Typed view holder for the audio playlist dialog layout, whose root is a LinearLayout. Either
 * inflate overload inflates R.layout.video_layout_dialog_audio_playlist and passes the root to
 * bind. bind finds four required children by id and hands them to the private constructor, or
 * throws a NullPointerException naming the first one missing. Fields are final, so one binding
 * always points at one inflated tree.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutDialogAudioPlaylistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSequentialPlay;

    @NonNull
    public final RecyclerView rvPlayList;

    @NonNull
    public final AppCompatTextView tvPlayList;

    @NonNull
    public final AppCompatTextView tvPlayOrder;

    private VideoLayoutDialogAudioPlaylistBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSequentialPlay, @NonNull RecyclerView rvPlayList,
            @NonNull AppCompatTextView tvPlayList, @NonNull AppCompatTextView tvPlayOrder) {
        this.rootView = rootView;
        this.ivSequentialPlay = ivSequentialPlay;
        this.rvPlayList = rvPlayList;
        this.tvPlayList = tvPlayList;
        this.tvPlayOrder = tvPlayOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutDialogAudioPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root carries no parent layout params and
        // must be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutDialogAudioPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the return value as this layout's root, which
        // bind needs; the real attach, if asked for, follows.
        View root = inflater.inflate(R.layout.video_layout_dialog_audio_playlist, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutDialogAudioPlaylistBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break out of this block skips the return and leaves id set to the view whose lookup
        // returned null.
        missingId: {
            id = R.id.iv_sequential_play;
            ImageView ivSequentialPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivSequentialPlay == null) {
                break missingId;
            }

            id = R.id.rv_play_list;
            RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
            if (rvPlayList == null) {
                break missingId;
            }

            id = R.id.tv_play_list;
            AppCompatTextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayList == null) {
                break missingId;
            }

            id = R.id.tv_play_order;
            AppCompatTextView tvPlayOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayOrder == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; bind on any other view throws
            // ClassCastException once all four children are found.
            return new VideoLayoutDialogAudioPlaylistBinding((LinearLayout) rootView,
                    ivSequentialPlay, rvPlayList, tvPlayList, tvPlayOrder);
        }
        // Builds the message from the resource name of the missing id rather than its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
