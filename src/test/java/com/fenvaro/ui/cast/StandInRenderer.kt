/*
 * Serves a minimal UPnP MediaRenderer over HTTP on a free loopback port, so that cast tests can
 * watch what the app sends. handle routes each request by path: the description, two SCPDs
 * generated from the action tables, SUBSCRIBE, and SOAP control. control parses the SOAP body,
 * logs each call in calls before checking failing, updates the state fields and builds the
 * response. The state fields are @Volatile and the logs are copy-on-write lists, because server
 * threads write them while test threads read them. Play also starts a thread that downloads
 * currentUri into fetched, the way a real TV would fetch the media.
 */
package com.fenvaro.ui.cast

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * A plain stand-in for a DLNA TV (MediaRenderer) on 127.0.0.1: device description, AVTransport and
 * RenderingControl SCPDs, SOAP replies for the actions the cast code sends, GENA SUBSCRIBE. On Play
 * it fetches the media URI as a TV would.
 */
class StandInRenderer(val friendlyName: String = "Stand-in TV", private val udn: String = "uuid:stand-in-tv-1") : AutoCloseable {
    /**
     * args holds the action's child elements by local name, in the order they were sent.
     */
    data class Call(val action: String, val args: Map<String, String>)

    /**
     * Server threads append while test threads filter, which a copy-on-write list allows without
     * locking.
     */
    val calls = CopyOnWriteArrayList<Call>()
    val subscriptions = CopyOnWriteArrayList<String>()
    /**
     * Actions move this value: SetAVTransportURI and Stop set STOPPED, Play sets PLAYING, and
     * Pause sets PAUSED_PLAYBACK; GetTransportInfo reports it.
     */
    @Volatile var transportState = "NO_MEDIA_PRESENT"
    @Volatile var transportStatus = "OK"
    @Volatile var currentUri = ""
    @Volatile var volume = 10
    @Volatile var mute = false
    /**
     * Null until a download started by Play completes, and null again if a download fails.
     */
    @Volatile var fetched: ByteArray? = null
    /** Actions answered with a UPnP fault (errorCode 501). */
    val failing = mutableSetOf<String>()

    /**
     * Port 0 lets the system pick a free port, so instances do not collide. The single root
     * context receives every path and passes it to handle.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { handle(it) }
        start()
    }

    /**
     * Reads the port after binding; tests pin this URL through CastTestSupport.start.
     */
    val location: String get() = "http://127.0.0.1:${server.address.port}/description.xml"

    /**
     * Returns a snapshot of matching calls in arrival order.
     */
    fun called(action: String) = calls.filter { it.action == action }

    /**
     * A delay of 0 stops the server without waiting for open exchanges.
     */
    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        // Order matters here: the SUBSCRIBE case must come before the plain /event case, which
        // answers any other method with an empty 200.
        when {
            path == "/description.xml" -> reply(exchange, 200, description())
            path == "/avt.xml" -> reply(exchange, 200, scpd(AVT_ACTIONS, AVT_VARIABLES))
            path == "/rc.xml" -> reply(exchange, 200, scpd(RC_ACTIONS, RC_VARIABLES))
            path.endsWith("/event") && exchange.requestMethod == "SUBSCRIBE" -> {
                // A renewal carries its SID and gets it back; otherwise ids are numbered from the
                // list size, so the first one is "uuid:sub-1".
                val sid = exchange.requestHeaders.getFirst("SID") ?: "uuid:sub-${subscriptions.size + 1}"
                // Logs the CALLBACK header, or the SID when that header is absent.
                subscriptions.add(exchange.requestHeaders.getFirst("CALLBACK") ?: sid)
                exchange.responseHeaders.add("SID", sid)
                exchange.responseHeaders.add("TIMEOUT", "Second-300")
                reply(exchange, 200, "")
            }
            path.endsWith("/event") -> reply(exchange, 200, "")
            path.endsWith("/control") -> control(exchange)
            else -> reply(exchange, 404, "")
        }
    }

    private fun control(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        // Namespace awareness makes localName drop prefixes, so "u:Play" is read as "Play", and
        // the "*" lookup finds Body in any namespace.
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val envelope = factory.newDocumentBuilder().parse(body.inputStream())
        val bodyElement = envelope.getElementsByTagNameNS("*", "Body").item(0) as Element
        var actionElement: Element? = null
        var n = bodyElement.firstChild
        // The action is the first element child of Body; whitespace text nodes in between are
        // skipped.
        while (n != null) {
            if (n is Element) { actionElement = n; break }
            n = n.nextSibling
        }
        val action = actionElement!!.localName
        val args = LinkedHashMap<String, String>()
        var c = actionElement.firstChild
        while (c != null) {
            // When an argument name repeats, the last value wins.
            if (c is Element) args[c.localName] = c.textContent
            c = c.nextSibling
        }
        // Logged before the fault check, so called() also lists calls that were answered with a
        // fault.
        calls.add(Call(action, args))
        // The fault reply is HTTP 500 and leaves every state field unchanged.
        if (action in failing) {
            reply(exchange, 500, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>" +
                    "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">" +
                    "<errorCode>501</errorCode><errorDescription>Action Failed</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>")
            return
        }
        // Actions not in this table get an empty response and no state change.
        val out: Map<String, String> = when (action) {
            "SetAVTransportURI" -> { currentUri = args["CurrentURI"] ?: ""; transportState = "STOPPED"; emptyMap() }
            "Play" -> { transportState = "PLAYING"; fetch(); emptyMap() }
            "Pause" -> { transportState = "PAUSED_PLAYBACK"; emptyMap() }
            "Stop" -> { transportState = "STOPPED"; emptyMap() }
            "Seek" -> emptyMap()
            "GetTransportInfo" -> mapOf("CurrentTransportState" to transportState, "CurrentTransportStatus" to transportStatus, "CurrentSpeed" to "1")
            "GetPositionInfo" -> mapOf("Track" to "1", "TrackDuration" to "0:01:00", "RelTime" to "0:00:05", "AbsTime" to "0:00:05")
            "GetMediaInfo" -> mapOf("NrTracks" to "1", "CurrentURI" to currentUri)
            "GetVolume" -> mapOf("CurrentVolume" to volume.toString())
            "SetVolume" -> { volume = args["DesiredVolume"]!!.toInt(); emptyMap() }
            "GetMute" -> mapOf("CurrentMute" to if (mute) "1" else "0")
            "SetMute" -> { mute = args["DesiredMute"] == "1"; emptyMap() }
            else -> emptyMap()
        }
        // Actions in RC_ACTIONS answer in the RenderingControl namespace; all others, including
        // unknown ones, answer in the AVTransport namespace.
        val service = if (action in RC_ACTIONS.keys) RC else AVT
        reply(exchange, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
                "<u:${action}Response xmlns:u=\"$service\">" + out.entries.joinToString("") { "<${it.key}>${it.value}</${it.key}>" } +
                "</u:${action}Response></s:Body></s:Envelope>")
    }

    private fun fetch() {
        // The URI is copied before the thread starts, so a later SetAVTransportURI cannot change
        // what this download fetches.
        val uri = currentUri
        // A separate thread lets the Play reply go out at once instead of waiting for the
        // download.
        Thread {
            try {
                val connection = URL(uri).openConnection() as HttpURLConnection
                fetched = connection.inputStream.use { it.readBytes() }
            } catch (e: Exception) {
                fetched = null
            }
        }.start()
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=\"utf-8\"")
        // A length of -1 tells HttpExchange there is no body, so the exchange is closed directly;
        // otherwise closing the body stream ends the exchange.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    /**
     * The control and event URLs end in /control and /event, which are the suffixes handle routes
     * on.
     */
    private fun description() = """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major><minor>0</minor></specVersion>
<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>$friendlyName</friendlyName>
<manufacturer>Stand-in</manufacturer><modelName>Renderer</modelName><serialNumber>SN-1</serialNumber><UDN>$udn</UDN>
<serviceList>
<service><serviceType>$AVT</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>
<SCPDURL>/avt.xml</SCPDURL><controlURL>/avt/control</controlURL><eventSubURL>/avt/event</eventSubURL></service>
<service><serviceType>$RC</serviceType><serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId>
<SCPDURL>/rc.xml</SCPDURL><controlURL>/rc/control</controlURL><eventSubURL>/rc/event</eventSubURL></service>
</serviceList></device></root>"""

    /**
     * Every argument points to A_ARG_<argument name>, so the variable table must contain those
     * exact names; AVT_VARIABLES and RC_VARIABLES derive them from the same action tables.
     */
    private fun scpd(actions: Map<String, List<Pair<String, String>>>, variables: Map<String, List<String>>): String {
        val sb = StringBuilder("<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><actionList>")
        for ((name, args) in actions) {
            sb.append("<action><name>$name</name><argumentList>")
            for ((arg, direction) in args) {
                sb.append("<argument><name>$arg</name><direction>$direction</direction><relatedStateVariable>A_ARG_$arg</relatedStateVariable></argument>")
            }
            sb.append("</argumentList></action>")
        }
        sb.append("</actionList><serviceStateTable>")
        for ((name, allowed) in variables) {
            sb.append("<stateVariable sendEvents=\"no\"><name>$name</name><dataType>string</dataType>")
            // An allowedValueList is written only for variables that have allowed values.
            if (allowed.isNotEmpty()) sb.append("<allowedValueList>" + allowed.joinToString("") { "<allowedValue>$it</allowedValue>" } + "</allowedValueList>")
            sb.append("</stateVariable>")
        }
        return sb.append("</serviceStateTable></scpd>").toString()
    }

    companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
        const val RC = "urn:schemas-upnp-org:service:RenderingControl:1"
        /**
         * These helpers pair each argument name with its direction.
         */
        private fun ins(vararg names: String) = names.map { it to "in" }
        private fun outs(vararg names: String) = names.map { it to "out" }
        /**
         * The keys are also the actions this service declares.
         */
        val AVT_ACTIONS = mapOf(
            "SetAVTransportURI" to ins("InstanceID", "CurrentURI", "CurrentURIMetaData"),
            "Play" to ins("InstanceID", "Speed"),
            "Pause" to ins("InstanceID"),
            "Stop" to ins("InstanceID"),
            "Seek" to ins("InstanceID", "Unit", "Target"),
            "GetTransportInfo" to ins("InstanceID") + outs("CurrentTransportState", "CurrentTransportStatus", "CurrentSpeed"),
            "GetPositionInfo" to ins("InstanceID") + outs("Track", "TrackDuration", "RelTime", "AbsTime"),
            "GetMediaInfo" to ins("InstanceID") + outs("NrTracks", "CurrentURI"),
        )
        /**
         * Besides listing the actions, these keys decide which service namespace a response uses.
         */
        val RC_ACTIONS = mapOf(
            "GetVolume" to ins("InstanceID", "Channel") + outs("CurrentVolume"),
            "SetVolume" to ins("InstanceID", "Channel", "DesiredVolume"),
            "GetMute" to ins("InstanceID", "Channel") + outs("CurrentMute"),
            "SetMute" to ins("InstanceID", "Channel", "DesiredMute"),
        )
        /**
         * distinct() keeps one A_ARG_InstanceID even though every action takes InstanceID; only
         * A_ARG_Unit gets allowed values, REL_TIME and TRACK_NR.
         */
        private val AVT_VARIABLES = (AVT_ACTIONS.values.flatten().map { "A_ARG_" + it.first }.distinct())
            .associateWith { if (it == "A_ARG_Unit") listOf("REL_TIME", "TRACK_NR") else emptyList() }
        /**
         * Every RenderingControl variable is a free string with no allowed values.
         */
        private val RC_VARIABLES = RC_ACTIONS.values.flatten().map { "A_ARG_" + it.first }.distinct().associateWith { emptyList<String>() }
    }
}
