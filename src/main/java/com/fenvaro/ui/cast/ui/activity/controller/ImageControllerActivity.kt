/*
 * Runs the screen that controls an image being cast. It reads the image from MediaBeanManager,
 * shows its name and thumbnail, and asks the view model to play it on the renderer. The screen
 * closes when castStatus reports -1, when there is no current media, or when Wi-Fi is lost. It
 * hides the host's ad container on creation and shows it again on destroy.
 */
package com.fenvaro.ui.cast.ui.activity.controller

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.network.state.enums.NetworkState
import com.fenvaro.ui.cast.R
import com.fenvaro.ui.cast.base.BaseActivity
import media.MediaBeanManager
import ui.cast.hideCastView
import ui.cast.loadImageSimple
import ui.cast.showCastView

/**
 * Control screen of an image cast: shows the image on the renderer and stops the cast. It closes
 * once the cast is stopped, without current media, or off Wi-Fi.
 */
class ImageControllerActivity : BaseActivity(), View.OnClickListener {

    private val viewModel: ImageControllerViewModel by viewModels()

    private lateinit var imageIv: AppCompatImageView
    private lateinit var imageNameTv: AppCompatTextView
    private lateinit var stopLayout: FrameLayout
    private lateinit var googleBottomAdFl: FrameLayout

    override fun getLayoutId(): Int = R.layout.activity_image_controller

    override fun initView() {
        super.initView()
        imageIv = findViewById(R.id.image_iv)
        imageNameTv = findViewById(R.id.image_name_tv)
        stopLayout = findViewById(R.id.stop_layout)
        googleBottomAdFl = findViewById(R.id.google_bottom_ad_fl)
        stopLayout.setOnClickListener(this)
        // The ad container stays hidden through the host's listener while this screen is up;
        // onDestroy reverses this.
        hideCastView(application, googleBottomAdFl)
    }

    override fun initData() {
        super.initData()
        // The observer is registered before the null check on the media, so a stopped cast still
        // closes the screen.
        viewModel.castStatus.observe(this) {
            // Here -1 from castStatus ends the screen, for example after stopCast.
            if (it == -1) finish()
        }
        val mediaBean = MediaBeanManager.currentMediaBean
        // Without a current media bean there is nothing to show or cast, so the screen closes
        // before touching the views.
        if (mediaBean == null) {
            finish()
            return
        }
        imageNameTv.text = mediaBean.fileName
        imageIv.loadImageSimple(mediaBean.uniqueKey, mediaBean.filePath, R.drawable.video_ic)
        viewModel.playImage(lifecycle, mediaBean.filePath, mediaBean.filePath)
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
        super.onNetworkStateChanged(networkState)
        // Any state other than WIFI, including another connected network, closes the screen with a
        // message.
        if (networkState !== NetworkState.WIFI) {
            showMessage("The network has been disconnected.")
            finish()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.stop_layout) {
            // Stopping only asks the view model; the screen closes when castStatus later reports
            // -1.
            viewModel.stopCast()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showCastView(application, googleBottomAdFl)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ImageControllerActivity::class.java))
        }
    }
}
