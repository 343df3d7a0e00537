package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import e.n0_2;
import e.p0_2;
import x5.b_2;
import x5.c_2;

/**
 * Holds the views of the FTP layout; all fields are non-null after bind. container and rootView
 * refer to the same object.
 */
public final class FtpViewBinding implements b_2 {
    @n0_2
    public final RelativeLayout rootView;

    @n0_2
    public final RelativeLayout container;

    @n0_2
    public final ImageView icon;

    @n0_2
    public final LinearLayout lineText;

    @n0_2
    public final TextView notifyText;

    @n0_2
    public final RelativeLayout notifyTotal;

    @n0_2
    public final TextView notifyTitle;

    public FtpViewBinding(@n0_2 RelativeLayout rootView, @n0_2 ImageView icon,
            @n0_2 LinearLayout lineText, @n0_2 RelativeLayout container,
            @n0_2 TextView notifyText, @n0_2 RelativeLayout notifyTotal,
            @n0_2 TextView notifyTitle) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.lineText = lineText;
        this.notifyText = notifyText;
        this.notifyTotal = notifyTotal;
        this.notifyTitle = notifyTitle;
    }

    @Override
    @n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static FtpViewBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static FtpViewBinding inflate(@n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the returned view is the layout root and not parent. A true
        // attachToParent with a null parent throws on addView.
        View root = inflater.inflate(filemanager.tools.fenvaro.net.filemanager.R.layout.ftp_view, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static FtpViewBinding bind(@n0_2 View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // This id comes from the imported R, while every later lookup uses the fully qualified
            // app R. Changing the import changes which id is searched for.
            id = R.id.icon;
            ImageView icon = c_2.a(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = filemanager.tools.fenvaro.net.filemanager.R.id.line_tv;
            LinearLayout lineText = c_2.a(rootView, id);
            if (lineText == null) {
                break missingId;
            }

            // container is the root itself, not a child lookup, so it cannot be missing and needs
            // no id check.
            RelativeLayout container = (RelativeLayout) rootView;

            id = filemanager.tools.fenvaro.net.filemanager.R.id.notifyText;
            TextView notifyText = c_2.a(rootView, id);
            if (notifyText == null) {
                break missingId;
            }

            id = filemanager.tools.fenvaro.net.filemanager.R.id.notify_total;
            RelativeLayout notifyTotal = c_2.a(rootView, id);
            if (notifyTotal == null) {
                break missingId;
            }

            id = filemanager.tools.fenvaro.net.filemanager.R.id.notifytitle;
            TextView notifyTitle = c_2.a(rootView, id);
            if (notifyTitle == null) {
                break missingId;
            }

            // Arguments are positional and follow the constructor order, not the field order: icon
            // and lineText come before container.
            return new FtpViewBinding((RelativeLayout) rootView, icon, lineText, container,
                    notifyText, notifyTotal, notifyTitle);
        }
        // This is reached only through a break, so id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
