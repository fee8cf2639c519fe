package com.app.alescore.explore

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.SpHelper
import java.time.Duration

/** What the explore tests share: a signed-in user, a screen holding one fragment. */
object ExploreTestSupport {

    /** Signs a plain (non-VIP) user in, as the login screen stores it. */
    fun logIn(vip: Boolean = false) {
        val user = JSONObject().fluentPut("memberId", 7001).fluentPut("loginToken", "token-7001")
            .fluentPut("nickName", "Tester").fluentPut("ableBlance", 5)
        if (vip) user["status"] = 1
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), user.toJSONString())
    }

    /** A screen that holds one fragment, as MainActivity holds its tabs. */
    class HostActivity : com.app.alescore.BaseActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = CONTENT })
        }
    }

    const val CONTENT = 0x7f0f0001

    /** [view] as a user sees it: shown, with a size, wholly inside the window, not faded out. */
    fun assertOnScreen(view: View?) {
        assertTrue("not shown: $view", view != null && view.isShown && view.width > 0 && view.height > 0)
        val r = Rect()
        assertTrue("off screen: $view", view!!.getGlobalVisibleRect(r) && r.width() == view.width && r.height() == view.height)
        var v: View? = view
        var alpha = 1f
        while (v != null) {
            alpha *= v.alpha
            v = v.parent as? View
        }
        assertTrue("faded out: $view", alpha > 0.5f)
    }

    /** [left] and [right] on screen on one line, [left] before [right] (a match row's two teams). */
    fun assertSideBySide(left: View?, right: View?) {
        assertOnScreen(left)
        assertOnScreen(right)
        val a = Rect().also { left!!.getGlobalVisibleRect(it) }
        val b = Rect().also { right!!.getGlobalVisibleRect(it) }
        assertTrue("not side by side: $a $b", a.right <= b.left && a.top < b.bottom && b.top < a.bottom)
    }

    /** Draws [root] frame by frame as a device does while [ms] pass, so the views' animations run. */
    fun drawFrames(root: View, ms: Long = 500) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val attachInfo = ReflectionHelpers.getField<Any>(root, "mAttachInfo")
        repeat((ms / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis())
            root.draw(Canvas(bitmap))
        }
    }
}
