/*
 * Binds SendWlanService in onCreate; once it is bound, registers wlanCallback and asks it to
 * connect to the peer taken from the launch intent. When the service reports the sockets up, the
 * callback opens the send transfer, passing the mainScan flag, and finishes this screen. onDestroy
 * removes the callback and unbinds.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.core.scan.P2PInfo.Companion.fromJson
import com.quavitia.tools.file.share.core.scan.P2PInfo.Companion.toJson
import com.quavitia.tools.file.share.service.wlan.SendWlanService
import com.quavitia.tools.file.share.service.wlan.WlanCallback
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import ui.binding.ActivitySendWaitPBinding

/**
 * Sender's wait screen of the Wi-Fi Direct flow: shows the chosen receiver, asks SendWlanService
 * to connect to it, and opens the send transfer once the sockets are up.
 */
class SendWaitPPActivity : BaseManageActivity() {
    companion object Launcher {
        private const val EXTRA_PEER = "peer"
        private const val EXTRA_MAIN_SCAN = "mainScan"

        /** mainScan is true when the peer was picked by the home screen's scan. */
        fun start(context: Context, info: P2PInfo, mainScan: Boolean = false) {
            context.startActivity(
                Intent(context, SendWaitPPActivity::class.java)
                    .putExtra(EXTRA_PEER, info.toJson())
                    .putExtra(EXTRA_MAIN_SCAN, mainScan)
            )
        }

        /**
         * Dismisses the dialog it is given and does nothing else.
         */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    lateinit var binding: ActivitySendWaitPBinding
    private var wlanService: SendWlanService? = null

    private val wlanCallback = object : WlanCallback {
        override fun connect() {
            TransferActivity.openSendWlan(
                this@SendWaitPPActivity,
                intent.getBooleanExtra(EXTRA_MAIN_SCAN, false)
            )
            // Finishing keeps Back from returning to this wait screen once the transfer screen is
            // open.
            finish()
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only SendWlanService's LocalBinder is accepted; any other binder leaves wlanService
            // null.
            if (service is SendWlanService.LocalBinder) {
                wlanService = service.getService().apply {
                    addListener(wlanCallback)
                    // With no peer extra the peer is null, so the service is bound but no
                    // connection is tried.
                    peer?.let { connectPeer(it) }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            wlanService = null
        }
    }

    /**
     * Decoded once from the JSON extra on first use, which is in onCreate.
     */
    private val peer: P2PInfo? by lazy { intent.getStringExtra(EXTRA_PEER)?.fromJson() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendWaitPBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithResTitle(
            binding.titleBar.toolbar,
            R.string.title_send_file_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        binding.tvVerifyNameSm.text = peer?.userName
        binding.tvVerifyDeviceNameSm.text = peer?.deviceName
        bindService(Intent(this, SendWlanService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed before unbinding, so a late connect cannot open a transfer from
        // a destroyed screen.
        wlanService?.removeListener(wlanCallback)
        unbindService(serviceConnection)
    }
}
