/*
 * Wraps the clipboard action item layout: its root row plus two image views, so callers can reach
 * them without looking them up again. Both inflate overloads build the view tree and hand it to
 * bind, which finds each child by id and throws if one is absent, so any binding it returns has
 * every field set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import filemanager.tools.fenvaro.net.filemanager.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClipBoardActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClipPast;

    @NonNull
    public final AppCompatImageView ivRemoveItem;

    public ClipBoardActionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivClipPast, @NonNull AppCompatImageView ivRemoveItem) {
        this.rootView = rootView;
        this.ivClipPast = ivClipPast;
        this.ivRemoveItem = ivRemoveItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipBoardActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent but without attaching, so the root still gets layout params from
     * that parent, then adds it by hand only when attachToParent is true; a true flag with a null
     * parent fails at addView.
     */
    @NonNull
    public static ClipBoardActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_clip_board_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipBoardActionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block to the throw below and skips the return. If
        // iv_clip_past is found but iv_remove_it_clip_b is not, id still holds the second id, and
        // that is the one the message names.
        missingId: {
            id = R.id.iv_clip_past;
            AppCompatImageView ivClipPast = ViewBindings.findChildViewById(rootView, id);
            if (ivClipPast == null) {
                break missingId;
            }

            id = R.id.iv_remove_it_clip_b;
            AppCompatImageView ivRemoveItem = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveItem == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ClipBoardActionBinding((LinearLayout) rootView, ivClipPast, ivRemoveItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
