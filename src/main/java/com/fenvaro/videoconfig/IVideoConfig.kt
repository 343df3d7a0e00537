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

    /** 0: this app's own player and audio service; other values hide "play as audio". */
    fun getAppType(): Int = 0

    /** 0: background audio plays in this library's AudioPlayService; 1: the host plays it. */
    fun audioPlayMode(): Int = 0

    /** Background audio played by the host (audioPlayMode 1). */
    fun startAudioPlay(context: Context, p: Parcelable) = playVideo(context, p)

    /** Whether the host shows videos and folders side by side (no folder switch in the menu). */
    fun isVideoAndFolderLayout(): Boolean = false

    fun isShowSearch(): Boolean = true

    /** The library's banner slot: the host's banner goes in it. */
    fun loadAds(activity: Activity, viewGroup: ViewGroup) = showBannerAd(activity, viewGroup)

    fun refreshAds(activity: Activity, viewGroup: ViewGroup) = showBannerAd(activity, viewGroup)

    fun destroyAds(activity: Activity, viewGroup: ViewGroup) = viewGroup.removeAllViews()

    /** Told when the library stopped the video player to play audio, or released it. */
    fun onVideoPlayStop(application: Application, stopped: Boolean) {}

    fun onPlayerReleased(application: Application, released: Boolean) {}

    /** Whether opening a folder goes through the host first (a separate folder screen). */
    fun needsVerify(): Boolean = false

    /** Runs [action] once the host lets the user in; no check by default. */
    fun verifyThen(activity: Activity, action: () -> Unit) = action()

    /** Runs [enter] once the host lets the user into the private videos; no check by default. */
    fun onEnterEncrypt(activity: Activity, enter: () -> Unit) = enter()
}
