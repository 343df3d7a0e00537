/*
 * Groups device audio files into five tabbed pages (all, MP3, AMR, AAC and WAV) shown through a
 * ViewPager of MusicFragment2 pages. loadData clears the old lists and cancels any pending
 * refresh. A background thread then queries MediaStore, marks favorites and sorts each track by
 * MIME type into fresh lists. The lists are posted back through uiHandler, swapped in as pages,
 * and refreshRunnable is scheduled 500 ms later. dragState's previous and next requests are
 * answered by the pager's current MusicFragment2, and the track it returns is bound for playback.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Application
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import io.FileInfo
import media.scan.MediaQueryHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication
import kotlin.concurrent.thread

class MusicPaperFragment : BasePaperFragment() {
    var viewPager: ViewPager? = null
    private var loadingView: RelativeLayout? = null
    /**
     * Exposed as filteredPages; loadData empties these lists in place and does not replace them.
     */
    private var trackBuckets: MutableList<MutableList<FileInfo>> = ArrayList<MutableList<FileInfo>>().apply {
        add(0, ArrayList())
        add(1, ArrayList())
        add(2, ArrayList())
        add(3, ArrayList())
        add(4, ArrayList())
    }
    /**
     * Exposed as pages; publishResults replaces this whole list with the freshly built buckets.
     */
    private var filteredBuckets: MutableList<MutableList<FileInfo>> = ArrayList<MutableList<FileInfo>>().apply {
        add(0, ArrayList())
        add(1, ArrayList())
        add(2, ArrayList())
        add(3, ArrayList())
        add(4, ArrayList())
    }
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, and both
     * results and refreshes are posted through it.
     */
    private val uiHandler = Handler()
    override var filteredPages: MutableList<MutableList<FileInfo>>
        get() = trackBuckets
        set(pages) {
            trackBuckets = pages
        }
    override var pages: MutableList<MutableList<FileInfo>>
        get() = filteredBuckets
        set(pages) {
            filteredBuckets = pages
        }

    /**
     * Label order matches bucket indices, so index 2 is both the "AMR" label and the AMR bucket.
     */
    private var typeLabels: MutableList<String> = ArrayList<String>().apply {
        add(0, "ALL")
        add(1, "MP3")
        add(2, "AMR")
        add(3, "AAC")
        add(4, "WAV")
    }
    override val titleResId: Int
        get() = R.string.Music

    override var pageTitles: MutableList<String>
        get() = typeLabels
        set(pageTitles) {
            typeLabels = pageTitles
        }

    /**
     * Must be called on uiHandler's thread, since it cancels the posted refresh and touches the
     * selection and the views.
     */
    override fun loadData() {
        loadingView?.visibility = View.VISIBLE
        val application = AbstractApplication.getApplication()
        selectedItems.clear()
        multiSelect = false
        for (trackBucket in trackBuckets) {
            trackBucket.clear()
        }
        // Built with the same number of lists as trackBuckets (five), so the query thread can fill
        // it without touching the live lists.
        val temp: MutableList<MutableList<FileInfo>> = ArrayList()
        for (i in trackBuckets.indices) {
            temp.add(i, ArrayList())
        }
        // Cancels a refresh still waiting from an earlier load, so it doesn't run before this
        // load's results arrive.
        val runnable = refreshRunnable
        if (runnable != null) {
            uiHandler.removeCallbacks(runnable)
        }
        thread { queryAudioFiles(application, temp, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.view_pager_fm)
        loadingView = view.findViewById(R.id.loading_search_view)

        val pagerAdapter = MusicPagerAdapter(
                childFragmentManager,
                multiSelectSupplier,
                selectedPredicate
        )
        viewPager?.adapter = pagerAdapter
        // Lets the pager keep up to that many pages on each side of the current one.
        viewPager?.offscreenPageLimit = pagerAdapter.pages.size

        // Both listeners read the current page at request time, so switching tabs changes which
        // list previous and next walk.
        dragState.setPreviousListener { current -> onPreviousRequested(this, current) }

        dragState.setNextListener { current -> onNextRequested(this, current) }
    }

    companion object {
        /**
         * Runs on a worker thread and writes only into temp, which is handed to the UI thread when
         * the query finishes.
         */
        private fun queryAudioFiles(
                application: Application?,
                temp: MutableList<MutableList<FileInfo>>,
                fragment: MusicPaperFragment
        ) {
            var cursor: Cursor? = null
            val resolver = application?.contentResolver
            if (resolver != null) {
                // A null resolver leaves the cursor null, so no rows are read and an empty set of
                // buckets is published.
                cursor = resolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaQuery.projection.toTypedArray(),
                        null,
                        null,
                        null
                )
            }

            // The favorites map is keyed by file path and answers containsKey for each row below.
            val fav = DbUtils.getFavoriteDBUtil(application)
                    .all

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val info = FileInfo()
                        // A row that loadFromCursor rejects is skipped completely and lands in no
                        // bucket.
                        if (info.loadFromCursor(cursor)) {
                            val path = info.filePath
                            val name = Util.getFileName(path)
                            val icon = MediaQueryHelper.getIconRes(path)
                            info.name = name
                            info.iconRes = icon
                            val mime =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE))
                            info.isFavorite = fav.containsKey(path)
                            // pages: 0 all, 1 MP3, 2 AMR, 3 AAC, 4 WAV
                            temp[0].add(info)
                            if (mime != null) {
                                // For example, "audio/mpeg" goes into buckets 0 and 1, while an
                                // unmatched type such as "audio/ogg" appears only in bucket 0.
                                when (mime) {
                                    "audio/amr-wb", "audio/amr" -> {
                                        temp[2].add(info)
                                    }
                                    "audio/x-mpeg", "audio/mpeg" -> {
                                        temp[1].add(info)
                                    }
                                    "audio/x-wav" -> {
                                        temp[4].add(info)
                                    }
                                    "audio/aac-adts", "audio/aac" -> {
                                        temp[3].add(info)
                                    }
                                }
                            }
                        }
                    } while (fragment.isResumed && cursor.moveToNext())
                }
                // The loop stops early once the fragment is no longer resumed, and the cursor is
                // closed either way.
                cursor.close()
            }
            // Results from a query that ends while the fragment is not resumed are dropped.
            if (fragment.isResumed) {
                fragment.uiHandler.post { publishResults(fragment, temp) }
            }
        }

        /**
         * Runs on uiHandler's thread. It swaps in the new buckets, then posts the refresh 500 ms
         * later.
         */
        private fun publishResults(
                fragment: MusicPaperFragment,
                temp: MutableList<MutableList<FileInfo>>
        ) {
            // Replaces the list behind pages, so the five page lists now held are the ones built
            // on the worker thread.
            fragment.pages = temp
            val refreshRunnable = fragment.refreshRunnable
            if (refreshRunnable != null) {
                fragment.uiHandler.postDelayed(refreshRunnable, 500)
            }
        }

        /**
         * Uses the pager's page fragment at its current index. Does nothing without an activity
         * or pager, for an out-of-range index, for a page that is not a MusicFragment2, or when
         * there is no previous item.
         */
        private fun onPreviousRequested(fragment: MusicPaperFragment, current: FileInfo?) {
            val activity = fragment.activity ?: return
            val next = currentPage(fragment)
            if (next is MusicFragment2) {
                val previous = next.getPrevious(current)
                if (previous != null) {
                    fragment.dragState.bindTrack(activity, previous)
                }
            }
        }

        /**
         * Returns the pager's object at the current position, or null without a pager, an adapter
         * or a valid position.
         */
        private fun currentPage(fragment: MusicPaperFragment): Any? {
            val pager = fragment.viewPager ?: return null
            val adapter = pager.adapter ?: return null
            val position = pager.currentItem
            // An empty adapter has count 0, so position 0 also returns null.
            if (position < 0 || position >= adapter.count) return null
            val page = adapter.instantiateItem(pager, position)
            // instantiateItem is paired with finishUpdate as PagerAdapter expects; a
            // fragment-backed adapter commits any pending transaction there.
            adapter.finishUpdate(pager)
            return page
        }

        /**
         * Mirrors onPreviousRequested and does nothing when there is no activity, no current
         * MusicFragment2 page or no next track.
         */
        private fun onNextRequested(fragment: MusicPaperFragment, current: FileInfo?) {
            val activity = fragment.activity ?: return
            val next = currentPage(fragment)
            if (next is MusicFragment2) {
                val nextTrack = next.getNext(current)
                if (nextTrack != null) {
                    fragment.dragState.bindTrack(activity, nextTrack)
                }
            }
        }
    }
}
