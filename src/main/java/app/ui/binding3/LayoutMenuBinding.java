/*
 * Binds the layout_menu layout, a ScrollView root with twenty-six required descendants: four
 * ImageViews, ten LinearLayouts, eleven TextViews and one SwitchCompat. bind resolves them by id
 * one at a time in a fixed order, stopping at the first absent view and throwing with that view's
 * resource name; only when every lookup succeeds does it build the binding. The inflate overloads
 * produce a detached root and pass it to bind, while getRoot and getRootLayout hand back the same
 * ScrollView.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class LayoutMenuBinding implements ViewBinding {
    /**
     * The ScrollView the layout inflates to; getRoot and getRootLayout both return it.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * ivMenuFtp through ivMenuTopText are the four ImageViews; like every field here they are
     * final and assigned only by the constructor.
     */
    @NonNull
    public final ImageView ivMenuFtp;

    @NonNull
    public final ImageView ivMenuFtp2;

    @NonNull
    public final ImageView ivMenuTopE;

    @NonNull
    public final ImageView ivMenuTopText;

    /**
     * The ten LinearLayout fields from here to llRecentUseItem are each found under an ll_ id; the
     * numbered ones cover items 2, 3, 4 and 6 only, one per id bind looks up.
     */
    @NonNull
    public final LinearLayout llHotAppPS;

    @NonNull
    public final LinearLayout llMenuCast;

    @NonNull
    public final LinearLayout llMenuFeedback;

    @NonNull
    public final LinearLayout llMenuItem2;

    @NonNull
    public final LinearLayout llMenuItem3;

    @NonNull
    public final LinearLayout llMenuItem4;

    @NonNull
    public final LinearLayout llMenuItem6;

    @NonNull
    public final LinearLayout llMenuLocalLan;

    @NonNull
    public final LinearLayout llMenuPrivacyI;

    @NonNull
    public final LinearLayout llRecentUseItem;

    /**
     * The LinearLayout llMenuCast is looked up separately under ll_menu_cast, so both that id and
     * menu_cast must be present.
     */
    @NonNull
    public final TextView menuCast;

    /**
     * Not a child: bind sets this to the root ScrollView itself, so menuScroll and rootView are
     * the same object.
     */
    @NonNull
    public final ScrollView menuScroll;

    @NonNull
    public final TextView menuFeedback;

    @NonNull
    public final TextView menuItem2;

    @NonNull
    public final TextView menuItem3;

    @NonNull
    public final TextView menuItem4;

    @NonNull
    public final TextView menuItem6;

    @NonNull
    public final TextView menuLocalLan;

    @NonNull
    public final TextView menuPrivacyI;

    @NonNull
    public final TextView newcountTv;

    @NonNull
    public final TextView recentUseItem;

    @NonNull
    public final SwitchCompat switchThemeNightF;

    @NonNull
    public final TextView tvHotAppPSetting;

    /**
     * Takes every view already resolved, in the same order bind finds them; it does no checks of
     * its own, so a direct caller must supply non-null views from the right layout.
     */
    public LayoutMenuBinding(@NonNull ScrollView rootView, @NonNull ImageView ivMenuFtp, @NonNull ImageView ivMenuFtp2, @NonNull ImageView ivMenuTopE, @NonNull ImageView ivMenuTopText, @NonNull LinearLayout llHotAppPS, @NonNull LinearLayout llMenuCast, @NonNull LinearLayout llMenuFeedback, @NonNull LinearLayout llMenuItem2, @NonNull LinearLayout llMenuItem3, @NonNull LinearLayout llMenuItem4, @NonNull LinearLayout llMenuItem6, @NonNull LinearLayout llMenuLocalLan, @NonNull LinearLayout llMenuPrivacyI, @NonNull LinearLayout llRecentUseItem, @NonNull TextView menuCast, @NonNull ScrollView menuScroll, @NonNull TextView menuFeedback, @NonNull TextView menuItem2, @NonNull TextView menuItem3, @NonNull TextView menuItem4, @NonNull TextView menuItem6, @NonNull TextView menuLocalLan, @NonNull TextView menuPrivacyI, @NonNull TextView newcountTv, @NonNull TextView recentUseItem, @NonNull SwitchCompat switchThemeNightF, @NonNull TextView tvHotAppPSetting) {
        this.rootView = rootView;
        this.ivMenuFtp = ivMenuFtp;
        this.ivMenuFtp2 = ivMenuFtp2;
        this.ivMenuTopE = ivMenuTopE;
        this.ivMenuTopText = ivMenuTopText;
        this.llHotAppPS = llHotAppPS;
        this.llMenuCast = llMenuCast;
        this.llMenuFeedback = llMenuFeedback;
        this.llMenuItem2 = llMenuItem2;
        this.llMenuItem3 = llMenuItem3;
        this.llMenuItem4 = llMenuItem4;
        this.llMenuItem6 = llMenuItem6;
        this.llMenuLocalLan = llMenuLocalLan;
        this.llMenuPrivacyI = llMenuPrivacyI;
        this.llRecentUseItem = llRecentUseItem;
        this.menuCast = menuCast;
        this.menuScroll = menuScroll;
        this.menuFeedback = menuFeedback;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem6 = menuItem6;
        this.menuLocalLan = menuLocalLan;
        this.menuPrivacyI = menuPrivacyI;
        this.newcountTv = newcountTv;
        this.recentUseItem = recentUseItem;
        this.switchThemeNightF = switchThemeNightF;
        this.tvHotAppPSetting = tvHotAppPSetting;
    }

    /**
     * Returns rootView typed as ScrollView, so callers needing scroll methods skip the cast that
     * getRoot would require.
     */
    @NonNull
    public ScrollView getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Satisfies ViewBinding with the root typed as View.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root carries no container layout params and is returned
     * unattached.
     */
    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attachToParent is applied by the addView below,
        // which requires parent to be non-null when true.
        View root = inflater.inflate(R.layout.layout_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several views are absent: the
            // first one checked wins, so reordering these blocks changes the error message but not
            // whether bind succeeds.
            id = R.id.iv_menu_ftp;
            ImageView ivMenuFtp = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuFtp == null) {
                break missingId;
            }

            id = R.id.iv_menu_ftp2;
            ImageView ivMenuFtp2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuFtp2 == null) {
                break missingId;
            }

            id = R.id.iv_menu_top_e;
            ImageView ivMenuTopE = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuTopE == null) {
                break missingId;
            }

            id = R.id.iv_menu_top_text;
            ImageView ivMenuTopText = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuTopText == null) {
                break missingId;
            }

            id = R.id.ll_hot_app_p_s;
            LinearLayout llHotAppPS = ViewBindings.findChildViewById(rootView, id);
            if (llHotAppPS == null) {
                break missingId;
            }

            id = R.id.ll_menu_cast;
            LinearLayout llMenuCast = ViewBindings.findChildViewById(rootView, id);
            if (llMenuCast == null) {
                break missingId;
            }

            id = R.id.ll_menu_feedback;
            LinearLayout llMenuFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llMenuFeedback == null) {
                break missingId;
            }

            id = R.id.ll_menu_item2;
            LinearLayout llMenuItem2 = ViewBindings.findChildViewById(rootView, id);
            if (llMenuItem2 == null) {
                break missingId;
            }

            id = R.id.ll_menu_item3;
            LinearLayout llMenuItem3 = ViewBindings.findChildViewById(rootView, id);
            if (llMenuItem3 == null) {
                break missingId;
            }

            id = R.id.ll_menu_item4;
            LinearLayout llMenuItem4 = ViewBindings.findChildViewById(rootView, id);
            if (llMenuItem4 == null) {
                break missingId;
            }

            id = R.id.ll_menu_item6;
            LinearLayout llMenuItem6 = ViewBindings.findChildViewById(rootView, id);
            if (llMenuItem6 == null) {
                break missingId;
            }

            id = R.id.ll_menu_local_lan;
            LinearLayout llMenuLocalLan = ViewBindings.findChildViewById(rootView, id);
            if (llMenuLocalLan == null) {
                break missingId;
            }

            id = R.id.ll_menu_privacy_i;
            LinearLayout llMenuPrivacyI = ViewBindings.findChildViewById(rootView, id);
            if (llMenuPrivacyI == null) {
                break missingId;
            }

            id = R.id.ll_recent_use_item;
            LinearLayout llRecentUseItem = ViewBindings.findChildViewById(rootView, id);
            if (llRecentUseItem == null) {
                break missingId;
            }

            id = R.id.menu_cast;
            TextView menuCast = ViewBindings.findChildViewById(rootView, id);
            if (menuCast == null) {
                break missingId;
            }

            // menuScroll is the root cast, placed between the lookups; it needs no null check, but
            // fails with ClassCastException if layout_menu's root is not a ScrollView.
            ScrollView menuScroll = (ScrollView) rootView;

            id = R.id.menu_feedback;
            TextView menuFeedback = ViewBindings.findChildViewById(rootView, id);
            if (menuFeedback == null) {
                break missingId;
            }

            id = R.id.menu_item2;
            TextView menuItem2 = ViewBindings.findChildViewById(rootView, id);
            if (menuItem2 == null) {
                break missingId;
            }

            id = R.id.menu_item3;
            TextView menuItem3 = ViewBindings.findChildViewById(rootView, id);
            if (menuItem3 == null) {
                break missingId;
            }

            id = R.id.menu_item4;
            TextView menuItem4 = ViewBindings.findChildViewById(rootView, id);
            if (menuItem4 == null) {
                break missingId;
            }

            id = R.id.menu_item6;
            TextView menuItem6 = ViewBindings.findChildViewById(rootView, id);
            if (menuItem6 == null) {
                break missingId;
            }

            id = R.id.menu_local_lan;
            TextView menuLocalLan = ViewBindings.findChildViewById(rootView, id);
            if (menuLocalLan == null) {
                break missingId;
            }

            id = R.id.menu_privacy_i;
            TextView menuPrivacyI = ViewBindings.findChildViewById(rootView, id);
            if (menuPrivacyI == null) {
                break missingId;
            }

            // newcount_tv resolves through the com.quavitia.tools.file.share R class; if no view
            // with that id sits under the root, id keeps this value and the error names it.
            id = com.quavitia.tools.file.share.R.id.newcount_tv;
            TextView newcountTv = ViewBindings.findChildViewById(rootView, id);
            if (newcountTv == null) {
                break missingId;
            }

            id = R.id.recent_use_item;
            TextView recentUseItem = ViewBindings.findChildViewById(rootView, id);
            if (recentUseItem == null) {
                break missingId;
            }

            // Typed as SwitchCompat, so a view with this id of another class passes the null check
            // but throws ClassCastException on this assignment.
            id = R.id.switch_theme_night_f;
            SwitchCompat switchThemeNightF = ViewBindings.findChildViewById(rootView, id);
            if (switchThemeNightF == null) {
                break missingId;
            }

            // Last lookup: a missing tv_hot_app_p_setting is only detected after all twenty-five
            // earlier views are found.
            id = R.id.tv_hot_app_p_setting;
            TextView tvHotAppPSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvHotAppPSetting == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups succeed; argument order must match the
            // constructor, and since many share a type, such as the eleven TextViews, a swap would
            // compile and mis-wire fields.
            return new LayoutMenuBinding((ScrollView) rootView, ivMenuFtp, ivMenuFtp2, ivMenuTopE,
                    ivMenuTopText, llHotAppPS, llMenuCast, llMenuFeedback, llMenuItem2, llMenuItem3,
                    llMenuItem4, llMenuItem6, llMenuLocalLan, llMenuPrivacyI, llRecentUseItem, menuCast,
                    menuScroll, menuFeedback, menuItem2, menuItem3, menuItem4, menuItem6, menuLocalLan,
                    menuPrivacyI, newcountTv, recentUseItem, switchThemeNightF, tvHotAppPSetting);
        }
        // Example: if ll_menu_cast is absent, the four ImageViews and ll_hot_app_p_s pass, id is
        // R.id.ll_menu_cast, and the message reads Missing required view with ID: followed by its
        // package:id/ll_menu_cast name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child always surfaces as a NullPointerException, so callers of bind see one
        // exception type for that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
