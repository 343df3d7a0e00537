// Stand-in for mmupnp's Service (net.mm2d.mmupnp, not served here): a device service read from its
// SCPD, with its actions and GENA event subscription (SUBSCRIBE / renew / UNSUBSCRIBE).
package net.mm2d.upnp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Service {
    private final Device device;
    private final String serviceType;
    private final String serviceId;
    private final String controlUrl;
    private final String eventSubUrl;
    private final List<Action> actionList = new ArrayList<>();
    private volatile String subscriptionId;
    private volatile long renewAt;

    Service(Device device, String serviceType, String serviceId, String controlUrl, String eventSubUrl) {
        this.device = device;
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.controlUrl = controlUrl;
        this.eventSubUrl = eventSubUrl;
    }

    /** Reads the actions, their arguments and the state variables' allowed values from the SCPD. */
    void loadDescription(String scpdXml) throws IOException {
        Element root = Http.parse(scpdXml).getDocumentElement();
        Map<String, StateVariable> variables = new LinkedHashMap<>();
        NodeList stateVariables = Http.all(root, "stateVariable");
        for (int i = 0; i < stateVariables.getLength(); i++) {
            Element sv = (Element) stateVariables.item(i);
            StateVariable variable = new StateVariable(Http.childText(sv, "name"));
            NodeList allowed = Http.all(sv, "allowedValue");
            for (int j = 0; j < allowed.getLength(); j++) {
                variable.getAllowedValueList().add(allowed.item(j).getTextContent().trim());
            }
            variables.put(variable.getName(), variable);
        }
        NodeList actions = Http.all(root, "action");
        for (int i = 0; i < actions.getLength(); i++) {
            Element a = (Element) actions.item(i);
            Action action = new Action(this, Http.childText(a, "name"));
            NodeList arguments = Http.all(a, "argument");
            for (int j = 0; j < arguments.getLength(); j++) {
                Element arg = (Element) arguments.item(j);
                String related = Http.childText(arg, "relatedStateVariable");
                StateVariable variable = variables.get(related);
                action.getArgumentList().add(new Argument(Http.childText(arg, "name"),
                        "in".equalsIgnoreCase(Http.childText(arg, "direction")),
                        variable != null ? variable : new StateVariable(related)));
            }
            actionList.add(action);
        }
    }

    public Device getDevice() {
        return device;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getControlUrl() {
        return controlUrl;
    }

    public String getEventSubUrl() {
        return eventSubUrl;
    }

    public List<Action> getActionList() {
        return actionList;
    }

    public Action findAction(String name) {
        for (Action action : actionList) {
            if (action.getName().equals(name)) {
                return action;
            }
        }
        return null;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Subscribes to the service's events, the control point's event receiver being the callback;
     * with keepRenew the control point renews it before it runs out. The callback hears success.
     */
    public void subscribe(boolean keepRenew, Consumer<Boolean> callback) {
        device.getControlPoint().execute(() -> {
            boolean ok = subscribeSync(keepRenew);
            if (callback != null) {
                callback.accept(ok);
            }
        });
    }

    boolean subscribeSync(boolean keepRenew) {
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            if (subscriptionId == null) {
                headers.put("NT", "upnp:event");
                headers.put("CALLBACK", "<" + device.getControlPoint().eventCallbackUrl(device) + ">");
            } else {
                headers.put("SID", subscriptionId);
            }
            headers.put("TIMEOUT", "Second-300");
            Http.Response response = Http.request("SUBSCRIBE", eventSubUrl, headers, null);
            String sid = response.headers.get("SID");
            if (response.code != 200 || sid == null) {
                return false;
            }
            subscriptionId = sid;
            long seconds = 300;
            String timeout = response.headers.get("TIMEOUT");
            if (timeout != null && timeout.startsWith("Second-")) {
                try {
                    seconds = Long.parseLong(timeout.substring(7).trim());
                } catch (NumberFormatException ignored) {
                }
            }
            renewAt = System.currentTimeMillis() + seconds * 1000 / 2;
            if (keepRenew) {
                device.getControlPoint().keepRenew(this);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    long getRenewAt() {
        return renewAt;
    }

    public void unsubscribe(Consumer<Boolean> callback) {
        device.getControlPoint().stopRenew(this);
        String sid = subscriptionId;
        if (sid == null) {
            if (callback != null) {
                callback.accept(false);
            }
            return;
        }
        subscriptionId = null;
        device.getControlPoint().execute(() -> {
            boolean ok;
            try {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("SID", sid);
                ok = Http.request("UNSUBSCRIBE", eventSubUrl, headers, null).code == 200;
            } catch (IOException e) {
                ok = false;
            }
            if (callback != null) {
                callback.accept(ok);
            }
        });
    }
}
