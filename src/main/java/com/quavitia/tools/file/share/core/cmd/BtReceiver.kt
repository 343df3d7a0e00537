package com.quavitia.tools.file.share.core.cmd

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Hands every Bluetooth device that a discovery finds to the listener; registers itself on the
 * application (the owner unregisters it).
 */
class BtReceiver(app: Application, private val listener: ResultListener<BluetoothDevice>) : BroadcastReceiver() {

    init {
        app.registerReceiver(this, IntentFilter(BluetoothDevice.ACTION_FOUND))
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BluetoothDevice.ACTION_FOUND) {
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            device?.let { listener.onResult(it) }
        }
    }
}
