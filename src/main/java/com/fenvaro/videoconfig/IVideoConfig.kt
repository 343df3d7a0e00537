package com.fenvaro.videoconfig

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import com.fenvaro.videostore.po.Video

/**
 * What the host app supplies to the video library (the file manager's VideoDeleteConfig):
 * player launch, deletion with its own dialog, ads, theme and feature switches.
 */
interface IVideoConfig {
    fun getThemeType(): Int

    fun showNativeAd(activity: Activity, viewGroup: ViewGroup)

    fun setVip(vip: Boolean)

    fun editVideo(activity: Activity, path: String)

    fun isDarkMode(): Boolean

    fun isFeatureEnabled(application: Application, defaultValue: Boolean): Boolean

    fun getDefaultTab(): Int

    fun isVip(): Boolean

    /** Opens the player for a VideoConfigBean (the video list and the start index). */
    fun playVideo(context: Context, p: Parcelable)

    fun showBannerAdByType(activity: Activity, viewGroup: ViewGroup)

    fun isEditEnabled(): Boolean

    fun loadCollapsibleBannerAd(activity: Activity, viewGroup: ViewGroup)

    /** Told when a video starts playing (the host records it as a recent file). */
    fun onVideoOpened(context: Context, video: Parcelable)

    fun showBannerAd(activity: Activity, viewGroup: ViewGroup)

    fun showInterstitial(activity: Activity, showAd: () -> Unit)

    /** Asks the user and deletes the videos; the activity is told through OnNotifyVideoStoreListener. */
    fun deleteVideos(activity: Activity, list: List<Parcelable>, deleteFunc: (List<Parcelable>) -> Unit)

    /** How many native-ad rows the video lists insert (0: none). */
    val adCount: Int

    /**
     * Told after the library renamed (1), deleted (0), encrypted (2) or decrypted (3) videos, with
     * copies of the operated videos and of the list left.
     */
    fun onOperate(context: Context, operateCode: Int, operateVideos: MutableList<Video>, dataList: MutableList<Video>)
}
