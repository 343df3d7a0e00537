/*
 * Binds the dialog_show_user_r_sm layout, whose root is a CardView, to four typed child views: one
 * image and three texts. inflate inflates the layout, optionally attaches it, and then calls bind,
 * which resolves the four ids in order and either builds the binding or throws, naming the first
 * missing id. All fields are final and set once from a single inflated tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitia.tools.file.share.R;

public final class DialogShowUserRSmBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, so the layout root must be a CardView.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView ivSurUseSm;

    @NonNull
    public final TextView tvCancelReceiveSm;

    @NonNull
    public final TextView tvSurUseNameSm;

    @NonNull
    public final TextView tvSureReceiveSm;

    /**
     * Stores the views as given; bind is where their presence and types are checked.
     */
    public DialogShowUserRSmBinding(@NonNull CardView rootView, @NonNull ImageView ivSurUseSm,
            @NonNull TextView tvCancelReceiveSm, @NonNull TextView tvSurUseNameSm,
            @NonNull TextView tvSureReceiveSm) {
        this.rootView = rootView;
        this.ivSurUseSm = ivSurUseSm;
        this.tvCancelReceiveSm = tvCancelReceiveSm;
        this.tvSurUseNameSm = tvSurUseNameSm;
        this.tvSureReceiveSm = tvSureReceiveSm;
    }

    /**
     * Same object as getRoot, typed as CardView so card-specific methods need no cast.
     */
    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShowUserRSmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShowUserRSmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; the view is attached only through the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_show_user_r_sm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing child and ClassCastException for a child or root
     * of the wrong type.
     */
    @NonNull
    public static DialogShowUserRSmBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups go in this order, so if both iv_sur_use_sm and tv_sure_receive_sm are
            // absent, the message names iv_sur_use_sm.
            id = R.id.iv_sur_use_sm;
            ImageView ivSurUseSm = ViewBindings.findChildViewById(rootView, id);
            if (ivSurUseSm == null) {
                break missingId;
            }

            id = R.id.tv_cancel_receive_sm;
            TextView tvCancelReceiveSm = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelReceiveSm == null) {
                break missingId;
            }

            id = R.id.tv_sur_use_name_sm;
            TextView tvSurUseNameSm = ViewBindings.findChildViewById(rootView, id);
            if (tvSurUseNameSm == null) {
                break missingId;
            }

            id = R.id.tv_sure_receive_sm;
            TextView tvSureReceiveSm = ViewBindings.findChildViewById(rootView, id);
            if (tvSureReceiveSm == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the CardView cast of the root happens
            // only at this point.
            return new DialogShowUserRSmBinding((CardView) rootView, ivSurUseSm, tvCancelReceiveSm,
                    tvSurUseNameSm, tvSureReceiveSm);
        }
        // id is the one assigned just before the failed lookup, and its full resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
