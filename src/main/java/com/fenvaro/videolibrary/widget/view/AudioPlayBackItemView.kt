/*
 * A bottom mini-player bar for background audio playback: it shows the current item's cover,
 * title, elapsed and total time and a progress bar, and turns taps into broadcasts sent through
 * the audio service. The host must call onStart with its activity to show or hide the bar, wire
 * the click listeners, start a one-second refresh loop and register the broadcast receiver, and
 * later call onStop to undo all of that. Broadcasts that reach the inner receiver are routed to
 * refresh methods, which read playback state from the service and from PlayerHelper. The stored
 * activity, the receiver field and the handler's pending tick are the state shared between these
 * paths.
 */
package com.fenvaro.videolibrary.widget.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import screen.ScreenUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.widget.dialog.AudioPlayListDialog
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video

import time.TimeFormatter

class AudioPlayBackItemView : RelativeLayout {
    private var TAG = "AudioPlayBackItemView"
    /**
     * Set by onStart and cleared by onStop; receiver callbacks use it to find the playlist dialog
     * and to rebuild the item view, so those lookups find nothing between a stop and the next
     * start.
     */
    private var mFragmentActivity: FragmentActivity? = null

    private var mRlItem: RelativeLayout? = null
    private var mIvMusic: ImageView? = null
    private var mRlLayout: RelativeLayout? = null
    private var mIvIcon: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvDuration: TextView? = null
    private var mIvPlay: ImageView? = null
    private var mIvMore: ImageView? = null
    private var mPlayProgress: SeekBar? = null

    /**
     * Holds the exit-audio confirmation so onStop can dismiss it; it is replaced each time the
     * music icon is tapped.
     */
    private var mCloseAlertDialog: AlertDialog? = null

    /**
     * Non-null only after registerReceiver has created it, so a second onStart does not register a
     * second receiver; unregisterReceiver sets it back to null.
     */
    private var mItemBroadcastReceiver: ItemBroadcastReceiver? = null
    /**
     * Read once when the view is built; if no provider or config exists, tapping the layout does
     * nothing.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()
    private val MSG_CHANG_TIME = 1001
    /**
     * Each tick updates the time and progress, then posts itself again 1000 ms later, so the loop
     * repeats every second until changeTime removes the message; it runs on the main looper, where
     * views may be updated.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_CHANG_TIME) {
                onAudioPlayTime()
                sendEmptyMessageDelayed(MSG_CHANG_TIME, 1000)
            }
        }
    }

    /**
     * Every constructor funnels into init, so the layout is inflated the same way whether the view
     * comes from code or XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // attachToRoot is true, so the children become part of this view and the findViewById
        // calls below find them; the bar starts GONE until onStart sees playback running.
        LayoutInflater.from(context).inflate(R.layout.video_layout_dialog_audio, this, true)
        visibility = GONE
        mRlItem = findViewById(R.id.rl_item)
        mIvMusic = findViewById(R.id.iv_music)
        mRlLayout = findViewById(R.id.rl_layout)
        mIvIcon = findViewById(R.id.iv_icon)
        mTvTitle = findViewById(R.id.tv_title)
        mTvDuration = findViewById(R.id.tv_duration)
        mIvPlay = findViewById(R.id.iv_play)
        mIvMore = findViewById(R.id.iv_more)
        mPlayProgress = findViewById(R.id.seek_bar)
    }

    fun onStart(fragmentActivity: FragmentActivity?) {
        mFragmentActivity = fragmentActivity
        // A missing service instance counts as not playing, so the bar stays hidden.
        visibility =
            if (AudioPlayService.getInstance()?.isPlaying() == true) {
                VISIBLE
            } else {
                GONE
            }
        mRlItem?.visibility = if (visibility == VISIBLE) VISIBLE else GONE
        // changeItemView restarts the timer too, and changeTime below restarts it again; because
        // each restart first removes the pending message, only one tick stays queued.
        changeItemView(fragmentActivity, AudioPlayService.getInstance())
        changeTime()
        registerReceiver(fragmentActivity)
    }

    fun onStop(fragmentActivity: FragmentActivity?) {
        // Works on the stored activity rather than the argument, which lets onExitAudioPlay pass
        // null.
        val audioPlayListDialog = getAudioPlayListDialog(mFragmentActivity)
        audioPlayListDialog?.dialog?.dismiss()
        mCloseAlertDialog?.dismiss()
        mCloseAlertDialog = null
        changeTime(true)
        unregisterReceiver(mFragmentActivity)
        // Cleared last so the dialog lookup and the unregister call above still have the activity.
        mFragmentActivity = null
    }

    /**
     * Returns the playlist dialog only when a fragment with its tag exists and has that type; a
     * null activity or any other fragment gives null.
     */
    private fun getAudioPlayListDialog(fragmentActivity: FragmentActivity?): AudioPlayListDialog? {
        val fragmentManager = fragmentActivity?.supportFragmentManager
        val fragment =
            if (fragmentActivity != null && fragmentManager != null) {
                fragmentManager.findFragmentByTag(AudioPlayListDialog.TAG)
            } else {
                null
            }
        val audioPlayListDialog: AudioPlayListDialog? =
            if (fragment is AudioPlayListDialog) {
                fragment
            } else {
                null
            }
        return audioPlayListDialog
    }

    private fun changeItemView(
        fragmentActivity: FragmentActivity?,
        audioPlayService: AudioPlayService?
    ) {
        // Returns without change when either value is null, for example when
        // CLICK_START_AUDIO_PLAY arrives after onStop; each call replaces the listeners so they
        // capture the latest activity and service.
        if (fragmentActivity == null || audioPlayService == null) return
        visibility =
            if (audioPlayService.isPlaying()) {
                VISIBLE
            } else {
                GONE
            }
        mRlItem?.visibility = if (visibility == VISIBLE) VISIBLE else GONE
        mIvPlay?.setOnClickListener {
            // Chooses start/resume when not playing and pause otherwise; the icon is not changed
            // here, only later by changePlayBtn or refreshAudioData.
            if (!PlayerHelper.getInstance(fragmentActivity.applicationContext).isPlaying()) {
                audioPlayService.sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_NOTIFICATION_START_OR_RESUME"))
            } else {
                audioPlayService.sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_NOTIFICATION_PAUSE"))
            }
        }
        mRlLayout?.setOnClickListener {
            // Opens the full player, starting at PlayerHelper's current mode and play index.
            val configBean = VideoConfigBean.Builder()
            configBean.setPlayMode(
                PlayerHelper.getInstance(
                    fragmentActivity
                ).playerMode
            )
            configBean.position = PlayerHelper.getInstance(fragmentActivity).playIndex
            mVideoConfig?.playVideo(fragmentActivity, configBean.build())
        }
        mIvMore?.setOnClickListener {
            // The tag used here is the one getAudioPlayListDialog searches for, which is how
            // onStop and the refresh methods find this dialog again.
            AudioPlayListDialog.getInstance(
                audioPlayService.getVideoList(),
                audioPlayService.getPlayerMode(),
                audioPlayService.getPlayIndex()
            ).show(fragmentActivity.supportFragmentManager, AudioPlayListDialog.TAG)
        }
        mIvMusic?.setOnClickListener {
            // Confirms leaving audio mode; OK broadcasts MSG_EXIT_AUDIO_PLAY, which this view's
            // own receiver handles through onExitAudioPlay.
            val builder = AlertDialog.Builder(fragmentActivity, R.style.VideoTheme_Dialog)
            val dialog = builder
                .setTitle(R.string.video_audio_mode)
                .setMessage(R.string.video_player_close_audio_tips)
                .setCancelable(true)
                .setPositiveButton(
                    android.R.string.ok
                ) { di: DialogInterface, i: Int ->
                    audioPlayService.sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY"))
                    di.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, dismissDialog)
                .create()
            mCloseAlertDialog = dialog
            mCloseAlertDialog?.let {
                it.window?.setBackgroundDrawable(BitmapDrawable())
            }
            val layoutParams = mCloseAlertDialog?.window?.attributes
            layoutParams?.let {
                // Narrows the dialog to the screen width minus 300 px, e.g. a 1080 px screen gives
                // 780 px; the attributes are written back on the next line.
                it.width = ScreenUtils.getScreenWidth(
                    fragmentActivity
                ) - 300
            }
            mCloseAlertDialog?.window?.attributes = layoutParams
            // Shown before getButton is called, because the buttons are created only when the
            // dialog is shown.
            mCloseAlertDialog?.show()
            mCloseAlertDialog?.getButton(
                DialogInterface.BUTTON_POSITIVE
            )
                ?.setTextColor(
                    ContextCompat.getColor(fragmentActivity, R.color.video_color_accent_night)
                )
            mCloseAlertDialog?.getButton(
                DialogInterface.BUTTON_NEGATIVE
            )
                ?.setTextColor(
                    ContextCompat.getColor(
                        fragmentActivity,
                        R.color.video_color_dim_text_color_night
                    )
                )
        }
        // Once the listeners are set, the icon, cover and title are synced and the tick is
        // restarted.
        changePlayBtn()
        refreshAudioData()
        changeTime()
    }

    // Stops the periodic progress refresh, or restarts it unless isStop is set
    private fun changeTime(isStop: Boolean = false) {
        // Removing the message first keeps at most one tick pending, so repeated calls never speed
        // up the refresh.
        mainHandler.removeMessages(MSG_CHANG_TIME)
        if (!isStop) {
            mainHandler.sendEmptyMessageDelayed(MSG_CHANG_TIME, 1000)
        }
    }

    private fun changePlayBtn() {
        // Uses ic_audio_stop while PlayerHelper reports not playing and ic_audio_play while it
        // reports playing.
        context?.let { context ->
            mIvPlay?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (!PlayerHelper.getInstance(context.applicationContext).isPlaying())
                        R.drawable.ic_audio_stop
                    else
                        R.drawable.ic_audio_play
                )
            )
        }
    }

    private fun refreshAudioData() {
        if (AudioPlayService.getInstance() != null) {
            // Glide.with throws for a destroyed activity, so the method returns before loading.
            if ((context as Activity).isDestroyed) return
            val helper = PlayerHelper.getInstance(context.applicationContext)
            helper.currentVideo?.let {
                mIvIcon?.let { iv ->
                    Glide.with(context)
                        .load(it.path)
                        .thumbnail(0.1f)
                        .apply(
                            RequestOptions()
                                .placeholder(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.video_drawable_placeholder_cover
                                    )
                                )
                                .error(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.video_drawable_placeholder_cover
                                    )
                                )
                                .centerCrop()
                                .transform(RoundedCorners(5))
                        )
                        .into(iv)
                }
                // A null title clears both texts; the next tick rewrites the time.
                if (it.title == null) {
                    mTvTitle?.text = ""
                    mTvDuration?.text = ""
                } else {
                    mTvTitle?.text = it.title
                }
            }
            // Same icon rule as changePlayBtn, using the helper that was fetched above.
            mIvPlay?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (!helper.isPlaying())
                        R.drawable.ic_audio_stop
                    else
                        R.drawable.ic_audio_play
                )
            )
        }
    }

    private fun refreshAudioTime(currentPosition: Long, duration: Long) {
        val time = StringBuilder()
        // Both halves use the pattern chosen from the duration, so the position and the total
        // share one format, joined as "position/duration".
        time.append(
            TimeFormatter.formatMillis(
                currentPosition,
                TimeFormatter.selectPattern(duration)
            )
        ).append('/')
            .append(
                TimeFormatter.formatMillis(
                    duration,
                    TimeFormatter.selectPattern(duration)
                )
            )
        mTvDuration?.text = time.toString()
    }

    /**
     * Reloads the bar only when the renamed video's id matches the current one; title is used only
     * for the playlist dialog, since refreshAudioData reads the title from PlayerHelper.
     */
    private fun onAudioReTitle(reVideo: Video, title: String) {
        AudioPlayService.getInstance()?.let {
            val currentVideo = it.getCurrentVideo()
            if (currentVideo != null && reVideo.id == currentVideo.id) {
                refreshAudioData()
            }
        }
        getAudioPlayListDialog(mFragmentActivity)?.notifyItemTitlePosition(reVideo, title)
    }

    private fun onAudioPlayTime() {
        AudioPlayService.getInstance()?.let {
            // The position goes to the text as a Long and to the seek bar as an Int; the seek
            // bar's max is the duration converted to Int.
            refreshAudioTime(it.getPlaybackPosition().toLong(), it.getDuration())
            mPlayProgress?.setProgress(it.getPlaybackPosition())
            mPlayProgress?.setMax(it.getDuration().toInt())
        }
    }

    /**
     * Shared by start/resume, player-start and stop broadcasts: reloads cover, title and icon,
     * marks the current item in the playlist dialog if it is shown, and syncs the seek bar.
     */
    private fun changeAudioPlay() {
        refreshAudioData()
        AudioPlayService.getInstance()?.let {
            getAudioPlayListDialog(mFragmentActivity)?.notifyItemCurrentPlay(it.getPlayerMode())
            mPlayProgress?.setProgress(it.getPlaybackPosition())
            mPlayProgress?.setMax(it.getDuration().toInt())
        }
    }

    /**
     * Unlike changeAudioPlay, this leaves the seek bar to the next tick.
     */
    private fun changeAudioPlayPrevious() {
        AudioPlayService.getInstance()?.let {
            refreshAudioData()
            getAudioPlayListDialog(mFragmentActivity)?.notifyItemCurrentPlay(it.getPlayerMode())
        }
    }

    /**
     * Same body as changeAudioPlayPrevious.
     */
    private fun changeAudioPlayNext() {
        AudioPlayService.getInstance()?.let {
            refreshAudioData()
            getAudioPlayListDialog(mFragmentActivity)?.notifyItemCurrentPlay(it.getPlayerMode())
        }
    }

    private fun onExitAudioPlay() {
        // Detaches everything through the stored activity, then hides the bar; only a later
        // onStart registers the receiver again.
        onStop(null)
        visibility = GONE
        mRlItem?.visibility = if (visibility == GONE) GONE else VISIBLE
    }

    /**
     * Registers for the eleven actions handled in onReceive; on API 33 and above
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    private fun registerReceiver(fragmentActivity: FragmentActivity?) {
        if (null == mItemBroadcastReceiver) {
            mItemBroadcastReceiver = ItemBroadcastReceiver()
            val filter = IntentFilter()
            filter.addAction("com.fenvaro.videoconfig.MSG_NOTIFICATION_START_OR_RESUME")
            filter.addAction("com.fenvaro.videoconfig.MSG_NOTIFICATION_PAUSE")
            filter.addAction("com.fenvaro.videoconfig.MSG_NOTIFICATION_PREV")
            filter.addAction("com.fenvaro.videoconfig.MSG_NOTIFICATION_NEXT")
            filter.addAction("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY")
            filter.addAction("com.fenvaro.videoconfig.MSG_CHANGE_PLAY_BTN")
            filter.addAction("com.fenvaro.videoconfig.MSG_CHANGE_TIME")
            filter.addAction("com.fenvaro.videoconfig.MSG_VIDEO_RENAME")
            filter.addAction("com.fenvaro.videoconfig.MSG_PLAYER_START")
            filter.addAction("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY")
            filter.addAction("com.fenvaro.videoconfig.MSG_STOP_AUDIO_PLAY")
            mItemBroadcastReceiver?.let {
                fragmentActivity?.let { activity ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.registerReceiver(it, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        activity.registerReceiver(it, filter)
                    }
                }
            }
        }
    }

    /**
     * The field is cleared even when no activity is given, so the next onStart creates and
     * registers a new receiver.
     */
    private fun unregisterReceiver(fragmentActivity: FragmentActivity?) {
        mItemBroadcastReceiver?.let {
            fragmentActivity?.unregisterReceiver(it)
        }
        mItemBroadcastReceiver = null
    }

    /**
     * Inner so it can call the view's private refresh methods; a receiver registered without a
     * handler gets onReceive on the main thread.
     */
    inner class ItemBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            Log.d(TAG, "onReceive: ${intent.action}")
            when (intent.action) {
                "com.fenvaro.videoconfig.MSG_CHANGE_TIME" -> {
                    changeTime()
                }
                "com.fenvaro.videoconfig.MSG_STOP_AUDIO_PLAY" -> {
                    changeAudioPlay()
                    // Refreshes once, then stops the tick so the time stays at its last value.
                    changeTime(true)
                }
                "com.fenvaro.videoconfig.MSG_NOTIFICATION_START_OR_RESUME" -> {
                    changeAudioPlay()
                }
                "com.fenvaro.videoconfig.MSG_NOTIFICATION_PAUSE" -> {
                    // Pause only swaps the icon; the tick keeps running.
                    changePlayBtn()
                }
                "com.fenvaro.videoconfig.MSG_NOTIFICATION_PREV" -> {
                    changeAudioPlayPrevious()
                }
                "com.fenvaro.videoconfig.MSG_NOTIFICATION_NEXT" -> {
                    changeAudioPlayNext()
                }
                "com.fenvaro.videoconfig.MSG_CHANGE_PLAY_BTN" -> {
                    changePlayBtn()
                }
                "com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY" -> {
                    context?.let {
                        // changeItemView still returns early if onStop has already cleared the
                        // stored activity.
                        changeItemView(
                            mFragmentActivity,
                            AudioPlayService.getInstance()
                        )
                    }
                }
                "com.fenvaro.videoconfig.MSG_PLAYER_START" -> {
                    changeAudioPlay()
                }
                "com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY" -> {
                    onExitAudioPlay()
                }
                "com.fenvaro.videoconfig.MSG_VIDEO_RENAME" -> {
                    val newTitle = intent.getStringExtra("name")
                    val video = intent.getParcelableExtra<Video>("video")
                    // Needs both the "name" and "video" extras; a rename missing either one is
                    // ignored.
                    if (video != null && newTitle != null) {
                        onAudioReTitle(video, newTitle)
                    }
                }
            }
        }
    }

    companion object {
        private val dismissDialog = AudioPlaybackItemClickListener()

        /**
         * Dismisses whichever dialog it is given; the button index is not used.
         */
        @JvmStatic
        fun dismissDialog(di: DialogInterface, i: Int) = di.dismiss()
    }
}
