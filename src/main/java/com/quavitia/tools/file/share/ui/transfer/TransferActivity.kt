/*
 * Binds to one of four transfer services, chosen by an int "type" extra, and shows that service's
 * transfer list, progress, disconnection and completion. The companion launchers put the type
 * extra, and onCreate maps it to a service class and binds. Once connected, the activity registers
 * itself as the service's TransferListener, resumes the transfer and pushes the current selection.
 * The service callbacks then refresh the adapter and views, while a loop polls the stored progress
 * every 500 ms while the screen is resumed. Leaving goes through a confirm dialog: stopTransfer
 * unbinds and stops the service, and the completion screen receives the bytes done and the list.
 */
package com.quavitia.tools.file.share.ui.transfer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.ContactsContract
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.ActivityLauncher
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.core.transfer.TransferStats
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.dialog.PermissionDialogs
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.formatFileSize
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.service.BaseTransferService
import com.quavitia.tools.file.share.service.TransferListener
import com.quavitia.tools.file.share.service.hot.ReceiveService
import com.quavitia.tools.file.share.service.hot.SendService
import com.quavitia.tools.file.share.service.wlan.ReceiveWlanService
import com.quavitia.tools.file.share.service.wlan.SendWlanService
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.util.log.logInfo
import app.share.SelectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvaro.android.xmlparser.application.AbstractApplication
import ui.binding.ActivityTransferBinding

@Deprecated("已废弃，整个方案重构")
class TransferActivity : BaseManageActivity(), TransferListener {

    /**
     * Each launcher starts this activity with only a "type" extra, plus the mainScan flag for
     * openSendWlan. onCreate uses that extra to pick which service to bind.
     */
    companion object {

        fun openReceive(ctx: Activity) {
            val intent = Intent(ctx, TransferActivity::class.java)
            intent.putExtra("type", TYPE_RECEIVE)
            ctx.startActivity(intent)
        }

        fun openReceiveWlan(ctx: Activity) {
            val intent = Intent(ctx, TransferActivity::class.java)
            intent.putExtra("type", TYPE_RECEIVE_WLAN)
            ctx.startActivity(intent)
        }

        /**
         * Shared by every instance. onCreate sets it to the bound type and stopTransfer resets it
         * to -1, so openLast can reopen a transfer that is still running.
         */
        var currentType = -1

        fun openLast(ctx: Activity): Boolean {
            Log.d("wangfeng","openLast")
            // The range 1..4 covers all four type constants, so any bound type reopens. The -1
            // left by stopTransfer, and the 0 passed by openMain, return false.
            if (currentType in TYPE_SEND..TYPE_SEND_WLAN){
                val intent = Intent(ctx, TransferActivity::class.java)
                intent.putExtra("type", currentType)
                ctx.startActivity(intent)
                return true
            } else {
                return false
            }
        }

        fun openSend(ctx: Activity) {
            val intent = Intent(ctx, TransferActivity::class.java)
            intent.putExtra("type", TYPE_SEND)
            ctx.startActivity(intent)
        }

        fun openSendWlan(ctx: Activity, mainScan: Boolean = false) {
            val intent = Intent(ctx, TransferActivity::class.java)
            intent.putExtra("type", TYPE_SEND_WLAN)
            intent.putExtra(TransferActivity::mainScan.name, mainScan)
            ctx.startActivity(intent)
        }

        /**
         * Type 0 matches no service in onCreate, so the screen opens without binding, and service
         * stays null.
         */
        fun openMain(ctx: Activity) {
            val intent = Intent(ctx, TransferActivity::class.java)
            intent.putExtra("type", 0)
            ctx.startActivity(intent)
        }

        const val TYPE_SEND = 1
        const val TYPE_RECEIVE = 2
        const val TYPE_RECEIVE_WLAN = 3
        const val TYPE_SEND_WLAN = 4
        const val REQUEST_CODE = 15989
    }

    /**
     * This is -1 when the extra is absent, and onCreate then finishes the activity at once.
     */
    val type by lazy { this.intent.getIntExtra("type", -1) }
    /**
     * Read under the property's own name as key, which is the same key openSendWlan writes.
     */
    private val mainScan: Boolean by lazy {
        this.intent?.getBooleanExtra(
            TransferActivity::mainScan.name,
            false
        ) ?: false
    }
    val meUser by lazy { HeadIconManager.getUser(this.application) }
    /**
     * Any of the four binder types is accepted. Whichever one matches supplies the service, and
     * everything after it runs only if one matched.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {

            // This only logs when a service reference was already held, as on a repeated
            // connection.
            if (this@TransferActivity.service != null) {
                logInfo("TransferActivity onServiceConnected")
            }

            if (service is ReceiveService.LocalBinder) {
                this@TransferActivity.service = service.service
            }
            if (service is SendService.LocalBinder) {
                this@TransferActivity.service = service.getService()
            }
            if (service is SendWlanService.LocalBinder) {
                this@TransferActivity.service = service.getService()
            }
            if (service is ReceiveWlanService.LocalBinder) {
                this@TransferActivity.service = service.service
            }

            if (this@TransferActivity.service != null) {
                this@TransferActivity.service?.setTransferDataInterface(this@TransferActivity)
                this@TransferActivity.service?.resumeTransfer()
                // The initial empty-state visibility comes from SelectHelper's waiting list rather
                // than from the adapter. Later updates switch to the adapter's list size.
                val waitAssignList: List<TransferData> = SelectHelper.instance.getWaitAssignList()
                binding.clSRUserSm.visibility = if (waitAssignList.size == 0) View.GONE else View.VISIBLE
                binding.flEmptySm.visibility = if (waitAssignList.size == 0) View.VISIBLE else View.GONE
                sendTransferListToService()
                // The loop first waits 3 * 86 = 258 ms before setting the banner from the
                // in-progress flag. After that it checks every 500 ms, hiding the banner and
                // dropping any dialog once no transfer is in progress.
                lifecycleScope.launchWhenCreated {
                    delay(3 * 86L)
                    if (this@TransferActivity.service?.isTransferInProgress() == true) {
                        binding.llBenOtherTran.visibility = View.VISIBLE
                    } else {
                        binding.llBenOtherTran.visibility = View.GONE
                    }


                    while (isActive) {
                        if (this@TransferActivity.service?.isTransferInProgress() == false) {
                        binding.llBenOtherTran.visibility = View.GONE
                        dialog?.dismiss()
                        dialog = null
                        }
                        delay(500)
                    }
                }
            }

        }

        // The listener is cleared before the reference is dropped, so the service stops calling
        // back into this activity.
        override fun onServiceDisconnected(name: ComponentName?) {
            service?.setTransferDataInterface(null)
            this@TransferActivity.service = null
        }
    }
    /**
     * Row taps go straight to the service. When it is unbound, the safe calls make item and more
     * clicks do nothing. The refresh listener opens the system contacts list through ACTION_VIEW.
     */
    val adapter by lazy {
    TransferAdapter().apply {
            setOnRefreshListener {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = ContactsContract.Contacts.CONTENT_URI
                startActivity(intent)
            }
            this.itemClickListener = { rv ->
                service?.sendTransfer(rv)
            }
            this.moreClickListener = { rv ->
                service?.sendFiles(rv)
            }
        }
    }
    /**
     * The peer, set by onPeerConnected. It is passed to the completion screen as the target and
     * may still be null there.
     */
    var user: User? = null
    var service: BaseTransferService? = null
    /**
     * These are the latest stats from onTransferProgress. showPG renders them, and
     * checkTransferComplete and the disconnect dialog read them.
     */
    var progress: TransferStats? = null
    lateinit var binding: ActivityTransferBinding
    /**
     * Set by onRefresh and never reset. It makes checkTransferComplete treat the transfer as
     * interrupted whatever ratio was reached.
     */
    private var disconnected: Boolean = false
    /**
     * Set by checkTransferComplete. onRefresh passes it to setDisconnectButton while Wi-Fi is on.
     */
    private var completed: Boolean = false
    private var dialog: AlertDialog? = null


    // Time of the last completion toast, so the toast is not repeated within a second
    var lastCompleteTime: Long = 0
    /**
     * The loop is suspended while the activity is not resumed. It redraws the bar percent, the
     * average speed and the "done/total" size from whatever progress was last stored, and does
     * nothing until the first progress callback.
     */
    @SuppressLint("SetTextI18n")
    private fun showPG() {
        lifecycleScope.launchWhenResumed {
            while (isActive) {
                val p = progress
                if (p != null) {
                    binding.pbTransferPgS.progress = p.getPercent()
                    binding.tvTransferSpeed.text = p.formatAvgSpeed()
                    binding.tvTransferSize.text =
                        formatFileSize(p.getBytesDone()) + "/" + formatFileSize(p.getSafeTotal()
                            )
                }
                delay(500)
            }
        }
    }

    fun setUserInfo(us: User) {
        binding.tlTransferTitleSm.text = us.name
        this.user = us
    }

    override fun onPeerConnected(peer: User) {
        setUserInfo(peer)
    }

    /**
     * Runs in a fixed order: reset currentType, tell the service to disconnect, detach the
     * listener, unbind, then stop the started service that matches type. stopService sits in the
     * same try, so it only runs when unbinding did not throw.
     */
    fun stopTransfer() {
        Log.d("wangfeng", "stopService")
        currentType=-1
        service?.disconnectTransfer()
        service?.setTransferDataInterface(null)
        try {
            unbindService(serviceConnection)

            when(type){
                TYPE_SEND->{ stopService(
                    Intent(
                        this@TransferActivity,
                        SendService::class.java
                    )
                )}
                TYPE_SEND_WLAN->{ stopService(
                    Intent(
                        this@TransferActivity,
                        SendWlanService::class.java
                    )
                )}
                TYPE_RECEIVE->{ stopService(
                    Intent(
                        this@TransferActivity,
                        ReceiveService::class.java
                    )
                )}
                TYPE_RECEIVE_WLAN->{ stopService(
                    Intent(
                        this@TransferActivity,
                        ReceiveWlanService::class.java
                    )
                )}
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This calls the superclass directly, skipping this class's onBackPressed. The confirm
        // dialog is therefore not shown again.
        super.onBackPressed()

    }


    /**
     * The list is replaced wholesale and scrolled to its last row. The empty placeholder and the
     * user header swap on whether any rows remain.
     */
    override fun onTransferListUpdated(list: Collection<TransferRvData>) {
        dialog?.dismiss()
        dialog = null
        adapter.replaceAll(list)
        if (adapter.transferList.size > 0) binding.rvTransferSm.scrollToPosition(adapter.transferList.size - 1)
        binding.llBenOtherTran.visibility = View.GONE
        binding.clSRUserSm.visibility =  if (adapter.transferList.size == 0) View.GONE else View.VISIBLE
        binding.flEmptySm.visibility =  if (adapter.transferList.size == 0) View.VISIBLE else View.GONE
    }

    override fun onTransferStarted(transferData: TransferData) {
        Log.d("wangfeng","cancelTransferData")
        adapter.onTransferUpdated(transferData)

    }

    /**
     * Only the stats are stored here. The bar and labels update on showPG's next 500 ms tick,
     * while the adapter is redrawn right away.
     */
    override fun onTransferProgress(data: TransferData?, progress: TransferStats) {
        Log.d("wangfeng", "progressTD: ${progress.getBytesDone().toFloat() / progress.getSafeTotal()}")
        binding.llBenOtherTran.visibility = View.GONE
        this.progress = progress
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        Log.d("wangfeng","onBackPressed")
        // With no bound service there is nothing to stop, so back closes the screen. Otherwise the
        // user must confirm the disconnect first.
        if (service == null) {
            super.onBackPressed()
        } else {
            showDisconnectDialog(R.string.hint_disconnect_)
        }

    }

    fun showDisconnectDialog(hint: Int) {
        val activity = this
        AlertDialog.Builder(this).setMessage(hint)
            .setPositiveButton(
                R.string.ok_s_m
            ) { dialog, _ ->
                stopTransfer()
                logInfo("TransferActivity goto complete, getNowTransferSize = ${progress?.getBytesDone()},getNeedTransferSize = ${progress?.getSafeTotal()}")

                // Missing progress falls back to 0 bytes and "0 B/S". The size passed is the bytes
                // done, not the total.
                TransferCompleteActivity.startWithTransfers(
                    activity,
                    meUser = meUser,
                    target = user,
                    allSize = progress?.getBytesDone() ?: 0L,
                    speed = progress?.formatCurSpeed() ?: "0 B/S",
                    transferList = adapter.transferList
                )
                dialog?.dismiss()
            }
            .setNegativeButton(
                R.string.cancel_sm
            ) { dialog, _ -> dialog?.dismiss() }.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This returns before binding is inflated. onDestroy's access to binding then throws, and
        // its try catches that.
        if (this.type == -1) {
            finish()
            return
        }
        applyDefaultSystemBars()
        binding = ActivityTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置后，右上角菜单生效
        binding.tlTransferSm.title = ""
        setSupportActionBar(binding.tlTransferSm)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ActivityLauncher.showBanner(this, binding.transferAdTCSm)
        binding.rvTransferSm.layoutManager = LinearLayoutManager(this)

        binding.rvTransferSm.adapter = adapter

        // This local shadows the service field and holds only the class to bind. The field is
        // filled later by serviceConnection.
        var service: Class<*>? = null

        when (this.type) {
            TYPE_SEND -> {
                service = SendService::class.java
            }
            TYPE_SEND_WLAN -> {
                service = SendWlanService::class.java
            }
            TYPE_RECEIVE -> {
                service = ReceiveService::class.java
            }
            TYPE_RECEIVE_WLAN -> {
                service = ReceiveWlanService::class.java
            }
        }

        if (service != null) {
            currentType=type
            logInfo(service.name)
            // BIND_AUTO_CREATE creates the service if it is not running, and onServiceConnected
            // follows asynchronously.
            bindService(
                Intent(this, service), serviceConnection, BIND_AUTO_CREATE
            )
        }

        // setDisconnectButton(false) later replaces this listener with the retry action.
        binding.btnSendMoreTransfer.setOnClickListener { LocalActivity.start(this, 2) }


    }

    /**
     * Detaching and unbinding here can repeat what stopTransfer already did. The catch absorbs the
     * error from unbinding a connection that is no longer registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            ActivityLauncher.destroyBanner(binding.transferAdTCSm)
            service?.setTransferDataInterface(null)
            service = null
            unbindService(serviceConnection)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val type = this.type
        val taskID = taskId
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each resume pushes the latest selection to the service, restarts progress polling and
     * reloads the installed-app versions.
     */
    override fun onResume() {
        super.onResume()
        sendTransferListToService()
        showPG()
        fetchApkInstallMap()
    }

    /**
     * A disconnect marks the session as interrupted. With Wi-Fi on, the button state follows
     * whether completion was already reached; with Wi-Fi off, it always gets the red retry state.
     */
    override fun onRefresh() {
        disconnected = true
        Log.d("wangfeng" ,"传输断开:${PermissionDialogs.checkWifiEnabled(this)}")
        Exception().printStackTrace()
        binding.llBenOtherTran.visibility = View.VISIBLE
        if (PermissionDialogs.checkWifiEnabled(this)) {
            setDisconnectButton(completed)
        } else {
            setDisconnectButton(false)
        }
    }

    override fun onReady() {
        checkTransferComplete()
    }

    override fun onStopped() {
        adapter.notifyDataSetChanged()
        binding.clSRUserSm.visibility = if (adapter.transferList.size == 0) View.GONE else View.VISIBLE
        binding.flEmptySm.visibility = if (adapter.transferList.size != 0) View.GONE else View.VISIBLE
    }

    override fun onTransferFinished(transferData: TransferData) {
        Log.d("wangfeng","errorTransferData")
        adapter.onTransferChanged(transferData)
        binding.llBenOtherTran.visibility = View.VISIBLE

    }

    /**
     * Example with a total of 1000 bytes: 900 done gives 0.9 ≤ 0.95 and takes the interrupted
     * branch, while 960 done shows the completion toast. Totals of 5 bytes or less, or a pending
     * adapter action, skip the check.
     */
    fun checkTransferComplete() {
        Log.d("wangfeng" ,"传输完成 mIsDisConnect: ${disconnected}")


        completed=true
        binding.llBenOtherTran.visibility = View.VISIBLE
        // A transfer of more than 5 bytes counts as interrupted when at most 95% of it arrived or the peer disconnected
        if (!adapter.isPendingAction &&
            this.progress != null && this.progress!!.getSafeTotal() > 5 &&
            (this.progress!!.getBytesDone().toFloat() / this.progress!!.getSafeTotal() <= 0.95 || disconnected)) {
            // Only a disconnect while Wi-Fi is on gives the grey, disabled button. Every other
            // interrupted case gets the red retry button.
            if (disconnected && PermissionDialogs.checkWifiEnabled(this)) {
                setDisconnectButton(true)
            } else {
                setDisconnectButton(false)
            }
            return
        }

        // lastCompleteTime is updated on every pass, not just when toasting. Calls arriving less
        // than a second apart therefore keep the toast suppressed.
        val now = System.currentTimeMillis()
        if (now - lastCompleteTime > 1000) {
            showShortToast(getString(R.string.text_transfer_complete_sm))
        }
        lastCompleteTime = now

        adapter.isLoading = true
    }

    /**
     * The package scan runs on the Default dispatcher and builds a packageName to version-code
     * string map. The result is handed to the adapter back on the lifecycle scope's main thread.
     * Any package that throws is skipped.
     */
    fun fetchApkInstallMap(){
        lifecycleScope.launch {
            val packageManager = AbstractApplication.getApplication().packageManager ?: return@launch
            val map = withContext(Dispatchers.Default) {
                val map = HashMap<String, String>()
                val packages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)
                packages.forEach {
                    try {
                        val packageName = it.packageName
                        // longVersionCode exists only from API 28 (P), so older devices use the
                        // int versionCode widened to Long.
                        val versionCode =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                it.longVersionCode
                            } else {
                                it.versionCode.toLong()
                            }
                        map[packageName] = versionCode.toString()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return@withContext map
            }
            adapter.addApkInfo(map)
        }
    }


    /**
     * This does nothing while unbound. onServiceConnected calls it again once the service arrives.
     */
    fun sendTransferListToService() {
        service?.notifyFileList(SelectHelper.instance.getSelectedItems())
    }

    /**
     * Holds "" at first, then "error" or "self". "self" is terminal, so every later
     * setDisconnectButton call returns immediately.
     */
    var lastStatus: String = ""

    @SuppressLint("ResourceAsColor")
    fun setDisconnectButton(exitSelf:Boolean) {
        if (lastStatus == "self") {
            return
        }
        Log.d("wangfeng","setDisConnectBtn： $exitSelf")
        // The "error" toast is shown only once, however many times a non-self interruption
        // repeats.
        if (exitSelf && lastStatus != "self") {
            showShortToast(getString(R.string.exit_connection_interrupted))
            lastStatus = "self"
        } else if (lastStatus != "error") {
            lastStatus = "error"
            showShortToast(getString(R.string.connection_interrupted))
        }


        // The grey state disables the button but leaves its earlier click listener in place.
        if (exitSelf) {

            binding.btnSendMoreTransfer.setBackgroundResource(R.drawable.btn_grey_send_error_sm)
            binding.btnSendMoreTransfer.setText(R.string.try_again_sm)

            binding.btnSendMoreTransfer.setTextColor(

                ResourcesCompat.getColor(
                    resources, R.color.grey_enable, null
                )
            )
            binding.btnSendMoreTransfer.isEnabled = false
        } else {
            binding.btnSendMoreTransfer.setBackgroundResource(R.drawable.btn_red_send_error_sm)
            binding.btnSendMoreTransfer.setText(R.string.try_again_sm)
            // Retry stops the current transfer and, for the two non-WLAN types, restarts the
            // matching scan with permission checks. The WLAN types only stop and finish.
            binding.btnSendMoreTransfer.setOnClickListener {
                stopTransfer()
                when (type) {
                    TYPE_SEND -> {
                        ShareG.startSendScanPPWithPermission(this)
                    }
                    TYPE_RECEIVE -> {
                        ShareG.startReceiveScanPPWithPermission(this)
                    }
                }
                finish()
            }
        }
    }
}
