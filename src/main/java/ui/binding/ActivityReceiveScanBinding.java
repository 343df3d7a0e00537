/*
 * Holds typed references to every view of the activity_receive_scan_p_p layout so callers reach
 * them without repeated lookups. Either inflate overload creates the layout and hands the new root
 * to bind. bind finds each required child by id in a fixed order, wraps the title bar child with
 * TitleBarBinding, and passes all views to the constructor. If any lookup returns null, bind stops
 * and throws a NullPointerException naming that id, so a returned binding has every field set. The
 * layout root must be a RelativeLayout, and getRoot and getRootLayout both return it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavitia.tools.file.share.R;
import com.quavitia.tools.file.share.weight.RippleViewSm;
import com.quavitia.tools.file.share.weight.RippleViewSmYellow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance is created by bind, which calls the constructor only after all 27 child lookups
 * have succeeded.
 */
public final class ActivityReceiveScanBinding
implements ViewBinding {
    @NonNull
    public final Button btnRetry;
    /**
     * A ConstraintLayout Group: the library applies this helper's visibility to every view it
     * references, so it is bound like any other child.
     */
    @NonNull
    public final Group groupRippleNormal;
    @NonNull
    public final ImageView ivChange;
    @NonNull
    public final ImageView ivHearReceiveSm;
    @NonNull
    public final ImageView ivHearReceiveSmRetry;
    @NonNull
    public final ImageView ivQrCodePSm;
    @NonNull
    public final ImageView ivStorage;
    @NonNull
    public final ConstraintLayout layoutAvatar;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final ConstraintLayout layoutRippleRetry;
    @NonNull
    public final LinearLayout llSsidPwd;
    @NonNull
    public final ProgressBar pbStorage;
    @NonNull
    public final FrameLayout receiveAdTCSm;
    /**
     * The two ripple fields use custom view classes, and bind casts the found views to exactly
     * these types.
     */
    @NonNull
    public final RippleViewSm rolRESm;
    @NonNull
    public final RippleViewSmYellow rolRESmRetry;
    /**
     * The inflated root itself rather than a looked-up child; bind gets it by casting the view it
     * was given.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Nested binding for the title bar: bind wraps the view found under R.id.titleBar with
     * TitleBarBinding.bind instead of storing the raw view.
     */
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final TextView tvAvailable;
    @NonNull
    public final TextView tvCheckRetry;
    @NonNull
    public final TextView tvDeviceNameSm;
    @NonNull
    public final TextView tvDeviceNameSm2;
    @NonNull
    public final TextView tvErrorQrCodeSm;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvReceiveBottom;
    @NonNull
    public final TextView tvReceiveNameSm;
    @NonNull
    public final TextView tvReceiveNameSm2;
    @NonNull
    public final TextView tvReceiveTopTip;
    @NonNull
    public final TextView tvStorage;

    /**
     * The root comes first, then the children in the order bind finds them. The eleven TextViews
     * arrive as textView to textView11 and map in order to tvAvailable through tvStorage. Swapping
     * two arguments of the same type would compile but silently exchange fields.
     */
    public ActivityReceiveScanBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull Group group, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout, @NonNull RippleViewSm rippleViewSm, @NonNull RippleViewSmYellow rippleViewSmYellow, @NonNull TitleBarBinding titleBarBinding, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11) {
        this.rootView = relativeLayout;
        this.btnRetry = button;
        this.groupRippleNormal = group;
        this.ivChange = imageView;
        this.ivHearReceiveSm = imageView2;
        this.ivHearReceiveSmRetry = imageView3;
        this.ivQrCodePSm = imageView4;
        this.ivStorage = imageView5;
        this.layoutAvatar = constraintLayout;
        this.layoutContent = constraintLayout2;
        this.layoutRippleRetry = constraintLayout3;
        this.llSsidPwd = linearLayout;
        this.pbStorage = progressBar;
        this.receiveAdTCSm = frameLayout;
        this.rolRESm = rippleViewSm;
        this.rolRESmRetry = rippleViewSmYellow;
        this.titleBar = titleBarBinding;
        this.tvAvailable = textView;
        this.tvCheckRetry = textView2;
        this.tvDeviceNameSm = textView3;
        this.tvDeviceNameSm2 = textView4;
        this.tvErrorQrCodeSm = textView5;
        this.tvPath = textView6;
        this.tvReceiveBottom = textView7;
        this.tvReceiveNameSm = textView8;
        this.tvReceiveNameSm2 = textView9;
        this.tvReceiveTopTip = textView10;
        this.tvStorage = textView11;
    }

    /**
     * Builds the binding from a view tree that is already inflated. Each nesting level looks up
     * one id below rootView with ViewBindings.findChildViewById and goes deeper only if that view
     * was found. The innermost branch is the only return, and any miss falls out of the nest to
     * the throw at the end.
     */
    @NonNull
    public static ActivityReceiveScanBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a failed lookup reports the missing one
        int id = R.id.btn_retry;
        // Each cast assumes the layout declares the id with this widget type. A type mismatch
        // raises ClassCastException here, not the missing-view error.
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.group_ripple_normal;
            Group group = (Group)ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = R.id.iv_change;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.iv_hear_receive_sm;
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.iv_hear_receive_sm_retry;
                        ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (imageView3 != null) {
                            id = R.id.iv_qr_code_p_sm;
                            ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                            if (imageView4 != null) {
                                id = R.id.iv_storage;
                                ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                if (imageView5 != null) {
                                    id = R.id.layout_avatar;
                                    ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (constraintLayout != null) {
                                        id = R.id.layout_content;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (constraintLayout2 != null) {
                                            id = R.id.layout_ripple_retry;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (constraintLayout3 != null) {
                                                id = R.id.ll_ssid_pwd_;
                                                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayout != null) {
                                                    id = R.id.pb_storage;
                                                    ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                                    if (progressBar != null) {
                                                        id = R.id.receive_ad_t_c_sm;
                                                        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                                        if (frameLayout != null) {
                                                            id = R.id.rol_r_e_sm;
                                                            RippleViewSm rippleViewSm = (RippleViewSm)ViewBindings.findChildViewById(rootView, id);
                                                            if (rippleViewSm != null) {
                                                                id = R.id.rol_r_e_sm_retry;
                                                                // This id must hold the yellow ripple class; the id
                                                                // looked up just before it must hold the plain one.
                                                                RippleViewSmYellow rippleViewSmYellow = (RippleViewSmYellow)ViewBindings.findChildViewById(rootView, id);
                                                                if (rippleViewSmYellow != null) {
                                                                    // Declared before its lookup and assigned only once
                                                                    // the title bar container has been found.
                                                                    TitleBarBinding titleBarBinding;
                                                                    id = R.id.titleBar;
                                                                    // Looked up as a plain View because only
                                                                    // TitleBarBinding.bind needs the concrete type.
                                                                    View view = ViewBindings.findChildViewById(rootView, id);
                                                                    if (view != null) {
                                                                        // Runs before the remaining TextView lookups, so any
                                                                        // exception raised while binding the title bar
                                                                        // surfaces before a later missing id could be
                                                                        // reported.
                                                                        titleBarBinding = TitleBarBinding.bind(view);
                                                                        id = R.id.tv_available;
                                                                        TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView != null) {
                                                                            id = R.id.tv_check_retry;
                                                                            TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView2 != null) {
                                                                                id = R.id.tv_device_name_sm;
                                                                                TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.tv_device_name_sm2;
                                                                                    TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.tv_error_qr_code_sm;
                                                                                        TextView textView5 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView5 != null) {
                                                                                            id = R.id.tv_path;
                                                                                            TextView textView6 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView6 != null) {
                                                                                                id = R.id.tv_receive_bottom;
                                                                                                TextView textView7 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView7 != null) {
                                                                                                    id = R.id.tv_receive_name_sm;
                                                                                                    TextView textView8 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textView8 != null) {
                                                                                                        id = R.id.tv_receive_name_sm2;
                                                                                                        TextView textView9 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textView9 != null) {
                                                                                                            id = R.id.tv_receive_top_tip;
                                                                                                            TextView textView10 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView10 != null) {
                                                                                                                id = R.id.tv_storage;
                                                                                                                TextView textView11 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView11 != null) {
                                                                                                                    // Reached only when all 27 child lookups succeeded.
                                                                                                                    // The cast throws ClassCastException if the layout
                                                                                                                    // root is not a RelativeLayout.
                                                                                                                    RelativeLayout relativeLayout = (RelativeLayout)rootView;
                                                                                                                    return new ActivityReceiveScanBinding(relativeLayout, button, group, imageView, imageView2, imageView3, imageView4, imageView5, constraintLayout, constraintLayout2, constraintLayout3, linearLayout, progressBar, frameLayout, rippleViewSm, rippleViewSmYellow, titleBarBinding, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Failure path: id still holds the lookup that returned null. Example: if the layout lacks
        // tv_path, the 21 lookups before it succeed and id is left at R.id.tv_path.
        // getResourceName then gives the full package:id/tv_path form, which is appended to the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
     */
    @NonNull
    public static ActivityReceiveScanBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityReceiveScanBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityReceiveScanBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached and attaches by hand afterwards. Otherwise inflate would
        // return the parent when attaching, and bind would search the wrong view.
        View view = layoutInflater.inflate(R.layout.activity_receive_scan_p_p, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, or addView fails with
        // NullPointerException. Passing a parent with false still lets inflate apply its layout
        // params.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityReceiveScanBinding.bind(view);
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Satisfies the ViewBinding contract with the same root that getRootLayout returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
