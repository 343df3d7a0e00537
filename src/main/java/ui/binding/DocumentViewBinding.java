/*
 * Wraps the activity_document_view layout in a view binding that holds only its root
 * ConstraintLayout, with no child lookups. inflate inflates without attaching, adds the root to
 * the parent if asked, and then hands it to bind, which checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

public final class DocumentViewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    public DocumentViewBinding(@androidx.annotation.NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DocumentViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DocumentViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps root equal to the inflated layout rather than the parent that
        // was passed in.
        View root = inflater.inflate(R.layout.activity_document_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DocumentViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Only null is rejected here; the type of the view is checked by the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a ConstraintLayout fails here with ClassCastException.
        return new DocumentViewBinding((ConstraintLayout) rootView);
    }
}
