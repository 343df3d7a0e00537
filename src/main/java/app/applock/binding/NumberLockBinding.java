/*
 * Gives typed access to the number_lock keypad: a delete key, ten digit keys and the root layout.
 * bind finds the eleven key views under the given root in a fixed order and constructs the object
 * only when every one is present. inflate creates the layout unattached, adds it to a parent on
 * request and delegates to bind. Unlike NumberSettingBinding, this class looks up no separate
 * keypad container.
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

public final class NumberLockBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Not a separate child: bind stores the root view here as well, so keypadLayout and rootLayout
     * are the same object.
     */
    @NonNull
    public final LinearLayout keypadLayout;
    @NonNull
    public final TextView tvDelete;
    /**
     * Each tvNumN field holds the view whose resource ID is tv_numN, and tvDelete holds tv_delete.
     */
    @NonNull
    public final TextView tvNum0;
    @NonNull
    public final TextView tvNum1;
    @NonNull
    public final TextView tvNum2;
    @NonNull
    public final TextView tvNum3;
    @NonNull
    public final TextView tvNum4;
    @NonNull
    public final TextView tvNum5;
    @NonNull
    public final TextView tvNum6;
    @NonNull
    public final TextView tvNum7;
    @NonNull
    public final TextView tvNum8;
    @NonNull
    public final TextView tvNum9;

    public NumberLockBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout keypadLayout, @NonNull TextView tvDelete, @NonNull TextView tvNum0, @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7, @NonNull TextView tvNum8, @NonNull TextView tvNum9) {
        this.rootLayout = rootLayout;
        this.keypadLayout = keypadLayout;
        this.tvDelete = tvDelete;
        this.tvNum0 = tvNum0;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
        this.tvNum7 = tvNum7;
        this.tvNum8 = tvNum8;
        this.tvNum9 = tvNum9;
    }

    @NonNull
    public static NumberLockBinding bind(@NonNull View view) {
        // Eleven lookups run in the order tv_delete, then tv_num0 through tv_num9. id is
        // overwritten before each one so the exception names the first missing key; for example,
        // tv_num4 is reported when tv_delete and tv_num0 to tv_num3 exist but tv_num4 does not.
        int id = R.id.tv_delete;
        TextView tvDelete = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvDelete != null) {
            id = R.id.tv_num0;
            TextView tvNum0 = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvNum0 != null) {
                id = R.id.tv_num1;
                TextView tvNum1 = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvNum1 != null) {
                    id = R.id.tv_num2;
                    TextView tvNum2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvNum2 != null) {
                        id = R.id.tv_num3;
                        TextView tvNum3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvNum3 != null) {
                            id = R.id.tv_num4;
                            TextView tvNum4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvNum4 != null) {
                                id = R.id.tv_num5;
                                TextView tvNum5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvNum5 != null) {
                                    id = R.id.tv_num6;
                                    TextView tvNum6 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvNum6 != null) {
                                        id = R.id.tv_num7;
                                        TextView tvNum7 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvNum7 != null) {
                                            id = R.id.tv_num8;
                                            TextView tvNum8 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvNum8 != null) {
                                                id = R.id.tv_num9;
                                                TextView tvNum9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvNum9 != null) {
                                                    // The root is cast to LinearLayout twice, once for
                                                    // rootLayout and once for keypadLayout. A root of
                                                    // another type throws ClassCastException only here,
                                                    // after every key has been found.
                                                    return new NumberLockBinding((LinearLayout) view, (LinearLayout) view, tvDelete, tvNum0, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup result reaches this line; the message carries the full resource name
        // of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NumberLockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static NumberLockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than the parent, which bind
        // needs in order to cast it.
        View root = layoutInflater.inflate(R.layout.number_lock, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same object as getRoot, typed as LinearLayout.
     */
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
