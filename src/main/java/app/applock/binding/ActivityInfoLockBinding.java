/*
 * Holds typed references to the children of the activity_info_lock layout: an app bar, a
 * constraint container, two images, a list and two text views. inflate builds the layout detached,
 * optionally adds it to a parent, then passes the root to bind. bind looks up seven children by ID
 * in a fixed order and builds the object only when all of them exist. The root is stored twice, as
 * rootLayout and as coordinatorContent, and both getRoot and getRootLayout return it.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityInfoLockBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView ivCLockUt;
    @NonNull
    public final ImageView ivLockInfoAllUt;
    /**
     * Same object as rootLayout, because bind passes the root view for both.
     */
    @NonNull
    public final CoordinatorLayout coordinatorContent;
    @NonNull
    public final RecyclerView rvInfoLUt;
    @NonNull
    public final TextView tvLNumberUt;
    @NonNull
    public final TextView tvNumberLUt;

    public ActivityInfoLockBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivCLockUt, @NonNull ImageView ivLockInfoAllUt, @NonNull CoordinatorLayout coordinatorContent, @NonNull RecyclerView rvInfoLUt, @NonNull TextView tvLNumberUt, @NonNull TextView tvNumberLUt) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.ivCLockUt = ivCLockUt;
        this.ivLockInfoAllUt = ivLockInfoAllUt;
        this.coordinatorContent = coordinatorContent;
        this.rvInfoLUt = rvInfoLUt;
        this.tvLNumberUt = tvLNumberUt;
        this.tvNumberLUt = tvNumberLUt;
    }

    @NonNull
    public static ActivityInfoLockBinding bind(@NonNull View view) {
        // Lookups run in the order appbar_lock_l, c_lock_l, iv_c_l_ut, iv_lock_info_all_ut,
        // rv_info_l_ut, tv_l_number_ut, tv_number_l_ut. id is reassigned before each one so that,
        // on a null result, the thrown message names exactly that ID.
        int id = R.id.appbar_lock_l;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.c_lock_l;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.iv_c_l_ut;
                ImageView ivCLockUt = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivCLockUt != null) {
                    id = R.id.iv_lock_info_all_ut;
                    ImageView ivLockInfoAllUt = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivLockInfoAllUt != null) {
                        // The root is cast only after the first four lookups succeed. A missing
                        // earlier child therefore reports a NullPointerException first, while a
                        // root that is not a CoordinatorLayout fails here with ClassCastException.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        id = R.id.rv_info_l_ut;
                        RecyclerView rvInfoLUt = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (rvInfoLUt != null) {
                            id = R.id.tv_l_number_ut;
                            TextView tvLNumberUt = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvLNumberUt != null) {
                                id = R.id.tv_number_l_ut;
                                TextView tvNumberLUt = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvNumberLUt != null) {
                                    return new ActivityInfoLockBinding(coordinatorLayout, appBarLayout, constraintLayout, ivCLockUt, ivLockInfoAllUt, coordinatorLayout, rvInfoLUt, tvLNumberUt, tvNumberLUt);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the integer ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityInfoLockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityInfoLockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, not the parent;
        // attaching happens explicitly below when requested.
        View root = layoutInflater.inflate(R.layout.activity_info_lock, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view as getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
