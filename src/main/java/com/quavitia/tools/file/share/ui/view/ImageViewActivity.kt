/*
 * Shows a swipeable gallery of media-store images whose ids come from the launching intent,
 * opening at a given index. The companion's openIt packs the ids, the start index and optional
 * file names into extras. onCreate builds a ViewPager2 adapter that loads each id's content URI
 * through one shared Glide request builder. Each selected page goes to loadImageInfo, which sets
 * the toolbar title from the caller's names, from the titles cache, or from a background
 * media-store query that is kept only if currentId still matches. An ad is loaded in onCreate and
 * released in onDestroy, which also cancels any pending title query.
 */
package com.quavitia.tools.file.share.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.helper.queryFirstOrNull
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.transfer.BaseViewHolder2
import com.quavitia.tools.file.share.util.log.logInfo
import ads.launchWithAd
import ads.loadAd
import ads.releaseAd
import ui.binding.ActivityImageViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ImageViewActivity : BaseManageActivity() {
    /**
     * Index of the first photo shown; onCreate sets up nothing if it falls outside list.
     */
    private val position: Int by lazy {
        intent?.getIntExtra("position", 0) ?: 0
    }

    /**
     * Media-store image ids, one per pager page, so page n shows list[n].
     */
    private val list: ArrayList<Int> by lazy {
        intent?.getIntegerArrayListExtra("list") ?: arrayListOf()
    }

    /** The file names of the list's photos, in its order (callers may leave it empty). */
    private val names: ArrayList<String> by lazy {
        intent?.getStringArrayListExtra("names") ?: arrayListOf()
    }

    /**
     * One request template reused by every page, with a placeholder while loading and another
     * image on error; the pager size is read when this is first used, during the first bind.
     */
    private val tempE: RequestBuilder<Drawable> by lazy {
        Glide.with(this)
            .asDrawable()
            .apply(
                RequestOptions.fitCenterTransform()
                    .override(binding.imagePager.width, binding.imagePager.height)
                    .placeholder(R.mipmap.icon_photo6)
                    .error(R.mipmap.icon_photo2)
            )
    }

    /**
     * Updates the title whenever the user settles on a page, using the page index to look up the
     * id in list.
     */
    val callback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                logInfo("position = $position, id = ${list[position]}")
                loadImageInfo(list[position])
            }
        }
    }

    /**
     * Display names already fetched, keyed by media id, so returning to a page needs no second
     * query.
     */
    val titles = mutableMapOf<Int, String>()

    /**
     * The id whose title is wanted now; the coroutine checks it and drops a result that arrives
     * after the user has moved to another page.
     */
    @Volatile
    var currentId = -1

    companion object {

        /**
         * Both branches build the same intent: an Activity context starts it through launchWithAd,
         * and any other context starts it directly. The lists are copied into ArrayLists because
         * the extras need that type.
         */
        fun openIt(act: Context, list: List<Int>, index: Int, names: List<String> = emptyList()) {
            if (act is Activity) {
                act.launchWithAd {
                    Intent(act, ImageViewActivity::class.java).apply {
                        putExtra("position", index)
                        putIntegerArrayListExtra("list", arrayListOf<Int>().apply { addAll(list) })
                        putStringArrayListExtra("names", ArrayList(names))
                        act.startActivity(this)
                    }
                }
            } else {
                Intent(act, ImageViewActivity::class.java).apply {
                    putExtra("position", index)
                    putIntegerArrayListExtra("list", arrayListOf<Int>().apply { addAll(list) })
                    putStringArrayListExtra("names", ArrayList(names))
                    act.startActivity(this)
                }
            }

        }

        /**
         * Opens a one-photo viewer for a transfer item, narrowing its Long media id to Int.
         */
        fun openForItem(act: Context, data: TransferData) {
            openIt(act, listOf(data.mediaId.toInt()), 0)
        }

    }

    /**
     * Runs one query of the form "_id in (...)" for all ids; for example, list [12, 7, 30] gives
     * "(12,7,30)". Each name is stored under its id's index in list, or -1 if the id is not found.
     * An empty list returns at once with no query. Read errors are printed, and the names gathered
     * so far are still returned.
     */
    @SuppressLint("Recycle")
    fun queryDisplayNames(): Map<Int, String> {
        if (list.isEmpty()) {
            return mutableMapOf()
        }
        val result = mutableMapOf<Int, String>()
        val select = StringBuilder("(")
        val positions = mutableMapOf<Int, Int>()
        // Maps each id to its index in list; if an id appears twice, its last index wins.
        list.forEachIndexed { position, s ->
            positions[s] = position
            if (position == 0) {
                select.append(s)
                return@forEachIndexed
            }
            select.append(",").append(s)
        }
        select.append(")")
        val cursor =
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME),
                "${MediaStore.Images.Media._ID} in $select",
                null,
                null
            )
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val id = cursor.getInt(
                            cursor.getColumnIndex(MediaStore.Images.Media._ID)
                        )
                        // A null DISPLAY_NAME becomes "unknown".
                        val displayName = "${
                            cursor.getString(
                                cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                            ) ?: "unknown"
                        }"
                        result[positions[id] ?: -1] = displayName
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor.closeQuietly()
            }
        }
        return result
    }

    /**
     * The running title query; it is cancelled when another id needs a query and in onDestroy.
     */
    var loadJob: Job? = null

    @SuppressLint("Recycle")
    private fun loadImageInfo(id: Int) {
        // A photo the caller named (a received file the media store may not know) takes its file name as the title.
        names.getOrNull(binding.imagePager.currentItem)?.let { binding.titleBar.toolbar.title = it; return }
        // A cached title is shown at once, and currentId moves to this id so a query still running
        // for another id discards its result.
        if (titles.containsKey(id)) {
            currentId = id
            binding.titleBar.toolbar.title = titles[id] ?: ""
            logInfo("title = $title")
            return
        }
        // A query for this same id is already under way, so no second one is started.
        if (currentId == id) {
            return
        }
        loadJob?.cancel()
        currentId = id
        // launchWhenResumed holds the block until the activity is resumed, so the id may be stale
        // by the time it runs; hence this check.
        loadJob = lifecycleScope.launchWhenResumed {
            if (id != currentId) {
                return@launchWhenResumed
            }
            // Runs on the IO dispatcher; a null cursor or an empty row set gives "unknown".
            val title = withContext(Dispatchers.IO) {
                contentResolver.query(
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id.toLong()
                    ),
                    arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null,
                    null,
                    null
                )?.queryFirstOrNull {
                    it.getString(it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                }
            } ?: "unknown"
            // Back on the main thread, this checks cancellation and currentId again so an older
            // page's name never replaces the current title.
            if (!isActive) {
                return@launchWhenResumed
            }
            if (id != currentId) {
                return@launchWhenResumed
            }
            // Only results that passed both checks are cached.
            titles[id] = title
            logInfo("title = $title")
            binding.titleBar.toolbar.title = title
        }
    }

    /**
     * Assigned in onCreate before any use, and read again in onDestroy.
     */
    lateinit var binding: ActivityImageViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentSystemBars(true)
        binding = ActivityImageViewBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)
        val adLayout = binding.imageAdLayout
        loadAd(adLayout)
        setupToolbarWithResTitle(
            binding.titleBar.toolbar,
            R.string.app_name_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        // An out-of-range index leaves the pager without an adapter; with an empty list the range
        // is 0..-1, so nothing is set up.
        if (position in 0..(list.size - 1)) {
            binding.imagePager.adapter = object : RecyclerView.Adapter<BaseViewHolder2>() {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
                    // If the item layout lacks the image view, the page stays blank.
                    val imageView = holder.getView<ImageView>(R.id.iv_image_view_i_) ?: return
                    tempE.load(
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, list[position].toLong()
                        )
                    ).into(imageView)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                        BaseViewHolder2 {
                    return BaseViewHolder2(
                        this@ImageViewActivity.layoutInflater.inflate(
                            R.layout.item_image_view_i_, parent, false
                        )
                    )
                }
            }
            // Jumps straight to the start page with no smooth scroll.
            binding.imagePager.setCurrentItem(position, false)
            binding.imagePager.registerOnPageChangeCallback(callback)
            // The callback was registered after setCurrentItem, so it does not fire for the first
            // page; its title is loaded here instead.
            loadImageInfo(list[position])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val adLayout = binding.imageAdLayout
        adLayout.releaseAd()
        // Cancelling the query keeps it from writing a title after the activity is destroyed.
        loadJob?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
