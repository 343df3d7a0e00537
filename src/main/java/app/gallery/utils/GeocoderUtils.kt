/*
 * Reverse-geocodes a latitude and longitude into at most one Address with the platform Geocoder,
 * using the blocking getFromLocation call whose deprecation warning is suppressed.
 */
package app.gallery.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException

object GeocoderUtils {
    @Suppress("DEPRECATION")
    fun getAddress(context: Context, latitude: Double, longitude: Double): Address? {
        val errorMessage: String?
        var addresses: List<Address?>? = null
        val geocoder = Geocoder(context)

        // Asks for a single result; an IO or invalid-coordinate error goes to LogUtils.logWarning
        // and leaves addresses null.
        try {
            addresses = geocoder.getFromLocation(
                latitude, longitude,
                1
            )
        } catch (ioException: IOException) {
            errorMessage = "IOException  ${ioException.message}"
            LogUtils.logWarning("getLocation", errorMessage)
        } catch (illegalArgumentException: IllegalArgumentException) {
            errorMessage = "IllegalArgumentException  ${illegalArgumentException.message}"
            LogUtils.logWarning("getLocation", errorMessage)
        }

        // A null or empty result, including after a caught exception, returns null.
        if (addresses == null || addresses.isEmpty()) {
            return null
        }

        return addresses[0]
    }

}
