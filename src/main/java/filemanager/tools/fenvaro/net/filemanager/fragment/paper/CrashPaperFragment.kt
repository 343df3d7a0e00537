package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.fenvaro.photos.gallery.CGallery
import filemanager.tools.fenvaro.net.filemanager.R
import gallery.recycle.RecycleItem
import io.FileInfo
import kotlin.concurrent.thread
import media.scan.MediaQueryHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Recycle bin: the files the file manager moved to its bin (MediaQueryHelper.listFiles) and the
 * gallery's trashed media (CGallery), sorted into the same pages as the recent files.
 */
class CrashPaperFragment : BasePaperFragment(), PaperActionCallback {
    /**
     * Index order matches pageTitles: 0 All, 1 File, 2 Music, 3 Photo, 4 Video.
     */
    override var pages: MutableList<MutableList<FileInfo>> = mutableListOf(
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>()
    )
    override var filteredPages: MutableList<MutableList<FileInfo>> = mutableListOf(
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>()
    )
    override var pageTitles: MutableList<String> = mutableListOf(
        "All",
        "File",
        "Music",
        "Photo",
        "Video",
    )
    override val titleResId: Int
        get() = R.string.recycle_bin_fmb

    private val handler = Handler()
    var viewPager: ViewPager? = null
    var loadingView: RelativeLayout? = null

    public override fun loadData() {
        loadingView?.visibility = View.VISIBLE
        val appContext = AbstractApplication.getApplication()
        selectedItems.clear()
        multiSelect = false
        for (list in pages) {
            list.clear()
        }
        val temp: MutableList<MutableList<FileInfo>> = ArrayList()
        for (i in pages.indices) {
            temp.add(i, ArrayList<FileInfo>())
        }
        refreshRunnable?.let { r ->
            handler.removeCallbacks(r)
        }

        // Trashed gallery media come first; the bin's own files are read on a worker.
        val trashed = CGallery.getAllTrashedItemsLiveData(appContext)
        trashed.observe(viewLifecycleOwner) { mediaItems ->
            trashed.removeObservers(viewLifecycleOwner)
            val galleryItems = mediaItems.orEmpty().map { RecycleItem(it).apply { path = it.path; recoverUri = it.contentUri } }
            thread {
                val binItems = try {
                    MediaQueryHelper.listFiles(appContext).orEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList<RecycleItem>()
                }
                for (info in galleryItems + binItems) {
                    temp[0].add(info)
                    val type = info.type ?: info.fileType ?: ""
                    when {
                        type.contains("video") || type == "Video" -> temp[4].add(info)
                        type.contains("audio") || type == "Music" -> temp[2].add(info)
                        type.contains("image") || type == "Photo" || type == "Picture" -> temp[3].add(info)
                        else -> temp[1].add(info)
                    }
                }
                if (isResumed) {
                    handler.post {
                        pages = temp
                        refreshRunnable?.let { handler.postDelayed(it, 500) }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.view_pager_fm)
        loadingView = view.findViewById(R.id.loading_search_view)

        val pagerAdapter = CrashPagerAdapter(
            childFragmentManager, multiSelectSupplier,
            selectedPredicate
        )
        viewPager?.adapter = pagerAdapter
        // Every page stays alive, so childFragmentManager.fragments follows the pager positions.
        viewPager?.offscreenPageLimit = pagerAdapter.count
    }
}
