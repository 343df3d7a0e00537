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

/**
 * View binding for activity_device_send. Every child view is required, and bind throws rather than
 * return a partly filled binding.
 */
public final class DeviceSendBinding implements x5.b_2 {
    @e.n0_2
    public final ConstraintLayout rootView;

    @e.n0_2
    public final FrameLayout ll;

    @e.n0_2
    public final RippleOutLayout rolSendDeviceP2pS;

    @e.n0_2
    public final Toolbar tlSendDeviceP2p;

    @e.n0_2
    public final TextView tvSendDeviceD;

    @e.n0_2
    public final RandomTextView tvSendDeviceName;

    public DeviceSendBinding(@e.n0_2 ConstraintLayout rootView,
                             @e.n0_2 FrameLayout ll,
                             @e.n0_2 RippleOutLayout rolSendDeviceP2pS,
                             @e.n0_2 Toolbar tlSendDeviceP2p,
                             @e.n0_2 TextView tvSendDeviceD,
                             @e.n0_2 RandomTextView tvSendDeviceName) {
        this.rootView = rootView;
        this.ll = ll;
        this.rolSendDeviceP2pS = rolSendDeviceP2pS;
        this.tlSendDeviceP2p = tlSendDeviceP2p;
        this.tvSendDeviceD = tvSendDeviceD;
        this.tvSendDeviceName = tvSendDeviceName;
    }

    @e.n0_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @e.n0_2
    public View getRoot() {
        return rootView;
    }

    @e.n0_2
    public static DeviceSendBinding inflate(@e.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @e.n0_2
    public static DeviceSendBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @e.n0_2
    public static DeviceSendBinding bind(@e.n0_2 View rootView) {
        // id always holds the last id looked up, so after a break it names the first missing view
        // in the order checked below.
        int id;
        missingId: {
            id = R.id.ll___;
            FrameLayout ll = (FrameLayout) x5.c_2.a(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.rol_send_device_p2p_s;
            RippleOutLayout rolSendDeviceP2pS = (RippleOutLayout) x5.c_2.a(rootView, id);
            if (rolSendDeviceP2pS == null) {
                break missingId;
            }

            id = R.id.tl_send_device_p2p;
            Toolbar tlSendDeviceP2p = (Toolbar) x5.c_2.a(rootView, id);
            if (tlSendDeviceP2p == null) {
                break missingId;
            }

            id = R.id.tv_send_device_d;
            TextView tvSendDeviceD = (TextView) x5.c_2.a(rootView, id);
            if (tvSendDeviceD == null) {
                break missingId;
            }

            id = R.id.tv_send_device_name;
            RandomTextView tvSendDeviceName = (RandomTextView) x5.c_2.a(rootView, id);
            if (tvSendDeviceName == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DeviceSendBinding((ConstraintLayout) rootView, ll, rolSendDeviceP2pS,
                    tlSendDeviceP2p, tvSendDeviceD, tvSendDeviceName);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
