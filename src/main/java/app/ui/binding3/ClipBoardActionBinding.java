package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import e.n0_2;
import e.p0_2;
import filemanager.tools.fenvaro.net.filemanager.R;
import x5.b_2;
import x5.c_2;

/**
 * Row with two action icons; both are non-null after bind.
 */
public final class ClipBoardActionBinding implements b_2 {
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final AppCompatImageView ivClipPast;

    @n0_2
    public final AppCompatImageView ivRemoveItem;

    public ClipBoardActionBinding(@n0_2 LinearLayout rootView,
            @n0_2 AppCompatImageView ivClipPast, @n0_2 AppCompatImageView ivRemoveItem) {
        this.rootView = rootView;
        this.ivClipPast = ivClipPast;
        this.ivRemoveItem = ivRemoveItem;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static ClipBoardActionBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static ClipBoardActionBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach is false so the row, not parent, is returned. A true attachToParent with a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.item_clip_board_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static ClipBoardActionBinding bind(@n0_2 View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_clip_past;
            AppCompatImageView ivClipPast = c_2.a(rootView, id);
            if (ivClipPast == null) {
                break missingId;
            }

            // The field name does not follow this id. Renaming the layout id means changing this
            // line, not the field.
            id = R.id.iv_remove_it_clip_b;
            AppCompatImageView ivRemoveItem = c_2.a(rootView, id);
            if (ivRemoveItem == null) {
                break missingId;
            }

            // This is an unchecked cast; a root that is not a LinearLayout throws a
            // ClassCastException.
            return new ClipBoardActionBinding((LinearLayout) rootView, ivClipPast, ivRemoveItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
