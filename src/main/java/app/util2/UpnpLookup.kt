package app.util2

import net.mm2d.upnp.Action
import net.mm2d.upnp.Device
import net.mm2d.upnp.Service

/**
 * Forwards a name or id lookup to the mm2d UPnP Service or Device and returns its nullable result.
 */
object UpnpLookup {

    fun findAction(service: Service, name: String): Action? =
        service.findAction(name)

    fun findService(device: Device, id: String): Service? =
        device.findServiceById(id)
}
