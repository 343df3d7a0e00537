/*
 * Hosts the camera scan started by QrHelper.startScan. A CaptureManager bound to the barcode view
 * reads the scan options from the launching intent and decodes, while the activity forwards its
 * lifecycle, state saving and key events to it. A no-permission overlay is shown or hidden from
 * the camera permission check on create and on every resume, and its allow button asks for camera
 * access again.
 */
package com.quavitia.tools.file.share.ui.qr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ui.binding.ActivityQrBinding
import com.journeyapps.barcodescanner.CaptureManager
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.hasCameraPermission
import com.quavitia.tools.file.share.helper.requestCamera
import com.quavitia.tools.file.share.ui.p2p.WlanPermissionActivity
import app.common2.ScreenUtils

class QrScanActivity : WlanPermissionActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QrScanActivity::class.java))
        }
    }

    lateinit var binding: ActivityQrBinding
    lateinit var mCaptureManager: CaptureManager

    private fun setupToolbar() {
        binding.titleBar.toolbar.apply {
            setupToolbarWithResTitle(this, R.string.btn_scan_qr_sm, R.mipmap.ic_back_tb_p_, R.color.white_sm)
        }
        binding.titleBar.toolbar.apply {
            ((layoutParams) as RelativeLayout.LayoutParams).apply {
                // The cast holds only while the toolbar's parent is a RelativeLayout; the toolbar
                // is moved 20 dp down from its top.
                setMargins(0, ScreenUtils.dpToPx(this@QrScanActivity, 20), 0, 0)
            }
        }
    }

    fun initCaptureManager(savedInstanceState: Bundle?) {
        Log.d("alice", "initCaptureManager")
        mCaptureManager = CaptureManager(this, binding.dbv)
        Log.d("alice", "mCaptureManager.apply")
        mCaptureManager.apply {
            initializeFromIntent(intent, savedInstanceState)
            // decode() asks for a single result, which the CaptureManager returns to the activity
            // that launched the scan before finishing this one.
            decode()
        }
    }

    private fun updateNoPermissionView() {
        if (hasCameraPermission()) {
            findViewById<View>(R.id.layout_no_permission).visibility = View.GONE
        } else {
            findViewById<View>(R.id.layout_no_permission).visibility = View.VISIBLE
        }
    }

    private fun initView() {
        val tvAllow = findViewById<TextView>(R.id.tv_allow)
        tvAllow.setOnClickListener {
            // The callback is empty because the overlay is refreshed in onResume, which runs again
            // after the permission prompt closes.
            requestCamera(getString(R.string.permissions_camera_msg_again_d2)) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentSystemBars()
        binding = ActivityQrBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // initView and updateNoPermissionView look up views by id, so they must follow
        // setContentView. initCaptureManager runs last because it needs binding.
        initView()
        setupToolbar()
        updateNoPermissionView()
        initCaptureManager(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCaptureManager.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateNoPermissionView()
        mCaptureManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureManager.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The barcode view gets each key first; only keys it does not handle fall through to the
        // default handling.
        return binding.dbv.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
