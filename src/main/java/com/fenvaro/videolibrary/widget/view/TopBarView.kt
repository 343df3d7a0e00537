/*
 * Implements a top bar that inflates one fixed layout and shows one of several modes: default,
 * choose, add, search, select-search or a video/folder switch. Each mode is shown by switching
 * child views between visible and gone. Mode flags are read from XML attributes in init and
 * applied by initViewIsVisible. Each change* method sets all the flags again and reapplies them.
 * Clicks and search-text edits go to a single OnClickListener, whose methods default to doing
 * nothing. showLayoutSelectSearch records whether the in-place search field is open, and the back
 * button checks it to decide what a click means.
 */
package com.fenvaro.videolibrary.widget.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.utils.KeyboardUtils
import java.util.Locale

class TopBarView : RelativeLayout {
    private var mIvBack: AppCompatImageView? = null
    private var mTvTitle: AppCompatTextView? = null
    private var mBtnSort: ImageButton? = null
    private var mBtnLayout: ImageButton? = null
    private var mLayoutSearch: RelativeLayout? = null
    private var mEtSearch: AppCompatEditText? = null
    private var mIvClear: AppCompatImageView? = null
    private var mIvMore: AppCompatImageView? = null
    private var mIvAddList: AppCompatImageView? = null
    private var mIvSelectAll: AppCompatCheckBox? = null
    private lateinit var mContext: Context
    private var mOnClickListener: OnClickListener? = null
    private var isSearch = false
    /**
     * Set true when the select-search icon is tapped. Set false by the back button or by
     * hideLayoutSelectSearch.
     */
    private var showLayoutSelectSearch = false
    private var isChoose = false
    /**
     * The true here does not last, because init always overwrites it with the isDefault attribute,
     * which defaults to false when the attribute is absent.
     */
    private var isDefault = true
    private var isAdd = false
    private var isSelectSearch = false
    /**
     * Starts true, so the video half of the switch is highlighted on first draw. Only the two
     * toggle clicks update it.
     */
    private var isCheckVideo = true
    private var isSwitch = false
    private var isSelectAll = false
    private var mLayoutSearchSearch: RelativeLayout? = null
    private var mEtSearchSearch: AppCompatEditText? = null
    private var mIvSelectSearchClear: AppCompatImageView? = null
    private var mIvSelectSearch: AppCompatImageView? = null
    private var mSwitchLayout: LinearLayout? = null
    private var mBtnCheckVideo: LinearLayout? = null
    private var mBtnCheckFolder: LinearLayout? = null
    private var mBtnShare: ImageButton? = null
    private var mBtnDelete: ImageButton? = null

    /**
     * Every constructor delegates to init, so each view is inflated and wired the same way
     * whichever constructor the framework uses.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * The order matters. Attributes are read first, then the layout is inflated, then views are
     * looked up, and only then are styling, visibility and listeners applied. findViewById returns
     * null before inflation, and the safe calls would silently do nothing.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TopBarView)
        isDefault = typedArray.getBoolean(R.styleable.TopBarView_isDefault, false)
        isSearch = typedArray.getBoolean(R.styleable.TopBarView_isSearch, false)
        isChoose = typedArray.getBoolean(R.styleable.TopBarView_isChoose, false)
        isAdd = typedArray.getBoolean(R.styleable.TopBarView_isAdd, false)
        isSelectSearch =
            typedArray.getBoolean(R.styleable.TopBarView_isSelectSearch, false)
        isSwitch = typedArray.getBoolean(R.styleable.TopBarView_isSwitch, false)
        // The TypedArray is recycled once all six booleans have been copied into fields; nothing
        // reads it afterwards.
        typedArray.recycle()
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        LayoutInflater.from(mContext).inflate(R.layout.video_layout_top_bar, this)
        mIvBack = findViewById(R.id.iv_back)
        mTvTitle = findViewById(R.id.tv_title)
        mBtnSort = findViewById(R.id.btn_sort)
        mBtnLayout = findViewById(R.id.btn_layout)
        mLayoutSearch = findViewById(R.id.layout_search)
        mEtSearch = findViewById(R.id.et_search)
        mIvClear = findViewById(R.id.iv_clear)
        mIvMore = findViewById(R.id.iv_more)
        mIvAddList = findViewById(R.id.iv_add_list)
        mIvSelectAll = findViewById(R.id.iv_select_all)
        mIvSelectAll?.buttonTintList =
            ResourcesCompat.getColorStateList(mContext.resources, R.color.video_color_choose_color, null)

        // select search
        mLayoutSearchSearch = findViewById(R.id.layout_select_search)
        mEtSearchSearch = findViewById(R.id.et_select_search)
        mIvSelectSearchClear = findViewById(R.id.iv_select_search_clear)
        mIvSelectSearch = findViewById(R.id.iv_select_search)

        mSwitchLayout = findViewById(R.id.ll_switch_layout)
        mBtnCheckVideo = findViewById(R.id.ll_video)
        mBtnCheckFolder = findViewById(R.id.ll_folder)

        mBtnShare = findViewById(R.id.btn_share)
        mBtnDelete = findViewById(R.id.btn_delete)
        // Highlights the video toggle from the initial isCheckVideo before mode visibility is
        // applied.
        onCheckSwitchBg(isCheckVideo)
        initViewIsVisible()
        // Each handler reads mOnClickListener when the click happens, so clicks before
        // addOnClickListener, or after removeOnClickListener, are ignored.
        mBtnDelete?.setOnClickListener { mOnClickListener?.onDelete() }
        mBtnShare?.setOnClickListener { mOnClickListener?.onShare() }
        mBtnSort?.setOnClickListener { mOnClickListener?.onSort() }
        mBtnLayout?.setOnClickListener { mOnClickListener?.onLayout() }
        mIvMore?.setOnClickListener { mOnClickListener?.onMore() }
        mIvSelectAll?.setOnClickListener { mOnClickListener?.onSelectAll() }
        // The highlight is updated before the listener is told, so the bar already shows the new
        // choice when onCheckVideo runs.
        mBtnCheckVideo?.setOnClickListener {
            isCheckVideo = true
            onCheckSwitchBg(isCheckVideo)
            mOnClickListener?.onCheckVideo()
        }
        mBtnCheckFolder?.setOnClickListener {
            isCheckVideo = false
            onCheckSwitchBg(isCheckVideo)
            mOnClickListener?.onCheckFolder()
        }
        // On every edit, the clear icon is hidden for empty text and shown otherwise. The full
        // current text, including an empty string, is passed to onSearch.
        mEtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mIvClear?.setVisibility(if (s == null || s.length == 0) GONE else VISIBLE)
                if (s != null) {
                    mOnClickListener?.onSearch(s.toString())
                }
            }
        })
        mEtSearchSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mIvSelectSearchClear?.setVisibility(if (s == null || s.length == 0) GONE else VISIBLE)
                if (s != null) {
                    mOnClickListener?.onSelectSearch(s.toString())
                }
            }
        })
        // Clearing the text fires the watcher above, so the clear icon hides itself and onSearch
        // receives an empty string.
        mIvClear?.setOnClickListener { mEtSearch?.text?.clear() }
        mIvSelectSearchClear?.setOnClickListener { mEtSearchSearch?.text?.clear() }
        mIvAddList?.setOnClickListener { mOnClickListener?.onAddList() }
    }

    /**
     * Derives every mode-dependent visibility from the flags; called from init and from each
     * change* method. For example, in switch mode the title and back button are gone, while sort,
     * layout and the switch row are visible. Delete and share are not touched here, so their
     * visibility set through other methods survives a mode change.
     */
    private fun initViewIsVisible() {
        mTvTitle?.visibility = if (isSearch || isSwitch) GONE else VISIBLE
        mBtnSort?.visibility = if (isDefault || isSwitch) VISIBLE else GONE
        mBtnLayout?.visibility = if (isDefault || isSwitch) VISIBLE else GONE
        mLayoutSearch?.visibility = if (isSearch) VISIBLE else GONE
        mIvSelectAll?.visibility = if (isChoose || isSelectSearch) VISIBLE else GONE
        mIvSelectAll?.isChecked = if (isChoose) isSelectAll else isSelectAll
        mIvAddList?.visibility = if (isAdd) VISIBLE else GONE
        mIvSelectSearch?.visibility = if (isSelectSearch) VISIBLE else GONE
        mIvBack?.visibility = if (isSwitch) GONE else VISIBLE
        mSwitchLayout?.visibility = if (isSwitch) VISIBLE else GONE
        // The icon's click listener is attached only in select-search mode. In other modes the
        // icon is gone, so it cannot be tapped.
        if (isSelectSearch) {
            mIvSelectSearch?.setOnClickListener {
                // Opening the inline search replaces the title and the search icon with the text
                // field. It also changes the back icon from cancel to a back arrow, so the next
                // back click closes the field.
                showLayoutSelectSearch = true
                mLayoutSearchSearch?.setVisibility(VISIBLE)
                it.visibility = GONE
                mIvBack?.setImageResource(R.drawable.ic_nav_back)
                mTvTitle?.visibility = GONE
                mEtSearchSearch?.let { searchEt ->
                    searchEt.requestFocus()
                    // The keyboard is opened 300 ms later through a posted runnable rather than
                    // right after requestFocus.
                    searchEt.postDelayed({
                        KeyboardUtils.openKeyboard(searchEt)
                    }, 300)
                    searchEt.customSelectionActionModeCallback
                    // The hint is the search string, a space, and the video type string lowercased
                    // in the device's default locale.
                    searchEt.hint =
                        mContext.getString(R.string.fenvaro_video_search) + " " + mContext.getString(
                            R.string.fenvaro_mime_type_video
                        ).lowercase(Locale.getDefault())
                }
            }
        }
        // In search mode, the field takes focus and the keyboard opens every time this method
        // runs, including at construction and on changeSearch.
        if (isSearch && null != mEtSearch) {
            mEtSearch?.let { searchEt ->
                searchEt.requestFocus()
                searchEt.postDelayed({
                    KeyboardUtils.openKeyboard(searchEt)
                }, 300)
                searchEt.customSelectionActionModeCallback
                searchEt.hint =
                    mContext.getString(R.string.fenvaro_video_search) + " " + mContext.getString(
                        R.string.fenvaro_mime_type_video
                    ).lowercase(Locale.getDefault())
            }
        }
        // The back button's meaning depends on state, checked in order: choose mode reports
        // onCancel, an open inline search is closed and then reports onCancel, and anything else
        // reports onBack. Each call of this method replaces the previous listener.
        mIvBack?.setOnClickListener {
            if (isChoose) {
                mOnClickListener?.onCancel()
            } else if (showLayoutSelectSearch) {
                showLayoutSelectSearch = false
                mLayoutSearchSearch?.setVisibility(GONE)
                mTvTitle?.visibility = VISIBLE
                mIvSelectSearch?.visibility = VISIBLE
                // Clearing fires the select-search watcher, so onSelectSearch("") reaches the
                // listener before onCancel does.
                mEtSearchSearch?.text?.clear()
                mIvBack?.setImageResource(R.drawable.ic_nav_cancel)
                KeyboardUtils.closeKeyboard(mEtSearchSearch)
                mOnClickListener?.onCancel()
            } else {
                mOnClickListener?.onBack()
            }
        }
        // Choose and select-search modes show the cancel icon, while every other mode shows the
        // back arrow.
        mIvBack?.setImageResource(if (isChoose || isSelectSearch) R.drawable.ic_nav_cancel else R.drawable.ic_nav_back)
    }

    fun setLayoutImageDrawable(drawable: Drawable?) {
        mBtnLayout?.setImageDrawable(drawable)
    }

    fun setSortImageDrawable(drawable: Drawable?) {
        mBtnSort?.setImageDrawable(drawable)
    }

    /**
     * The hide* methods use INVISIBLE, which keeps the button's space in the layout. The
     * isVisible* methods use GONE, which removes it.
     */
    fun hideBackBtn() {
        mIvBack?.visibility = INVISIBLE
    }

    fun hideSortBtn() {
        mBtnSort?.visibility = INVISIBLE
    }

    fun hideLayoutBtn() {
        mBtnLayout?.visibility = INVISIBLE
    }

    /**
     * Closes the inline search like the back button does, but it leaves the typed text in place
     * and calls no listener method.
     */
    fun hideLayoutSelectSearch() {
        showLayoutSelectSearch = false
        mLayoutSearchSearch?.setVisibility(GONE)
        mTvTitle?.visibility = VISIBLE
        mIvSelectSearch?.visibility = VISIBLE
        mIvBack?.setImageResource(R.drawable.ic_nav_cancel)
        KeyboardUtils.closeKeyboard(mEtSearchSearch)
    }

    fun hideDeleteBtn() {
        mBtnDelete?.visibility = INVISIBLE
    }

    fun hideShareBtn() {
        mBtnShare?.visibility = INVISIBLE
    }

    fun isVisibleBtnLayout(visible: Boolean) {
        mBtnLayout?.visibility = if (visible) VISIBLE else GONE
    }

    fun isVisibleBtnDelete(visible: Boolean) {
        mBtnDelete?.visibility = if (visible) VISIBLE else GONE
    }

    fun isVisibleBtnShare(visible: Boolean) {
        mBtnShare?.visibility = if (visible) VISIBLE else GONE
    }

    fun isVisibleBtnSort(visible: Boolean) {
        mBtnSort?.visibility = if (visible) VISIBLE else GONE
    }

    fun isVisibleAddList(visible: Boolean) {
        mIvAddList?.visibility = if (visible) VISIBLE else GONE
    }

    fun clearEtText() {
        mEtSearch?.text?.clear()
    }

    fun setTitle(title: String) {
        mTvTitle?.text = title
    }

    /**
     * Setting the checked state from code does not fire the checkbox's OnClickListener, so
     * onSelectAll is not reported. The tint is applied again after each change.
     */
    fun isSelectAll(selectAll: Boolean) {
        mIvSelectAll?.setChecked(selectAll)
        mIvSelectAll?.setButtonTintList(
            ResourcesCompat.getColorStateList(mContext.resources, R.color.video_color_choose_color, null)
        )
    }

    /**
     * Each change* method sets exactly one mode flag true and the rest false, then reapplies
     * visibility. Buttons hidden earlier through hide* or isVisible* may be made visible again if
     * initViewIsVisible controls them.
     */
    fun changeDefault() {
        isDefault = true
        isAdd = false
        isSearch = false
        isChoose = false
        isSelectSearch = false
        isSwitch = false
        initViewIsVisible()
    }

    fun changeChoose() {
        isDefault = false
        isAdd = false
        isSearch = false
        isChoose = true
        isSelectSearch = false
        isSwitch = false
        initViewIsVisible()
    }

    fun changeAdd() {
        isDefault = false
        isAdd = true
        isSearch = false
        isChoose = false
        isSelectSearch = false
        isSwitch = false
        initViewIsVisible()
    }

    fun changeSearch() {
        isDefault = false
        isAdd = false
        isSearch = true
        isChoose = false
        isSelectSearch = false
        isSwitch = false
        initViewIsVisible()
    }

    fun changeSelectSearch() {
        isDefault = false
        isAdd = false
        isSearch = false
        isChoose = false
        isSelectSearch = true
        isSwitch = false
        initViewIsVisible()
    }

    fun changeSwitch() {
        isDefault = false
        isAdd = false
        isSearch = false
        isChoose = false
        isSelectSearch = false
        isSwitch = true
        initViewIsVisible()
    }

    /**
     * Reports whether the inline select-search field is currently open.
     */
    fun showLayoutSelectSearch(): Boolean {
        return showLayoutSelectSearch
    }

    /**
     * Returns the inner search field itself, so a caller's changes to it also affect this bar.
     */
    fun getEtSearch(): AppCompatEditText? {
        return mEtSearch
    }

    fun getIvClear(): AppCompatImageView? {
        return mIvClear
    }

    fun getEtSelectSearch(): AppCompatEditText? {
        return mEtSearchSearch
    }

    /**
     * Gives the selected half the toggle drawable with the accent tint and clears the background
     * and tint of the other half. Only the parameter is used; the isCheckVideo field is not
     * changed here.
     */
    fun onCheckSwitchBg(isCheckVideo: Boolean) {
        if (isCheckVideo) {
            mBtnCheckVideo?.background =
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.video_drawable_toggle_select_btn,
                    null
                )
            mBtnCheckVideo?.setBackgroundTintList(
                ResourcesCompat.getColorStateList(mContext.resources, R.color.video_color_accent, null)
            )
            mBtnCheckFolder?.background = null
            mBtnCheckFolder?.setBackgroundTintList(null)
        } else {
            mBtnCheckVideo?.background = null
            mBtnCheckVideo?.setBackgroundTintList(null)
            mBtnCheckFolder?.background =
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.video_drawable_toggle_select_btn,
                    null
                )
            mBtnCheckFolder?.setBackgroundTintList(
                ResourcesCompat.getColorStateList(mContext.resources, R.color.video_color_accent, null)
            )
        }
    }

    /**
     * Only one listener is held, and adding another replaces it.
     */
    fun addOnClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    fun removeOnClickListener() {
        mOnClickListener = null
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * handles. The String argument of onSearch and onSelectSearch is the field's current full
     * text.
     */
    interface OnClickListener {
        fun onBack() {}
        fun onSort() {}
        fun onLayout() {}
        fun onSearch(title: String) {}
        fun onCancel() {}
        fun onMore() {}
        fun onAddList() {}
        fun onSelectAll() {}
        fun onSelectSearch(title: String) {}
        fun onDelete() {}
        fun onShare() {}
        fun onCheckVideo() {}
        fun onCheckFolder() {}
    }
}
