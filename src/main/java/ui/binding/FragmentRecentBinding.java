/*
 * View binding for fragment_recent, whose root must be a RelativeLayout and which has no child
 * views to look up. inflate inflates the layout without attaching it, adds the root to parent only
 * when asked, and then passes the root to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public FragmentRecentBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentRecentBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException naming rootView, ahead of the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException.
        return new FragmentRecentBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false uses parent only for layout params, so the view is added at most once.
        View root = inflater.inflate(R.layout.fragment_recent, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
