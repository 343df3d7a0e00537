/*
 * Wraps the clipboard more row layout, whose root LinearLayout holds one required TextView.
 * inflate loads R.layout.item_clip_board_file_more and passes the root to bind, which returns a
 * binding or throws naming the missing id. rootLayout and container are the same view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class ItemClipBoardFileMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView moreText;

    public ItemClipBoardFileMoreBinding(@NonNull LinearLayout rootLayout,
                                         @NonNull LinearLayout container, @NonNull TextView moreText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.moreText = moreText;
    }

    @NonNull
    public static ItemClipBoardFileMoreBinding bind(@NonNull View rootView) {
        // Fails with ClassCastException if the root is not a LinearLayout; the same reference
        // later fills both rootLayout and container.
        LinearLayout container = (LinearLayout) rootView;

        int id = R.id.tv_clip_b_file_more;
        missingId: {
            // findChildViewById searches the root's children, so the root itself cannot match
            // tv_clip_b_file_more.
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText != null) {
                return new ItemClipBoardFileMoreBinding((LinearLayout) rootView, container, moreText);
            } else {
                break missingId;
            }
        }

        // Only reached when moreText was null, so id here is always R.id.tv_clip_b_file_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemClipBoardFileMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClipBoardFileMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_clip_board_file_more, parent, false);
        // Attaching requires a non-null parent; the inflated item root, not the parent, goes to
        // bind.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
