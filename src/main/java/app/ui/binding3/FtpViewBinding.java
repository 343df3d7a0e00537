/*
 * Wraps the ftp_view layout: a RelativeLayout root holding an icon, a text row and a notification
 * area with title and text views. The file imports the R class from butterknife, so the layout and
 * most ids are written with the application's fully qualified R, while the icon id comes from that
 * imported class. bind resolves five children, reuses the root as container, and returns a full
 * binding or throws naming the first id it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FtpViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout object as rootView.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout lineText;

    @NonNull
    public final TextView notifyText;

    @NonNull
    public final RelativeLayout notifyTotal;

    @NonNull
    public final TextView notifyTitle;

    /**
     * Parameter order differs from the field order: icon and lineText come before container, which
     * is fourth.
     */
    public FtpViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull LinearLayout lineText, @NonNull RelativeLayout container,
            @NonNull TextView notifyText, @NonNull RelativeLayout notifyTotal,
            @NonNull TextView notifyTitle) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.lineText = lineText;
        this.notifyText = notifyText;
        this.notifyTotal = notifyTotal;
        this.notifyTitle = notifyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FtpViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Written with the fully qualified application R because the short name R here refers to
        // the imported butterknife class.
        View root = inflater.inflate(filemanager.tools.fenvaro.net.filemanager.R.layout.ftp_view, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FtpViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // The only id taken from the imported butterknife R, searched under this root like the
            // others. If no child carries it, bind stops at this first lookup and reports this id.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // From here on, ids come from the application's R.
            id = filemanager.tools.fenvaro.net.filemanager.R.id.line_tv;
            LinearLayout lineText = ViewBindings.findChildViewById(rootView, id);
            if (lineText == null) {
                break missingId;
            }

            // The root doubles as the container. The cast runs before the notification lookups, so
            // a root of another type fails with ClassCastException here first.
            RelativeLayout container = (RelativeLayout) rootView;

            id = filemanager.tools.fenvaro.net.filemanager.R.id.notifyText;
            TextView notifyText = ViewBindings.findChildViewById(rootView, id);
            if (notifyText == null) {
                break missingId;
            }

            id = filemanager.tools.fenvaro.net.filemanager.R.id.notify_total;
            RelativeLayout notifyTotal = ViewBindings.findChildViewById(rootView, id);
            if (notifyTotal == null) {
                break missingId;
            }

            id = filemanager.tools.fenvaro.net.filemanager.R.id.notifytitle;
            TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (notifyTitle == null) {
                break missingId;
            }

            return new FtpViewBinding((RelativeLayout) rootView, icon, lineText, container,
                    notifyText, notifyTotal, notifyTitle);
        }
        // The name is resolved through the root's Resources, whichever R class supplied the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
