/*
 * Holds typed references to the views of the fragment_search_sm layout. inflate inflates that
 * layout without attaching it, adds the root to parent only when asked, and then passes the root
 * to bind. bind looks up the edit text, two frames, the close icon and the toolbar in that order,
 * and the first one not found ends the lookup with a NullPointerException that names its resource.
 * The root must be a RelativeLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavitia.tools.file.share.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchSmBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatEditText editSearch;

    @NonNull
    public final FrameLayout flSearchSm;

    @NonNull
    public final ImageView ivCloseSearch;

    @NonNull
    public final FrameLayout searchAdTCSm;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views as given, with no checks; bind is the path that verifies each one exists.
     */
    public FragmentSearchSmBinding(@NonNull RelativeLayout rootView,
                                    @NonNull AppCompatEditText editSearch, @NonNull FrameLayout flSearchSm,
                                    @NonNull ImageView ivCloseSearch, @NonNull FrameLayout searchAdTCSm,
                                    @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.flSearchSm = flSearchSm;
        this.ivCloseSearch = ivCloseSearch;
        this.searchAdTCSm = searchAdTCSm;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentSearchSmBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported when that view is missing.
        int id;
        // Any break skips the return and falls through to the error report after the block.
        missingId:
        {
            id = R.id.edit_search;
            // Returns null when no view under rootView has this id; a view with this id but
            // another type throws ClassCastException.
            AppCompatEditText editSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.fl_search_sm;
            FrameLayout flSearchSm = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSearchSm == null) {
                break missingId;
            }

            id = R.id.iv_close_search_;
            ImageView ivCloseSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseSearch == null) {
                break missingId;
            }

            id = R.id.search_ad_t_c_sm;
            FrameLayout searchAdTCSm = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchAdTCSm == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException instead.
            return new FragmentSearchSmBinding((RelativeLayout) rootView, editSearch, flSearchSm,
                    ivCloseSearch, searchAdTCSm, toolbar);
        }
        // The message carries the full package:type/name form of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSearchSmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchSmBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false uses parent only for layout params, so the view is added at most once, by
        // the step below.
        View root = inflater.inflate(R.layout.fragment_search_sm, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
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
        // Returns the same object as getRootView, typed as View for ViewBinding.
        return rootView;
    }

}
