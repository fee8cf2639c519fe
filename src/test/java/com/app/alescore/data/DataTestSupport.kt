package com.app.alescore.data

import android.app.Activity
import com.app.alescore.collect.CollectTestSupport
import com.app.alescore.AboutActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.alescore.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AppUtils
import java.time.Duration

/** What the data tests share: waiting for the app's replies, tapping, following a started screen. */
object DataTestSupport {

    /** Runs the main looper until [done] holds; the app's requests run on their own threads. */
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
    fun tap(view: View) = CollectTestSupport.tap(view)

    /** Builds the screen that [from] started last, as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var intent: Intent = shadowOf(from).nextStartedActivity
        // The main screen opens About by itself when the server has no start-up advert.
        while (intent.component?.className == AboutActivity::class.java.name) intent = shadowOf(from).nextStartedActivity
        assertTrue("started ${intent.component?.className}", intent.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The main screen on its home tab. */
    fun home(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.resetClickTime()
        main.findViewById<View>(com.dxvs.android.R.id.mainMatch).performClick()
        return main
    }

    fun fragments(a: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun add(list: List<Fragment>) {
            list.forEach { out.add(it); add(it.childFragmentManager.fragments) }
        }
        add(a.supportFragmentManager.fragments)
        return out
    }

    /** The texts of the shown text views under [root], in layout order. */
    fun texts(root: View): List<String> = CollectTestSupport.texts(root)

    fun texts(a: Activity): List<String> = CollectTestSupport.texts(a)

    /** The shown text view that reads [text] under [root]. */
    fun viewWithText(root: View, text: String): TextView? = CollectTestSupport.viewWithText(root, text)
}
