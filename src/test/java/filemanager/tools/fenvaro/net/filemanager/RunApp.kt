package filemanager.tools.fenvaro.net.filemanager

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's run command: starts the app under Robolectric as a phone would (the manifest's
 * launcher, or -Dactivity=CLASS), takes the steps in -Dsteps, prints the screen it reaches and writes
 * a PNG of it (-Dout, default target/screen.png).
 * Steps, separated by ';': click:ID_OR_TEXT, type:ID=TEXT, back, allow (the user allows all-files and
 * media access in the system settings).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    private lateinit var activity: Activity

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // A phone has its shared storage mounted; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("emulated/0")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        bindOwnServices(context)
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
        val intent = if (name != null) {
            Intent().setClassName(context, name)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no launcher activity in the manifest")
        }
        start(intent)
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { step ->
                println("== step: $step")
                when {
                    step == "back" -> activity.onBackPressed()
                    step == "allow" -> FmTestSupport.allowAllFiles()
                    step.startsWith("click:") -> click(step.removePrefix("click:"))
                    step.startsWith("type:") -> {
                        val (target, text) = step.removePrefix("type:").split('=', limit = 2)
                        (find(target) as EditText).setText(text)
                    }
                    else -> error("unknown step $step")
                }
                settle()
            }
        val out = File(System.getProperty("out")?.takeIf { it.isNotBlank() } ?: "target/screen.png")
        // View animations advance only as a phone's window draws its frames: end them.
        endAnimations(activity.window.decorView)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val bitmap = drawFrame()
        println("== screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        print(activity.window.decorView, "")
        out.absoluteFile.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== png: ${out.absolutePath}")
    }

    /**
     * As the system does on a phone, a screen that binds one of the app's own services (the
     * cleaner's scans) gets that service's binder; Robolectric alone hands a null one.
     */
    private fun bindOwnServices(context: Application) {
        for (name in listOf("com.fenvaro.cleanmasterlibrary.service.CleanerService", "com.fenvaro.cleanmasterlibrary.service.CoreService")) {
            runCatching {
                val intent = Intent().setClassName(context, name)
                val binder = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().get().onBind(intent)
                shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, name), binder)
            }.onFailure { println("== no binder for $name: $it") }
        }
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(cls, intent).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /** Lets the main looper run, then follows an activity the screen started, as the phone would. */
    private fun settle() {
        // Long enough for the screen's transitions to end. The window draws its frames meanwhile, as a
        // phone's does: a drawer slides open only as it is drawn.
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            drawFrame()
        }
        val next = shadowOf(activity).nextStartedActivity
        if (next?.component != null && runCatching { Class.forName(next.component!!.className) }.isSuccess) {
            start(next)
        } else if (next != null) {
            println("== started outside the app: $next")
        }
    }

    /** Draws the window once, as a phone's display does each frame. */
    private fun drawFrame(): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    private fun click(target: String) {
        val view = find(target)
        if (view != null) {
            var clickable: View = view
            while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
            clickable.performClick()
            return
        }
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        check(id != 0 && shadowOf(activity).clickMenuItem(id)) { "nothing to click: $target" }
    }

    /** The first shown view with that id name (a layout may hold a hidden copy first), else with that text or description. */
    private fun find(target: String): View? {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        val root = activity.window.decorView
        return findShown(root) { id != 0 && it.id == id }
            ?: findShown(root) { it is TextView && it.text?.toString() == target || it.contentDescription?.toString() == target }
    }

    private fun findShown(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findShown(view.getChildAt(i), match)?.let { return it }
        }
        return null
    }

    private fun endAnimations(view: View) {
        view.clearAnimation()
        if (view is ViewGroup) {
            view.clearDisappearingChildren()
            for (i in 0 until view.childCount) endAnimations(view.getChildAt(i))
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
        }
    }
}
