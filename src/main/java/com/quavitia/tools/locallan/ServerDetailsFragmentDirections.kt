/*
 * Builds the navigation action that reopens the server-details destination from itself. It carries
 * serverName in the argument bundle under the same key that ServerDetailsFragmentArgs reads.
 */
package com.quavitia.tools.locallan

import android.os.Bundle
import androidx.navigation.NavDirections

class ServerDetailsFragmentDirections private constructor() {
  data class ActionServerDetailsFragmentToSelf(
    val serverName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_server_details_fragment_to_self

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("serverName", this.serverName)
      return result
    }
  }

  companion object {
    fun actionToSelf(serverName: String): NavDirections =
        ActionServerDetailsFragmentToSelf(serverName)
  }
}
