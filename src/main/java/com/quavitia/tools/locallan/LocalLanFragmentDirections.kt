/*
 * Builds the navigation action from the local LAN screen to the server detail screen. It stores
 * the server name in a Bundle under the "serverName" key. Callers get the action through
 * toServerDetailFragment.
 */
package com.quavitia.tools.locallan

import android.os.Bundle
import androidx.navigation.NavDirections

class LocalLanFragmentDirections private constructor() {
    data class ActionLocalLanFragmentToServerDetailFragment(val serverName: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_local_lan_fragment_to_server_detail_fragment

        override fun getArguments(): Bundle = Bundle().apply {
            putString("serverName", serverName)
        }
    }

    companion object {
        fun toServerDetailFragment(serverName: String): NavDirections =
            ActionLocalLanFragmentToServerDetailFragment(serverName)
    }
}
