// Stand-in for mmupnp's StateVariable (net.mm2d.mmupnp, not served here): a service state
// variable as its SCPD describes it.
package net.mm2d.upnp;

import java.util.ArrayList;
import java.util.List;

public final class StateVariable {
    private final String name;
    private final List<String> allowedValueList = new ArrayList<>();

    StateVariable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getAllowedValueList() {
        return allowedValueList;
    }
}
