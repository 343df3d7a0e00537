/*
 * Shows one folder's contents in a four-column grid and lets the user move into subfolders and
 * back through them. A caller uses start, which writes the FolderInfo to JSON and stores it in the
 * intent extra "emm"; the activity reads it back on demand and closes if it is missing. Each shown
 * folder goes through loadData, which fetches records on the IO dispatcher on the first visit and
 * rebuilds them from RecordLoader on later visits. Tapping a subfolder pushes the current folder
 * onto a history list, and back pops from that list until it is empty.
 */
package com.quavitia.tools.file.share.ui.view

import ads.ActivityLauncher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.record.RecordAdapter
import com.quavitia.tools.file.share.ui.record.RecordLoader
import ui.binding.FolderViewBinding
import java.util.LinkedHashSet
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FolderViewActivity : BaseManageActivity() {
    companion object {
        fun start(ctx: Context, folderInfo: FolderInfo) {
            val intent = Intent(ctx, FolderViewActivity::class.java)
            // The extra key "emm" must match the key read in folderInfo.
            intent.putExtra("emm", toJson(folderInfo))
            ctx.startActivity(intent)
        }

        /**
         * Reads the seven keys that toJson writes; getString throws JSONException if any key is
         * absent.
         */
        fun String.parse(): FolderInfo {
            val json = JSONObject(this)
            return FolderInfo().apply {
                displayName = json.getString("displayName")
                documentIds = json.getString("documentIds")
                imageIds = json.getString("imageIds")
                audioIds = json.getString("audioIds")
                apkIds = json.getString("apkIds")
                videoIds = json.getString("videoIds")
                folderIds = json.getString("folderIds")
            }

        }

        private fun toJson(folderInfo: FolderInfo): String {
            val json = JSONObject()
            json.put("folderIds", folderInfo.folderIds)
            json.put("videoIds", folderInfo.videoIds)
            json.put("apkIds", folderInfo.apkIds)
            json.put("audioIds", folderInfo.audioIds)
            json.put("imageIds", folderInfo.imageIds)
            json.put("documentIds", folderInfo.documentIds)
            json.put("displayName", folderInfo.displayName)
            return json.toString()
        }
    }

    lateinit var binding: FolderViewBinding

    /**
     * This is null when the activity was started without the "emm" extra.
     */
    private val folderInfo: FolderInfo? by lazy {
        intent?.getStringExtra("emm")?.let { it.parse() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FolderViewBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        ActivityLauncher.showAd(this, binding.folderAdLayout)
        setupToolbarWithResTitle(
            binding.titleBar.toolbar,
            R.string.app_name_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        applyDefaultSystemBars()
        // Without a folder there is nothing to show, so the screen closes before the list is set
        // up.
        if (folderInfo == null) {
            finish()
            return
        }
        binding.titleBar.toolbar.title = folderInfo!!.displayName

        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 3 takes a single column, every other type spans the full row
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) == 3) 1 else 4
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mAdapter
        loadData(folderInfo!!)
    }


    /**
     * A stack of folders to return to; only subfolder clicks push onto it, and back pops from it.
     */
    private val history = LinkedList<FolderInfo?>()
    private var currentFolder: FolderInfo? = null
    /**
     * Holds folders already loaded once; contains relies on FolderInfo's equals and hashCode.
     */
    private val loadedFolders = LinkedHashSet<FolderInfo>()
    private val mAdapter by lazy {
        RecordAdapter {}.apply {
            // The folder being left is pushed before the new one loads, so back can return to it.
            onFolderClickListener = {
                history.addLast(currentFolder)
                loadData(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar arrow uses the same back logic as the system back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For example, going root→A→B leaves history as [root, A]. Back loads A, then root, and a
     * third back finishes the activity. Reloading from history does not push again.
     */
    override fun onBackPressed() {
        if (history.isEmpty()) super.onBackPressed()
        else {
            history.pollLast()?.let {
                loadData(it)
            }
        }

    }

    fun loadData(folderInfo: FolderInfo) {
        currentFolder = folderInfo
        // The coroutine is tied to lifecycleScope and runs on the main thread, so the view updates
        // here are allowed.
        lifecycleScope.launchWhenCreated {
            binding.titleBar.toolbar.title = folderInfo.displayName
            binding.waitBarLayout.visibility = View.VISIBLE
            // Folders seen before are rebuilt with buildFolderItems on the main thread, skipping
            // the IO load.
            val items = if (loadedFolders.contains(folderInfo)) {
                RecordLoader.buildFolderItems(folderInfo).apply {
                    binding.waitBarLayout.visibility = View.GONE
                    if (isEmpty()) binding.emptyLayout.visibility = View.VISIBLE else binding.emptyLayout.visibility = View.GONE
                }
            } else {
                // The first visit loads on the IO dispatcher, then records the folder so later
                // visits take the cached path.
                withContext(Dispatchers.IO) {
                    RecordLoader.loadFolderD(application, folderInfo, false)
                }.apply {
                    loadedFolders.add(folderInfo)
                    binding.waitBarLayout.visibility = View.GONE
                    if (isEmpty()) binding.emptyLayout.visibility = View.VISIBLE else binding.emptyLayout.visibility = View.GONE
                }
            }
            // The loaded items replace the adapter's current list.
            mAdapter.setList(items)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the ad shown into folderAdLayout in onCreate.
        ActivityLauncher.release(binding.folderAdLayout)
    }
}
