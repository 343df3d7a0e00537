/*
 * Binds the file list layout, whose FrameLayout root holds a drag-select recycler view, an
 * empty-state group, a search-loading group and a progress bar. inflate loads
 * R.layout.layout_list_f_m and passes the root to bind. bind resolves seven required children in a
 * fixed order and either returns a binding with all of them or throws naming the first id it could
 * not find. Which views are visible at a time is left to callers; the binding only holds
 * references.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kx.tools.base.weight.DragSelectRecyclerView;

import filemanager.tools.fenvaro.net.filemanager.R;

public final class LayoutListFmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * emptyImage and emptyText are found before emptyView, a RelativeLayout. findChildViewById
     * searches all descendants of the root, so this order works whether or not the image and text
     * sit inside emptyView.
     */
    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final TextView loadingSearchText;

    @NonNull
    public final RelativeLayout loadingSearchView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A RecyclerView subclass from com.kx.tools.base.weight; the rv_list_2_f_m view must be of
     * that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DragSelectRecyclerView recyclerView;

    public LayoutListFmBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView emptyImage,
            @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
            @NonNull TextView loadingSearchText, @NonNull RelativeLayout loadingSearchView,
            @NonNull ProgressBar progressBar, @NonNull DragSelectRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.loadingSearchText = loadingSearchText;
        this.loadingSearchView = loadingSearchView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutListFmBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a break leaves it on the failing view; a missing
        // progressBar, for instance, reports R.id.progressBar.
        int id = R.id.empty_data_img;
        missingId: {
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_data_tv;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.empty_data_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loading_search_tv;
            TextView loadingSearchText = ViewBindings.findChildViewById(rootView, id);
            if (loadingSearchText == null) {
                break missingId;
            }

            id = R.id.loading_search_view;
            RelativeLayout loadingSearchView = ViewBindings.findChildViewById(rootView, id);
            if (loadingSearchView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_list_2_f_m;
            DragSelectRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            // Only this last non-null check returns; every earlier null jumps to the throw.
            if (recyclerView != null) {
                return new LayoutListFmBinding((FrameLayout) rootView, emptyImage, emptyText, emptyView, loadingSearchText, loadingSearchView, progressBar, recyclerView);
            } else {
                break missingId;
            }
        }

        // getResourceName renders the failed id in package:type/entry form through the root's
        // Resources for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutListFmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached by hand, so bind receives the item root and never the
        // parent; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_list_f_m, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
