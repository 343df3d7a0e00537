/*
 * Builds a view-binding holder for the activity_device_send layout that keeps the root
 * ConstraintLayout and five child views found by ID. inflate always inflates without attaching and
 * then, if asked, adds the tree to the parent. Both paths finish in bind, which looks up each
 * child in a fixed order and throws if one is absent. The constructor only stores references, so
 * every field is set once and never changes.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.RandomTextView;
import com.quavitia.tools.file.share.weight.RippleOutLayout;

public final class DeviceSendBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout ll;

    @androidx.annotation.NonNull
    public final RippleOutLayout rolSendDeviceP2pS;

    @androidx.annotation.NonNull
    public final Toolbar tlSendDeviceP2p;

    @androidx.annotation.NonNull
    public final TextView tvSendDeviceD;

    @androidx.annotation.NonNull
    public final RandomTextView tvSendDeviceName;

    public DeviceSendBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                             @androidx.annotation.NonNull FrameLayout ll,
                             @androidx.annotation.NonNull RippleOutLayout rolSendDeviceP2pS,
                             @androidx.annotation.NonNull Toolbar tlSendDeviceP2p,
                             @androidx.annotation.NonNull TextView tvSendDeviceD,
                             @androidx.annotation.NonNull RandomTextView tvSendDeviceName) {
        this.rootView = rootView;
        this.ll = ll;
        this.rolSendDeviceP2pS = rolSendDeviceP2pS;
        this.tlSendDeviceP2p = tlSendDeviceP2p;
        this.tvSendDeviceD = tvSendDeviceD;
        this.tvSendDeviceName = tvSendDeviceName;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRootView() {
        // Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
        return rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DeviceSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and no parent layout parameters
        // are applied.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DeviceSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately keeps root as the inflated layout itself.
        // With true, LayoutInflater would return the parent, and bind would receive the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_device_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DeviceSendBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it still names the view that
        // was not found.
        int id;
        missingId: {
            // The five lookups run in this order and stop at the first miss, so views later in the
            // order are never searched once an earlier one is absent.
            id = R.id.ll___;
            FrameLayout ll = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.rol_send_device_p2p_s;
            RippleOutLayout rolSendDeviceP2pS = (RippleOutLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rolSendDeviceP2pS == null) {
                break missingId;
            }

            id = R.id.tl_send_device_p2p;
            Toolbar tlSendDeviceP2p = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tlSendDeviceP2p == null) {
                break missingId;
            }

            id = R.id.tv_send_device_d;
            TextView tvSendDeviceD = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSendDeviceD == null) {
                break missingId;
            }

            id = R.id.tv_send_device_name;
            RandomTextView tvSendDeviceName = (RandomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSendDeviceName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the layout is not a
            // ConstraintLayout.
            return new DeviceSendBinding((ConstraintLayout) rootView, ll, rolSendDeviceP2pS,
                    tlSendDeviceP2p, tvSendDeviceD, tvSendDeviceName);
        }
        // Example: if only tv_send_device_d is absent, the first three lookups succeed, id holds
        // R.id.tv_send_device_d, and the message ends with the full resource name for that ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
