/*
 * Receives device-list emissions, sets the binding's content flag and passes the list to the
 * fragment's adapter. It calls refreshDevices only when the first list it gets is empty.
 */
package com.quavitia.tools.locallan

import app.lan.databinding.LocalLanFragmentBinding
import com.quavitia.tools.locallan.data.ListItem

class DeviceListSubscriber(private val binding: LocalLanFragmentBinding,private val fragment: LocalLanFragment) :
    (List<ListItem>) -> Unit {
    private fun update(items: List<ListItem>) {
        binding.hasContent = items.isNotEmpty()
        fragment.deviceAdapter.setItems(items)
        if (items.isEmpty()) {
            if (fragment.firstLaunch) {
                fragment.firstLaunch = false
                fragment.refreshDevices()
            }
        }
        // Cleared for every list, so later empty lists never trigger a refresh.
        fragment.firstLaunch = false
    }
    override fun invoke(items: List<ListItem>) {
        update(items)
    }
}
