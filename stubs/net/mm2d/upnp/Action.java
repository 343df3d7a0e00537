// Stand-in for mmupnp's Action (net.mm2d.mmupnp, not served here): invokes the action on the
// device by a SOAP POST to the service's control URL and returns the reply's out arguments.
package net.mm2d.upnp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Action {
    private final Service service;
    private final String name;
    private final List<Argument> argumentList = new ArrayList<>();

    Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Service getService() {
        return service;
    }

    public List<Argument> getArgumentList() {
        return argumentList;
    }

    public Argument findArgument(String name) {
        for (Argument argument : argumentList) {
            if (argument.getName().equals(name)) {
                return argument;
            }
        }
        return null;
    }

    /**
     * Sends the in arguments in the SCPD's order (a missing or null value is sent empty). A SOAP
     * fault comes back as a map (faultcode, faultstring, UPnPError/errorCode,
     * UPnPError/errorDescription) when returnErrorResponse is true, else as an IOException.
     */
    public Map<String, String> invokeSync(Map<String, String> argumentValues, boolean returnErrorResponse) throws IOException {
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
                .append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(name).append(" xmlns:u=\"").append(service.getServiceType()).append("\">");
        for (Argument argument : argumentList) {
            if (!argument.isInputDirection()) {
                continue;
            }
            // An in argument with no value is sent empty here, whereas mmupnp falls back to the
            // related state variable's default value.
            String value = argumentValues == null ? null : argumentValues.get(argument.getName());
            body.append('<').append(argument.getName()).append('>')
                    .append(value == null ? "" : Http.escape(value))
                    .append("</").append(argument.getName()).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("SOAPACTION", "\"" + service.getServiceType() + "#" + name + "\"");
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        Http.Response response = Http.request("POST", service.getControlUrl(), headers, body.toString());
        if (response.code != 200) {
            if (!returnErrorResponse || response.body.isEmpty()) {
                throw new IOException(name + ": HTTP " + response.code);
            }
            return parseFault(Http.parse(response.body));
        }
        Map<String, String> result = new LinkedHashMap<>();
        Element reply = firstElement(Http.parse(response.body).getElementsByTagNameNS("*", name + "Response"));
        if (reply == null) {
            throw new IOException(name + ": no response element");
        }
        for (Node n = reply.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                result.put(Http.localName(n), n.getTextContent());
            }
        }
        return result;
    }

    /** Runs invokeSync on the control point's thread and hands the result or the error on. */
    public void invoke(Map<String, String> argumentValues, boolean returnErrorResponse,
                       Consumer<Map<String, String>> onResult, Consumer<IOException> onError) {
        // Both callbacks run here on the control point's worker thread, whereas mmupnp passes them
        // to its separate callback executor.
        service.getDevice().getControlPoint().execute(() -> {
            Map<String, String> result;
            try {
                result = invokeSync(argumentValues, returnErrorResponse);
            } catch (IOException e) {
                if (onError != null) {
                    onError.accept(e);
                }
                return;
            }
            if (onResult != null) {
                onResult.accept(result);
            }
        });
    }

    private static Map<String, String> parseFault(Document document) {
        Map<String, String> result = new LinkedHashMap<>();
        putText(result, "faultcode", document, "faultcode");
        putText(result, "faultstring", document, "faultstring");
        putText(result, "UPnPError/errorCode", document, "errorCode");
        putText(result, "UPnPError/errorDescription", document, "errorDescription");
        return result;
    }

    private static void putText(Map<String, String> result, String key, Document document, String tag) {
        Element element = firstElement(document.getElementsByTagNameNS("*", tag));
        if (element != null) {
            result.put(key, element.getTextContent());
        }
    }

    static Element firstElement(NodeList list) {
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }
}
