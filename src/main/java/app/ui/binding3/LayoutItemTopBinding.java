/*
 * Binds the top item layout, a LinearLayout root holding two text views and a RelativeLayout
 * background. inflate loads R.layout.layout_item_top and passes the root to bind. bind looks up
 * file_count, file_type and item_background in that order and returns a binding only if all three
 * exist. Otherwise it throws with the first missing id's name.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class LayoutItemTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView fileCount;

    @NonNull
    public final TextView fileType;

    /**
     * Kept as RelativeLayout, so the item_background view must be one; the root cast in bind
     * separately requires a LinearLayout root.
     */
    @NonNull
    public final RelativeLayout itemBackground;

    public LayoutItemTopBinding(@NonNull LinearLayout rootLayout, @NonNull TextView fileCount,
            @NonNull TextView fileType, @NonNull RelativeLayout itemBackground) {
        this.rootLayout = rootLayout;
        this.fileCount = fileCount;
        this.fileType = fileType;
        this.itemBackground = itemBackground;
    }

    @NonNull
    public static LayoutItemTopBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If file_count is found but file_type is not, the break
        // leaves id at R.id.file_type for the message.
        int id = R.id.file_count;
        missingId: {
            TextView fileCount = ViewBindings.findChildViewById(rootView, id);
            if (fileCount == null) {
                break missingId;
            }

            id = R.id.file_type;
            TextView fileType = ViewBindings.findChildViewById(rootView, id);
            if (fileType == null) {
                break missingId;
            }

            id = R.id.item_background;
            RelativeLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
            if (itemBackground != null) {
                // The root cast happens here, after the lookups, so a non-LinearLayout root is
                // only detected once all three children were found.
                return new LayoutItemTopBinding((LinearLayout) rootView, fileCount, fileType, itemBackground);
            } else {
                break missingId;
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutItemTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params; attaching happens manually below so bind gets the
        // item root.
        View view = inflater.inflate(R.layout.layout_item_top, parent, false);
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
