/*
 * Drives a cast playback session: it binds the controller views, forwards button and seek-bar
 * input to MediaControllerViewModel, and redraws itself from that view model's LiveData (loading,
 * current media, play state, position and duration, connection, errors). Control starts through
 * viewModel.initControl(lifecycle) on every onResume and again after a file or device is picked;
 * picking a file first makes its bean current in MediaBeanManager. The activity closes itself on
 * leaving WIFI, on any connectionStatus value, on any error message, on a null current media, or
 * on gaining focus with no device or no current bean. The isTrackingTouch flag is shared between
 * the seek bar, the skip buttons and the position observer, so a user-set position is not
 * overwritten by incoming updates.
 */
package com.fenvaro.ui.cast.ui.activity.controller

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.cast.CastManager
import utils.FileUtils
import app.media.ResultLauncher
import app.media.formatElapsedTime
import app.util2.TimeFormatter
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.network.state.enums.NetworkState
import com.fenvaro.ui.cast.R
import com.fenvaro.ui.cast.base.BaseActivity
import com.fenvaro.ui.cast.data.bean.MediaBean
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import com.fenvaro.ui.cast.widget.LongClickMaterialCardView
import com.fenvaro.ui.cast.widget.shape.layout.ShapeConstraintLayout
import com.google.android.material.card.MaterialCardView
import media.MediaBeanManager
import ui.cast.getThemeDrawable
import ui.cast.hideCastView
import ui.cast.loadImage
import ui.cast.loadImageSimple
import ui.cast.showCastDialog
import ui.cast.showCastView

class MediaControllerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var menuLayout: ShapeConstraintLayout
    private lateinit var mediaTitleTv: AppCompatTextView
    private lateinit var mediaNameTv: AppCompatTextView
    private lateinit var mediaMusicAlbum2Iv: AppCompatImageView
    private lateinit var mediaAlbumIv: AppCompatImageView
    private lateinit var mediaCurrentDurationTv: AppCompatTextView
    private lateinit var mediaSeekBar: AppCompatSeekBar
    private lateinit var mediaTotalDurationTv: AppCompatTextView
    private lateinit var volumeLoudLayout: LongClickMaterialCardView
    private lateinit var beforeLayout: LongClickMaterialCardView
    private lateinit var switchLayout: MaterialCardView
    private lateinit var afterLayout: LongClickMaterialCardView
    private lateinit var volumeWhisperLayout: LongClickMaterialCardView
    private lateinit var switchPlayIv: AppCompatImageView
    private lateinit var switchPauseIv: AppCompatImageView
    private lateinit var switchBgLayout: FrameLayout
    private lateinit var beforeIv: AppCompatImageView
    private lateinit var afterIv: AppCompatImageView
    private lateinit var stopLayout: FrameLayout
    private lateinit var mediaLoadingLayout: LinearLayoutCompat
    private lateinit var mediaInfoLayout: ConstraintLayout
    private lateinit var googleBottomAdFl: FrameLayout

    /**
     * True while the user drags the seek bar, or after a skip button whose isNormalMode() is
     * false; while set, positionAndDuration updates are dropped so the bar is not pulled back from
     * the chosen spot.
     */
    private var isTrackingTouch = false

    private val viewModel: MediaControllerViewModel by viewModels()
    /**
     * One launcher serves both the file picker and the device search screen; each launch passes
     * its own result callback.
     */
    private val fileLauncher: ResultLauncher<Intent, ActivityResult> =
        ResultLauncher.createIntentLauncher(this)

    override fun getLayoutId(): Int = R.layout.activity_media_controller

    /**
     * Relies on initView having assigned every lateinit view; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun initData() {
        super.initData()
        switchLayout.setOnClickListener(this)
        beforeLayout.setOnClickListener(this)
        afterLayout.setOnClickListener(this)
        volumeLoudLayout.setOnClickListener(this)
        volumeWhisperLayout.setOnClickListener(this)
        stopLayout.setOnClickListener(this)
        mediaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so progress set in code by updateProgress,
            // updateLoadingState or the skip buttons also reaches seekTo here.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mediaCurrentDurationTv.text = TimeFormatter.formatMinutesSeconds(progress)
                viewModel.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = false
                // Dragging to the end seeks slightly before it
                val value: Int = if (seekBar.progress >= seekBar.max) seekBar.max - 100
                else seekBar.progress
                viewModel.setPosition(value)
            }
        })


        // initLoading true puts the controls in their disabled loading look; false restores the
        // loaded look with the bean's duration as max.
        viewModel.initLoading.observe(this) {
            updateLoadingState(!it)
        }
        viewModel.currentMedia.observe(this) { showMediaBean(it) }
        viewModel.playing.observe(this) { updatePlayPauseIcon(it) }
        viewModel.playCompleted.observe(this) { updateStopState(it) }
        // The array holds position at index 0 and duration at index 1, as read by updateProgress.
        viewModel.positionAndDuration.observe(this) {
            if (!isTrackingTouch) updateProgress(it)
        }
        // Every value closes the screen; only value 1 also shows the completion message first.
        viewModel.connectionStatus.observe(this) {
            if (it == 1) {
                showMessage(getString(R.string.cast2_cast_play_complete))
            }
            if (!isFinishing) finish()
        }
        viewModel.idle.observe(this) { setLoadingVisible(it) }
        // Any error ends the session and the screen; only the two known codes show text, other
        // values close silently.
        viewModel.errorMessage.observe(this) {
            if (it == "cast_connect_error") {
                showMessage(getString(R.string.cast2_cast_connect_error))
            } else if (it == "cast_play_error") {
                showMessage(getString(R.string.cast2_cast_play_error))
            }
            CastManager.getInstance().releaseControlPoint()
            finish()
        }
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
        super.onNetworkStateChanged(networkState)
        // Any state other than WIFI, mobile data included, closes the controller.
        if (networkState !== NetworkState.WIFI) {
            showMessage("The network has been disconnected.")
            finish()
        }
    }

    override fun initView() {
        super.initView()
        mediaSeekBar = findViewById(R.id.media_seek_bar)
        mediaCurrentDurationTv = findViewById(R.id.media_current_duration_tv)
        menuLayout = findViewById(R.id.menu_layout)
        switchLayout = findViewById(R.id.switch_layout)
        volumeLoudLayout = findViewById(R.id.volume_loud_layout)
        volumeWhisperLayout = findViewById(R.id.volume_whisper_layout)
        stopLayout = findViewById(R.id.stop_layout)
        beforeLayout = findViewById(R.id.before_layout)
        afterLayout = findViewById(R.id.after_layout)
        switchPlayIv = findViewById(R.id.switch_play_iv)
        switchPauseIv = findViewById(R.id.switch_pause_iv)
        mediaLoadingLayout = findViewById(R.id.media_loading_layout)
        mediaInfoLayout = findViewById(R.id.media_info_layout)

        mediaTotalDurationTv = findViewById(R.id.media_total_duration_tv)
        switchBgLayout = findViewById(R.id.switch_bg_layout)
        beforeIv = findViewById(R.id.before_iv)
        afterIv = findViewById(R.id.after_iv)
        mediaTitleTv = findViewById(R.id.media_title_tv)
        mediaNameTv = findViewById(R.id.media_name_tv)
        mediaMusicAlbum2Iv = findViewById(R.id.media_music_album2_iv)
        mediaAlbumIv = findViewById(R.id.media_album_iv)
        googleBottomAdFl = findViewById(R.id.google_bottom_ad_fl)
        // Widths are only known after layout, so sizing waits for the first global layout and then
        // removes the listener so it runs once.
        menuLayout.viewTreeObserver
            .addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Make the menu a circle as wide as it is laid out
                    val menuParams = menuLayout.layoutParams
                    menuParams.width = menuLayout.width
                    menuParams.height = menuLayout.width
                    menuLayout.layoutParams = menuParams
                    menuLayout.setRadius(menuLayout.width / 2f)
                    // The center switch takes a third of the menu
                    val switchParams = switchLayout.layoutParams
                    // With a menu 900 wide this gives a 900 by 900 menu of radius 450 and a 300 by
                    // 300 switch of radius 150; the switch must be sized before resizeCardView,
                    // which reads its layout params.
                    switchParams.width = menuLayout.width / 3
                    switchParams.height = menuLayout.width / 3
                    switchLayout.layoutParams = switchParams
                    switchLayout.radius = switchParams.width / 2f
                    volumeLoudLayout.resizeCardView()
                    volumeWhisperLayout.resizeCardView()
                    beforeLayout.resizeCardView()
                    afterLayout.resizeCardView()
                    menuLayout.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })
        // The banner container is hidden while this screen lives and shown again in onDestroy.
        hideCastView(application, googleBottomAdFl)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled; success reloads control behind the loading view, any
        // other result closes the screen.
        if (requestCode == 30001) {
            if (resultCode == Activity.RESULT_OK) {
                setLoadingVisible(true)
                updateLoadingState(false)
                viewModel.initControl(lifecycle)
            } else finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switch_layout -> {
                viewModel.play()
            }
            R.id.before_layout -> {
                // SeekBar clamps progress to its range, so 4000 minus 10000 lands on 0 rather than
                // a negative value.
                if (mediaSeekBar.progress >= 0) {
                    mediaSeekBar.progress = mediaSeekBar.progress - 10_000
                } else mediaSeekBar.progress = 1
                // When isNormalMode() is true the new position is committed at once and tracking
                // cleared; otherwise the flag stays set and nothing is sent to setPosition here,
                // leaving only the seekTo made by onProgressChanged.
                isTrackingTouch = if (beforeLayout.isNormalMode()) {
                    viewModel.setPosition(mediaSeekBar.progress)
                    false
                } else true
            }
            R.id.after_layout -> {
                val before = mediaSeekBar.progress
                // SeekBar clamps to max, so 55000 plus 10000 on a bar with max 60000 becomes
                // 60000.
                if (before <= mediaSeekBar.max) mediaSeekBar.progress = before + 10_000
                else mediaSeekBar.progress = mediaSeekBar.max
                isTrackingTouch = if (afterLayout.isNormalMode()) {
                    viewModel.setPosition(mediaSeekBar.progress)
                    false
                } else true
            }
            R.id.volume_loud_layout -> {
                viewModel.volumeUp()
            }
            R.id.volume_whisper_layout -> {
                viewModel.volumeDown()
            }
            R.id.stop_layout -> {
                viewModel.stopCast()
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.meun_controller, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        showCastView(application, googleBottomAdFl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_select_file) {
            // From API 33 the permission follows the cast type, video or audio; older releases
            // check read external storage. Without it only a message is shown.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (CastManager.getCastType() === CastType.VIDEO) Manifest.permission.READ_MEDIA_VIDEO
                else Manifest.permission.READ_MEDIA_AUDIO
            } else Manifest.permission.READ_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                // Asks for one local, openable file whose MIME type matches the current cast type.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type =
                    if (CastManager.getCastType() === CastType.VIDEO) "video/*" else "audio/*"
                // A cancelled pick or a result without data leaves the current session as it is.
                fileLauncher.launch(intent) {
                    if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                        setLoadingVisible(true)
                        updateLoadingState(false)
                        val uri = it.data?.data
                        // The picked URI is turned into a file path, which createMediaBean uses to
                        // build the new current bean.
                        val path = FileUtils.getPath(this, uri)
                        // The bean must be current before initControl, which loads from
                        // MediaBeanManager.
                        MediaBeanManager.setCurrentMediaBean(
                            MediaBeanManager.createMediaBean(
                                this,
                                path
                            )
                        )
                        viewModel.initControl(lifecycle)
                    }
                }
            } else showMessage("Please enable storage permissions!")
        } else if (item.itemId == R.id.menu_controller_device_manager) {
            // The search screen is opened only from showCastDialog's callback, asked to keep media
            // data and to match this screen's theme; any result other than OK closes the
            // controller.
            showCastDialog(this) {
                val intent = Intent(this, SearchDeviceActivity::class.java)
                intent.putExtra("clear_media_data", false)
                intent.putExtra("theme_dark", isDarkTheme())
                fileLauncher.launch(intent) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        setLoadingVisible(true)
                        updateLoadingState(false)
                        viewModel.initControl(lifecycle)
                    } else finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Runs on every resume, so returning from the picker or device search calls initControl both
     * in the result callback and here.
     */
    override fun onResume() {
        super.onResume()
        loadCurrentMedia()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Checked on every focus gain; with no device or no current bean the back press closes the
        // controller.
        if (hasFocus && (CastManager.getDevice() == null || MediaBeanManager.currentMediaBean == null)) {
            Log.d(
                "Marlow",
                "ControlActivity: onWindowFocusChanged currentDevice -> ${CastManager.getDevice()}, currentMediaBean -> ${MediaBeanManager.currentMediaBean}"
            )
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadCurrentMedia() {
        viewModel.initControl(lifecycle)
    }

    /**
     * Shared by the loading and loaded states: true restores the thumb, max, white labels and
     * active icons; false removes the thumb and shows grey labels, ban icons and the loading view.
     * Both reset progress to 0 and show the play icon, and volume and stop buttons are left
     * untouched.
     */
    private fun updateLoadingState(isLoadingSuccess: Boolean) {
        val color = ContextCompat.getColor(
            this,
            R.color.color_666666
        )
        if (isLoadingSuccess) {
            mediaSeekBar.thumb = ContextCompat.getDrawable(this, R.drawable.ic_cast_slider)
            // A bean missing or without a duration gives max 0; a null-pointer while reading it
            // also falls back to 0.
            mediaSeekBar.max = try {
                MediaBeanManager.currentMediaBean?.duration?.toInt() ?: 0
            } catch (e: NullPointerException) {
                0
            }
        } else {
            mediaSeekBar.thumb = null
        }
        mediaSeekBar.progress = 0
        switchPlayIv.visibility = View.VISIBLE
        switchPauseIv.visibility = View.GONE
        mediaLoadingLayout.visibility = if (isLoadingSuccess) View.GONE else View.VISIBLE
        mediaInfoLayout.visibility = if (isLoadingSuccess) View.VISIBLE else View.GONE
        mediaCurrentDurationTv.setTextColor(if (isLoadingSuccess) Color.WHITE else color)
        mediaTotalDurationTv.setTextColor(if (isLoadingSuccess) Color.WHITE else color)
        switchLayout.isEnabled = isLoadingSuccess
        beforeLayout.isEnabled = isLoadingSuccess
        afterLayout.isEnabled = isLoadingSuccess
        switchBgLayout.background = ContextCompat.getDrawable(
            this,
            if (isLoadingSuccess) R.drawable.ic_circle_blue else R.drawable.ic_circle_blue_ban
        )
        beforeIv.setImageDrawable(
            getThemeDrawable(
                this, if (isLoadingSuccess) R.attr.icControllerBeforeIv
                else R.attr.icControllerBeforeBanIv
            )
        )
        afterIv.setImageDrawable(
            getThemeDrawable(
                this, if (isLoadingSuccess) R.attr.icControllerAfterIv
                else R.attr.icControllerAfterBanIv
            )
        )
    }

    /**
     * Re-enables the back-skip button and its active icon after a bean is bound.
     */
    private fun resetBeforeButton() {
        beforeLayout.isEnabled = true
        beforeIv.setImageDrawable(
            getThemeDrawable(this, R.attr.icControllerBeforeIv)
        )
    }

    /**
     * Fills title, artist, total time and cover, then calls updateLoadingState(true), which resets
     * progress from 1 to 0 and sets max from MediaBeanManager's current bean, not from this bean.
     */
    private fun bindMediaInfo(mediaBean: MediaBean) {
        mediaSeekBar.progress = 1
        mediaSeekBar.thumb = ContextCompat.getDrawable(this, R.drawable.ic_cast_slider)
        mediaTotalDurationTv.text = formatElapsedTime(mediaBean.duration)
        // The total label is laid out after its text changes, so its width is copied once on the
        // next layout.
        mediaTotalDurationTv.viewTreeObserver
            .addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Keep both duration labels equally wide
                    mediaCurrentDurationTv.setWidth(mediaTotalDurationTv.width)
                    mediaTotalDurationTv.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })
        mediaTitleTv.text = mediaBean.fileName
        mediaNameTv.text = mediaBean.artisName
        // With a cover URL, audio loads that URL and video loads from the file path; without one,
        // audio shows the static album view and video still loads from the file path.
        if (mediaBean.fileCoverUrl != null) {
            mediaMusicAlbum2Iv.visibility = View.GONE
            mediaAlbumIv.visibility = View.VISIBLE
            if (CastManager.getCastType() === CastType.AUDIO) {
                mediaAlbumIv.loadImage(
                    mediaBean.uniqueKey,
                    mediaBean.fileCoverUrl,
                    R.drawable.audio_ic
                )
            } else {
                mediaAlbumIv.loadImageSimple(
                    mediaBean.uniqueKey,
                    mediaBean.filePath,
                    R.drawable.video_ic
                )
            }
        } else {
            mediaAlbumIv.visibility = View.GONE
            if (CastManager.getCastType() === CastType.AUDIO) {
                mediaMusicAlbum2Iv.visibility = View.VISIBLE
            } else {
                mediaAlbumIv.loadImageSimple(
                    mediaBean.uniqueKey, mediaBean.filePath,
                    R.drawable.video_ic
                )
                mediaAlbumIv.visibility = View.VISIBLE
            }
        }
        updateLoadingState(true)
        resetBeforeButton()
    }

    /**
     * A null bean means there is nothing to control, so the screen closes.
     */
    private fun showMediaBean(mediaBean: MediaBean?) {
        if (mediaBean == null) {
            finish()
        } else {
            bindMediaInfo(mediaBean)
        }
    }

    /**
     * Visibility is only changed when it differs, so repeated play-state values leave the views as
     * they are.
     */
    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        if (isPlaying) {
            if (switchPlayIv.visibility == View.VISIBLE) {
                switchPlayIv.visibility = View.GONE
            }
            if (switchPauseIv.visibility != View.VISIBLE) {
                switchPauseIv.visibility = View.VISIBLE
            }
        } else {
            if (switchPlayIv.visibility != View.VISIBLE) {
                switchPlayIv.visibility = View.VISIBLE
            }
            if (switchPauseIv.visibility == View.VISIBLE) {
                switchPauseIv.visibility = View.GONE
            }
        }
    }

    private fun updateProgress(position: Array<Int>) {
        // Max is set before progress so the new position is not clamped by an old max; with max 0
        // and position 5000 of 60000, setting progress first would leave it at 0.
        if (mediaSeekBar.max != position[1]) mediaSeekBar.max = position[1]
        mediaSeekBar.progress = position[0]
        mediaCurrentDurationTv.text = TimeFormatter.formatMinutesSeconds(position[0])
        mediaTotalDurationTv.text = TimeFormatter.formatMinutesSeconds(position[1])
    }

    /**
     * Only a stop resets the icons; false leaves them to the playing observer.
     */
    private fun updateStopState(isStop: Boolean) {
        if (isStop) {
            switchPlayIv.visibility = View.VISIBLE
            switchPauseIv.visibility = View.GONE
        }
    }

    /**
     * Switches only between GONE and VISIBLE, so a layout left INVISIBLE is not changed.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            if (mediaLoadingLayout.visibility == View.GONE)
                mediaLoadingLayout.visibility = View.VISIBLE
        } else {
            if (mediaLoadingLayout.visibility == View.VISIBLE)
                mediaLoadingLayout.visibility = View.GONE
        }
    }

    /**
     * Sizes a side card to a third of the switch with radius a sixth of its width: a 300 wide
     * switch gives 100 by 100 cards of radius 50. It reads switchLayout's layout params, so it
     * must run after the switch is sized.
     */
    private fun MaterialCardView.resizeCardView() {
        val bigWidth = switchLayout.layoutParams.width / 3
        val bigHeight = switchLayout.layoutParams.height / 3
        val radius = switchLayout.layoutParams.width / 6f
        val layoutParams = layoutParams
        layoutParams.width = bigWidth
        layoutParams.height = bigHeight
        this.layoutParams = layoutParams
        this.radius = radius
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, isDark: Boolean? = null) {
            val intent = Intent(activity, MediaControllerActivity::class.java)
            // The theme extra is added only when a value is passed; null leaves the intent without
            // it.
            if (isDark != null) intent.putExtra("theme_dark", isDark)
            activity.startActivity(intent)
        }
    }
}
