/*
 * Base for local-file screens. onCreateView inflates a layout chosen by the subclass, and
 * initViews then picks up an optional viewPager, tabLayout and toolbar. Helpers wire an adapter
 * into the pager, build custom tab views and route page selection to a callback. Selection changes
 * are passed up to the LocalFragment that the activity's fragment manager holds under
 * LocalFragment.tag. onSelectionCleared acts as the lazy-load hook: lazyLoadChildren calls it on
 * the leaves of the child tree, and lazyLoadCurrentPage calls it on the visible page.
 * setViewPagerAdapter must run before setTabLayoutText or setTabLayoutIcon, because their
 * setupWithViewPager call builds the tabs from the adapter.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.dpToPx
import com.quavitia.tools.file.share.weight.SelectIconView
import app.common.RtlUtils
import java.util.LinkedList

abstract class BaseLocalFragment : Fragment(),SelectionListener,
        NodeFragmentListener {

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var toolbar: Toolbar? = null


    abstract fun getLayoutId(): Int

    /**
     * Breadth-first walk over nested child fragments. For example, if this fragment has children A
     * (no children) and B (with children C and D), then A, C and D get onSelectionCleared, while
     * this fragment and B do not. A node that is not a BaseLocalFragment is dropped, and its
     * subtree is never visited.
     */
    fun lazyLoadChildren() {
        val queue = LinkedList<Fragment>()
        queue.addLast(this)
        while (queue.isNotEmpty()) {
            val fragment = queue.pollFirst()
            if (fragment is BaseLocalFragment) {
                // A detached fragment is skipped with its whole subtree, which also keeps
                // childFragmentManager from being read while it would throw.
                if (!fragment.isAdded) {
                    continue
                }

                if (fragment.childFragmentManager.fragments.isEmpty()) {
                    fragment.onSelectionCleared()
                } else {
                    queue.addAll(fragment.childFragmentManager.fragments)
                }
            }
        }
    }

    // Lifecycle trace hook; currently does nothing.
    fun logCall(methodName: String) {
    }

    override fun onDataChanged() {}

    /**
     * The base version only traces the call; subclasses override it to load their content.
     */
    override fun onSelectionCleared() {
        logCall("lazyLoad")
    }

    /**
     * The safe cast makes this a silent no-op when no LocalFragment is registered under that tag.
     */
    override fun onSelectionChanged(animationEnable: Boolean, iconView: SelectIconView?, transferData: Any?) {
        (activity?.supportFragmentManager?.findFragmentByTag(LocalFragment.tag) as? LocalFragment)?.update(animationEnable, iconView, transferData)
    }

    fun lazyLoadCurrentPage() {
        viewPager?.apply {
            val currentItem = this.currentItem
            // The bounds check stops an index error before the pager's children are added. It
            // assumes currentItem equals the fragment's index in the child list.
            if (currentItem in 0 until childFragmentManager.fragments.size) {
                val fragment = childFragmentManager.fragments[currentItem]
                if (fragment is BaseLocalFragment) {
                    fragment.onSelectionCleared()
                }
            }
        }
    }

    /**
     * Each call adds another listener, and only onPageSelected is forwarded.
     */
    fun addOnPageSelectedListener(onPageSelected: (Int) -> Unit) {
        viewPager?.addOnPageChangeListener(PageChangeListener(onPageSelected))
    }

    fun boldSelectedTab(position: Int) {
        tabLayout?.apply {
            for (i in 0 until tabCount) {
                val textView = getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab_tab)
                // Only tab i equal to position is bold, and every other tab is reset. Tabs without
                // a tv_tab_tab view are skipped.
                textView?.paint?.isFakeBoldText = position == i
            }
        }
    }

    fun transferIconFromAdapter(animEnable: Boolean, adapter: BaseQuickAdapter<*, *>, transferData: Any, position: Int) {
        // Unlike onSelectionChanged, these casts are unchecked, so the item view at position and
        // the tagged LocalFragment must both exist.
        val selectIconView =  adapter.getViewByPosition(position, R.id.ivIcon) as SelectIconView
        (activity?.supportFragmentManager?.findFragmentByTag(LocalFragment.tag) as LocalFragment).update(animEnable, selectIconView, transferData)
    }

    fun setTabLayoutIcon(icon: IntArray,lineGone: Boolean = false){
        tabLayout?.apply {
            // setupWithViewPager rebuilds the tabs from the adapter, which is why the custom views
            // are set only after it.
            setupWithViewPager(viewPager)
            try {
                activity?.let {
                    setSelectedTabIndicatorColor(ContextCompat.getColor(it.applicationContext,R.color.blue_tooth_button_blue))
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
            // The icon array needs at least tabCount entries.
            for (i in 0 until tabCount) {
                getTabAt(i)?.apply {
                    setCustomView(R.layout.tab_icon_sm_)
                }
                getTabAt(i)?.customView?.findViewById<ImageView>(R.id.iv_tab_icon)
                    ?.apply {
                        setImageResource(icon[i])
                    }
            }
        }
    }


    @SuppressLint("ResourceAsColor")
    fun setTabLayoutText(tabText: IntArray,lineGone: Boolean = false){
        tabLayout?.apply {
            val layoutParams = layoutParams
            // The tab strip height is fixed at 42dp, converted to pixels.
            layoutParams.height = dpToPx(42f).toInt()  // 高度
            setLayoutParams(layoutParams)
            setupWithViewPager(viewPager)
            if(lineGone) {
                setSelectedTabIndicator(null)
            }
            for (i in 0 until tabCount) {
                getTabAt(i)?.apply {
                    setCustomView(R.layout.tab_text_sm_)
                }
                getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab_tab)
                    ?.apply {
                        setText(tabText[i])
                    }
            }
            // The first tab starts bold to match page 0, since no page-selected event fires for
            // the initial page.
            getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_tab)?.paint?.isFakeBoldText=true
        }
    }

    class PageChangeListener(private val onPageSelectedCallback: (Int) -> Unit) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            onPageSelectedCallback(position)
        }
    }

    fun setupToolbar(
            title: Int,
            navigationIcon: Int,
            iconColor: Int
    ) {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar?.title = resources.getString(title)
        toolbar?.setTitleTextColor(ResourcesCompat.getColor(resources, iconColor, null))
        // Under RTL, any navigation icon other than the home menu icon is replaced with the
        // mirrored back arrow.
        val realIcon = if (navigationIcon != R.mipmap.home_ic_menu
                && RtlUtils.isRtlEnabled(context)) {
            R.mipmap.ic_back_tb_black_rtl
        } else {
            navigationIcon
        }
        toolbar?.navigationIcon = ResourcesCompat.getDrawable(resources, realIcon, null)

        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logCall("onActivityCreated");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logCall("onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logCall("onCreateView")
        // The view is not attached to container here because the fragment manager attaches it.
        // initViews runs before the view is returned, so the fields are set by the time subclasses
        // reach onViewCreated.
        return inflater.inflate(getLayoutId(), container, false).also {
            initViews(it)
        }
    }

    override fun onResume() {
        super.onResume()
        logCall("onResume")
    }

    override fun onStart() {
        super.onStart()
        logCall("onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logCall("onViewCreated")
    }

    /**
     * A field stays null if the layout lacks the matching id, which is why callers use safe calls.
     */
    open fun initViews(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        toolbar = view.findViewById(R.id.toolbar)
    }


    fun setViewPagerAdapter(adapter: FragmentPagerAdapter) {
        viewPager?.adapter = adapter
        // Keeping as many offscreen pages as the adapter has keeps every page fragment alive, so
        // childFragmentManager.fragments holds all of them for index lookups.
        viewPager?.offscreenPageLimit = adapter.count
    }

}
