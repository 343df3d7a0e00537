/*
 * Finds APK files through MediaStore, sorts them into four pages (all, newer than the installed
 * version, installed at the same or a higher version, not installed) and shows them through a
 * ViewPager of child pages. loadData clears the old state, builds one empty list per page and
 * passes scanInstalledApks to runAsyncTask. The scan compares each archive's version code with a
 * map of installed packages. It then posts deliverResults through uiHandler, which swaps in the
 * new lists and schedules refreshRunnable after 500 ms. If the fragment stops being resumed, the
 * scan stops early and nothing is delivered.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Application
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import io.FileInfo
import java.io.File
import media.scan.MediaQueryHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication
import task.runAsyncTask

class ApkPaperFragment : BasePaperFragment(), PaperActionCallback {

    var loadingView: RelativeLayout? = null

    /**
     * Four lists, one per title, whose indices match the categories in the scan: 0 all, 1 update,
     * 2 installed, 3 not installed.
     */
    override var pages: MutableList<MutableList<FileInfo>> = arrayListOf(
        MutableList(0) { FileInfo() },
        MutableList(0) { FileInfo() },
        MutableList(0) { FileInfo() },
        MutableList(0) { FileInfo() }
    )
    override var filteredPages: MutableList<MutableList<FileInfo>> = arrayListOf(
        MutableList(0) { FileInfo() },
        MutableList(0) { FileInfo() },
        MutableList(0) { FileInfo() },
        MutableList(0) { FileInfo() }
    )

    override var pageTitles: MutableList<String> = arrayListOf("ALL", "Update", "Installed", "Not installed")

    /**
     * Bound to the Looper of the thread that constructs the fragment, so posted results run on
     * that thread.
     */
    private val uiHandler = Handler()

    private fun scanInstalledApks(
        application: Application?,
        temp: MutableList<MutableList<FileInfo>>,
        pm: PackageManager,
        fragment: ApkPaperFragment
    ) {
        // 获取已安装应用的版本信息
        val installedPackages = HashMap<String, Long>()
        // MATCH_UNINSTALLED_PACKAGES also returns packages that were removed but kept their data,
        // so those count as installed here.
        val packages = pm.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)
        for (pkg in packages) {
            try {
                // longVersionCode exists from API 28 (P); older releases only have the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    installedPackages[pkg.packageName] = pkg.longVersionCode
                } else {
                    installedPackages[pkg.packageName] = pkg.versionCode.toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var cursor: Cursor? = null
        try {
            // Matches rows whose DATA path ends in .apk; no sort order is given, so rows come in
            // provider order.
            cursor = application?.contentResolver?.query(
                MediaStore.Files.getContentUri("external"),
                MediaQuery.projection.toTypedArray(),
                MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'",
                null,
                null
            )
            val favoriteMap = DbUtils.getFavoriteDBUtil(application).getFavorites()
            // A null or empty cursor skips the loop, and the empty lists are still delivered if
            // the fragment is resumed.
            if (cursor != null && cursor.moveToFirst()) {
                // The loop condition checks isResumed, so leaving the resumed state ends the scan
                // after the current row.
                do {
                    val info = FileInfo()
                    if (info.loadFromCursor(cursor)) {
                        val filePath: String = info.filePath
                        val file = File(filePath)

                        // Only existing directories are skipped; a path whose file is missing
                        // still passes.
                        if (file.exists() && file.isDirectory) continue

                        val label = Util.getFileLabel(filePath)
                        val iconRes = MediaQueryHelper.getIconRes(filePath)
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))

                        info.label = label
                        info.iconRes = iconRes
                        info.isFavorite = favoriteMap.containsKey(filePath)
                        // The same FileInfo object goes into page 0 and also into exactly one of
                        // pages 1 to 3.
                        temp[0].add(info)

                        // 分类: 1 更新 / 2 已安装 / 3 未安装
                        var category = 3
                        // Returns null when the archive cannot be parsed, which leaves the file in
                        // category 3.
                        val packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
                        if (packageInfo != null) {
                            val currentVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                packageInfo.longVersionCode
                            } else {
                                packageInfo.versionCode.toLong()
                            }
                            val installedVersion = installedPackages[packageInfo.packageName]
                            if (installedVersion != null) {
                                // For example, archive version 12 against installed 10 gives 1;
                                // archive 10 against installed 10 or 12 gives 2.
                                category = if (currentVersion > installedVersion) 1 else 2
                            }
                        }

                        temp[category].add(info)
                    }
                } while (fragment.isResumed && cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Any exception ends the scan, but the partly filled lists are still delivered below.
            Log.d("jdoe", "ApkPaperFragment发生错误:${e.message}")
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        // Only the handoff of results runs through the handler; the scan itself stays in the block
        // given to runAsyncTask.
        if (fragment.isResumed) fragment.uiHandler.post { deliverResults(fragment, temp) }
    }

    private fun deliverResults(fragment: ApkPaperFragment, temp: MutableList<MutableList<FileInfo>>) {
        // Replaces the list reference, so the lists cleared in loadData are dropped instead of
        // refilled.
        fragment.pages = temp
        fragment.refreshRunnable?.also { fragment.uiHandler.postDelayed(it, 500) }
    }

    override val titleResId: Int
        get() = R.string.apk

    override fun loadData() {
        loadingView?.visibility = View.VISIBLE
        val application = AbstractApplication.getApplication()
        selectedItems.clear()
        multiSelect = false
        for (mutableList in pages) mutableList.clear()
        val temp: MutableList<MutableList<FileInfo>> = ArrayList()
        for (i in pages.indices) {
            temp.add(i, ArrayList())
        }

        // Removes a refresh still pending from an earlier scan, so it cannot run while the new
        // lists are being built.
        refreshRunnable?.also { uiHandler.removeCallbacks(it) }
        // With no PackageManager, this returns with the loading view still shown and no scan
        // started.
        val pm: PackageManager = AbstractApplication.getApplication().packageManager ?: return
        runAsyncTask { scanInstalledApks(application, temp, pm, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager: FragmentManager = childFragmentManager
        val pagerAdapter = ApkPagerAdapter(manager, multiSelectSupplier, selectedPredicate)
        loadingView = view.findViewById(R.id.loading_search_view)

        val viewPager = view.findViewById<ViewPager>(R.id.view_pager_fm)
        viewPager.adapter = pagerAdapter
        // The limit equals the page count, so the ViewPager keeps every child page alive.
        viewPager.offscreenPageLimit = pagerAdapter.factories.size
    }
}
