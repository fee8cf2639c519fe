/*
 * Stand-in for the device: runs the app as a phone would, with Robolectric as the host. It starts
 * the backend stand-in, sets the app's serverAddress, creates the Application and launches the
 * launcher activity from the manifest, follows the screens the app opens, and plays a short list of
 * user steps; after each it prints the screen and its texts and writes a PNG screenshot.
 * Run: tools/start.sh (README). Its name keeps surefire's default patterns (and .ci/run) off it.
 */
package standin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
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

        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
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
            else -> error("unknown step '$step' (tap:X, type:X=text, back, wait:ms)")
        }
    }

    // ---- the user's part: touch, keys, typing ----

    private fun tap(target: String) {
        val view = find(target) { true }
        if (view == null) {
            out("  tap: nothing shown matches '$target'")
            return
        }
        val r = Rect()
        view.getGlobalVisibleRect(r)
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val ev = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0)
            root.dispatchTouchEvent(ev)
            ev.recycle()
        }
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
        val root = windows().last()
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /** Lets time pass, on the clock and in real time (for the network). */
    private fun waitFor(ms: Long) {
        var left = ms
        while (left > 0) {
            val d = minOf(50L, left)
            Thread.sleep(d)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
            follow()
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

    /** The shown view that matches by id name, else by text, hint or description; topmost window first. */
    private fun find(target: String, accept: (View) -> Boolean): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        val wins = windows().reversed()
        for (pass in 0..2) {
            for (root in wins) {
                val hit = views(root).firstOrNull { v ->
                    accept(v) && when (pass) {
                        0 -> id != 0 && v.id == id
                        1 -> label(v)?.equals(target, ignoreCase = true) == true
                        else -> label(v)?.contains(target, ignoreCase = true) == true
                    }
                }
                if (hit != null) return hit
            }
        }
        return null
    }

    private fun label(v: View): String? = when {
        v is TextView && v.text.isNotBlank() -> v.text.toString().trim()
        v is TextView && !v.hint.isNullOrBlank() -> v.hint.toString().trim()
        !v.contentDescription.isNullOrBlank() -> v.contentDescription.toString().trim()
        else -> null
    }

    /** The views of a window that a user sees, in drawing order. */
    private fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    // ---- the system's part: activities and windows ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(intent: Intent, requestCode: Int, caller: Screen?) {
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

    /** Starts the activities the app asked for and removes the finished ones, until none are left. */
    private fun follow() {
        do {
            idle()
            var changed = false
            while (true) {
                val top = stack.lastOrNull()
                val next = if (top != null) shadowOf(top.activity).nextStartedActivityForResult else null
                val loose = if (next == null && top == null) shadowOf(app).nextStartedActivity else null
                if (next == null && loose == null) break
                // cleared before the launch, so what the new screen starts while it opens is kept
                shadowOf(app).clearNextStartedActivities()
                if (next == null) launch(loose!!, -1, null) else launch(next.intent, next.requestCode, top)
                changed = true
                idle()
            }
            changed = finishDone() || changed
        } while (changed)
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
        return listOf(decor) + all.drop(from + 1).filter { it.isShown && it !in activityWindows }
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
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (v in wins.drop(1)) {
            val lp = v.layoutParams as? WindowManager.LayoutParams ?: continue
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = Rect()
            Gravity.apply(lp.gravity, v.width, v.height, Rect(0, 0, w, h), lp.x, lp.y, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun out(line: String) {
        println(line)
        transcript.appendText(line + "\n")
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        fun classOrNull(name: String): Class<*>? = try {
            Class.forName(name, false, DeviceStart::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: LinkageError) {
            null
        }
    }
}
