/*
 * Wraps the record screen layout so callers get its eleven views as typed fields. bind looks up
 * each child ID in a fixed order, fails fast on the first one that is missing, and builds an
 * instance. The two inflate methods create the view tree and then go through bind, so every
 * instance they return has passed those checks. The title bar is the one entry held as a nested
 * binding rather than a view; it is built from the view found under the titleBar ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavitia.tools.file.share.R;

public final class ActivityRecordSmBinding implements ViewBinding {
    /**
     * Holds the top-level RelativeLayout of the inflated layout; getRoot and getRootLayout both
     * return this same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clRecordBottomSm;

    @NonNull
    public final Guideline glT;

    @NonNull
    public final ImageView ivDeleteRecordSm;

    @NonNull
    public final ImageView ivSendRecordSm;

    @NonNull
    public final LinearLayout recordAdTCSm;

    @NonNull
    public final TabLayout tbRecordSm;

    /**
     * Holds a nested binding, not a view, so the title bar's own children are reached through this
     * object.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView tvDeleteRecordSm;

    @NonNull
    public final TextView tvSendRecordSm;

    @NonNull
    public final ViewPager vpRecordSm;

    /**
     * Stores the arguments as given, without checking them; only bind guarantees that every field
     * came from a matching child of rootView.
     */
    public ActivityRecordSmBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ConstraintLayout clRecordBottomSm, @NonNull Guideline glT,
                                   @NonNull ImageView ivDeleteRecordSm, @NonNull ImageView ivSendRecordSm,
                                   @NonNull LinearLayout recordAdTCSm, @NonNull TabLayout tbRecordSm,
                                   @NonNull TitleBarBinding titleBar, @NonNull TextView tvDeleteRecordSm,
                                   @NonNull TextView tvSendRecordSm, @NonNull ViewPager vpRecordSm) {
        this.rootView = rootView;
        this.clRecordBottomSm = clRecordBottomSm;
        this.glT = glT;
        this.ivDeleteRecordSm = ivDeleteRecordSm;
        this.ivSendRecordSm = ivSendRecordSm;
        this.recordAdTCSm = recordAdTCSm;
        this.tbRecordSm = tbRecordSm;
        this.titleBar = titleBar;
        this.tvDeleteRecordSm = tvDeleteRecordSm;
        this.tvSendRecordSm = tvSendRecordSm;
        this.vpRecordSm = vpRecordSm;
    }

    /**
     * Returns the root as a plain View, which the ViewBinding interface needs; getRootLayout
     * returns the same object typed as RelativeLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout_ attributes on the layout's root element have no parent
     * to build LayoutParams from.
     */
    @NonNull
    public static ActivityRecordSmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot set to false so the parent only supplies LayoutParams, then adds
     * the view by hand when asked; parent must be non-null whenever attachToParent is true,
     * because addView is called on it.
     */
    @NonNull
    public static ActivityRecordSmBinding inflateWithAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        final int layout = R.layout.activity_record_sm;
        final View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup searches the children of root, and a null result throws NullPointerException at
     * once. For example, if gl_t is absent but cl_record_bottom_sm is present, the second check
     * throws and the views after it are never searched. root must be a RelativeLayout, or the cast
     * in the final step throws ClassCastException.
     */
    @NonNull
    public static ActivityRecordSmBinding bind(@NonNull View root) {
        final int cl_record_bottom_sm = R.id.cl_record_bottom_sm;
        ConstraintLayout clRecordBottomSm = (ConstraintLayout) ViewBindings.findChildViewById(root, cl_record_bottom_sm);
        if (clRecordBottomSm == null) {
            // Converts the int ID into its full package:id/name resource name, so the message says
            // which view is missing instead of showing a number.
            final String missingId = root.getResources().getResourceName(cl_record_bottom_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int gl_t = R.id.gl_t;
        Guideline glT = (Guideline) ViewBindings.findChildViewById(root, gl_t);
        if (glT == null) {
            final String missingId = root.getResources().getResourceName(gl_t);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int iv_delete_record_sm = R.id.iv_delete_record_sm;
        ImageView ivDeleteRecordSm = (ImageView) ViewBindings.findChildViewById(root, iv_delete_record_sm);
        if (ivDeleteRecordSm == null) {
            final String missingId = root.getResources().getResourceName(iv_delete_record_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int iv_send_record_sm = R.id.iv_send_record_sm;
        ImageView ivSendRecordSm = (ImageView) ViewBindings.findChildViewById(root, iv_send_record_sm);
        if (ivSendRecordSm == null) {
            final String missingId = root.getResources().getResourceName(iv_send_record_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int record_ad_t_c_sm = R.id.record_ad_t_c_sm;
        LinearLayout recordAdTCSm = (LinearLayout) ViewBindings.findChildViewById(root, record_ad_t_c_sm);
        if (recordAdTCSm == null) {
            final String missingId = root.getResources().getResourceName(record_ad_t_c_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int tb_record_sm = R.id.tb_record_sm;
        TabLayout tbRecordSm = (TabLayout) ViewBindings.findChildViewById(root, tb_record_sm);
        if (tbRecordSm == null) {
            final String missingId = root.getResources().getResourceName(tb_record_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The resource ID is spelled titleBar in camel case, unlike the snake_case IDs around it;
        // renaming it in the layout XML means changing it here as well.
        final int title_bar = R.id.titleBar;
        // Kept as a plain View because only TitleBarBinding.bind needs it, to resolve the title
        // bar's own views.
        View titleBarView = ViewBindings.findChildViewById(root, title_bar);
        if (titleBarView == null) {
            final String missingId = root.getResources().getResourceName(title_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

        final int tv_delete_record_sm = R.id.tv_delete_record_sm;
        TextView tvDeleteRecordSm = (TextView) ViewBindings.findChildViewById(root, tv_delete_record_sm);
        if (tvDeleteRecordSm == null) {
            final String missingId = root.getResources().getResourceName(tv_delete_record_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int tv_send_record_sm = R.id.tv_send_record_sm;
        TextView tvSendRecordSm = (TextView) ViewBindings.findChildViewById(root, tv_send_record_sm);
        if (tvSendRecordSm == null) {
            final String missingId = root.getResources().getResourceName(tv_send_record_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int vp_record_sm = R.id.vp_record_sm;
        ViewPager vpRecordSm = (ViewPager) ViewBindings.findChildViewById(root, vp_record_sm);
        if (vpRecordSm == null) {
            final String missingId = root.getResources().getResourceName(vp_record_sm);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Arguments must follow the constructor's parameter order; two views of the same type,
        // such as the two ImageViews, would compile even if swapped.
        return new ActivityRecordSmBinding((RelativeLayout) root, clRecordBottomSm, glT,
                ivDeleteRecordSm, ivSendRecordSm, recordAdTCSm, tbRecordSm, titleBar, tvDeleteRecordSm, tvSendRecordSm, vpRecordSm);
    }
}
