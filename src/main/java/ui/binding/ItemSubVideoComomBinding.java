/*
 * Holds typed references to the views of the item_sub_video_comom layout, where itemView is the
 * root RelativeLayout itself. inflate inflates the layout without attaching it, adds the root to
 * parent only when asked, and then passes the root to bind. bind casts the root first and then
 * looks up the choose icon, the SelectIconView and three text views in that order. The first view
 * not found ends the lookup with a NullPointerException that names its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.SelectIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubVideoComomBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final ImageView ivChooseItemSub;

    @NonNull
    public final SelectIconView ivIcon;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * rootView and itemView are passed separately, but bind gives both the same object.
     */
    public ItemSubVideoComomBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RelativeLayout itemView, @NonNull ImageView ivChooseItemSub,
                                     @NonNull SelectIconView ivIcon, @NonNull TextView tvSize,
                                     @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivChooseItemSub = ivChooseItemSub;
        this.ivIcon = ivIcon;
        this.tvSize = tvSize;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSubVideoComomBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported when that view is missing.
        int id;
        // Any break skips the return and falls through to the error report after the block.
        missingId:
        {
            // This cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any missing child is reported.
            RelativeLayout itemView = (RelativeLayout) rootView;
            id = R.id.iv_choose_item_sub_;
            // Returns null when no view under rootView has this id; a view with this id but
            // another type throws ClassCastException.
            ImageView ivChooseItemSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChooseItemSub == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            SelectIconView ivIcon = (SelectIconView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSubVideoComomBinding((RelativeLayout) rootView, itemView, ivChooseItemSub,
                    ivIcon, tvSize, tvSubTitle, tvTitle);
        }
        // The message carries the full package:type/name form of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSubVideoComomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubVideoComomBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false uses parent only for layout params, so the view is added at most once, by
        // the step below.
        View root = inflater.inflate(R.layout.item_sub_video_comom, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView and as itemView.
        return rootView;
    }

}
