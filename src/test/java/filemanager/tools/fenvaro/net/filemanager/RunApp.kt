package filemanager.tools.fenvaro.net.filemanager

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.app.NotificationManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Service
import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.activity.ComponentActivity
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.fenvaro.tools.applock.AppLockFromHome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.util.DataSource
import java.io.FileDescriptor
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * The README's run command: starts the app under Robolectric as a phone would (the manifest's
 * launcher, or -Dactivity=CLASS), takes the steps in -Dsteps, prints the screen it reaches and writes
 * a PNG of it (-Dout, default target/screen.png).
 * The phone's part: its primary volume /storage/emulated/0 with the figures of the disk under it, the
 * media index of its files (FakeMediaStore), the app's own services bound and started, a media file
 * played for its length in the index, Wi-Fi connected at 127.0.0.1, Bluetooth off, a back camera with a
 * flash, the window focused and animations run to their end (a circular reveal too, see [Reveal]).
 * Steps, separated by ';': click:ID_OR_TEXT, longclick:ID_OR_TEXT, type:ID=TEXT, draw:ID=CELLS (a
 * pattern across the numbered cells of a pattern view, e.g. draw:id_gestureLockViewGroup=1,2,3,7),
 * back (once the screen has finished, the one under it shows again), allow (the user allows all-files
 * and media access in the system settings, and what the system screen the app opened last asks). A step
 * looks first in the topmost window shown over the activity (dialog, bottom sheet, popup), as a finger
 * would. -Dapps=Bank,Chat installs apps with a launcher entry besides this one (com.example.bank "Bank", ...).
 * confirm (the user agrees to the system's delete, trash or write request the screen sent, FakeMediaStore).
 * notification:TEXT (a tap on the shown notification whose words hold TEXT).
 * enter:ID (the keyboard's action key on a field), open:NAME (the user opens an app that -Dapps installed).
 * -Dallowed=true: the user allowed that access already, before this start (e.g. for a screen that -Dactivity opens).
 * -Daction=ACTION -Dtype=MIME: the intent that starts -Dactivity carries them, as a caller's does (e.g. android.intent.action.PICK and the images' type).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    private lateinit var activity: Activity
    /** The app's screens started so far, the one shown last. */
    private val screens = ArrayList<ActivityController<out Activity>>()
    /** The system screen the app opened last (permission dialog, a settings page), until the user answers it. */
    private var outside: Intent? = null
    /** Another app that the user opened (open:NAME) and that is in front, under any screen of this app started since. */
    private var away: String? = null
    /** Whether [away] shows over this app's screen (no screen of this app has come to the front since). */
    private var inBackground = false

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        phone(context)
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
        val intent = if (name != null) {
            Intent(System.getProperty("action")).setClassName(context, name).setType(System.getProperty("type"))
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no launcher activity in the manifest")
        }
        // A phone used before: the user allowed all-files and media access on an earlier start.
        if (System.getProperty("allowed") == "true") FmTestSupport.allowAllFiles()
        start(intent)
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { step ->
                println("== step: $step")
                val toasts = ShadowToast.shownToastCount()
                val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (verb) {
                    "back" -> activity.onBackPressed()
                    "allow" -> { FmTestSupport.allowAllFiles(); outside?.let(::allow); outside = null }
                    "notification" -> tapNotification(arg)
                    "confirm" -> FakeMediaStore.confirm(activity as ComponentActivity)
                    "click" -> click(arg)
                    "longclick" -> generateSequence(find(arg) ?: error("nothing to long-click: $arg")) { it.parent as? View }
                        .first { it.isLongClickable }.performLongClick()
                    "type" -> arg.split('=', limit = 2).let { (target, text) -> field(find(target) ?: error("no $target")).setText(text) }
                    // The keyboard's action key on a field: its editor action (a SearchView's submit).
                    "enter" -> field(find(arg) ?: error("no $arg")).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
                    "open" -> open(arg)
                    "draw" -> arg.split('=', limit = 2).let { (target, cells) -> draw(find(target) ?: error("no $target"), cells.split(',').map { it.trim().toInt() }) }
                    else -> error("unknown step $step")
                }
                settle()
                // A toast the step brought up shows over the screen for a while, as on a phone.
                if (ShadowToast.shownToastCount() > toasts) println("== toast: ${ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast().view?.let(FmTestSupport::texts)?.joinToString(" ")}")
            }
        val out = File(System.getProperty("out")?.takeIf { it.isNotBlank() } ?: "target/screen.png")
        // View animations advance only as a phone's window draws its frames: end them.
        windows().forEach(::endAnimations)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val bitmap = drawFrame()
        println("== screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}${if (inBackground) " (in the background)" else ""}")
        windows().reversed().forEach { print(it, "") }
        out.absoluteFile.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== png: ${out.absolutePath}")
    }

    /** What a phone gives the app: its storage and media index, its own services, Wi-Fi, Bluetooth, a camera's flash. */
    private fun phone(context: Application) {
        ShadowEnvironment.addExternalDir("emulated/0")
        val root = File("/storage/emulated/0").apply { mkdirs() }
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        for (dir in listOf(root, Environment.getDataDirectory().apply { mkdirs() })) {
            val block = ShadowStatFs.BLOCK_SIZE
            ShadowStatFs.registerStats(dir, (dir.totalSpace / block).toInt(), (dir.freeSpace / block).toInt(), (dir.usableSpace / block).toInt())
        }
        FakeMediaStore.setUp()
        // The phone's display settings: brightness set by hand, the screen going off after 30 s.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 102)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 30_000)
        // Its Bluetooth, off until turned on; its back camera, with a flash.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        System.getProperty("apps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { AppLockFromHome.install("com.example." + it.lowercase(), it) }
        bindOwnServices(context)
        // The phone's decoder: a media file, opened by its descriptor or by its media-index uri, plays for
        // the length the index gives it (an MP3's or MP4's, from its header); one with none ends at once.
        DataSource.setFileDescriptorTransform { fd, offset -> File("/proc/self/fd/${fdNumber(fd)}").canonicalPath + "@" + offset }
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val name = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source).toString().substringBeforeLast('@')
            val rows = if (name.startsWith("content:")) context.contentResolver.query(Uri.parse(name), arrayOf("duration"), null, null, null)
                else context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("duration"), "_data = ?", arrayOf(name), null)
            ShadowMediaPlayer.MediaInfo(rows?.use { if (it.moveToFirst()) it.getInt(0) else 0 } ?: 0, 0)
        }
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(wifi)
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetwork
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val wifiManager = context.getSystemService(WifiManager::class.java)
        wifiManager.isWifiEnabled = true
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1"))
            shadowOf(it).setSSID("\"LAN\"")
        })
        // the Wi-Fi address as the share part looks it up (from the network interfaces): this loopback
        WifiP2PApi.addressOverride = InetAddress.getByName("127.0.0.1")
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
                shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(context, name), binder)
            }.onFailure { println("== no binder for $name: $it") }
        }
    }

    /** The number of an open file's descriptor (its field is private to java.io). */
    private fun fdNumber(fd: FileDescriptor): Int {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        @Suppress("DEPRECATION")
        return unsafe.getInt(fd, unsafe.objectFieldOffset(FileDescriptor::class.java.getDeclaredField("fd")))
    }

    /** The app's own services that the screen started, running until it stops them, as on a phone. */
    private val services = mutableMapOf<String, ServiceController<out Service>>()

    /** A tap on the shown notification whose title, text, ticker or own layout holds [text]: its content intent is sent. */
    private fun tapNotification(text: String) {
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        val tapped = shown.lastOrNull { n ->
            val own = runCatching { n.contentView?.apply(activity, null) }.getOrNull()?.let(FmTestSupport::texts).orEmpty()
            (listOf(n.tickerText, n.extras.getCharSequence("android.title"), n.extras.getCharSequence("android.text")) + own).any { it?.contains(text) == true }
        } ?: error("no notification shows $text")
        tapped.contentIntent.send()
    }

    private fun start(intent: Intent, options: Bundle? = null) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent, options)
        // A shared-element start: the system hands the new screen its enter transition, which runs as on a phone.
        options?.let { ActivityOptions::class.java.getDeclaredMethod("getSceneTransitionInfo").invoke(ActivityOptions.fromBundle(it)) }?.let {
            Activity::class.java.getDeclaredField("mSceneTransitionInfo").apply { isAccessible = true }.set(controller.get(), it)
        }
        activity = controller.setup().windowFocusChanged(true).get()
        screens += controller
        inBackground = false
        inFront(activity.packageName)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /** Lets the main looper run, then follows an activity the screen started, as the phone would. */
    private fun settle() {
        val app = shadowOf(activity.application)
        for (intent in generateSequence { app.nextStartedService }) {
            val name = intent.component?.className ?: continue
            val cls = runCatching { Class.forName(name).asSubclass(Service::class.java) }.getOrNull() ?: continue
            services.getOrPut(name) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, services.size)
        }
        for (intent in generateSequence { app.nextStoppedService }) services.remove(intent.component?.className)?.destroy()
        // Long enough for the screen's transitions to end. The window draws its frames meanwhile, as a
        // phone's does: a drawer slides open only as it is drawn. Work in the background takes its real time.
        repeat(20) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            drawFrame()
        }
        // A screen recreated (e.g. for night mode) is the new instance that its controller holds.
        if (activity.isDestroyed && screens.last().get() !== activity) activity = screens.last().get()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // A start's options (a shared-element transition) go with it, as the phone takes them.
        val options = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        val asked = shadowOf(activity).lastRequestedPermission
        val own = started.firstOrNull { it.component != null && runCatching { Class.forName(it.component!!.className) }.isSuccess }
        for (next in started.filter { it !== own }) {
            // The system answers at once, with no dialog, a request for permissions the user granted already.
            if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS" && asked != null &&
                asked.requestedPermissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            } else {
                outside = next
                println("== started outside the app: $next ${next.extras?.let { b -> b.keySet().associateWith { (b.get(it) as? Array<*>)?.toList() ?: b.get(it) } }.orEmpty()}")
            }
        }
        own?.let { start(it, options.firstOrNull { o -> o.intent.filterEquals(it) }?.options); settle() }
        // Once the top screen has finished (back), it goes, and the one under it gets its result and shows
        // again, as on a phone.
        if (activity.isFinishing && screens.any { !it.get().isFinishing }) {
            var done = activity
            while (screens.last().get().isFinishing) done = screens.removeAt(screens.size - 1).pause().stop().destroy().get()
            activity = screens.last().get()
            // Over another app, the app under is what shows again; this app's screen stays in the background.
            if (away != null) { inBackground = true; return inFront(away!!) }
            screens.last().pause()
            runCatching { shadowOf(activity).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
            screens.last().resume().windowFocusChanged(true)
            inFront(activity.packageName)
        }
    }

    /** The usage stats show [pkg] in use, as a phone's do for the app in front (once they have any, i.e. usage access was given). */
    private fun inFront(pkg: String) {
        val stats = activity.getSystemService(UsageStatsManager::class.java).queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis())
        if (stats.isNotEmpty() || pkg == away) AppLockFromHome.used(pkg)
    }

    /**
     * The user opens the installed app [name] (-Dapps): this app's screen goes to the background and the
     * usage stats show the other app in use. A screen of this app started meanwhile (by a service) comes
     * to the front at once, so the stats show this app in use from then on.
     */
    private fun open(name: String) {
        val pkg = "com.example." + name.lowercase()
        activity.packageManager.getPackageInfo(pkg, 0)
        screens.last().pause().stop()
        away = pkg
        inBackground = true
        inFront(pkg)
        val app = shadowOf(activity.application)
        for (i in 0 until 100) {
            if (app.peekNextStartedActivity() != null) break
            Thread.sleep(10)
        }
        app.peekNextStartedActivity()?.let { inFront(activity.packageName) }
    }

    /** The user allows what the system screen asks: the runtime permissions, drawing over other apps, usage access (the stats then show this app in use). */
    private fun allow(request: Intent) {
        val asked = shadowOf(activity).lastRequestedPermission
        when (request.action) {
            "android.content.pm.action.REQUEST_PERMISSIONS" -> if (asked != null) {
                shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            }
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> ShadowSettings.setCanDrawOverlays(true)
            Settings.ACTION_USAGE_ACCESS_SETTINGS -> AppLockFromHome.used(activity.packageName)
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES -> shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        }
    }

    /** The activity's window and those shown over it (dialogs, sheets, popups), topmost first. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val all = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        val decor = activity.window.decorView
        return all.drop(all.indexOf(decor) + 1).filter { it.isShown }.reversed() + decor
    }

    /** Draws the window and those over it once, as a phone's display does each frame. */
    private fun drawFrame(): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (window in windows().dropLast(1).reversed()) {
            val params = window.layoutParams as? WindowManager.LayoutParams ?: continue
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val x = if (params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) (root.width - window.width) / 2 else params.x
            val y = when (params.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> (root.height - window.height) / 2
                Gravity.BOTTOM -> root.height - window.height - params.y
                else -> params.y
            }
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /**
     * A tap on the view [target] names (a row of a list or popup is picked as the list's item); else a
     * menu item of that id, through the toolbar whose menu holds it or the activity's options menu.
     */
    private fun click(target: String) {
        val view = find(target)
        if (view != null) {
            var clickable: View = view
            while (!clickable.isClickable && clickable.parent is View) {
                val parent = clickable.parent as View
                if (parent is AdapterView<*>) {
                    val position = parent.getPositionForView(clickable)
                    parent.performItemClick(clickable, position, parent.getItemIdAtPosition(position))
                    return
                }
                clickable = parent
            }
            if (!clickable.isEnabled) return println("== disabled, the tap does nothing: $target")
            clickable.performClick()
            return
        }
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        val menu = toolbarMenus(activity.window.decorView).firstOrNull { id != 0 && it.findItem(id) != null }
        if (menu != null) menu.performIdentifierAction(id, 0)
        else check(id != 0 && shadowOf(activity).clickMenuItem(id)) { "nothing to click: $target" }
    }

    private fun toolbarMenus(view: View): List<Menu> = when (view) {
        is androidx.appcompat.widget.Toolbar -> listOf(view.menu)
        is Toolbar -> listOf(view.menu)
        is ViewGroup -> (0 until view.childCount).flatMap { toolbarMenus(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger drawing across the cells [cells] of a pattern view: down on the first, moving through each, up on the last. */
    private fun draw(view: View, cells: List<Int>) {
        val points = cells.map { n ->
            view.findViewById<View>(n)?.let { (it.left + it.right) / 2f to (it.top + it.bottom) / 2f }
                ?: ((n - 1) % 3 * 2 + 1) * view.width / 6f to ((n - 1) / 3 * 2 + 1) * view.height / 6f
        }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, point: Pair<Float, Float>, at: Int) =
            MotionEvent.obtain(down, down + at * 50L, action, point.first, point.second, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, points.first(), 0)
        points.zipWithNext().forEachIndexed { i, (from, to) ->
            for (step in 1..4) touch(MotionEvent.ACTION_MOVE, from.first + (to.first - from.first) * step / 4 to from.second + (to.second - from.second) * step / 4, i * 4 + step)
        }
        touch(MotionEvent.ACTION_UP, points.last(), points.size * 4)
    }

    /** The text field [view] is or holds (a SearchView's query field). */
    private fun field(view: View): EditText = view as? EditText
        ?: (view as ViewGroup).let { group -> (0 until group.childCount).firstNotNullOf { runCatching { field(group.getChildAt(it)) }.getOrNull() } }

    /** The first shown view with that id name (a layout may hold a hidden copy first), else with that text or description, topmost window first. */
    private fun find(target: String): View? {
        // A number is a key's text (getIdentifier would read it as the id itself).
        val id = if (target.all(Char::isDigit)) 0 else activity.resources.getIdentifier(target, "id", activity.packageName).takeIf { it != 0 }
            ?: activity.resources.getIdentifier(target, "id", "android")
        return windows().firstNotNullOfOrNull { root ->
            findShown(root) { id != 0 && it.id == id }
                ?: findShown(root) { it is TextView && it.text?.toString() == target || it.contentDescription?.toString() == target }
        }
    }

    /**
     * A phone's render thread runs a circular reveal; Robolectric's native graphics have none, so it
     * never ends. Here it runs on the main looper's animation clock, as other animators do, for its
     * duration and with its listeners; the view shows whole once it ends. robolectric.properties names
     * it, so the screen check and the tests get it too.
     */
    @Implements(ViewAnimationUtils::class)
    class Reveal {
        companion object {
            @JvmStatic
            @Implementation
            fun createCircularReveal(view: View, x: Int, y: Int, startRadius: Float, endRadius: Float): Animator = ValueAnimator.ofFloat(startRadius, endRadius)
        }
    }

    /** Tree order, but the last child of a frame first: it is drawn on top (a page opened over another). */
    private fun findShown(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) {
            val order = if (view is FrameLayout) (view.childCount - 1 downTo 0) else (0 until view.childCount)
            for (i in order) findShown(view.getChildAt(i), match)?.let { return it }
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
