/*
 * Holds the single serverName navigation argument and converts it to and from a Bundle under the
 * key "serverName".
 */
package com.quavitia.tools.locallan

import android.os.Bundle
import androidx.navigation.NavArgs

data class ServerDetailsFragmentArgs(
  val serverName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("serverName", this.serverName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ServerDetailsFragmentArgs {
      // Setting the class loader before reading lets the bundle unparcel its contents with this
      // app's classes.
      bundle.classLoader = ServerDetailsFragmentArgs::class.java.classLoader
      val __serverName : String?
      if (bundle.containsKey("serverName")) {
        __serverName = bundle.getString("serverName")
        if (__serverName == null) {
          throw IllegalArgumentException("Argument \"serverName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serverName\" is missing and does not have an android:defaultValue")
      }
      return ServerDetailsFragmentArgs(__serverName)
    }
  }
}
