/*
 * Shows the sender's name and avatar with an animated progress bar while binding to SendService
 * and waiting for a peer to connect. Once bound, the activity registers a HotspotConnector
 * listener with the service. A connect callback opens the send transfer screen and closes this
 * one, while a disconnect callback offers a timeout dialog that shuts the service down. Back
 * presses after binding need confirmation, and onDestroy detaches the listener before unbinding.
 */
package com.quavitia.tools.file.share.ui.bthot.verify

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.common.ImageUtils
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.service.hot.HotspotConnector
import com.quavitia.tools.file.share.service.hot.SendService
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import ui.binding.ActivityVerifyIpSmBinding

class SendVerifyActivity : BaseManageActivity() {

    private lateinit var binding: ActivityVerifyIpSmBinding

    /**
     * Kept as one instance so that bindService in onCreate and unbindService in onDestroy refer to
     * the same connection.
     */
    private val serviceConnection:ServiceConnection = SendServiceConnection()

    /**
     * Null until the binder arrives and again after the service disconnects; back handling and
     * onDestroy branch on it.
     */
    var service: SendService? = null

    var listener:HotspotConnector = object : HotspotConnector {
        // Both dialog buttons act the same way: shut the service down, finish, and dismiss.
        override fun disconnect() {
            logInfo("SendVerify errorConnect")
            AlertDialog.Builder(this@SendVerifyActivity)
                .setMessage(getString(R.string.time_out_again_sm))
                .setPositiveButton(R.string.ok_s_m) { di, i ->
                    service?.shutdown()
                    finish()
                    di?.dismiss()
                }
                .setNegativeButton(R.string.exit_sm) { di, i ->
                    service?.shutdown()
                    finish()
                    di?.dismiss()
                }
                .show()
        }

        // Finishing right after opening the transfer screen keeps this screen out of the back
        // stack.
        override fun connect() {
            logInfo("SendVerifyActivity connect")
            TransferActivity.openSend(this@SendVerifyActivity)
            finish()
        }

    }

    override fun onBackPressed() {
        // Before binding there is no service to shut down, so back leaves at once without a
        // prompt.
        if(service==null){
            super.onBackPressed()
        }else {
            AlertDialog.Builder(this)
                .setMessage(R.string.hint_verify_break_fm)
                .setPositiveButton(R.string.ok_s_m) { di, i ->
                    service?.shutdown()
                    super.onBackPressed()
                    di?.dismiss()
                }
                .setNegativeButton(R.string.cancel_sm) { di, _ ->
                    di?.dismiss()
                }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyIpSmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mToolbar = binding.titleBar.toolbar
        setupToolbarWithResTitle(mToolbar, R.string.title_send_file_sm, R.mipmap.ic_back_tb_black_, R.color.app_title_text_color)

        applyDefaultSystemBars()
        binding.tvVerifyNameSm.text = HeadIconManager.getUserName(applicationContext)

        // The avatar bitmap is read on the IO dispatcher and applied once this coroutine resumes.
        lifecycleScope.launchWhenCreated {
            val headIcon = withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(applicationContext)
            }
            headIcon?.let {
                // With an empty head icon path the bitmap is set directly; otherwise it goes
                // through loadAvatar at the view's current size.
                if (HeadIconManager.isHeadIconPathEmpty(applicationContext)) {
                    binding.ivHearWaitSm.setImageBitmap(headIcon)
                } else {
                    ImageUtils.loadAvatar(
                            applicationContext,
                            headIcon,
                            binding.ivHearWaitSm,
                            binding.ivHearWaitSm.width,
                            binding.ivHearWaitSm.height,
                            true
                    )
                }
            }
            launch(CoroutinesHelper.mainDispatcher) {
                // pg is sent to the bar before the post-increment check, so values 0 through 91
                // are shown (92 updates) and the loop exits when the check sees 91. With delays of
                // 0–99 ms each, the run takes about 4.5 seconds on average.
                var pg = 0f
                if(!isActive)return@launch
                delay(Random.nextLong(100))
                while (true) {
                    // Each bar update runs in its own child coroutine, with the helper's exception
                    // handler in its context.
                    launch(CoroutinesHelper.exceptionHandler) {
                        binding.pgVerifySm.setPg(pg)
                    }
                    if(pg++ > 90f){
                        break
                    }
                    if(!isActive)return@launch
                    delay(Random.nextLong(100))
                }
            }
        }

        // BIND_AUTO_CREATE creates SendService if it is not already running.
        bindService(Intent(this, SendService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

    }

    companion object {

        /**
         * Starts the screen with no extras on the intent.
         */
        fun start(ctx: Activity, user: User? = null) {
            val intent = Intent(ctx, SendVerifyActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    private inner class SendServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Only a SendService.LocalBinder is accepted; any other binder leaves service null.
            if (binder is SendService.LocalBinder) {
                service = binder.getService()

                service?.addConnectListener(listener)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clears both the single connectListener field and this listener's registration before
            // dropping the reference.
            service?.connectListener=null
            service?.removeConnectListener(listener)
            service = null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The service may never have connected, so detaching is skipped when it is null.
        if(service!=null){
            service!!.connectListener = null
            service!!.removeConnectListener(listener)
        }
        // Always unbinds, matching the unconditional bindService in onCreate.
        unbindService(serviceConnection)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow goes through onBackPressed, so it gets the same
            // confirmation and shutdown.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
