/*
 * Describes one peer found during scanning and carries it in two forms: JSON through a shared Gson
 * instance, and a string map with single-letter keys. The JSON names and the map keys follow
 * separate schemes (the map skips "c"), so a value must be read back with the scheme that wrote
 * it. The device and network properties sit outside the constructor, so equals, hashCode, copy and
 * toString ignore them.
 */
package com.quavitia.tools.file.share.core.scan

import android.net.Network
import android.net.wifi.p2p.WifiP2pDevice
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quavitia.tools.file.share.helper.HeadIconManager
import java.io.Serializable
import net.fenvaro.android.xmlparser.application.AbstractApplication
import com.google.gson.annotations.SerializedName

@Keep
data class P2PInfo(
    @SerializedName("a")
    var deviceAddress: String = "02:00:00:00:00:00",
    @SerializedName("b")
    var deviceName: String = "",
    @SerializedName("c")
    var userName: String = HeadIconManager.getUserName(AbstractApplication.getApplication()),
    @SerializedName("d")
    var userIcon: String = HeadIconManager.getHeadIcon(AbstractApplication.getApplication()),
    @SerializedName("e")
    var instanceName: String = "",
) : Serializable {
    companion object {
        /**
         * HTML escaping is off, so characters such as < or & in names stay literal in the JSON.
         */
        var gson: Gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()

        fun String.fromJson(): P2PInfo? {
            return try {
                gson.fromJson(this, P2PInfo::class.java)
            } catch (e: Exception) {
                // Malformed JSON yields null instead of throwing, so callers must check for null.
                null
            }
        }

        fun P2PInfo.toJson(): String {
            return try {
                gson.toJson(this)
            } catch (e: Exception) {
                // A failed serialization gives an empty string, which callers cannot tell apart
                // from real output.
                e.printStackTrace()
                ""
            }
        }

        fun fromHashMap(map: Map<String, String>): P2PInfo {
            // Every argument is passed, so the HeadIconManager defaults are not used here; a
            // missing key, including the address, becomes an empty string.
            return P2PInfo(
                map["a"] ?: "",
                map["b"] ?: "",
                map["d"] ?: "",
                map["e"] ?: "",
                map["f"] ?: ""
            )
        }
    }

    fun toHashMap(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("a", deviceAddress)
            put("b", deviceName)
            put("d", userName)
            put("e", userIcon)
            put("f", instanceName)
        }
    }

    var device: WifiP2pDevice? = null

    var network: Network? = null
}
