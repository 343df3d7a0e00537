/*
 * Binds the activity_receive_by_hot_sport layout, giving typed fields for eighteen child views
 * plus a nested binding for the title bar. inflate inflates the layout, optionally attaches it to
 * a parent, and always finishes in bind. bind resolves nineteen ids in a fixed order, stops at the
 * first that is missing, and throws with that id's resource name; otherwise it builds the binding
 * from everything it found. The title bar differs from the other children: it is first found as a
 * plain view and then handed to TitleBarBinding.bind, and the result is stored in the field
 * titleBar.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class ActivityReceiveByHotSportBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the given view to RelativeLayout, so the layout root
     * must be one.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout hotSportAdTCSm;

    @NonNull
    public final ImageView ivCopyIpSm;

    @NonNull
    public final TextView ivOneStep;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView ivTwoStep;

    @NonNull
    public final ProgressBar pbWaitHotCreate;

    @NonNull
    public final RelativeLayout rlApkLink;

    @NonNull
    public final RelativeLayout rlHotSport;

    @NonNull
    public final RelativeLayout rlOneStep;

    /**
     * A binding object rather than a view; its own fields reach the title bar's children, and it
     * is built from the view found under the id titleBar.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView tvApkLink;

    @NonNull
    public final TextView tvHotSportNameTip;

    @NonNull
    public final TextView tvHotSportPwdTip;

    @NonNull
    public final TextView tvHotSpot;

    @NonNull
    public final TextView tvHotSpotPwd;

    @NonNull
    public final TextView tvOneStepTip;

    @NonNull
    public final TextView tvQrCodeTip;

    @NonNull
    public final TextView tvTwoStepTip;

    @NonNull
    public final View vLine;

    /**
     * Copies the given references without checks; only bind ensures they are non-null and belong
     * to one tree.
     */
    public ActivityReceiveByHotSportBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout hotSportAdTCSm, @NonNull ImageView ivCopyIpSm,
            @NonNull TextView ivOneStep, @NonNull ImageView ivQrCode,
            @NonNull TextView ivTwoStep, @NonNull ProgressBar pbWaitHotCreate,
            @NonNull RelativeLayout rlApkLink, @NonNull RelativeLayout rlHotSport,
            @NonNull RelativeLayout rlOneStep, @NonNull TitleBarBinding titleBar,
            @NonNull TextView tvApkLink, @NonNull TextView tvHotSportNameTip,
            @NonNull TextView tvHotSportPwdTip, @NonNull TextView tvHotSpot,
            @NonNull TextView tvHotSpotPwd, @NonNull TextView tvOneStepTip,
            @NonNull TextView tvQrCodeTip, @NonNull TextView tvTwoStepTip,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.hotSportAdTCSm = hotSportAdTCSm;
        this.ivCopyIpSm = ivCopyIpSm;
        this.ivOneStep = ivOneStep;
        this.ivQrCode = ivQrCode;
        this.ivTwoStep = ivTwoStep;
        this.pbWaitHotCreate = pbWaitHotCreate;
        this.rlApkLink = rlApkLink;
        this.rlHotSport = rlHotSport;
        this.rlOneStep = rlOneStep;
        this.titleBar = titleBar;
        this.tvApkLink = tvApkLink;
        this.tvHotSportNameTip = tvHotSportNameTip;
        this.tvHotSportPwdTip = tvHotSportPwdTip;
        this.tvHotSpot = tvHotSpot;
        this.tvHotSpotPwd = tvHotSpotPwd;
        this.tvOneStepTip = tvOneStepTip;
        this.tvQrCodeTip = tvQrCodeTip;
        this.tvTwoStepTip = tvTwoStepTip;
        this.vLine = vLine;
    }

    /**
     * Same object as getRoot, typed as RelativeLayout for callers that need layout methods.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against a container.
     */
    @NonNull
    public static ActivityReceiveByHotSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceiveByHotSportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params fit it; false leaves attaching to the
        // explicit addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_receive_by_hot_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first missing id and ClassCastException when a found
     * view does not match its field's type or rootView is not a RelativeLayout.
     */
    @NonNull
    public static ActivityReceiveByHotSportBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The order of these lookups decides which id the error names when more than one is
            // absent; for example, if both rlApkLink and vLine are missing, rlApkLink is reported.
            id = R.id.hot_sport_ad_t_c_sm;
            FrameLayout hotSportAdTCSm = ViewBindings.findChildViewById(rootView, id);
            if (hotSportAdTCSm == null) {
                break missingId;
            }

            id = R.id.iv_copy_ip_sm;
            ImageView ivCopyIpSm = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyIpSm == null) {
                break missingId;
            }

            // Looked up as a TextView despite the iv prefix, so the layout must declare this id as
            // a TextView or a subclass of it.
            id = R.id.ivOneStep;
            TextView ivOneStep = ViewBindings.findChildViewById(rootView, id);
            if (ivOneStep == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.ivTwoStep;
            TextView ivTwoStep = ViewBindings.findChildViewById(rootView, id);
            if (ivTwoStep == null) {
                break missingId;
            }

            id = R.id.pb_wait_hot_create;
            ProgressBar pbWaitHotCreate = ViewBindings.findChildViewById(rootView, id);
            if (pbWaitHotCreate == null) {
                break missingId;
            }

            id = R.id.rlApkLink;
            RelativeLayout rlApkLink = ViewBindings.findChildViewById(rootView, id);
            if (rlApkLink == null) {
                break missingId;
            }

            id = R.id.rlHotSport;
            RelativeLayout rlHotSport = ViewBindings.findChildViewById(rootView, id);
            if (rlHotSport == null) {
                break missingId;
            }

            id = R.id.rlOneStep;
            RelativeLayout rlOneStep = ViewBindings.findChildViewById(rootView, id);
            if (rlOneStep == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Fetched as a plain View so the null check can break out with the titleBar id before
            // TitleBarBinding.bind sees it.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Runs only after the null check, so TitleBarBinding.bind always gets a non-null view;
            // anything it throws propagates out of this method unchanged.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.tvApkLink;
            TextView tvApkLink = ViewBindings.findChildViewById(rootView, id);
            if (tvApkLink == null) {
                break missingId;
            }

            id = R.id.tvHotSportNameTip;
            TextView tvHotSportNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHotSportNameTip == null) {
                break missingId;
            }

            id = R.id.tvHotSportPwdTip;
            TextView tvHotSportPwdTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHotSportPwdTip == null) {
                break missingId;
            }

            id = R.id.tvHotSpot;
            TextView tvHotSpot = ViewBindings.findChildViewById(rootView, id);
            if (tvHotSpot == null) {
                break missingId;
            }

            id = R.id.tvHotSpotPwd;
            TextView tvHotSpotPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvHotSpotPwd == null) {
                break missingId;
            }

            id = R.id.tvOneStepTip;
            TextView tvOneStepTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOneStepTip == null) {
                break missingId;
            }

            id = R.id.tvQrCodeTip;
            TextView tvQrCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvQrCodeTip == null) {
                break missingId;
            }

            id = R.id.tvTwoStepTip;
            TextView tvTwoStepTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoStepTip == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast of rootView happens here, after
            // all children have been resolved.
            return new ActivityReceiveByHotSportBinding((RelativeLayout) rootView, hotSportAdTCSm,
                    ivCopyIpSm, ivOneStep, ivQrCode, ivTwoStep, pbWaitHotCreate, rlApkLink,
                    rlHotSport, rlOneStep, titleBar, tvApkLink, tvHotSportNameTip,
                    tvHotSportPwdTip, tvHotSpot, tvHotSpotPwd, tvOneStepTip, tvQrCodeTip,
                    tvTwoStepTip, vLine);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.quavitia.tools.file.share:id/titleBar" when the title bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // id holds the last value assigned before the break, which is the id whose lookup came
        // back null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
