/*
 * Holds typed references to the views of the activity_device_receive layout. inflate inflates that
 * layout without attaching it, adds the root to parent only when asked, and then passes the root
 * to bind. bind looks up each required child by id in a fixed order, and the first one not found
 * ends the lookup with a NullPointerException that names its resource. The root must be a
 * ConstraintLayout, since bind casts it when building the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.RadarScanView;
import com.quavitia.tools.file.share.weight.RandomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceReceiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout llContent;

    @NonNull
    public final RadarScanView rsvReceiveDeviceP2pR;

    @NonNull
    public final Toolbar tlReceiveDeviceP2p;

    @NonNull
    public final TextView tvReceiveDeviceD;

    @NonNull
    public final RandomTextView tvReceiveDeviceName;

    /**
     * Stores the views as given, with no checks; bind is the path that verifies each one exists.
     */
    public ActivityDeviceReceiveBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull FrameLayout llContent, @NonNull RadarScanView rsvReceiveDeviceP2pR,
                                         @NonNull Toolbar tlReceiveDeviceP2p, @NonNull TextView tvReceiveDeviceD,
                                         @NonNull RandomTextView tvReceiveDeviceName) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.rsvReceiveDeviceP2pR = rsvReceiveDeviceP2pR;
        this.tlReceiveDeviceP2p = tlReceiveDeviceP2p;
        this.tvReceiveDeviceD = tvReceiveDeviceD;
        this.tvReceiveDeviceName = tvReceiveDeviceName;
    }

    @NonNull
    public static ActivityDeviceReceiveBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported when that view is missing.
        int id;
        // Any break leaves this block, skips the return and falls through to the error report
        // below.
        missingId:
        {
            id = R.id.ll___;
            // findChildViewById returns null when no view under rootView has this id; a view with
            // this id but another type fails the cast with ClassCastException.
            FrameLayout llContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rsv_receive_device_p2p_r;
            RadarScanView rsvReceiveDeviceP2pR = (RadarScanView) ViewBindings.findChildViewById(rootView, id);
            if (rsvReceiveDeviceP2pR == null) {
                break missingId;
            }

            id = R.id.tl_receive_device_p2p;
            Toolbar tlReceiveDeviceP2p = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (tlReceiveDeviceP2p == null) {
                break missingId;
            }

            id = R.id.tv_receive_device_d;
            TextView tvReceiveDeviceD = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveDeviceD == null) {
                break missingId;
            }

            id = R.id.tv_receive_device_name;
            RandomTextView tvReceiveDeviceName = (RandomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveDeviceName == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException instead.
            return new ActivityDeviceReceiveBinding((ConstraintLayout) rootView, llContent,
                    rsvReceiveDeviceP2pR, tlReceiveDeviceP2p, tvReceiveDeviceD, tvReceiveDeviceName);
        }
        // getResourceName gives the full package:type/name form of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityDeviceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceReceiveBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false lets parent supply layout params without adding the view, so the view is
        // added at most once, by the step below.
        View root = inflater.inflate(R.layout.activity_device_receive, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, typed as View to satisfy ViewBinding.
        return rootView;
    }

}
