/*
 * Base for lifecycle-aware services that hold a ViewModelStore for their subclasses and can run in
 * the foreground with a progress notification. Binding puts the service in the foreground.
 * Destruction cancels the notification, leaves the foreground and clears the store. Subclasses use
 * viewModelStore as the owner of their ViewModels.
 */
package com.quavitia.tools.file.share.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ViewModelStore
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.util.log.logInfo
import app.common.ProgressNotification

/**
 * 通知的service
 */
abstract class NotifyService : LifecycleService() {
    /**
     * Created on first use and cleared on ON_DESTROY by the observer below; destroyIt also clears
     * it.
     */
    val viewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }
    val notifyU: ProgressNotification by lazy {
        ProgressNotification(
            10086,
            TransferActivity::class.java
        )
    }

    /**
     * Registered in init, so the observer is attached before the service gets any lifecycle event.
     */
    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModelStore.clear()
            }
        })
    }

    override fun onBind(intent: Intent): IBinder? {
        val binder = super.onBind(intent)
        // Each bind calls showForeground, which starts the foreground notification at progress 0
        // when notifications are enabled.
        showForeground()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // start gets a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyIt()
    }

    /**
     * Open so subclasses can add teardown; ReceiveService.stopReceiving calls it directly.
     */
    open fun destroyIt() {
        logInfo("destroyIt")
        stopNotification()
        viewModelStore.clear()
    }

    fun stopNotification() {
        notifyU.cancelNotification(this)
        // Passing true also removes the notification after the service leaves the foreground.
        stopForeground(true)
    }

    fun refreshNotification() {}

    fun showForeground(isGoto: Boolean = false) {
        // When notifications are disabled this does nothing, and startForeground is never called.
        if (ProgressNotification.isNotificationEnabled(applicationContext)){
            val progress = 0
            startForeground(notifyU.notificationId, notifyU.showProgressNotification(this, progress, "...", isGoto))
        }
    }

    companion object
}
