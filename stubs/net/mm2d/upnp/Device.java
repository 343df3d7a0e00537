// Stand-in for mmupnp's Device (net.mm2d.mmupnp, not served here): a UPnP device read from its
// description at the location SSDP (or a pinned address) gave, with its services.
package net.mm2d.upnp;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Device {
    private final ControlPoint controlPoint;
    private final String location;
    private String udn;
    private String friendlyName;
    private String serialNumber;
    private String deviceType;
    private String manufacture;
    private String modelName;
    private final List<Service> serviceList = new ArrayList<>();

    private Device(ControlPoint controlPoint, String location) {
        this.controlPoint = controlPoint;
        this.location = location;
    }

    /** Fetches the description at location and each service's SCPD. */
    static Device load(ControlPoint controlPoint, String location) throws IOException {
        Http.Response response = Http.get(location);
        if (response.code != 200) {
            throw new IOException("description: HTTP " + response.code);
        }
        Element root = Http.parse(response.body).getDocumentElement();
        String urlBase = Http.childText(root, "URLBase");
        String base = urlBase == null || urlBase.isEmpty() ? location : urlBase;
        Element d = Http.child(root, "device");
        if (d == null) {
            throw new IOException("description: no device");
        }
        Device device = new Device(controlPoint, location);
        device.udn = Http.childText(d, "UDN");
        device.friendlyName = Http.childText(d, "friendlyName");
        device.serialNumber = Http.childText(d, "serialNumber");
        device.deviceType = Http.childText(d, "deviceType");
        device.manufacture = Http.childText(d, "manufacturer");
        device.modelName = Http.childText(d, "modelName");
        Element list = Http.child(d, "serviceList");
        NodeList services = list == null ? null : list.getElementsByTagNameNS("*", "service");
        for (int i = 0; services != null && i < services.getLength(); i++) {
            Element s = (Element) services.item(i);
            Service service = new Service(device, Http.childText(s, "serviceType"), Http.childText(s, "serviceId"),
                    Http.resolve(base, Http.childText(s, "controlURL")),
                    Http.resolve(base, Http.childText(s, "eventSubURL")));
            Http.Response scpd = Http.get(Http.resolve(base, Http.childText(s, "SCPDURL")));
            if (scpd.code == 200) {
                service.loadDescription(scpd.body);
            }
            device.serviceList.add(service);
        }
        return device;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public String getLocation() {
        return location;
    }

    public String getIpAddress() {
        try {
            return new URL(location).getHost();
        } catch (IOException e) {
            return "";
        }
    }

    public String getUdn() {
        return udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getModelName() {
        return modelName;
    }

    public List<Service> getServiceList() {
        return serviceList;
    }

    public Service findServiceById(String id) {
        for (Service service : serviceList) {
            if (id.equals(service.getServiceId())) {
                return service;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return friendlyName + " (" + location + ")";
    }
}
