// Stand-in for the mmupnp library's ControlPointFactory (net.mm2d.mmupnp, served by no registry
// here): builds the control point below, which does the SSDP/HTTP/SOAP/GENA work itself.
package net.mm2d.upnp;

public final class ControlPointFactory {
    private ControlPointFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ControlPoint build() {
            return new ControlPoint();
        }
    }
}
