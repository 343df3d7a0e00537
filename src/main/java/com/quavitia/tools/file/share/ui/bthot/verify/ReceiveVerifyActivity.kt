/*
 * Shows the receiving side's waiting screen with the user's name, avatar and a progress bar, and
 * binds to ReceiveService. When the binding arrives, the activity registers its ConnectCallback;
 * when the service calls connect(), it opens the receive transfer screen and finishes. While the
 * service is bound, a back press asks for confirmation and stops receiving only if the user
 * confirms. onDestroy clears the service's callbacks, removes the listener and unbinds.
 */
package com.quavitia.tools.file.share.ui.bthot.verify

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.common.ImageUtils
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.service.hot.ConnectCallback
import com.quavitia.tools.file.share.service.hot.ReceiveService
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import ui.binding.ActivityVerifyIpSmBinding

class ReceiveVerifyActivity : BaseManageActivity() {

    companion object {

        fun start(ctx: Activity) {
            ctx.startActivity(Intent(ctx, ReceiveVerifyActivity::class.java))
        }
    }

    private lateinit var binding : ActivityVerifyIpSmBinding

    /**
     * Stays null until onServiceConnected runs and becomes null again on disconnect; onBackPressed
     * reads it to decide whether to ask for confirmation.
     */
    var service: ReceiveService? = null
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            (service as? ReceiveService.LocalBinder)?.service?.apply {
                this@ReceiveVerifyActivity.service = this
                addListener(listener)
            }


        }

        override fun onServiceDisconnected(name: ComponentName?) {
            this@ReceiveVerifyActivity.service?.apply {
                wifiApCallback = null
                removeListener(listener)
            }
            this@ReceiveVerifyActivity.service = null
        }
    }

    var listener = object : ConnectCallback {
        // Finishing after opening the transfer screen removes this screen from the back stack, so
        // back from the transfer screen does not return here.
        override fun connect() {
            TransferActivity.openReceive(
                this@ReceiveVerifyActivity
            )

            finish()
        }
    }

    private fun onCancelClicked(di : DialogInterface?, i : Int) {
        dismissDialog(di, i)
    }

    private fun dismissDialog(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    private fun onConfirmExit(di : DialogInterface?, i : Int) {
        service?.stopReceiving()
        // Calls the superclass handler directly, so this class's confirmation dialog is not shown
        // a second time.
        super.onBackPressed()
        di?.dismiss()
    }

    override fun onBackPressed() {
        // show() returns a non-null dialog, so the elvis branch runs only when no service is
        // bound.
        service?.let {
            AlertDialog.Builder(this)
                .setMessage(R.string.hint_verify_break_fm)
                .setPositiveButton(R.string.ok_s_m, DialogInterface.OnClickListener { di, i ->  onConfirmExit(di, i) })
                .setNegativeButton(R.string.cancel_sm, DialogInterface.OnClickListener { di, i -> onCancelClicked(di, i) })
                .show()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyIpSmBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setupToolbarWithResTitle(binding.titleBar.toolbar, R.string.title_send_file_sm, R.mipmap.ic_back_tb_black_, R.color.app_title_text_color)
        setupGiftSwitch()
        binding.tvVerifyNameSm.text = HeadIconManager.getUserName(applicationContext)
        lifecycleScope.launchWhenCreated {
            withContext(CoroutinesHelper.ioDispatcher) {
                    HeadIconManager.getHeadIconBitmap(applicationContext)
                }?.apply {
                    if (HeadIconManager.isHeadIconPathEmpty(applicationContext))
                        binding.ivHearWaitSm.setImageBitmap(this)
                    else
                        ImageUtils.loadAvatar(applicationContext, this, binding.ivHearWaitSm, binding.ivHearWaitSm.width, binding.ivHearWaitSm.height, true)
                }
            // Each step waits a random 0 to 99 ms, so the bar shows 0, 1, … 91 over 92 steps,
            // about 4.6 s on average. This bar is timed only and does not track the real
            // verification.
            launch(CoroutinesHelper.mainDispatcher) {
                var pg = 0f
                while (isActive) {
                    delay(Random.nextLong(100))
                    launch(CoroutinesHelper.exceptionHandler) {
                        binding.pgVerifySm.setPg(pg)
                    }
                    pg++
                    // stops once the value before the increment has passed 90
                    if (pg > 91) {
                        break
                    }
                }
            }
        }
        // BIND_AUTO_CREATE starts the service if it is not running. The connection arrives
        // asynchronously, so service is still null when onCreate returns.
        bindService(Intent(this, ReceiveService::class.java), connection, Context.BIND_AUTO_CREATE)

    }

    override fun onDestroy() {
        super.onDestroy()
        service?.apply {
            wifiApCallback = null
            receiveCallback = null
            removeListener(listener)
        }
        // Matches the bindService call in onCreate.
        unbindService(connection)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow takes the same confirmation path as the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
