/*
 * Wraps an inflated top bar layout and exposes each of its twenty-two child views as a typed final
 * field, so callers reach the buttons, search fields, title and containers without looking them up
 * again. Control runs from inflate to bind to the private constructor. inflate builds the view
 * tree from R.layout.video_layout_top_bar, and bind looks up every child by id under the given
 * root. Only when all of them are found does bind construct the holder, and a missing child aborts
 * it with an exception naming the first absent id. The instance keeps no state beyond these
 * references, fixed at construction.
 */
package com.fenvaro.videolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.videolibrary.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot; being final, the class cannot be subclassed to add views.
 */
public final class VideoLayoutTopBarBinding implements ViewBinding {
    /**
     * The layout's root is held privately and exposed through getRoot. bind casts the passed view
     * to ConstraintLayout, so a root of any other type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The public child references are final and assigned once in the constructor. bind never
     * passes null for any of them, which is what the NonNull markers rely on.
     */
    @NonNull
    public final ImageButton btnDelete;
    @NonNull
    public final ImageView btnFolder;
    @NonNull
    public final ImageButton btnLayout;
    @NonNull
    public final ImageButton btnShare;
    @NonNull
    public final ImageButton btnSort;
    @NonNull
    public final ImageView btnVideo;
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final AppCompatEditText etSelectSearch;
    @NonNull
    public final AppCompatImageView ivAddList;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final AppCompatImageView ivMore;
    @NonNull
    public final AppCompatImageView ivSearch;
    /**
     * Despite its prefix, this field holds an AppCompatCheckBox, so callers get a checkable view
     * whose checked state can be read and set, unlike the image views declared around it.
     */
    @NonNull
    public final AppCompatCheckBox ivSelectAll;
    @NonNull
    public final AppCompatImageView ivSelectSearch;
    @NonNull
    public final AppCompatImageView ivSelectSearchClear;
    @NonNull
    public final RelativeLayout layoutSearch;
    @NonNull
    public final RelativeLayout layoutSelectSearch;
    @NonNull
    public final LinearLayout llFolder;
    @NonNull
    public final LinearLayout llSwitchLayout;
    @NonNull
    public final LinearLayout llVideo;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Being private, the constructor can only be reached through bind, which has already found
     * every view. The constructor stores the references and makes no checks of its own.
     */
    private VideoLayoutTopBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnDelete,
            @NonNull ImageView btnFolder,
            @NonNull ImageButton btnLayout,
            @NonNull ImageButton btnShare,
            @NonNull ImageButton btnSort,
            @NonNull ImageView btnVideo,
            @NonNull AppCompatEditText etSearch,
            @NonNull AppCompatEditText etSelectSearch,
            @NonNull AppCompatImageView ivAddList,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivClear,
            @NonNull AppCompatImageView ivMore,
            @NonNull AppCompatImageView ivSearch,
            @NonNull AppCompatCheckBox ivSelectAll,
            @NonNull AppCompatImageView ivSelectSearch,
            @NonNull AppCompatImageView ivSelectSearchClear,
            @NonNull RelativeLayout layoutSearch,
            @NonNull RelativeLayout layoutSelectSearch,
            @NonNull LinearLayout llFolder,
            @NonNull LinearLayout llSwitchLayout,
            @NonNull LinearLayout llVideo,
            @NonNull AppCompatTextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnFolder = btnFolder;
        this.btnLayout = btnLayout;
        this.btnShare = btnShare;
        this.btnSort = btnSort;
        this.btnVideo = btnVideo;
        this.etSearch = etSearch;
        this.etSelectSearch = etSelectSearch;
        this.ivAddList = ivAddList;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectSearch = ivSelectSearch;
        this.ivSelectSearchClear = ivSelectSearchClear;
        this.layoutSearch = layoutSearch;
        this.layoutSelectSearch = layoutSelectSearch;
        this.llFolder = llFolder;
        this.llSwitchLayout = llSwitchLayout;
        this.llVideo = llVideo;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view that was passed to bind, cast to ConstraintLayout; this is the view to
     * hand to setContentView or to add into a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout parameters declared on the root element of the layout are not
     * resolved against any container, so the caller must supply them when adding the view.
     */
    @NonNull
    public static VideoLayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with attachToParent false meets the rule of the three-argument form that
        // parent may be null only when no attach is requested.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, the new root is added to
     * parent as its last child; otherwise the caller must place it.
     */
    @NonNull
    public static VideoLayoutTopBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // the parent while leaving the real attach to the explicit addView below. This way the
        // returned view is the layout root rather than the parent.
        android.view.View view = inflater.inflate(R.layout.video_layout_top_bar, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after attaching, so if bind throws, the inflated view has already been
        // added to parent.
        return bind(view);
    }

    /**
     * Looks up each child in a fixed order and returns a binding only if all twenty-two are
     * present. The lookups nest, so each one runs only after the previous one succeeded, and the
     * first failure skips every later lookup.
     */
    @NonNull
    public static VideoLayoutTopBarBinding bind(@NonNull android.view.View rootView) {
        // id always holds the id of the lookup in progress, so when any check fails, the single
        // throw at the end still knows which view was missing.
        int id = R.id.btn_delete;
        // ViewBindings.findChildViewById searches below rootView rather than matching rootView
        // itself, and returns null when nothing matches. A view that exists under this id but has
        // another type fails the cast with a ClassCastException instead of reaching the null
        // check.
        ImageButton btnDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnDelete != null) {
            id = R.id.btn_folder;
            ImageView btnFolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnFolder != null) {
                id = R.id.btn_layout;
                ImageButton btnLayout = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (btnLayout != null) {
                    id = R.id.btn_share;
                    ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (btnShare != null) {
                        id = R.id.btn_sort;
                        ImageButton btnSort = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (btnSort != null) {
                            id = R.id.btn_video;
                            ImageView btnVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (btnVideo != null) {
                                id = R.id.et_search;
                                AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                if (etSearch != null) {
                                    id = R.id.et_select_search;
                                    AppCompatEditText etSelectSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (etSelectSearch != null) {
                                        id = R.id.iv_add_list;
                                        AppCompatImageView ivAddList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivAddList != null) {
                                            id = R.id.iv_back;
                                            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivBack != null) {
                                                id = R.id.iv_clear;
                                                AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivClear != null) {
                                                    id = R.id.iv_more;
                                                    AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivMore != null) {
                                                        id = R.id.iv_search;
                                                        AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ivSearch != null) {
                                                            id = R.id.iv_select_all;
                                                            // If the view under iv_select_all is not an
                                                            // AppCompatCheckBox, this cast throws rather than
                                                            // yielding null, so the missing-view message below
                                                            // does not cover a type mismatch.
                                                            AppCompatCheckBox ivSelectAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                                                            if (ivSelectAll != null) {
                                                                id = R.id.iv_select_search;
                                                                AppCompatImageView ivSelectSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ivSelectSearch != null) {
                                                                    id = R.id.iv_select_search_clear;
                                                                    AppCompatImageView ivSelectSearchClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivSelectSearchClear != null) {
                                                                        id = R.id.layout_search;
                                                                        RelativeLayout layoutSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutSearch != null) {
                                                                            id = R.id.layout_select_search;
                                                                            RelativeLayout layoutSelectSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutSelectSearch != null) {
                                                                                id = R.id.ll_folder;
                                                                                LinearLayout llFolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (llFolder != null) {
                                                                                    id = R.id.ll_switch_layout;
                                                                                    LinearLayout llSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llSwitchLayout != null) {
                                                                                        id = R.id.ll_video;
                                                                                        LinearLayout llVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (llVideo != null) {
                                                                                            id = R.id.tv_title;
                                                                                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvTitle != null) {
                                                                                                // All lookups succeeded. rootView is cast here, so a
                                                                                                // root that is not a ConstraintLayout throws
                                                                                                // ClassCastException only after every child has been
                                                                                                // found.
                                                                                                return new VideoLayoutTopBarBinding(
                                                                                                        (ConstraintLayout) rootView,
                                                                                                        btnDelete,
                                                                                                        btnFolder,
                                                                                                        btnLayout,
                                                                                                        btnShare,
                                                                                                        btnSort,
                                                                                                        btnVideo,
                                                                                                        etSearch,
                                                                                                        etSelectSearch,
                                                                                                        ivAddList,
                                                                                                        ivBack,
                                                                                                        ivClear,
                                                                                                        ivMore,
                                                                                                        ivSearch,
                                                                                                        ivSelectAll,
                                                                                                        ivSelectSearch,
                                                                                                        ivSelectSearchClear,
                                                                                                        layoutSearch,
                                                                                                        layoutSelectSearch,
                                                                                                        llFolder,
                                                                                                        llSwitchLayout,
                                                                                                        llVideo,
                                                                                                        tvTitle
                                                                                                );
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
        // Reached only when a lookup returned null. For example, if btn_delete, btn_folder and
        // btn_layout are found but btn_share is not, id equals R.id.btn_share and the message ends
        // with that id's full resource name from getResourceName. Later views are never looked up,
        // so only the first absent one in this order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
