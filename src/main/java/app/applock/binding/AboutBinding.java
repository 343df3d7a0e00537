/*
 * Wraps the root of about_layout and its two text views in one object. Callers get an instance
 * from inflate, which builds the layout and then hands its root to bind, or from bind directly on
 * an already built view. bind resolves both children and throws if either is absent.
 */
package app.applock.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.tools.applock.R;

public final class AboutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView currentView;
    @NonNull
    public final TextView tvVersionName;

    public AboutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView currentView, @NonNull TextView tvVersionName) {
        this.rootLayout = rootLayout;
        this.currentView = currentView;
        this.tvVersionName = tvVersionName;
    }

    @NonNull
    public static AboutBinding bind(@NonNull View view) {
        // id holds the most recently searched ID, so the exception below names the first child not
        // found; for example tv_version_name when current exists but it does not.
        int id = R.id.current;
        TextView currentView = (TextView) ViewBindings.findChildViewById(view, id);
        if (currentView != null) {
            id = R.id.tv_version_name;
            TextView tvVersionName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvVersionName != null) {
                // The root is cast to LinearLayout, so a root of another type fails here with
                // ClassCastException, and only after both lookups succeed.
                return new AboutBinding((LinearLayout) view, currentView, tvVersionName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new view itself rather than the parent,
        // which bind needs. The parent still supplies layout parameters, and attaching is done
        // explicitly below.
        View root = layoutInflater.inflate(R.layout.about_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
