/*
 * Supplies the video library's configuration: fixed answers for theme, tab, dark mode and VIP; ad
 * requests passed on to AdBanners; playback without the edit and share buttons; and a recent-file
 * entry each time a video opens. deleteVideos first checks storage access and then shows a
 * confirmation dialog with a recycle-bin checkbox. When the user confirms, deleteFiles starts a
 * DeleteVideosTask. The task moves each file to the recycle bin or deletes it in the background
 * and updates a progress dialog. When it finishes, it tells the activity which videos were
 * removed.
 */
package filemanager.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckedTextView

import app.ui.AdBanners

import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videolibrary.ui.OnNotifyVideoStoreListener
import com.fenvaro.videoplayer.VideoPlayerActivity
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video

import media.saver.DbUtils
import media.saver.FileScanner

import media.scan.MediaQueryHelper

import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util

import io.FileInfo

import promotion.AppUtils

import gallery.recycle.RecycleItem

import videoconfig.codegen.WrapVideoConfig

import java.io.File

@WrapVideoConfig
class VideoDeleteConfig : IVideoConfig {
    override fun getThemeType(): Int {
        return -1
    }

    override fun showNativeAd(activity: Activity, viewGroup: ViewGroup) {

    }

    override fun setVip(vip: Boolean) {

    }

    /**
     * Builds an action intent that carries the path and a transcode flag. It hands the intent to
     * launchOrPromote together with a package name, a source tag, and the promotion drawable and
     * strings.
     */
    override fun editVideo(activity: Activity, path: String) {
        val mIntent = Intent()
        mIntent.action = "com.fenvaro.videoeditor.action.MOVIE_EDIT"
        mIntent.putExtra("videoPath", path)
        mIntent.putExtra("isNeedTransCode", true)
        AppUtils.launchOrPromote(
            activity, mIntent,
            "videoeditor.effect.videomaker", "fileManager1",
            net.fenvaro.promotionsdk.R.drawable.ic_video_editor_ad,
            net.fenvaro.promotionsdk.R.string.fenvaro_video_maker,
            net.fenvaro.promotionsdk.R.string.fenvaro_video_editor_v2_desc
        )
    }

    override fun isDarkMode(): Boolean {
        return false
    }

    /**
     * The caller's default comes back unchanged, so every feature check takes whatever default the
     * library passes in.
     */
    override fun isFeatureEnabled(application: Application, defaultValue: Boolean): Boolean {
        return defaultValue
    }

    override fun getDefaultTab(): Int {
        return 0
    }

    override fun isVip(): Boolean {
        return false
    }

    // showNativeAd places no native ads, so the video lists get no ad rows.
    override val adCount: Int
        get() = 0

    // Renames and deletes already reach this app through deleteVideos and the MediaStore scan.
    override fun onOperate(context: Context, operateCode: Int, operateVideos: MutableList<Video>, dataList: MutableList<Video>) {
    }

    override fun playVideo(context: Context, p: Parcelable) {
        // Any Parcelable that is not a VideoConfigBean is ignored; for a bean, edit and share are
        // switched off before the player starts.
        if (p is VideoConfigBean) {
            p.setShowEdit(false)
            p.setShowShare(false)
            VideoPlayerActivity.start(context, p)
        }
    }

    override fun showBannerAdByType(activity: Activity, viewGroup: ViewGroup) {
        AdBanners.showBannerByType(activity, viewGroup)
    }

    override fun isEditEnabled(): Boolean {
        return true
    }

    override fun loadCollapsibleBannerAd(activity: Activity, viewGroup: ViewGroup) {
        AdBanners.loadCollapsibleBanner(activity, viewGroup)
    }

    override fun onVideoOpened(context: Context, video: Parcelable) {
        // The cast throws ClassCastException if the Parcelable is not a Video. Its fields are
        // copied into a FileInfo and stored as a recent entry.
        val videoItem = video as Video
        val fileInfo = FileInfo().apply {
            name = videoItem.getTitle()
            path = videoItem.getPath()
            size = videoItem.getSize()
            fileType = Util.getFileType(videoItem.getPath())
            modifiedTime = videoItem.getDateModified()
            mimeType = videoItem.getMimeType()
            iconRes = MediaQueryHelper.getIconRes(path)
        }
        DbUtils.getInstance(context).addRecent(fileInfo)
    }

    override fun showBannerAd(activity: Activity, viewGroup: ViewGroup) {
        AdBanners.showBanner(activity, viewGroup)
    }

    override fun showInterstitial(activity: Activity, showAd: () -> Unit) {
        AdBanners.runWithInterstitial(activity, showAd)
    }

    override fun deleteVideos(activity: Activity, list: List<Parcelable>, deleteFunc: (List<Parcelable>) -> Unit) {
        // On Android 11 and later without all-files access, the user is sent to grant it and
        // nothing is deleted in this call.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && !Environment.isExternalStorageManager()) {
            Util.requestAllFilesAccess(activity)
            return
        }
        try {
            val dialogInterface = AlertDialog.Builder(activity).setCancelable(true)
            val dV = LayoutInflater.from(activity)
                .inflate(R.layout.layout_delete_dialog_fl_video, null, false)
            val recycleBinTextView: AppCompatCheckedTextView =
                dV.findViewById(R.id.ctv_recycle_bin)
            val title: TextView = dV.findViewById(com.fenvaro.cleanmasterlibrary.R.id.dialog_title)
            title.setText(R.string.delete_title)
            // The videos are copied into FileInfo objects before the dialog shows; the task works
            // on these copies.
            val dItems = arrayListOf<FileInfo>()

            list.forEach {
                dItems.add(FileInfo().apply {
                    // Each element must be a Video. Otherwise the cast throws, the catch below
                    // prints the error, and no dialog appears.
                    name = (it as Video).getTitle()
                    path = it.getPath()
                    size = it.getSize()
                    // fileType holds the MIME type here; Util.deleteFile later receives it as its
                    // type argument.
                    fileType = it.getMimeType()
                    modifiedTime = it.getDateModified()
                })
            }
            // The checkbox state is read when OK is pressed, not when the dialog is built.
            dialogInterface.setPositiveButton(R.string.ok) { dialog, _ ->
                deleteFiles(recycleBinTextView.isChecked, dItems, activity, list as List<Video>)
                dialog.dismiss()
            }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            val dialog = dialogInterface.create()
            dialog.setView(dV)
            // Each tap switches the title between the plain delete text and the recycle-bin
            // warning, so the title follows the checkbox.
            recycleBinTextView.setOnClickListener {
                recycleBinTextView.toggle()
                if (recycleBinTextView.isChecked) {
                    title.setText(R.string.delete_warning_r_rb)
                } else {
                    title.setText(R.string.delete_title)
                }
            }
            // The button colours are set on show because AlertDialog creates its buttons only when
            // the dialog is shown.
            dialog.setOnShowListener {
                (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(activity.resources.getColor(R.color.video_btn_color))
                it.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(activity.resources.getColor(R.color.video_btn_color))
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The recycle-bin choice reaches the task as the string "true" or "false", which
     * doInBackground compares with params[0].
     */
    fun deleteFiles(
        inRecycleBin: Boolean,
        item: ArrayList<FileInfo>,
        activity: Activity,
        videos: List<Video>,
    ) {
        val deleteVideosTask = DeleteVideosTask(videos)
        // items and activity must be set before execute, because onPreExecute reads both.
        deleteVideosTask.items = item
        deleteVideosTask.activity = activity
        deleteVideosTask.execute(if (inRecycleBin) "true" else "false")
    }

    /**
     * Deletes files off the UI thread. onPreExecute gets the recycle bin and shows the progress
     * dialog. doInBackground handles the items in order and reports a count for each.
     * onPostExecute closes the dialog and notifies the activity.
     */
    class DeleteVideosTask(val videoList: List<Video>) :
        AsyncTask<String, Int?, Int>() {
        var items = arrayListOf<FileInfo>()
        var progressDialog: AlertDialog? = null
        var progressBar: ProgressBar? = null
        var progressText: TextView? = null
        /**
         * Kept as a Double so the percentage in onProgressUpdate is computed without integer
         * truncation.
         */
        var totalCount: Double = 0.0
        var activity: Activity? = null
        /**
         * Set in onPreExecute; while it is null, the safe call skips recycle-bin moves.
         */
        var listener: FileScanner? = null

        fun showProgressDialog() {
            // activity!! throws unless activity was assigned before execute.
            progressDialog = AlertDialog.Builder(activity!!).setTitle("Delete")
                .setCancelable(true)
                .create()
            val dV = LayoutInflater.from(activity).inflate(R.layout.dialog_waiting, null)
            progressBar = dV.findViewById<View>(com.quavitia.tools.file.share.R.id.progress) as ProgressBar
            progressText = dV.findViewById<View>(R.id.progress_tv) as TextView
            // The bar runs from 0 to 100 percent; onProgressUpdate scales counts to this range.
            progressBar!!.max = (100)
            progressDialog!!.setView(dV)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg params: String?): Int {
            for (i in items.indices) {
                val f = items[i]
                var path = f.path
                // Recycle-bin entries keep their location in filePath instead of path.
                if (f is RecycleItem) {
                    path = f.filePath
                }
                File(path).exists()
                // The count is 1-based and is reported before the item is handled, so the last
                // item shows items.size while it is still being processed.
                publishProgress(i + 1)
                if (params[0] == "true") {
                    //这里应该是在回收站删除
                    Log.d("DeleteVideosTask", "info:" + f.name)
                    listener?.moveToRecycleBin(activity, f)
                } else {
                    // Without the recycle-bin option, the file is deleted directly by path, with
                    // the MIME type stored in fileType.
                    Util.deleteFile(activity, path, f.fileType, null)
                }
            }
            // The result is fixed at 1 whatever happened to each item; onPostExecute does not read
            // it.
            return 1
        }

        /**
         * activity must implement OnNotifyVideoStoreListener, or the cast throws. The whole
         * videoList is reported as removed.
         */
        override fun onPostExecute(result: Int?) {
            progressDialog?.dismiss()
            Log.d("DeleteVideosTask", "执行完毕")
            (activity as OnNotifyVideoStoreListener).notifyRemoveVideos(videoList)
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // A missing value counts as 1. For example, with 4 items and current 3, the text reads
            // "3/4" and the bar is set to 75.
            val current = values.getOrNull(0) ?: 1
            val total = totalCount.toInt()
            val percent = "$current/$total"
            progressBar!!.progress = (current.toDouble() / totalCount * 100.0).toInt()
            progressText!!.text = percent
        }

        /**
         * Runs on the UI thread before doInBackground, so the listener, totalCount and the dialog
         * exist before any progress arrives. With no items, the dialog shows "0/0" and no progress
         * updates follow.
         */
        override fun onPreExecute() {
            listener = DbUtils.getRecycleBin(activity)
            totalCount = items.size.toDouble()
            showProgressDialog()
            progressText?.text = "0/" + totalCount.toInt()
        }
    }
}
