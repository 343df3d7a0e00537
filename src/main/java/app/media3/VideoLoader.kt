package app.media3

import android.annotation.SuppressLint
import android.content.Context
import android.provider.MediaStore
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.closeQuietly

/**
 * Loads videos from external MediaStore storage, either every row or only rows whose DATA path
 * ends in one extension. Each public loader builds a LIKE selection and passes it to the private
 * queryVideos, which maps rows to VideoInfo, skips rows that throw and returns an empty list when
 * the resolver, cursor or query fails.
 */
class VideoLoader {
    /**
     * Companion members are called on the class itself, so callers need no VideoLoader instance.
     */
    companion object{

        /**
         * 加载所有视频
         */
        fun loadAll(context: Context): List<VideoInfo> {
            // Passes no selection, so queryVideos falls back to its null defaults and filters
            // nothing.
            return queryVideos(context)
        }


        fun loadMp4(context: Context): List<VideoInfo> {
            // '%.mp4' with LIKE keeps rows whose stored path ends in .mp4; the other loaders below
            // differ only in this suffix.
            val selection = MediaStore.Video.Media.DATA + " LIKE ?"
            val selectionArgs = arrayOf("%.mp4")
            return queryVideos(context, selection, selectionArgs)
        }

        fun loadAvi(context: Context): List<VideoInfo> {
            val selection = MediaStore.Video.Media.DATA + " LIKE ?"
            val selectionArgs = arrayOf("%.avi")
            return queryVideos(context, selection, selectionArgs)
        }
        fun load3gp(context: Context): List<VideoInfo> {
            val selection = MediaStore.Video.Media.DATA + " LIKE ?"
            val selectionArgs = arrayOf("%.3gp")
            return queryVideos(context, selection, selectionArgs)
        }
        fun loadWmv(context: Context): List<VideoInfo> {
            val selection = MediaStore.Video.Media.DATA + " LIKE ?"
            val selectionArgs = arrayOf("%.wmv")
            return queryVideos(context, selection, selectionArgs)
        }
        fun loadMov(context: Context): List<VideoInfo> {
            val selection = MediaStore.Video.Media.DATA + " LIKE ?"
            val selectionArgs = arrayOf("%.mov")
            return queryVideos(context, selection, selectionArgs)
        }

        /**
         * Sort order is null, so rows come back in the provider's default order rather than by
         * date.
         */
        @SuppressLint("Recycle")
        private fun queryVideos(
            context: Context,
            selection: String? = null,
            selectionArgs: Array<String>? = null
        ): List<VideoInfo> {

            val videoList = ArrayList<VideoInfo>() // 函数开始时就创建好最终返回的列表

            try {
                val resolver = context.contentResolver ?: return ArrayList() // ContentResolver获取失败，返回空列表

                val cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoInfo.getProjection(),
                    selection,
                    selectionArgs,
                    null
                ) ?: return ArrayList() // 查询返回null，返回空列表

                try {
                    if (cursor.moveToFirst()) {
                        do {
                            // Declared inside the loop so a failed conversion leaves null rather
                            // than the previous row's value.
                            var video: VideoInfo? = null
                            try {
                                video = VideoInfo.fromCursor(cursor)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (video != null) {
                                videoList.add(video)
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.closeQuietly() // 在内部finally关闭cursor
                }

                // Rows collected before an exception inside the inner try are still returned here,
                // since that exception is caught and the cursor closed.
                return videoList // 函数正常结束，返回最终列表

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ArrayList() // 外部try-catch捕获到异常，返回空列表


        }
    }
}
