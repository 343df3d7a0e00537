/*
 * Connects the fast scroll bar layout to code. inflate builds the view tree from
 * layout_fast_scroll_bar, and bind looks up its label and seekBar children by id and wraps them
 * with the RelativeLayout root in one object. bind checks the children in that order and throws
 * NullPointerException naming the first missing id, so a binding exists only when all of its views
 * are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.photos.gallery.base.ui.R;
import com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar;

public final class FastScrollBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final VerticalSeekBar seekBar;

    public FastScrollBarBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView label,
                                @NonNull VerticalSeekBar seekBar) {
        this.root = root;
        this.label = label;
        this.seekBar = seekBar;
    }

    /**
     * Returns the same view as getRoot, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FastScrollBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastScrollBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, because inflating with
        // attachment returns the parent instead of the layout's root; the parent still supplies
        // layout params. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_fast_scroll_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastScrollBarBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the return and reaches the throw with id still
        // holding the lookup that failed.
        missingId:
        {
            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.seekBar;
            VerticalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a RelativeLayout.
            return new FastScrollBarBinding((RelativeLayout) rootView, label, seekBar);
        }
        // getResourceName turns the int id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
