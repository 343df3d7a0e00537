/*
 * Shows the local file browser and lets the user add picked files to the shared selection.
 * onCreate reads the "from" extra, then puts a LocalFragment built from it into the fragment
 * container; onNewIntent does the same again. Files returned to onActivityResult are collected as
 * Uris, and dealCheck copies them off the main thread into Downloads/share_files/temp through
 * MediaStore on Android R or later. It then adds them to SelectHelper and refreshes the
 * LocalFragment. Back presses go through nested fragments (LocalFragment pager, FolderFragment
 * pager, sub-files back stack) before the activity is allowed to close.
 */
package com.quavitia.tools.file.share.ui.show.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import ads.destroyBanner
import ads.showBanner
import ads.startActionForward
import ui.binding.ActivityLocalBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.search.SearchActivity
import com.quavitia.tools.file.share.ui.show.fragment.FolderFragment
import com.quavitia.tools.file.share.ui.show.fragment.LocalFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.FolderSubFilesFragment
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.util.log.logInfo
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.share.SelectHelper

/**
 * all files show here
 */
class LocalActivity : BaseManageActivity() {
    /**
     * Assigned in onCreate; onDestroy reads it again to release the banner, so it must be set
     * before any destroy path runs.
     */
    lateinit var binding: ActivityLocalBinding

    // FROM_DEFAULT 或 FROM_TRANSFER
    var from :Int = FROM_DEFAULT

    /**
     * Runs on the main dispatcher; dealCheck moves its own work to IO. The scope is cancelled in
     * onDestroy so pending copy jobs end with the activity.
     */
    private val copyScope = MainScope()

    /**
     * Remembers the child FragmentManager that already has a back-stack listener, so repeated back
     * presses on the same sub-files fragment attach only one listener.
     */
    private var tabListenerManager: FragmentManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyDefaultSystemBars()
        binding = ActivityLocalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //显示banner广告
        showBanner(this, binding.localAdTCSm)

        val intent = intent
        // A missing extra or null intent gives FROM_DEFAULT here, while onNewIntent falls back to
        // FROM_TRANSFER instead.
        from = intent?.getIntExtra(KEY_FROM,FROM_DEFAULT) ?:FROM_DEFAULT
        showLocalFragment()
    }

    private fun showLocalFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val localFragment = LocalFragment.newInstance(from)
        // The tag matters: canGoBack and dealCheck find this fragment by LocalFragment.tag and
        // cast it without a null check.
        transaction.replace(R.id.fragment, localFragment, LocalFragment.tag).commit()
    }

    private fun initViews() {
    }

    private fun initListeners() {
    }




    /**
     * 把选择的文件复制到 Download/share_files/temp/ 后再加入选择列表
     */
    @SuppressLint("Range")
    suspend fun dealCheck(uriList: List<Uri>) {
        val list = mutableListOf<DocumentInfo>()
        val titleList = mutableListOf<DocumentInfo>()
        val contentResolver = applicationContext.contentResolver
        var cursor: Cursor? = null
        // All resolver queries and stream copying run on IO. The collected list is handed to
        // SelectHelper only after returning to the caller's dispatcher.
        withContext(Dispatchers.IO) {
            for (uri in uriList) {
                // Only the first row of the source query is read, for its display name and size.
                val query = contentResolver.query(uri, null, null, null, null, null)
                cursor = query
                query?.use {
                    if (it.moveToFirst()) {
                        try {
                            val name = it.getString(it.getColumnIndex("_display_name"))
                            val sizeIndex = it.getColumnIndex("_size")
                            // A null size column becomes 0, and 0 later means the source size is
                            // not used to patch the copy's size.
                            val size = if (!it.isNull(sizeIndex)) {
                                it.getLong(sizeIndex)
                            } else {
                                0L
                            }
                            Log.d("zhangsan", "选择的文件大小:$size")
                            val inputStream = contentResolver.openInputStream(uri)
                            inputStream?.use { input ->
                                if (isROrLater()) {
                                    val buffer = ByteArray(3000000)
                                    val contentValue = ContentValues()
                                    contentValue.put(MediaStore.Downloads.DISPLAY_NAME, name)
                                    contentValue.put(
                                        MediaStore.Downloads.RELATIVE_PATH,
                                        "${Environment.DIRECTORY_DOWNLOADS}/share_files/temp/"
                                    )

                                    // Creates a new Downloads row with the source display name
                                    // under share_files/temp; a null result skips this Uri.
                                    val uriTarget = this@LocalActivity.contentResolver.insert(
                                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                        contentValue
                                    )
                                    if (uriTarget != null) {
                                        val outputStream = this@LocalActivity.contentResolver.openOutputStream(uriTarget)
                                        // Copies until read returns 0 or -1, writing only the len
                                        // bytes actually read each time.
                                        outputStream?.use { outputStream ->
                                            while (true) {
                                                val len = input.read(buffer)
                                                if (len > 0) {
                                                    outputStream.write(buffer, 0, len)
                                                } else {
                                                    break
                                                }
                                            }
                                        }

                                        Log.d("zhangsan", "走到这里还没异常")
                                        // The inserted row is queried back so
                                        // DocumentInfo.fromMediaCursor builds the entry from the
                                        // copy, not from the source Uri.
                                        val queryTarget =
                                            contentResolver.query(uriTarget, null, null, null, null, null)
                                        cursor = queryTarget
                                        if (queryTarget != null) {
                                            try {
                                                try {
                                                    if (queryTarget.moveToFirst()) {
                                                        do {
                                                            val document =
                                                                DocumentInfo.fromMediaCursor(queryTarget)

                                                            // The copy may report no size yet. Example: the copy
                                                            // reports 0 and the source reported 2048, so size
                                                            // becomes 2048. If both are 0, it stays 0.
                                                            if (document.size < 1 && size > 0) {
                                                                document.size = size
                                                            }
                                                            list += document
                                                        } while (queryTarget.moveToNext())
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            } finally {
                                                queryTarget.closeQuietly()
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failure for one Uri is logged and the loop moves on to the next
                            // Uri, so earlier copies stay in list.
                            Log.d("zhangsan", "发生异常:${e.message}")
                            e.printStackTrace()
                            cursor?.close()
                        }
                    }
                }
            }
            cursor?.close()
        }
        // Runs back on the launching dispatcher (main, via copyScope) after the IO block finishes.
        list.forEach {
            SelectHelper.instance.addItems(it)
        }
        (supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment).refreshAll()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 with RESULT_OK is handled; cancelled picks change nothing.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val uriList = mutableListOf<Uri>()
               // A multi-select result arrives in clipData; a single pick arrives in data.
               if (data?.clipData != null) {
                   val clipData = data.clipData
                   if (clipData != null) {
                       for (i in 0 until clipData.itemCount) {
                           //选择的item项
                           val uri = clipData.getItemAt(i).uri
                           uriList += uri
                       }
                   }
               } else {
                   val uri = data?.data
                   if (uri != null) {
                       uriList += uri
                   }
               }
            uriList.forEach {
                Log.d("zhangsan", "选择的文件:$it")
            }
            // The files are copied and added to the selection after onActivityResult returns.
            copyScope.launch {
                dealCheck(uriList)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_local_tl_sm, menu)
        val itemRecord = menu?.findItem(R.id.toolbar_record)
        // The record action from the shared menu is hidden on this screen, leaving search
        // available.
        itemRecord?.isVisible = false
        return true
    }

    override fun onBackPressed() {
        // add back action
        if (canGoBack()) {
            // When opened from a transfer, TransferActivity.openLast is called before this
            // activity goes back.
            if (FROM_TRANSFER == from) {
                TransferActivity.openLast(this@LocalActivity)
            }
            try {
                // Wrapped so an exception from the default back handling is only printed.
                super.onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Here a missing extra means FROM_TRANSFER, unlike in onCreate; the fragment is rebuilt
        // with the new value.
        from = intent?.getIntExtra(KEY_FROM, FROM_TRANSFER) ?: FROM_TRANSFER
        showLocalFragment()
    }

    /**
     * Returns false while LocalFragment is loading, which ignores back. Returns true if there is
     * no pager or the pager is not on page 1. Otherwise the folder checks decide.
     */
    fun canGoBack(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment
        if (fragment.loading) {
            logInfo("wait for localFragment loading")
        } else {
            val viewPager = fragment.viewPager ?: return true
            return if (viewPager.currentItem == 1) canBackFromLocal(fragment, true) else true
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
        copyScope.cancel()
        //手动触发销毁释放广告
        destroyBanner(binding.localAdTCSm)
    }

    override fun onResume() {
        super.onResume()
    }


    fun canBackFromLocal(localFragment: LocalFragment, back: Boolean): Boolean {
        // Assumes the child at index 1 is a FolderFragment; any other layout makes this cast
        // throw.
        val folderFragment = localFragment.childFragmentManager.fragments[1] as FolderFragment
        val viewPager = folderFragment.viewPager
        // The sub-files back stack is consulted only when the folder pager shows page 0; otherwise
        // the incoming back value is returned unchanged.
        return if (viewPager != null && viewPager.currentItem == 0) handleFolderBack(folderFragment, back) else back
    }

    // 子页面还有返回栈时先回退子页面，不关闭activity
    fun handleFolderBack(folderFragment: FolderFragment, oCanBack: Boolean): Boolean {
        var canBack = oCanBack
        val fileFragment = folderFragment.childFragmentManager.fragments[0] as FolderSubFilesFragment
        // Keeps at least one entry. Example: with 3 entries one is popped, leaving 2, and false is
        // returned so the activity stays open; with 1 entry the input is returned.
        if (fileFragment.childFragmentManager.backStackEntryCount > 1) {
            fileFragment.childFragmentManager.popBackStack()
            val childManager = fileFragment.childFragmentManager
            if (tabListenerManager !== childManager) {
                tabListenerManager = childManager
                // After each later stack change the tab adapter is updated to match the new depth.
                childManager.addOnBackStackChangedListener {
                    fileFragment.updateTabAdapter()
                }
            }
            canBack = false
        }
        return canBack
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow goes through the same nested back checks as the system
                // back button.
                onBackPressed()
                return true
            }
            R.id.toolbar_search -> {
                startActionForward(this) {
                    // Search is opened with the current from value, passed through
                    // startActionForward.
                    SearchActivity.start(this@LocalActivity, from)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        //从->接收->传送中点击 发送更多进入的
        const val FROM_TRANSFER = 2
        const val FROM_DEFAULT = 1
        private const val KEY_FROM = "from"

        fun start(context: Context, from:Int) {
            val starter = Intent(context, LocalActivity::class.java)
            // Stored under KEY_FROM, which onCreate and onNewIntent read back.
            starter.putExtra(KEY_FROM,from)
            context.startActivity(starter)
        }
    }


}
