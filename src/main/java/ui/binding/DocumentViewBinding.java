package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavitia.tools.file.share.R;

/**
 * Binding for activity_document_view. It binds only the root, so no child lookup can fail.
 */
public final class DocumentViewBinding implements x5.b_2 {
    @e.n0_2
    public final ConstraintLayout rootView;

    public DocumentViewBinding(@e.n0_2 ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @e.n0_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @e.n0_2
    public View getRoot() {
        return rootView;
    }

    @e.n0_2
    public static DocumentViewBinding inflate(@e.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @e.n0_2
    public static DocumentViewBinding inflate(@e.n0_2 LayoutInflater inflater, @e.p0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_document_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @e.n0_2
    public static DocumentViewBinding bind(@e.n0_2 View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a ConstraintLayout throws ClassCastException below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DocumentViewBinding((ConstraintLayout) rootView);
    }
}
