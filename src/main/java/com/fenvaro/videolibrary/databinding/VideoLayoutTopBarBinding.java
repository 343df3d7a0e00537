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

import e.n0_2;
import e.p0_2;

import x5.b_2;
import x5.c_2;

/**
 * View binding for the video_layout_top_bar layout. Every field is final and set once. Instances
 * come only from bind, directly or through inflate, so each view reference was present when the
 * binding was built.
 */
public final class VideoLayoutTopBarBinding implements b_2 {
    @n0_2
    private final ConstraintLayout rootView;
    @n0_2
    public final ImageButton btnDelete;
    @n0_2
    public final ImageView btnFolder;
    @n0_2
    public final ImageButton btnLayout;
    @n0_2
    public final ImageButton btnShare;
    @n0_2
    public final ImageButton btnSort;
    @n0_2
    public final ImageView btnVideo;
    @n0_2
    public final AppCompatEditText etSearch;
    @n0_2
    public final AppCompatEditText etSelectSearch;
    @n0_2
    public final AppCompatImageView ivAddList;
    @n0_2
    public final AppCompatImageView ivBack;
    @n0_2
    public final AppCompatImageView ivClear;
    @n0_2
    public final AppCompatImageView ivMore;
    @n0_2
    public final AppCompatImageView ivSearch;
    @n0_2
    public final AppCompatCheckBox ivSelectAll;
    @n0_2
    public final AppCompatImageView ivSelectSearch;
    @n0_2
    public final AppCompatImageView ivSelectSearchClear;
    @n0_2
    public final RelativeLayout layoutSearch;
    @n0_2
    public final RelativeLayout layoutSelectSearch;
    @n0_2
    public final LinearLayout llFolder;
    @n0_2
    public final LinearLayout llSwitchLayout;
    @n0_2
    public final LinearLayout llVideo;
    @n0_2
    public final AppCompatTextView tvTitle;

    /**
     * Private, so the only caller is bind, which passes views already checked non-null. The
     * constructor itself checks nothing and stores each argument as given.
     */
    private VideoLayoutTopBarBinding(
            @n0_2 ConstraintLayout rootView,
            @n0_2 ImageButton btnDelete,
            @n0_2 ImageView btnFolder,
            @n0_2 ImageButton btnLayout,
            @n0_2 ImageButton btnShare,
            @n0_2 ImageButton btnSort,
            @n0_2 ImageView btnVideo,
            @n0_2 AppCompatEditText etSearch,
            @n0_2 AppCompatEditText etSelectSearch,
            @n0_2 AppCompatImageView ivAddList,
            @n0_2 AppCompatImageView ivBack,
            @n0_2 AppCompatImageView ivClear,
            @n0_2 AppCompatImageView ivMore,
            @n0_2 AppCompatImageView ivSearch,
            @n0_2 AppCompatCheckBox ivSelectAll,
            @n0_2 AppCompatImageView ivSelectSearch,
            @n0_2 AppCompatImageView ivSelectSearchClear,
            @n0_2 RelativeLayout layoutSearch,
            @n0_2 RelativeLayout layoutSelectSearch,
            @n0_2 LinearLayout llFolder,
            @n0_2 LinearLayout llSwitchLayout,
            @n0_2 LinearLayout llVideo,
            @n0_2 AppCompatTextView tvTitle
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
     * Returns the view passed to bind, after bind cast it to ConstraintLayout. For inflate, this
     * is the root of video_layout_top_bar.
     */
    @Override
    @n0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no parent to build
     * LayoutParams from, and the view is attached nowhere. The caller must add getRoot() to a
     * container itself.
     */
    @n0_2
    public static VideoLayoutTopBarBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With a null parent and attachToParent
     * true, parent.addView throws NullPointerException.
     */
    @n0_2
    public static VideoLayoutTopBarBinding inflate(
            @n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Always inflated with attach false, so the call returns the layout root rather than
        // parent. A given parent still supplies LayoutParams. Attaching is done by hand below.
        android.view.View view = inflater.inflate(R.layout.video_layout_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after attaching, so with attachToParent true a missing view throws while the
        // view is already inside parent.
        return bind(view);
    }

    /**
     * Requires all 22 listed ids under rootView, checked in the fixed order below. The first one
     * that yields null stops binding with a NullPointerException. A view of another type under an
     * id, or a root that is not a ConstraintLayout, fails instead with ClassCastException.
     */
    @n0_2
    public static VideoLayoutTopBarBinding bind(@n0_2 android.view.View rootView) {
        // id is overwritten before every lookup, so when a lookup yields null it still holds that
        // failing id for the message at the end. Keep this assignment ahead of each lookup when
        // adding views.
        int id = R.id.btn_delete;
        ImageButton btnDelete = (ImageButton) c_2.a(rootView, id);
        if (btnDelete != null) {
            id = R.id.btn_folder;
            ImageView btnFolder = (ImageView) c_2.a(rootView, id);
            if (btnFolder != null) {
                id = R.id.btn_layout;
                ImageButton btnLayout = (ImageButton) c_2.a(rootView, id);
                if (btnLayout != null) {
                    id = R.id.btn_share;
                    ImageButton btnShare = (ImageButton) c_2.a(rootView, id);
                    if (btnShare != null) {
                        id = R.id.btn_sort;
                        ImageButton btnSort = (ImageButton) c_2.a(rootView, id);
                        if (btnSort != null) {
                            id = R.id.btn_video;
                            ImageView btnVideo = (ImageView) c_2.a(rootView, id);
                            if (btnVideo != null) {
                                id = R.id.et_search;
                                AppCompatEditText etSearch = (AppCompatEditText) c_2.a(rootView, id);
                                if (etSearch != null) {
                                    id = R.id.et_select_search;
                                    AppCompatEditText etSelectSearch = (AppCompatEditText) c_2.a(rootView, id);
                                    if (etSelectSearch != null) {
                                        id = R.id.iv_add_list;
                                        AppCompatImageView ivAddList = (AppCompatImageView) c_2.a(rootView, id);
                                        if (ivAddList != null) {
                                            id = R.id.iv_back;
                                            AppCompatImageView ivBack = (AppCompatImageView) c_2.a(rootView, id);
                                            if (ivBack != null) {
                                                id = R.id.iv_clear;
                                                AppCompatImageView ivClear = (AppCompatImageView) c_2.a(rootView, id);
                                                if (ivClear != null) {
                                                    id = R.id.iv_more;
                                                    AppCompatImageView ivMore = (AppCompatImageView) c_2.a(rootView, id);
                                                    if (ivMore != null) {
                                                        id = R.id.iv_search;
                                                        AppCompatImageView ivSearch = (AppCompatImageView) c_2.a(rootView, id);
                                                        if (ivSearch != null) {
                                                            id = R.id.iv_select_all;
                                                            // This is an AppCompatCheckBox, not an image view,
                                                            // despite the iv prefix. The layout must declare a
                                                            // checkbox under this id or the cast fails.
                                                            AppCompatCheckBox ivSelectAll = (AppCompatCheckBox) c_2.a(rootView, id);
                                                            if (ivSelectAll != null) {
                                                                id = R.id.iv_select_search;
                                                                AppCompatImageView ivSelectSearch = (AppCompatImageView) c_2.a(rootView, id);
                                                                if (ivSelectSearch != null) {
                                                                    id = R.id.iv_select_search_clear;
                                                                    AppCompatImageView ivSelectSearchClear = (AppCompatImageView) c_2.a(rootView, id);
                                                                    if (ivSelectSearchClear != null) {
                                                                        id = R.id.layout_search;
                                                                        RelativeLayout layoutSearch = (RelativeLayout) c_2.a(rootView, id);
                                                                        if (layoutSearch != null) {
                                                                            id = R.id.layout_select_search;
                                                                            RelativeLayout layoutSelectSearch = (RelativeLayout) c_2.a(rootView, id);
                                                                            if (layoutSelectSearch != null) {
                                                                                id = R.id.ll_folder;
                                                                                LinearLayout llFolder = (LinearLayout) c_2.a(rootView, id);
                                                                                if (llFolder != null) {
                                                                                    id = R.id.ll_switch_layout;
                                                                                    LinearLayout llSwitchLayout = (LinearLayout) c_2.a(rootView, id);
                                                                                    if (llSwitchLayout != null) {
                                                                                        id = R.id.ll_video;
                                                                                        LinearLayout llVideo = (LinearLayout) c_2.a(rootView, id);
                                                                                        if (llVideo != null) {
                                                                                            id = R.id.tv_title;
                                                                                            AppCompatTextView tvTitle = (AppCompatTextView) c_2.a(rootView, id);
                                                                                            if (tvTitle != null) {
                                                                                                // Reached only when all 22 lookups returned
                                                                                                // non-null. The argument order must match the
                                                                                                // constructor's parameter order, since several
                                                                                                // parameters share a type and a swap would still
                                                                                                // compile.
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
        // Reached only after a null lookup, with id holding the first missing one. For a missing
        // iv_back, the message ends with a resource name of the form package:id/iv_back.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
