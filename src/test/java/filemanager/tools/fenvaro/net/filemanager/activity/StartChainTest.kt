package filemanager.tools.fenvaro.net.filemanager.activity

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import filemanager.tools.fenvaro.net.filemanager.FileManagerApp
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs
import filemanager.tools.fenvaro.net.filemanager.fragment.MainFragment
import filemanager.tools.fenvaro.net.filemanager.guide.GuideActivity
import net.fenvaro.android.xmlparser.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    private fun launch(): Intent? {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The terms screen shows on the first start; its start button accepts them.
        launch.findViewById<View>(R.id.start_button)?.takeIf { it.isShown }?.performClick()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        return shadowOf(launch).nextStartedActivity
    }

    /** The first start shows the terms (their link opens the privacy page), then the 4-page guide, then the home. */
    @Test
    fun firstStartTermsGuideThenHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is FileManagerApp)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        launch.findViewById<TextView>(R.id.term_of_service_content_text_view).performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(launch).nextStartedActivity?.component?.className)
        launch.findViewById<View>(R.id.start_button).performClick()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, next?.component?.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, next).setup().get()
        repeat(4) {
            guide.findViewById<View>(R.id.tv_next).performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity?.component?.className)
        assertFalse(SettingsPrefs.isUserFirst(app))
    }

    @Test
    fun returningUserReachesTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        SettingsPrefs.setUserFirst(app, false)
        val next = launch()
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        // All-files access as the system answers it: a primary storage volume, and the permission
        // granted.
        ShadowEnvironment.addExternalDir("emulated/0")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Environment.getExternalStorageDirectory().mkdirs()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_container) is MainFragment)
    }
}
