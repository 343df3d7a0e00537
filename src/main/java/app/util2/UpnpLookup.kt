package app.util2

import net.mm2d.upnp.a_2
import net.mm2d.upnp.g_2
import net.mm2d.upnp.p_2

/**
 * Both lookups return nullable results, which callers must check.
 */
object UpnpLookup {

    fun findAction(service: p_2, name: String): a_2? =
        service.a(name)

    fun findService(device: g_2, id: String): p_2? =
        device.w(id)
}
