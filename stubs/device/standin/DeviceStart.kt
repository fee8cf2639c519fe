/*
 * Stand-in for the device: runs the app as a phone would, with Robolectric as the host. It starts
 * the backend stand-in, sets the app's serverAddress, creates the Application and launches the
 * launcher activity from the manifest, follows the screens the app opens, runs the services it
 * starts, and plays a short list of user steps (touch, keys, a page's script, a push and its
 * notification); after each it prints the screen and its texts and writes a PNG screenshot.
 * Run: tools/start.sh (README). Its name keeps surefire's default patterns (and .ci/run) off it.
 */
package standin

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.igexin.sdk.PushManager
import java.io.File
import java.time.Duration
import java.util.Properties
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.inject.Injector
import org.robolectric.util.ReflectionHelpers

@RunWith(DeviceStart.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeviceStart {

    /** Creates the manifest's Application; while its class is not in the build, a plain one. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass, injector()) {
        companion object {
            private fun injector(): Injector {
                val base = defaultInjector().build().getInstance(ConfigurationStrategy::class.java)
                val name = manifestApplication()
                if (name == null || classOrNull(name) != null) return defaultInjector().build()
                println("device: $name is not in the build; the Application is android.app.Application")
                val strategy = ConfigurationStrategy { c, m -> PlainApplication(base.getConfig(c, m)) }
                return defaultInjector().bind(ConfigurationStrategy::class.java, strategy).build()
            }

            private fun manifestApplication(): String? {
                val props = Properties()
                val stream = Runner::class.java.classLoader
                    .getResourceAsStream("com/android/tools/test_config.properties") ?: return null
                stream.use { props.load(it) }
                val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                    .newDocumentBuilder().parse(File(props.getProperty("android_merged_manifest")))
                val app = doc.getElementsByTagName("application").item(0) ?: return null
                val name = app.attributes.getNamedItemNS(ANDROID_NS, "name")?.nodeValue ?: return null
                val pkg = doc.documentElement.getAttribute("package")
                return if (name.startsWith(".")) pkg + name else name
            }
        }
    }

    private class PlainApplication(val base: Configuration) : Configuration {
        private val config = Config.Builder(base.get(Config::class.java)).setApplication(Application::class.java).build()
        override fun <T> get(key: Class<T>): T = if (key == Config::class.java) key.cast(config) else base.get(key)
        override fun keySet(): Collection<Class<*>> = base.keySet()
        override fun map(): Map<Class<*>, Any> = base.map() + (Config::class.java to config)
    }

    /** One activity on the back stack, with the one that started it for a result. */
    private class Screen(
        val controller: ActivityController<out Activity>,
        val intent: Intent,
        val requestCode: Int,
        val caller: Screen?,
    ) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    private val stack = ArrayList<Screen>()
    private val activityWindows = HashSet<View>()
    private lateinit var app: Application
    private val shots = File(System.getProperty("shots", "target/screens"))
    private val transcript = File(shots, "steps.txt")
    private var shotNo = 0
    private var toasts = 0
    private val notified = HashSet<String>()
    private val services = HashMap<String, ServiceController<Service>>()
    private var serviceStarts = 0
    private var frame: Bitmap? = null

    @Test
    fun start() {
        shots.mkdirs()
        shots.listFiles()?.forEach { it.delete() }
        val data = File(System.getProperty("data", "stubs/backend/data"))
        val backend = AppBackend.start(data)
        out("backend ${backend.url()} (chat ws://${backend.wsHost()}), data ${data.path}")
        app = RuntimeEnvironment.getApplication()
        out("application ${app.javaClass.name}")

        val screens = System.getProperty("screens").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val intents = if (screens.isNotEmpty()) {
            screens.map { Intent(Intent.ACTION_MAIN).setClassName(app, it) }
        } else {
            listOf(
                app.packageManager.getLaunchIntentForPackage(app.packageName)
                    ?: error("the manifest has no MAIN/LAUNCHER activity; name screens with -Dscreens=")
            )
        }
        for (intent in intents) launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null)
        settle()
        report("start")

        // a ';' ends a step only before the next step's verb, so an intent URI keeps its own ';'
        val steps = System.getProperty("steps").orEmpty().split(Regex(";(?=\\s*(${VERBS.joinToString("|")})(:|\\s*(;|$)))"))
            .map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            if (stack.isEmpty()) {
                out("no screen left: the app is closed")
                break
            }
            doStep(step)
            settle()
            report(step)
        }
    }

    private fun doStep(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tap(arg)
            "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
            "back" -> key(KeyEvent.KEYCODE_BACK)
            "wait" -> waitFor(arg.toLong())
            "hold" -> hold(arg.substringBefore('='), arg.substringAfter('=', "1000").toLong())
            "scroll" -> scroll(arg)
            "js" -> js(arg.substringBefore('.'), arg.substringAfter('.').substringBefore('='), arg.substringAfter('=', ""))
            "push" -> arg.split('|', limit = 3).let { PushManager.getInstance().receiveNotification(it[0], it.getOrElse(1) { "" }, it.getOrElse(2) { "" }) }
            "notification" -> openNotification(arg)
            else -> error("unknown step '$step' (${VERBS.joinToString()})")
        }
    }

    // ---- the user's part: touch, keys, typing ----

    private fun tap(target: String) = hold(target, 0)

    /**
     * A finger on the view for ms (a long press; the time passes as in wait), then lifted; on its
     * centre, or with X@fx,fy at those fractions of its width and height (a chip at a text's end).
     */
    private fun hold(place: String, ms: Long) {
        val spot = Regex("@([0-9.]+),([0-9.]+)$").find(place)
        val target = if (spot != null) place.substring(0, spot.range.first) else place
        val view = find(target) { true }
        if (view == null) {
            out("  ${if (ms == 0L) "tap" else "hold"}: nothing shown matches '$target'")
            return
        }
        val r = Rect()
        view.getGlobalVisibleRect(r)
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        val x = if (spot != null) r.left + r.width() * spot.groupValues[1].toFloat() else r.exactCenterX()
        val y = if (spot != null) r.top + r.height() * spot.groupValues[2].toFloat() else r.exactCenterY()
        touch(root, MotionEvent.ACTION_DOWN, x, y, t, t)
        waitFor(ms)
        touch(root, MotionEvent.ACTION_UP, x, y, t, SystemClock.uptimeMillis())
    }

    private fun touch(root: View, action: Int, x: Float, y: Float, down: Long, at: Long) {
        val ev = MotionEvent.obtain(down, at, action, x, y, 0)
        root.dispatchTouchEvent(ev)
        ev.recycle()
    }

    /**
     * Swipes the scrolling parent of the view X (id, else text) until X is on screen, as a finger
     * would; a list that has not made X's row yet is swiped onwards until it does.
     */
    private fun scroll(target: String) {
        var lastTop: Int? = null
        repeat(30) {
            val view = find(target, onScreen = false) { v ->
                IntArray(2).also { v.getLocationOnScreen(it) }.let { it[0] < v.rootView.width && it[0] + v.width > 0 }
            }
            val shown = Rect()
            if (view != null && !view.getGlobalVisibleRect(shown)) shown.setEmpty()
            if (view != null && shown.height() == view.height) return
            val at = IntArray(2).also { view?.getLocationOnScreen(it) }
            // X is cut off below (else above)
            val down = view == null || if (shown.isEmpty) at[1] > view.rootView.height / 2 else shown.bottom < at[1] + view.height
            // the innermost parent that can still scroll that way, else the innermost scrolling one (its
            // swipe may move what holds it, as a list folds a collapsing header); with no X yet, a list
            val parents = if (view == null) windows().reversed().flatMap { views(it) }.filter { it.canScrollVertically(1) }
                else generateSequence(view.parent as? View) { it.parent as? View }.toList()
            val scroller = parents.firstOrNull { it.canScrollVertically(if (down) 1 else -1) }
                ?: parents.firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) }
            val box = Rect().also { scroller?.getGlobalVisibleRect(it) }
            // a view taller than its scroller is on screen when it fills it
            if (scroller == null || view != null && (shown.height() >= box.height() - 1 || at[1] == lastTop)) {
                if (scroller == null || shown.height() < box.height() - 1) {
                    out("  scroll: ${if (view == null) "nothing matches '$target'" else "'$target' can't come further on screen"}")
                }
                return
            }
            lastTop = if (view != null) at[1] else null
            // the finger moves up to bring lower content in, down for higher content
            val most = box.height() * 3 / 5
            val need = when {
                view == null -> -most
                down -> -minOf(maxOf(at[1] + view.height - (if (shown.isEmpty) box.bottom else shown.bottom), 1), most)
                else -> minOf(maxOf((if (shown.isEmpty) box.top else shown.top) - at[1], 1), most)
            }
            val dy = need + (if (need < 0) -1 else 1) * ViewConfiguration.get(app).scaledTouchSlop
            swipe(scroller.rootView, box.exactCenterX(), box.exactCenterY() - dy / 2f, dy.toFloat())
        }
    }

    /** A finger drawn dy pixels down (up when negative) and held still before it lifts: no fling. */
    private fun swipe(root: View, x: Float, y: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        touch(root, MotionEvent.ACTION_DOWN, x, y, t, t)
        for (i in 1..10) touch(root, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, t, t + i * 16)
        touch(root, MotionEvent.ACTION_MOVE, x, y + dy, t, t + 500)
        touch(root, MotionEvent.ACTION_UP, x, y + dy, t, t + 510)
        waitFor(100)
    }

    /**
     * The page's script: calls the method of the JavascriptInterface object that the shown WebView
     * registered as [name], on the main thread; arguments are split at ',' when it takes several.
     */
    private fun js(name: String, method: String, argument: String) {
        val bridge = windows().reversed().flatMap { views(it, onScreen = false) }.filterIsInstance<WebView>()
            .firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) }
        val m = bridge?.javaClass?.methods?.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
        if (m == null) {
            out("  js: no shown WebView has $name.$method")
            return
        }
        val args = if (m.parameterCount == 0) emptyList() else argument.split(',', limit = m.parameterCount)
        val values = m.parameterTypes.mapIndexed { i, type ->
            val a = args.getOrElse(i) { "" }.trim()
            when (type) {
                Int::class.java -> a.toInt()
                Long::class.java -> a.toLong()
                Boolean::class.java -> a.toBoolean()
                else -> if (m.parameterCount == 1) argument else a
            }
        }
        val result = m.invoke(bridge, *values.toTypedArray())
        if (m.returnType != Void.TYPE) out("  js: $name.$method returned $result")
    }

    /** The status bar's part: a tap on the shown notification titled X sends its intent. */
    private fun openNotification(title: String) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = manager.activeNotifications.lastOrNull {
            it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.contains(title, true) == true
        }
        if (shown == null) {
            out("  notification: none shown titled '$title'")
            return
        }
        if (shown.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(shown.tag, shown.id)
        shown.notification.contentIntent?.send()
    }

    private fun type(target: String, text: String) {
        val field = find(target) { it is EditText } as EditText?
        if (field == null) {
            out("  type: no field shown matches '$target'")
            return
        }
        field.requestFocus()
        field.setText(text)
        field.setSelection(field.text.length)
    }

    /** A key press, sent to the topmost window (a dialog or popup, else the activity). */
    private fun key(code: Int) {
        val root = windows().last {
            (it.layoutParams as? WindowManager.LayoutParams)?.flags?.and(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) in setOf(null, 0)
        }
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /** Lets time pass, on the clock and in real time (for the network); the screen draws its frames meanwhile. */
    private fun waitFor(ms: Long) {
        var left = ms
        while (left > 0) {
            val d = minOf(50L, left)
            Thread.sleep(d)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
            follow()
            if (stack.isNotEmpty()) screenshot()
            left -= d
        }
    }

    /** Runs what is due on the main thread while replies arrive (-Dsettle ms, default 300). */
    private fun settle() {
        val end = System.currentTimeMillis() + (System.getProperty("settle") ?: "300").toLong()
        do {
            Thread.sleep(20)
            follow()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The shown view that matches by id name, else by text, hint or description; the topmost window
     * first, and on screen only one that a finger on its centre reaches (nothing drawn over it takes the touch).
     */
    private fun find(target: String, onScreen: Boolean = true, accept: (View) -> Boolean): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (root in windows().reversed()) {
            val all = views(root, onScreen)
            for (pass in 0..2) {
                val hit = all.firstOrNull { v ->
                    accept(v) && when (pass) {
                        0 -> id != 0 && v.id == id
                        1 -> label(v)?.equals(target, ignoreCase = true) == true
                        else -> label(v)?.contains(target, ignoreCase = true) == true
                    } && (!onScreen || reached(v, all))
                }
                if (hit != null) return hit
            }
        }
        return null
    }

    /** Whether the topmost clickable view of [all] at [v]'s centre is [v], in it or holds it. */
    private fun reached(v: View, all: List<View>): Boolean {
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        val top = all.lastOrNull { it.isClickable && Rect().also { b -> it.getGlobalVisibleRect(b) }.contains(r.centerX(), r.centerY()) }
        return top == null || generateSequence(top) { it.parent as? View }.any { it == v } || generateSequence(v) { it.parent as? View }.any { it == top }
    }

    private fun label(v: View): String? = when {
        v is TextView && v.text.isNotBlank() -> v.text.toString().trim()
        v is TextView && !v.hint.isNullOrBlank() -> v.hint.toString().trim()
        !v.contentDescription.isNullOrBlank() -> v.contentDescription.toString().trim()
        else -> null
    }

    /** The views of a window that a user sees (or could scroll to), in drawing order. */
    private fun views(root: View, onScreen: Boolean = true): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown || onScreen && !v.getGlobalVisibleRect(Rect())) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    // ---- the system's part: activities and windows ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(intent: Intent, requestCode: Int, caller: Screen?) {
        if (intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) {
            // the system's settings screen: the user switches the permission on and comes back
            ShadowSettings.setCanDrawOverlays(true)
            out("  (system settings: overlay permission switched on, back to the app)")
            if (requestCode >= 0 && caller != null) shadowOf(caller.activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
            stack.lastOrNull()?.let { it.controller.pause(); resume(it) }
            return
        }
        if (intent.action == Intent.ACTION_CHOOSER) {
            shareSheet(intent)
            return
        }
        val name = intent.component?.className
        val cls = name?.let { classOrNull(it) }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            out("  (not opened: ${name ?: intent} ${if (name == null) "is outside the app" else "is not in the build"})")
            return
        }
        val existing = stack.indexOfLast { it.activity.javaClass == cls && !it.activity.isFinishing }
        val mode = try {
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        } catch (e: Exception) {
            ActivityInfo.LAUNCH_MULTIPLE
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.toList().forEach { it.activity.finish() }
        } else if (existing >= 0 && (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                    mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
                    (existing == stack.size - 1 && (mode == ActivityInfo.LAUNCH_SINGLE_TOP ||
                            intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)))
        ) {
            stack.subList(existing + 1, stack.size).forEach { it.activity.finish() }
            finishDone()
            val screen = stack[existing]
            screen.controller.pause()
            screen.controller.newIntent(intent)
            resume(screen)
            return
        }
        val top = stack.lastOrNull()
        if (top != null && !top.stopped) top.controller.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        stack.add(Screen(controller, intent, requestCode, caller))
        activityWindows.add(controller.get().window.decorView)
        if (top != null && !top.stopped) {
            top.controller.stop()
            top.stopped = true
        }
        finishDone()
    }

    private fun resume(screen: Screen) {
        if (screen.stopped) {
            screen.controller.restart()
            screen.stopped = false
        }
        screen.controller.resume().topActivityResumed(true)
    }

    /** The system's share sheet over the top screen: its title, what is shared (file, subject, text); back closes it. */
    private fun shareSheet(chooser: Intent) {
        val activity = stack.lastOrNull()?.activity ?: return
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: Intent()
        val sheet = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 36, 48, 48); setBackgroundColor(Color.WHITE) }
        fun text(t: CharSequence?, size: Float) = t?.let { sheet.addView(TextView(activity).apply { text = it; textSize = size; setTextColor(Color.BLACK); setPadding(0, 12, 0, 12) }) }
        text(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE), 20f)
        @Suppress("DEPRECATION") val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        // the shared file by name (the host can't read it through the app's provider)
        text(stream?.let { "${it.lastPathSegment} (${send.type})" }, 12f)
        text(send.getStringExtra(Intent.EXTRA_SUBJECT), 16f)
        text(send.getStringExtra(Intent.EXTRA_TEXT), 14f)
        Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(sheet)
            window!!.setLayout(-1, -2)
            window!!.setGravity(Gravity.BOTTOM)
            show()
        }
        out("  (share sheet: ${send.type}${if (stream != null) " $stream" else ""}, \"${send.getStringExtra(Intent.EXTRA_TEXT)?.replace("\n", "\\n")}\")")
    }

    /** Starts the activities the app asked for and removes the finished ones, until none are left. */
    private fun follow() {
        do {
            idle()
            var changed = false
            while (true) {
                val top = stack.lastOrNull()
                // all that one step started, newest first as the host hands them out
                val started = if (top != null) {
                    generateSequence { shadowOf(top.activity).nextStartedActivityForResult }.map { it.intent to it.requestCode }.toList()
                } else {
                    generateSequence { shadowOf(app).nextStartedActivity }.map { it to -1 }.toList()
                }
                if (started.isEmpty()) break
                // cleared before the launch, so what the new screen starts while it opens is kept
                shadowOf(app).clearNextStartedActivities()
                // opened in the order the app asked, each over the one before
                for ((intent, code) in started.asReversed()) launch(intent, code, top)
                changed = true
                idle()
            }
            changed = finishDone() || changed
            changed = runServices() || changed
        } while (changed)
    }

    /** Runs the services the app starts (created once, each start an onStartCommand) and ends stopped ones. */
    private fun runServices(): Boolean {
        var changed = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: continue
            val cls = classOrNull(name)?.takeIf { Service::class.java.isAssignableFrom(it) } ?: continue
            @Suppress("UNCHECKED_CAST")
            val service = services.getOrPut(name) { Robolectric.buildService(cls as Class<Service>, intent).create() }
            service.withIntent(intent).startCommand(0, ++serviceStarts)
            changed = true
        }
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.mapNotNull { it.component?.className }.toSet()
        for ((name, service) in services.filter { it.key in stopped || shadowOf(it.value.get()).isStoppedBySelf }) {
            services.remove(name)
            service.destroy()
            changed = true
        }
        return changed
    }

    /** Ends the finished activities, hands their results back, resumes the new top. */
    private fun finishDone(): Boolean {
        val done = stack.filter { it.activity.isFinishing }
        if (done.isEmpty()) return false
        val oldTop = stack.last()
        for (screen in done.reversed()) {
            stack.remove(screen)
            if (!screen.stopped) screen.controller.pause().stop()
            screen.controller.destroy()
            val caller = screen.caller
            if (screen.requestCode >= 0 && caller != null && caller in stack) {
                val s = shadowOf(screen.activity)
                shadowOf(caller.activity).receiveResult(screen.intent, s.resultCode, s.resultIntent)
            }
        }
        if (oldTop in done && stack.isNotEmpty()) resume(stack.last())
        return true
    }

    /** The windows over the top activity: its own, then its dialogs and popups, bottom to top. */
    private fun windows(): List<View> {
        val decor = stack.last().activity.window.decorView
        val all: List<View> = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")
        val from = all.indexOf(decor)
        // windows over other apps (a service's float window) stay on top of every activity
        val overlays = all.filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type == OVERLAY }
        return listOf(decor) + all.drop(from + 1).filter { it.isShown && it !in activityWindows && it !in overlays } + overlays
    }

    // ---- what the user sees ----

    private fun report(step: String) {
        shotNo++
        if (stack.isEmpty()) {
            out("[$shotNo] $step -> no screen (the app is closed)")
            return
        }
        val activity = stack.last().activity
        out("[$shotNo] $step -> ${activity.javaClass.name}")
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            out("  toast \"${ShadowToast.getTextOfLatestToast()}\"")
        }
        for (n in app.getSystemService(NotificationManager::class.java).activeNotifications) {
            if (!notified.add(n.key)) continue
            val extras = n.notification.extras
            out("  notification \"${extras.getCharSequence(Notification.EXTRA_TITLE)}\": \"${extras.getCharSequence(Notification.EXTRA_TEXT)}\"")
        }
        for ((i, root) in windows().withIndex()) {
            if (i > 0) out("  -- window ${root.javaClass.simpleName}")
            for (v in views(root)) {
                if (v !is TextView) continue
                val text = if (v.text.isNotBlank()) v.text.toString() else if (!v.hint.isNullOrBlank()) "(${v.hint})" else continue
                val idName = if (v.id != View.NO_ID) try {
                    " #" + v.resources.getResourceEntryName(v.id)
                } catch (e: Exception) {
                    ""
                } else ""
                out("  \"" + text.replace("\n", "\\n") + "\"" + idName)
            }
        }
        val file = File(shots, "%02d-%s-%s.png".format(shotNo, step.replace(Regex("[^A-Za-z0-9=._-]+"), "_").take(40),
            activity.javaClass.simpleName))
        file.outputStream().use { screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("  screenshot ${file.path}")
    }

    private fun screenshot(): Bitmap {
        val wins = windows()
        val decor = wins[0]
        val dm = app.resources.displayMetrics
        val w = if (decor.width > 0) decor.width else dm.widthPixels
        val h = if (decor.height > 0) decor.height else dm.heightPixels
        if (decor.width == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, w, h)
        }
        val bitmap = frame?.takeIf { it.width == w && it.height == h }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { frame = it }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(decor, canvas)
        for (v in wins.drop(1)) {
            val lp = v.layoutParams as? WindowManager.LayoutParams ?: continue
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = Rect()
            Gravity.apply(lp.gravity, v.width, v.height, Rect(0, 0, w, h), lp.x, lp.y, at)
            // the window manager keeps a window on the screen unless it asks for no limits
            if (lp.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == 0) Gravity.applyDisplay(lp.gravity, Rect(0, 0, w, h), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            canvas.clipRect(0, 0, v.width, v.height)
            draw(v, canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** Draws a window as a frame at this moment, so its animations run on the clock's time. */
    private fun draw(window: View, canvas: Canvas) {
        ReflectionHelpers.getField<Any?>(window, "mAttachInfo")?.let {
            ReflectionHelpers.setField(it, "mDrawingTime", SystemClock.uptimeMillis())
        }
        window.draw(canvas)
    }

    private fun out(line: String) {
        println(line)
        transcript.appendText(line + "\n")
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val OVERLAY = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        private val VERBS = listOf("tap", "type", "back", "wait", "hold", "scroll", "js", "push", "notification")

        fun classOrNull(name: String): Class<*>? = try {
            Class.forName(name, false, DeviceStart::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: LinkageError) {
            null
        }
    }
}
