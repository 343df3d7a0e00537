package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.Device

class DeviceIpComparator : java.util.Comparator<Device> {
    override fun compare(device1: Device, device2: Device): Int {
        // Other segments are ignored.
        val left = device1.ipAddress.substring(device1.ipAddress.lastIndexOf(".") + 1).toInt()
        val right = device2.ipAddress.substring(device2.ipAddress.lastIndexOf(".") + 1).toInt()
        return left.compareTo(right)
    }

}
