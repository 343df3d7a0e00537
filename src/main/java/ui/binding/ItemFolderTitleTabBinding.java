/*
 * Holds typed references for the item_folder_title_tab layout: a LinearLayout root that contains a
 * flag image and a tab label. inflate creates the layout unattached, optionally adds it to the
 * parent, then calls bind. bind casts the root, looks up both children, and throws a
 * NullPointerException naming the first id that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFolderTitleTabBinding
implements ViewBinding {
    /**
     * This is the same LinearLayout as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tabText;

    public ItemFolderTitleTabBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.itemView = linearLayout2;
        this.ivFlag = imageView;
        this.tabText = textView;
    }

    @NonNull
    public static ItemFolderTitleTabBinding bind(@NonNull View rootView) {
        // The cast happens first, so a root that is not a LinearLayout fails with
        // ClassCastException before any lookup.
        LinearLayout linearLayout = (LinearLayout)rootView;
        // id tracks the current lookup. If ivFlag is missing, the message names ivFlag; if only
        // tabText is missing, it names tabText.
        int id = R.id.ivFlag;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tabText;
            TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is passed twice, once as rootView and once as itemView.
                return new ItemFolderTitleTabBinding(linearLayout, linearLayout, imageView, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @NonNull
    public static ItemFolderTitleTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ItemFolderTitleTabBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFolderTitleTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so that bind receives the item root; the parent only lends
        // layout params.
        View view = layoutInflater.inflate(R.layout.item_folder_title_tab, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemFolderTitleTabBinding.bind(view);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
