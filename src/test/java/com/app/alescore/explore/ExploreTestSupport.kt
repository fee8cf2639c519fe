package com.app.alescore.explore

import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppUtils
import unnamed.SpHelper

/** What the explore tests share: a signed-in user, waiting for the app's replies, the shown popup. */
object ExploreTestSupport {

    /** Signs a plain (non-VIP) user in, as the login screen stores it. */
    fun logIn(vip: Boolean = false) {
        val user = JSONObject().fluentPut("memberId", 7001).fluentPut("loginToken", "token-7001")
            .fluentPut("nickName", "Tester").fluentPut("ableBlance", 5)
        if (vip) user["status"] = 1
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), user.toJSONString())
    }

    /** Runs the main looper until [done] holds; the app's requests run on their own threads. */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) = waitUntil(null, timeoutMs, done)

    /** As [waitUntil]; on time-out the message lists the texts [root] shows. */
    fun waitUntil(root: View?, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // a frame's worth of the app's clock, so layout passes and short delays run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the screen did not get there in time; it shows: " + (root?.let { texts(it) } ?: ""), done())
    }

    /** Taps a view the way a user does (the app drops taps that come too fast after another). */
    fun tap(view: View) {
        AppUtils.resetClickTime()
        assertTrue("not shown: $view", view.isShown)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row or button that shows [text] (the nearest clickable view around it). */
    fun tapText(root: View, text: String) {
        var v: View = viewWithText(root, text) ?: throw AssertionError("no \"$text\" in " + texts(root))
        while (!v.isClickable && v.parent is View) v = v.parent as View
        tap(v)
    }

    fun popup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    fun text(view: View?, id: Int): String = view?.findViewById<TextView>(id)?.text?.toString() ?: ""

    fun texts(root: View): List<String> {
        if (root is TextView) return if (root.isShown && root.text.isNotEmpty()) listOf(root.text.toString()) else emptyList()
        if (root is android.view.ViewGroup) return (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        return emptyList()
    }

    /** The shown text view that reads [text], searched through [root]'s whole tree. */
    fun viewWithText(root: View, text: String): TextView? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** A screen that holds one fragment, as MainActivity holds its tabs. */
    class HostActivity : com.app.alescore.BaseActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = CONTENT })
        }
    }

    const val CONTENT = 0x7f0f0001
}
