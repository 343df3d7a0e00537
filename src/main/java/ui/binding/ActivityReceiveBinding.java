/*
 * Wraps the inflated activity_receive layout and keeps typed references to its fifteen child
 * views, so other code can reach them without its own id lookups. Callers get an instance from
 * inflate, which inflates the layout and passes the root to bind, or they call bind on a tree that
 * is already inflated. bind looks up each child by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. Every field is final and
 * refers to a view inside the single tree held in rootView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ActivityReceiveBinding implements ViewBinding {
    /**
     * Top of the tree; bind fills it by casting the given view to RelativeLayout, so the layout's
     * root has to be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout inviteAdTCSm;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView ivQrCodeTip;

    @NonNull
    public final RelativeLayout rlBlueTooth;

    @NonNull
    public final RelativeLayout rlBlueToothButton;

    @NonNull
    public final RelativeLayout rlHotSport;

    @NonNull
    public final RelativeLayout rlHotSportButton;

    @NonNull
    public final RelativeLayout rlMoreShare;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final RelativeLayout titleBarRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBlueTooth;

    @NonNull
    public final TextView tvHotSport;

    @NonNull
    public final TextView tvMoreShare;

    /**
     * Typed as plain View because the binding only needs it to exist, not to be any particular
     * widget.
     */
    @NonNull
    public final View vLine;

    /**
     * Stores the given views without checking them; bind is the path that ensures none is null and
     * all come from one tree.
     */
    public ActivityReceiveBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout inviteAdTCSm, @NonNull ImageView ivQrCode,
            @NonNull TextView ivQrCodeTip, @NonNull RelativeLayout rlBlueTooth,
            @NonNull RelativeLayout rlBlueToothButton, @NonNull RelativeLayout rlHotSport,
            @NonNull RelativeLayout rlHotSportButton, @NonNull RelativeLayout rlMoreShare,
            @NonNull TextView shareText, @NonNull RelativeLayout titleBarRoot,
            @NonNull Toolbar toolbar, @NonNull TextView tvBlueTooth,
            @NonNull TextView tvHotSport, @NonNull TextView tvMoreShare, @NonNull View vLine) {
        this.rootView = rootView;
        this.inviteAdTCSm = inviteAdTCSm;
        this.ivQrCode = ivQrCode;
        this.ivQrCodeTip = ivQrCodeTip;
        this.rlBlueTooth = rlBlueTooth;
        this.rlBlueToothButton = rlBlueToothButton;
        this.rlHotSport = rlHotSport;
        this.rlHotSportButton = rlHotSportButton;
        this.rlMoreShare = rlMoreShare;
        this.shareText = shareText;
        this.titleBarRoot = titleBarRoot;
        this.toolbar = toolbar;
        this.tvBlueTooth = tvBlueTooth;
        this.tvHotSport = tvHotSport;
        this.tvMoreShare = tvMoreShare;
        this.vLine = vLine;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers can use
     * layout-specific methods without a cast.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The ViewBinding entry point: the view a caller places on screen, which is the same object as
     * rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static ActivityReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because it is used directly in addView.
     */
    @NonNull
    public static ActivityReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that container, while
        // false stops it from attaching; the explicit addView below attaches only on request, and
        // bind runs in either case.
        View root = inflater.inflate(R.layout.activity_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if a required child is missing, and ClassCastException if a
     * child found by id is not of its field's type or if rootView is not a RelativeLayout.
     */
    @NonNull
    public static ActivityReceiveBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in this sequence, so when several ids are absent the error names the
            // earliest one; for example, a tree missing both ivQrCode and vLine reports ivQrCode.
            id = R.id.invite_ad_t_c_sm;
            FrameLayout inviteAdTCSm = ViewBindings.findChildViewById(rootView, id);
            if (inviteAdTCSm == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.ivQrCodeTip;
            TextView ivQrCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCodeTip == null) {
                break missingId;
            }

            id = R.id.rlBlueTooth;
            RelativeLayout rlBlueTooth = ViewBindings.findChildViewById(rootView, id);
            if (rlBlueTooth == null) {
                break missingId;
            }

            id = R.id.rlBlueToothButton;
            RelativeLayout rlBlueToothButton = ViewBindings.findChildViewById(rootView, id);
            if (rlBlueToothButton == null) {
                break missingId;
            }

            id = R.id.rlHotSport;
            RelativeLayout rlHotSport = ViewBindings.findChildViewById(rootView, id);
            if (rlHotSport == null) {
                break missingId;
            }

            id = R.id.rlHotSportButton;
            RelativeLayout rlHotSportButton = ViewBindings.findChildViewById(rootView, id);
            if (rlHotSportButton == null) {
                break missingId;
            }

            id = R.id.rlMoreShare;
            RelativeLayout rlMoreShare = ViewBindings.findChildViewById(rootView, id);
            if (rlMoreShare == null) {
                break missingId;
            }

            id = R.id.shareText;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.titleBarRoot;
            RelativeLayout titleBarRoot = ViewBindings.findChildViewById(rootView, id);
            if (titleBarRoot == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvBlueTooth;
            TextView tvBlueTooth = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueTooth == null) {
                break missingId;
            }

            id = R.id.tvHotSport;
            TextView tvHotSport = ViewBindings.findChildViewById(rootView, id);
            if (tvHotSport == null) {
                break missingId;
            }

            id = R.id.tvMoreShare;
            TextView tvMoreShare = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreShare == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root is cast only here, so a
            // wrong root type is reported only after every child id has been found.
            return new ActivityReceiveBinding((RelativeLayout) rootView, inviteAdTCSm, ivQrCode,
                    ivQrCodeTip, rlBlueTooth, rlBlueToothButton, rlHotSport, rlHotSportButton,
                    rlMoreShare, shareText, titleBarRoot, toolbar, tvBlueTooth, tvHotSport,
                    tvMoreShare, vLine);
        }
        // The full resource name makes the message readable, for example "Missing required view
        // with ID: com.quavitia.tools.file.share:id/vLine".
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds the value assigned just before the break, which is the id whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
