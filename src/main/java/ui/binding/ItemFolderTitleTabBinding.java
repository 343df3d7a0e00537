package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;

import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * View binding for item_folder_title_tab. Its root LinearLayout also serves as itemView.
 */
public final class ItemFolderTitleTabBinding
implements b_2 {
    @n0_2
    public final LinearLayout itemView;
    @n0_2
    public final ImageView ivFlag;
    @n0_2
    public final LinearLayout rootView;
    @n0_2
    public final TextView tabText;

    public ItemFolderTitleTabBinding(@n0_2 LinearLayout linearLayout, @n0_2 LinearLayout linearLayout2, @n0_2 ImageView imageView, @n0_2 TextView textView) {
        this.rootView = linearLayout;
        this.itemView = linearLayout2;
        this.ivFlag = imageView;
        this.tabText = textView;
    }

    @n0_2
    public static ItemFolderTitleTabBinding bind(@n0_2 View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout)rootView;
        int id = R.id.ivFlag;
        // id is reassigned before each lookup so the exception below names the view that came back
        // null.
        ImageView imageView = (ImageView)c_2.a(rootView, id);
        if (imageView != null) {
            id = R.id.tabText;
            TextView textView = (TextView)c_2.a(rootView, id);
            if (textView != null) {
                // The root is passed twice: rootView and itemView are the same object.
                return new ItemFolderTitleTabBinding(linearLayout, linearLayout, imageView, textView);
            }
        }
        // Reached only when a lookup returns null; with tabText absent the message ends in
        // "id/tabText".
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @n0_2
    public static ItemFolderTitleTabBinding inflate(@n0_2 LayoutInflater layoutInflater) {
        return ItemFolderTitleTabBinding.inflate(layoutInflater, null, false);
    }

    @n0_2
    public static ItemFolderTitleTabBinding inflate(@n0_2 LayoutInflater layoutInflater, @p0_2 ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout params
        // and keeps the root, not viewGroup, as what bind receives.
        View view = layoutInflater.inflate(R.layout.item_folder_title_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemFolderTitleTabBinding.bind(view);
    }

    @n0_2
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @n0_2
    public View getRoot() {
        return this.rootView;
    }
}
