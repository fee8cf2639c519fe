package com.app.alescore.collect

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppUtils
import java.time.Duration

/** What the collect, search and data tests share: opening a screen as the app does, waiting, reading it. */
object CollectTestSupport {

    /** The screen last opened, whose texts a timed-out wait reports. */
    private var lastLaunched: Activity? = null

    /** Runs the main looper until [done] holds; the app's requests run on their own threads. */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the screen did not get there in time: " + lastLaunched?.let { texts(it) }, done())
    }

    /** The screens a test opened; [closeAll] ends them so their lists lay out no more. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    /** Launches the activity the app started from [open], as the device would. */
    fun <T : Activity> launched(type: Class<T>, open: (Activity) -> Unit): T {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return started(Robolectric.buildActivity(type, intent))
    }

    fun <T : Activity> started(controller: ActivityController<T>): T {
        opened.add(controller)
        return controller.setup().get().also { lastLaunched = it }
    }

    fun closeAll() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        lastLaunched = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a view the way a user does (the app drops taps that come too fast after another). */
    fun tap(view: View) {
        AppUtils.resetClickTime()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown text views under [root], in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The shown text view that reads [text] under [root]. */
    fun viewWithText(root: View, text: String): TextView? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** The nearest view with [id] that holds [view] (a list row around one of its texts). */
    fun ancestorWithId(view: View, id: Int): View {
        var v: View? = view
        while (v != null && v.id != id) v = v.parent as? View
        return v ?: throw AssertionError("no ancestor with that id")
    }
}
