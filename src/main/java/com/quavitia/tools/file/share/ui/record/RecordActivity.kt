/*
 * Shows the received-files screen: a ViewPager with five icon tabs, a bottom bar with send and
 * delete actions, and a toolbar menu for entering and leaving selection mode. The selectMode flag
 * is the shared state. Each action that changes it, or changes the current page's selection, then
 * calls updateActionBarAndButtons, which rebuilds the menu and turns the bottom buttons on or off.
 * Selection queries find the visible page's fragment by the pager's current index in
 * supportFragmentManager.fragments, and give a neutral answer when that entry isn't a
 * RecordFragment. Send hands the chosen items to SelectHelper; delete removes files off the main
 * thread and then tells every page to reload.
 */
package com.quavitia.tools.file.share.ui.record

import ads.hideAd
import ads.showAd
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import ui.binding.ActivityRecordSmBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.dialog.HintDialog
import com.quavitia.tools.file.share.helper.FileDeleter
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.share.SelectHelper

//收到界面
//1铃声、2应用、3视频、4图片、5音频
class RecordActivity : BaseManageActivity() {
    /**
     * Starts this screen from the given Context with a plain explicit Intent that carries no
     * extras.
     */
    companion object Launcher {
        @Suppress("PrivatePropertyName")
        fun launch(act: Context) {
            Intent(act, RecordActivity::class.java).run {
                act.startActivity(this)
            }
        }
    }

    /**
     * True while the user is picking items. It decides whether the bottom bar shows and which
     * title, navigation icon and menu items onCreateOptionsMenu sets. It starts false, so the
     * screen opens in browse mode.
     */
    var selectMode = false
    /**
     * Lazy, so the adapter is built with this activity's fragment manager when onCreate first
     * attaches it to the pager.
     */
    val adapter by lazy {
        RecordPaperAdapter(supportFragmentManager)
    }

    /**
     * Set in onCreate before anything else reads it; the click listeners, menu callbacks and
     * onDestroy all depend on that.
     */
    lateinit var binding: ActivityRecordSmBinding

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecordSmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.toolbar.apply {
            setupToolbarWithResTitle(
                this,
                R.string.record,
                navigationIcon = R.mipmap.ic_back_tb_black_,
                titleTextColorRes = R.color.app_title_text_color
            )

            setupGiftSwitch()

            // The ad is attached to this container here and detached in onDestroy.
            this@RecordActivity.showAd(binding.recordAdTCSm)
        }

        binding.vpRecordSm.adapter = adapter
        // A limit equal to the page count keeps every page's fragment created, so loops over
        // supportFragmentManager.fragments can reach pages other than the visible one.
        binding.vpRecordSm.offscreenPageLimit = adapter.count
        // Tabs exist only after this call, so the getTabAt calls in the loop below depend on it
        // coming first.
        binding.tbRecordSm.setupWithViewPager(binding.vpRecordSm)
        binding.tbRecordSm.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.blue_tooth_button_blue
            )
        )

        binding.clRecordBottomSm.setOnClickListener {
            //消耗事件 防止经过该view穿透到下面的view
        }

        // Both arrays are read with the same index i in the loop, so their order must match the
        // pager's page order.
        val resLists: IntArray = intArrayOf(
            R.drawable.tab_icon_ram,
            R.drawable.tab_icon_app,
            R.drawable.tab_icon_video,
            R.drawable.tab_icon_image,
            R.drawable.tab_icon_audio
        )

        val names = intArrayOf(R.string.files, R.string.apps_sm, R.string.video_sm, R.string.photos_sm, R.string.audio_sm)
        // The count 5 must not exceed either array's length, or names[i] would throw; a tab
        // missing from the layout yields null, which the safe calls skip.
        repeat(5) { i ->
            binding.tbRecordSm.getTabAt(i)?.setCustomView(R.layout.tab_icon_sm_)
            // Its word, which a person tells the icon tabs apart by.
            binding.tbRecordSm.getTabAt(i)?.contentDescription = getString(names[i])
            binding.tbRecordSm.getTabAt(i)?.customView?.findViewById<ImageView>(R.id.iv_tab_icon)
                ?.setImageResource(resLists[i])
        }

        binding.vpRecordSm.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The refresh waits until the lifecycle is at least CREATED, so the bottom bar and
            // menu then follow the newly shown page's selection.
            override fun onPageSelected(position: Int) {
                lifecycleScope.launchWhenCreated {
                    updateActionBarAndButtons()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Sets the starting state: with selectMode false, this hides the bottom bar and requests
        // the menu.
        updateActionBarAndButtons()
    }


    /**
     * Lazy, so a single listener instance is attached to both the send icon and its label in
     * updateActionBarAndButtons.
     */
    val onSend: View.OnClickListener by lazy {
        View.OnClickListener {
            //发送事件
            val selectList = getSelectedItems()
            // The selection is captured before the dialog opens. On confirm, the items go to
            // SelectHelper and selection mode ends; only then does the send flow start, behind the
            // image and audio permission request. For example, three selected items use the
            // sendCount plural for quantity 3.
            HintDialog.showAlert(this,
                getString(R.string.send_sm),
                resources.getQuantityString(
                    R.plurals.sendCount,
                    selectList.size,
                    selectList.size
                ),

                getString(R.string.send_sm),
                getString(R.string.cancel_sm),
                { dialog, which ->
                    SelectHelper.instance.addItems(*selectList)
                    selectMode = false
                    clearCurrentSelection()
                    updateActionBarAndButtons()

                    requestImageAndAudio {
                        ShareG.startSendScanPPWithPermission(this)
                    }
                }
            )
        }
    }

    val onDelete: View.OnClickListener by lazy {
        View.OnClickListener {
            //删除事件
            val selectList = getSelectedItems()

            // With an empty selection, the click does nothing.
            if (selectList.isNotEmpty()) {
                HintDialog.showAlert(this,
                    getString(R.string.delete_sm),
                    resources.getQuantityString(
                        R.plurals.deleteCount,
                        selectList.size,
                        selectList.size
                    ),
                    getString(R.string.ok_s_m),
                    getString(R.string.cancel_sm),

                    { dialog, which ->
                        lifecycleScope.launchWhenCreated {
                            // The items were already copied into selectList, so clearing the page
                            // first does not change what gets deleted.
                            clearCurrentSelection()
                            // Deletion runs on the IO dispatcher; the coroutine then continues on
                            // the main thread to reset selection mode and redraw the bar.
                            withContext(Dispatchers.IO) {
                                FileDeleter.deleteFiles(applicationContext, *selectList)
                            }
                            selectMode = false
                            updateActionBarAndButtons()
                            // Every RecordFragment reloads its data, not only the current page.
                            notifyAllFragments()
                        }
                    }
                )
            }
        }
    }

    /**
     * If there is no fragment at the pager's index, or it is not a RecordFragment, this reports
     * that nothing is selected.
     */
    private fun hasSelectedItem(): Boolean {
        return binding.let {
            val currentFragment =
                supportFragmentManager.fragments.getOrNull(it.vpRecordSm.currentItem) as? RecordFragment
                    ?: return false
            Log.d("----------", "isHasSelectItem() $currentFragment")
            return currentFragment.getItems().isNotEmpty()
        }
    }

    /**
     * A missing or non-RecordFragment page counts as not fully selected, so in select mode the
     * menu then shows the choose-all item.
     */
    private fun isCurrentAllSelected(): Boolean {
        return binding.let {
            val currentFragment =
                supportFragmentManager.fragments.getOrNull(it.vpRecordSm.currentItem) as? RecordFragment
                    ?: return false
            return currentFragment.isAllSelected()
        }
    }

    /**
     * Acts on the visible page only, by calling its clearSelection; returns quietly when that page
     * is not a RecordFragment.
     */
    private fun selectAllInCurrent() {
        binding.let {
            val currentFragment =
                supportFragmentManager.fragments.getOrNull(it.vpRecordSm.currentItem) as? RecordFragment
                    ?: return
            currentFragment.clearSelection()
        }
    }

    /**
     * Calls refreshAdapter on the visible page only, unlike clearAllSelections, which does the
     * same for every RecordFragment.
     */
    private fun clearCurrentSelection() {
        binding.let {
            val currentFragment =
                supportFragmentManager.fragments.getOrNull(it.vpRecordSm.currentItem) as? RecordFragment
                    ?: return
            currentFragment.refreshAdapter()
        }
    }

    private fun notifyAllFragments() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is RecordFragment) {
                fragment.updateData()
            }
        }
    }

    /**
     * Returns a new array built from the current page's getItems, or an empty array when there is
     * no RecordFragment at that index. The send action, the delete action and the toolbar count
     * all read it.
     */
    fun getSelectedItems(): Array<TransferData> {
        return binding.let {
            val currentFragment =
                supportFragmentManager.fragments.getOrNull(it.vpRecordSm.currentItem) as? RecordFragment
                    ?: return arrayOf()
            return currentFragment.getItems().toTypedArray()
        }
    }

    fun clearAllSelections() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is RecordFragment) {
                fragment.refreshAdapter()
            }
        }
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, which refreshes the title count
     * and the choose-all items. In select mode with nothing picked, the listeners are set to null
     * and the disabled icons and grey text appear, so taps do nothing.
     */
    fun updateActionBarAndButtons() {
        invalidateOptionsMenu()

        if (selectMode) {
            binding.clRecordBottomSm.visibility = View.VISIBLE
            if (hasSelectedItem()) {
                binding.ivSendRecordSm.setOnClickListener(onSend)
                binding.ivSendRecordSm.setImageResource(R.mipmap.ic_send)
                binding.tvSendRecordSm.setOnClickListener(onSend)
                binding.tvSendRecordSm.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_black_sm
                    )
                )

                binding.ivDeleteRecordSm.setOnClickListener(onDelete)
                binding.ivDeleteRecordSm.setImageResource(R.mipmap.ic_delete)
                binding.tvDeleteRecordSm.setOnClickListener(onDelete)
                binding.tvDeleteRecordSm.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.text_black_sm
                    )
                )
            } else {
                binding.ivSendRecordSm.setOnClickListener(null)
                binding.ivSendRecordSm.setImageResource(R.mipmap.ic_no_send)
                binding.tvSendRecordSm.setOnClickListener(null)
                binding.tvSendRecordSm.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_black_b_sm
                    )
                )

                binding.ivDeleteRecordSm.setOnClickListener(null)
                binding.ivDeleteRecordSm.setImageResource(R.mipmap.ic_no_delete)
                binding.tvDeleteRecordSm.setOnClickListener(null)
                binding.tvDeleteRecordSm.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.text_black_b_sm
                    )
                )
            }
        } else {
            // Outside select mode the bar is only hidden; its listeners are left as they were.
            binding.clRecordBottomSm.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // The size check keeps the index lookup from throwing when the fragment list is shorter
        // than the pager's current index.
        val currentFragment = if (supportFragmentManager.fragments.size > binding.vpRecordSm.currentItem)
            supportFragmentManager.fragments[binding.vpRecordSm.currentItem]
        else
            null

        if (currentFragment is RecordFragment) {
            // While the page reports isSelectable, the back press is consumed here and none of the
            // steps below run.
            if (currentFragment.isSelectable()){
                //如果是选择模式 则不进行默认后退 退出选择模式
                return
            }
        }

        // When not in select mode, back leaves an open folder, else closes the screen as usual.
        if (selectMode) {
            // This branch only leaves select mode and the screen stays open. Otherwise,
            // super.onBackPressed runs unless a FolderRecordFragment page's onBackF returns true,
            // and it also runs when the page is null or another type.
            selectMode = false
            updateActionBarAndButtons()
            clearCurrentSelection()
        } else if ((currentFragment as? FolderRecordFragment)?.onBackF() != true) super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // In select mode the navigation button acts as cancel, with the icon
            // onCreateOptionsMenu swaps in, and it calls refreshAdapter on every page instead of
            // going back.
            android.R.id.home -> if (selectMode) {
                selectMode = false
                clearAllSelections()

                updateActionBarAndButtons()
                invalidateOptionsMenu()
                true
            } else {
                onBackPressed()
                true
            }

            R.id.toolbar_edit -> {
                // Entering select mode calls refreshAdapter on every page before the bar is shown.
                selectMode = true
                clearAllSelections()

                updateActionBarAndButtons()
                invalidateOptionsMenu()
                true
            }

            // Only one of choose-all and no-choose is visible at a time, chosen by
            // isCurrentAllSelected, so these two handlers take turns.
            R.id.toolbar_choose_all -> {
                selectAllInCurrent()
                updateActionBarAndButtons()
                invalidateOptionsMenu()
                true
            }

            R.id.toolbar_no_choose -> {
                clearCurrentSelection()
                updateActionBarAndButtons()
                invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * SelectHelper is emptied every time the screen comes back to the front, so items handed over
     * by an earlier send don't carry over.
     */
    override fun onResume() {
        super.onResume()
        SelectHelper.instance.clear()
    }

    /**
     * Runs again after each invalidateOptionsMenu. In select mode the title shows the current
     * page's selected count; for example, 4 items fill total_s_sm with "4".
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_record_nv_sm, menu)

        if (selectMode) {
            //此时会掩盖 onCreate() 时设置的左按钮,但是 onBackPressed() 时会退出 selectMode
            binding.titleBar.toolbar.title =
                getString(R.string.total_s_sm, getSelectedItems().size.toString())
            binding.titleBar.toolbar.setNavigationIcon(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.ic_cancel_top
                )
            )
            binding.titleBar.toolbar.navigationIcon?.colorFilter =
                PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        } else {
            binding.titleBar.toolbar.title = getString(R.string.title_receive_record_sm)
            binding.titleBar.toolbar.setNavigationIcon(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.ic_back_tb_black_
                )
            )
        }

        // Edit shows only outside select mode. Inside it, exactly one of choose-all and no-choose
        // shows, chosen by isSelectAll; for example, selectMode true and isSelectAll false shows
        // choose-all.
        menu?.findItem(R.id.toolbar_edit)?.apply {
            isVisible = !selectMode
        }

        val isSelectAll = isCurrentAllSelected()
        logInfo("record_nv isSelectAll = ${isSelectAll}, ${selectMode && isSelectAll}")

        menu?.findItem(R.id.toolbar_choose_all)?.apply {
            isVisible = selectMode && !isSelectAll
        }

        menu?.findItem(R.id.toolbar_no_choose)?.apply {
            isVisible = selectMode && isSelectAll
        }

        // Both icons are tinted blue when the current page is fully selected and black otherwise;
        // the tint is applied even to the hidden item.
        val color = (if (isSelectAll) {
            PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP)
        } else {
            PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        })
        menu?.findItem(R.id.toolbar_choose_all)?.icon?.colorFilter = color
        menu?.findItem(R.id.toolbar_no_choose)?.icon?.colorFilter = color

        return true
    }

    /**
     * Detaches the ad from the container attached in onCreate, which is why binding must have been
     * set by then.
     */
    override fun onDestroy() {
        super.onDestroy()

        hideAd(binding.recordAdTCSm)
    }
}
