/*
 * Wraps the notify_lock layout, whose root RelativeLayout is the only view it exposes. bind
 * performs no child lookups: it rejects a null view and casts the rest. inflate builds the layout
 * detached, optionally adds it to a parent and then binds.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.tools.applock.R;

public final class NotifyLockBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public NotifyLockBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static NotifyLockBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView, and a root that is
        // not a RelativeLayout fails with ClassCastException at the cast.
        if (view != null) {
            return new NotifyLockBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static NotifyLockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static NotifyLockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, and parent must be non-null
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.notify_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
