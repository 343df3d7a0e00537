/*
 * Applies the result of an operation on a batch of videos to the in-memory list, then reports it
 * to the optional config provider. Codes 0, 2 and 3 remove matching entries from dataList, and
 * code 1 copies name, path and folder name from matching FileBeans onto both lists. onOperate
 * receives copies of both lists. Any exception is printed and swallowed, so the caller always gets
 * operateVideos back.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videostore.po.Video

object OperateUtils {

    /**
     * Read once when the object initializes; if no provider exists then, it stays null and
     * onOperate is skipped, since nothing here reassigns it.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config

    fun operateVideo(
        context: Context, operateCode: Int, operateVideos: MutableList<Video>,
        dataList: MutableList<Video>, fileBeans: MutableList<FileBean> = mutableListOf(),
        isFolder: Boolean = false
    ): MutableList<Video> {
        try {
            when (operateCode) {
                0, 2, 3 -> {
                    // 从数据集合中移除被操作的视频（文件夹模式下按文件夹路径匹配）
                    val iterator = dataList.iterator()
                    while (iterator.hasNext()) {
                        val video = iterator.next()
                        for (operateVideo in operateVideos) {
                            if (isFolder) {
                                if (video.folderPath == operateVideo.folderPath) {
                                    iterator.remove()
                                    break
                                }
                            } else {
                                if (video.id == operateVideo.id) {
                                    iterator.remove()
                                    break
                                }
                            }
                        }
                    }
                }
                // Matches by id in nested loops. A later FileBean with the same id overwrites the
                // values set by an earlier one. Video objects are changed in place, not replaced.
                1 -> {
                    for (video in dataList) {
                        for (fileBean in fileBeans) {
                            if (fileBean.id == video.id) {
                                video.name = fileBean.name
                                video.path = fileBean.path
                                video.folderName = fileBean.folderName
                            }
                        }
                    }
                    for (video in operateVideos) {
                        for (fileBean in fileBeans) {
                            if (fileBean.id == video.id) {
                                video.name = fileBean.name
                                video.path = fileBean.path
                                video.folderName = fileBean.folderName
                            }
                        }
                    }
                }
            }
            // The provider gets new list objects, so it cannot add or remove entries in the
            // caller's lists, although the Video elements are shared.
            mVideoConfig?.onOperate(
                context,
                operateCode,
                operateVideos.toMutableList(),
                dataList.toMutableList()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always the same list object that was passed in; after code 1 its elements carry the
        // updated names and paths.
        return operateVideos
    }
}
