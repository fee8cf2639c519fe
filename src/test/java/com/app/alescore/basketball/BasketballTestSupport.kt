package com.app.alescore.basketball

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import unnamed.AppUtils
import java.time.Duration

/** What the basketball tests share: waiting for the app's replies, tapping, reading the screen. */
object BasketballTestSupport {

    /**
     * Runs the main looper until [done] holds; the app's requests run on their own threads. The
     * screen's clock moves on with the real one, so its timed refreshes come round.
     */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the screen did not get there in time", done())
    }

    /** Taps a view the way a user does (the app drops taps that come too fast after another). */
    fun tap(view: View) {
        AppUtils.resetClickTime()
        assertTrue("not shown: $view", view.isShown)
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

    /** The nearest view with [id] that holds [view] (a list row around one of its texts). */
    fun ancestorWithId(view: View, id: Int): View {
        var v: View? = view
        while (v != null && v.id != id) v = v.parent as? View
        return v ?: throw AssertionError("no ancestor with that id")
    }

    /** The shown text view that reads [text] under [root]. */
    fun viewWithText(root: View, text: String): TextView? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }
}
