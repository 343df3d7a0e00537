package net.caldetec

import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetAddress

/** The share QR code carries the sender's IPv4 address as an Int; the receiver turns it back. */
class AddressUtilsTest {

    @Test
    fun addressSurvivesTheIntEncoding() {
        for (text in listOf("192.168.1.20", "10.0.0.1", "255.255.255.255", "172.31.200.7")) {
            val address = InetAddress.getByName(text)
            assertEquals(address, address.toInt().intToAddress())
        }
    }
}
