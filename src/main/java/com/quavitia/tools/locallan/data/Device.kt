/*
 * List row of the device type holding a scanned device's address, name and type.
 */
package com.quavitia.tools.locallan.data

data class Device(val ipAddress: String, val deviceName: String, val deviceType: String) :
    ListItem() {

    override fun getItemType(): Int {
        return TYPE_DEVICE
    }

}
