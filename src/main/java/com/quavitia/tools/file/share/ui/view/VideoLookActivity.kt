/*
 * Plays the video at the data URI of the launching intent, with the EXTRA_VIDEO_NAME extra as the
 * toolbar title. Both values are read lazily from the intent on first use. Playback follows the
 * lifecycle: onResume starts it, onPause pauses it and onDestroy stops it.
 */
package com.quavitia.tools.file.share.ui.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.ui.BaseManageActivity
import ui.binding.ActivityVideoLookBinding

class VideoLookActivity : BaseManageActivity() {

    /**
     * This is null when the intent has no data URI.
     */
    val videoUri by lazy { intent?.data }
    private val title by lazy { intent?.getStringExtra(EXTRA_VIDEO_NAME) }
    lateinit var binding: ActivityVideoLookBinding


    companion object {
        const val EXTRA_VIDEO_NAME = "videoName"

        fun launch(ctx: Context, data: TransferData) {
            // Opening goes through ViewHelper.openIt instead of starting this activity directly.
            ViewHelper.openIt(ctx, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentSystemBars(true)

        binding = ActivityVideoLookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title extra gives an empty title rather than a failure.
        setupToolbar(
            binding.titleBar.toolbar,
            title.orEmpty(),
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )

        // Without a URI, the toolbar is still shown but no video source is set, and onResume still
        // calls start.
        if (videoUri == null) {
            return
        }

        binding.vvVideoLook.setVideoURI(videoUri)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow acts as back and reports the item as handled.
                onBackPressed();true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the activity pauses; onResume calls start again.
        binding.vvVideoLook.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped once the activity is being destroyed.
        binding.vvVideoLook.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        binding.vvVideoLook.start()
    }

}
