package com.fenvaro.cast.screenmirroring

import com.fenvaro.cast.screenmirroring.ui.activity.screenmorring.ScreenMirroringActivity
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R as FmR
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The way to the mirroring page as the user takes it: the file manager starts, its home tile `layout_cast`. */
object MirroringHome {
    fun open(): ScreenMirroringActivity {
        val main = FmTestSupport.startHome()
        FmTestSupport.tap(main.findViewById(FmR.id.layout_cast))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ScreenMirroringActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(ScreenMirroringActivity::class.java, next).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }
}
