/*
 * Holds one connected Bluetooth peer: its user, MAC address and open socket, plus a mutable
 * device, read limit and label.
 */
package app.share.transfer

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.quavitia.tools.file.share.data.User

class BluetoothPeer(val user: User, val mac: String, val socket: BluetoothSocket) {
    var device: BluetoothDevice? = null
    var readLimit: Short = 32767
    var label: String = ""
}
