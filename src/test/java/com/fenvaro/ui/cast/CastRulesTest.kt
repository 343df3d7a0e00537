package com.fenvaro.ui.cast

import app.cast.CastManager
import app.util2.TimeFormatter
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.cast_component.model.MediaRendererModel
import com.fenvaro.ui.cast.CastTestSupport.app
import com.fenvaro.ui.cast.CastTestSupport.waitUntil
import com.fenvaro.ui.cast.manager.CastControlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/** The rules the cast jobs rest on: verification, renderer replies and faults, recasting, times. */
@RunWith(RobolectricTestRunner::class)
class CastRulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, port and
     * call log.
     */
    private val tv = StandInRenderer()

    @Before
    fun setUp() = CastTestSupport.start(tv)

    @After
    fun tearDown() = CastTestSupport.stop(tv)

    @Test
    fun verificationFailsOnErrorStatusAndSucceedsOtherwise() {
        val device = CastTestSupport.connect()
        // Clears the device that connect() made current, so the renderer assertions reflect only
        // the connectDevice calls below.
        CastManager.setDevice(null)
        tv.transportStatus = "ERROR_OCCURRED"
        var result: Boolean? = null
        CastManager.getControlPoint()!!.connectDevice(device) { result = it }
        // result is written from the callback; the wait gives up with a failed assertion after 15
        // s.
        waitUntil { result != null }
        assertEquals(false, result)
        assertNull(CastManager.getRenderer())

        tv.transportStatus = "OK"
        // Reset so the wait sees the second callback and not the leftover false.
        result = null
        CastManager.getControlPoint()!!.connectDevice(device) { result = it }
        waitUntil { result != null }
        assertEquals(true, result)
        assertTrue(CastManager.getRenderer() != null)
    }

    @Test
    fun rendererRepliesMuteAndReportsFaults() {
        val renderer = MediaRendererModel(app, CastTestSupport.connect())
        tv.mute = true
        var muted: Boolean? = null
        renderer.getVolumeMute({ muted = it })
        waitUntil { muted != null }
        assertEquals(true, muted)

        tv.failing.add("SetVolume")
        var error: String? = null
        var ok = false
        renderer.volume(30, { ok = true }, { error = it })
        // The wait also ends on success, so a call that wrongly succeeds fails quickly at error!!
        // instead of timing out.
        waitUntil { error != null || ok }
        assertTrue(error!!.contains("UPnPError/errorCode=501"))
        assertEquals(10, tv.volume)
        renderer.release()
    }

    @Test
    fun theCastMetadataIsWellFormedXml() {
        CastManager.setCastType(CastType.IMAGE)
        val renderer = MediaRendererModel(app, CastTestSupport.connect())
        // The '&' in the query must be escaped inside the DIDL text, or the strict parse below
        // would throw or return a different URI.
        val uri = "http://127.0.0.1:8080/photos/a.jpg?w=640&h=480"
        renderer.setAVTransportURI(uri)
        waitUntil { tv.called("SetAVTransportURI").isNotEmpty() }
        // single() also fails if the URI was sent more than once.
        val metadata = tv.called("SetAVTransportURI").single().args["CurrentURIMetaData"]!!
        val didl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(metadata)))
        // Reading res back as "...?w=640&h=480" shows the URI survives escaping unchanged.
        assertEquals(uri, didl.getElementsByTagName("res").item(0).textContent)
        renderer.release()
    }

    @Test
    fun controlRecastsOnlyForAnotherPath() {
        CastTestSupport.connect()
        CastManager.setCastType(CastType.VIDEO)
        // The first path sends exactly one SetAVTransportURI.
        CastControlManager.initControl("/sdcard/a.mp4", null) {}
        waitUntil { tv.called("SetAVTransportURI").size == 1 }
        // The same path again is expected to send nothing; only b.mp4 adds the second call.
        CastControlManager.initControl("/sdcard/a.mp4", null) {}
        CastControlManager.initControl("/sdcard/b.mp4", null) {}
        waitUntil { tv.called("SetAVTransportURI").size == 2 }
        // Extra real time, so a late duplicate would raise the count before it is checked.
        Thread.sleep(300)
        assertEquals(2, tv.called("SetAVTransportURI").size)
        // calls keeps arrival order, so index 1 is the call made for b.mp4.
        assertTrue(tv.called("SetAVTransportURI")[1].args["CurrentURI"]!!.endsWith("/sdcard/b.mp4"))
    }

    @Test
    fun transportTimesParseAndFormat() {
        // 0 h, 1 min, 2.5 s gives 62 500 ms.
        assertEquals(62_500, TimeFormatter.parseToMillis("0:01:02.5"))
        assertEquals(-1, TimeFormatter.parseToMillis("NOT_IMPLEMENTED"))
        // A value with only two fields is rejected with -1, like non-time text.
        assertEquals(-1, TimeFormatter.parseToMillis("01:02"))
        // 3 723 000 ms is 1 h 2 min 3 s, so the full form is "1:02:03" and the minutes-seconds
        // form drops the hour to "02:03".
        assertEquals("1:02:03", TimeFormatter.formatDuration(3_723_000))
        assertEquals("02:03", TimeFormatter.formatMinutesSeconds(3_723_000))
    }
}
