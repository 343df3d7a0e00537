/*
 * Binds a popup list row, a ConstraintLayout root holding a check icon and a text view. inflate
 * loads R.layout.layout_list_item_popup and passes its root to bind. bind finds iv_check and then
 * tv_text, whose id is taken from another module's R class, and throws naming whichever was
 * missing first. rootLayout and container hold the same root view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class LayoutListItemPopupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView textView;

    public LayoutListItemPopupBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout container, @NonNull ImageView checkIcon,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.checkIcon = checkIcon;
        this.textView = textView;
    }

    @NonNull
    public static LayoutListItemPopupBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException if the root is not a ConstraintLayout; the result
        // is reused as container.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id = R.id.iv_check;
        missingId: {
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // The text view id comes from the local LAN module's resources
            id = com.quavitia.tools.locallan.R.id.tv_text;
            // The lookup succeeds only if a descendant of the root carries that module's id; the
            // same value then names the view in the error message.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new LayoutListItemPopupBinding((ConstraintLayout) rootView, container, checkIcon, textView);
            } else {
                break missingId;
            }
        }

        // getResourceName resolves either id, local or from the other module, through the root's
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutListItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListItemPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below so bind receives the row
        // root.
        View view = inflater.inflate(R.layout.layout_list_item_popup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
