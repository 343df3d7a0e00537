/*
 * Binds the tab_text_sm_ layout, whose root is itself a TextView, so tvTabTab and rootView hold
 * the same object. inflate creates the view unattached, optionally adds it to the parent, then
 * calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitia.tools.file.share.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TabTextSmBinding
implements ViewBinding {
    @NonNull
    public final TextView rootView;
    /**
     * The same TextView as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final TextView tvTabTab;

    public TabTextSmBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.tvTabTab = textView2;
    }

    @NonNull
    public static TabTextSmBinding bind(@NonNull View view) {
        // This explicit null check throws NullPointerException with the message rootView despite
        // the @NonNull annotation.
        if (view != null) {
            // A layout root that is not a TextView fails here with ClassCastException.
            TextView textView = (TextView)view;
            return new TabTextSmBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TabTextSmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return TabTextSmBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabTextSmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that bind gets the TextView itself; attachToParent true requires
        // a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.tab_text_sm_, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return TabTextSmBinding.bind(view);
    }

    @NonNull
    public TextView getRootTextView() {
        // Returns the same object as getRoot, typed as TextView so callers need no cast.
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
