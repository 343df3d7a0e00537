/*
 * Connects the dialog_request_more_permission layout to code. inflate builds the view tree, and
 * bind finds the icon, the three radio buttons, the radio group and the title by id, then wraps
 * them with the FrameLayout root. Lookups run in that order and stop at the first missing view,
 * throwing NullPointerException with its resource name, so a binding object exists only when all
 * six views were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.base.ui.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the tree it
 * was bound to.
 */
public final class RequestMorePermissionDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RadioButton option1;

    @NonNull
    public final RadioButton option2;

    @NonNull
    public final RadioButton option3;

    @NonNull
    public final RadioGroup options;

    @NonNull
    public final AppCompatTextView title;

    public RequestMorePermissionDialogBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon,
                                              @NonNull RadioButton option1, @NonNull RadioButton option2,
                                              @NonNull RadioButton option3, @NonNull RadioGroup options,
                                              @NonNull AppCompatTextView title) {
        this.root = root;
        this.icon = icon;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.options = options;
        this.title = title;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout for callers that need its layout
     * methods.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RequestMorePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not built; a container sets them
        // when the view is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestMorePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the returned root is the
        // dialog's own FrameLayout rather than the parent.
        View root = inflater.inflate(R.layout.dialog_request_more_permission, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestMorePermissionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to the view that failed, and the
        // message then names that view.
        missingId:
        {
            id = R.id.icon;
            // findChildViewById searches the descendants of rootView, so these views may sit at
            // any depth below it.
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.option1;
            RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.option2;
            RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = R.id.option3;
            RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }

            // The group is looked up after the three buttons, so a layout missing both a button
            // and the group reports the button.
            id = R.id.options;
            RadioGroup options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new RequestMorePermissionDialogBinding((FrameLayout) rootView, icon, option1, option2,
                    option3, options, title);
        }
        // getResourceName turns the int id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
