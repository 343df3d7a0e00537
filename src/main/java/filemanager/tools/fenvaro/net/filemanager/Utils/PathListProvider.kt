/*
 * Returns a new, empty mutable list of paths for any context.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils

import android.content.Context

object PathListProvider {
  fun getPaths(context: Context): List<String> {
    return mutableListOf()
  }
}
