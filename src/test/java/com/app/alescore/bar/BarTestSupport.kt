package com.app.alescore.bar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dxvs.android.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper
import java.time.Duration

/** The signed-in user of the bar tests (memberId 7001), who has agreed to the chat rules. */
fun signIn() {
    val app = RuntimeEnvironment.getApplication()
    SpHelper.setUserData(app, """{"memberId":7001,"loginToken":"t-7001","nickName":"Tester","logo":"","vipLevel":3}""")
    SpHelper.setBooleanPref(app, "agree_publish_agreement", true)
}

/** Lets the main looper and the network threads run until [done] holds (at most 10 s). */
fun waitUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/** Every text shown under [view], in layout order. */
fun texts(view: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

fun Activity.shows(text: String): Boolean = texts(window.decorView).any { it.contains(text) }

/** The window shown last (a popup the user has just opened). */
fun topWindow(): View {
    val views: List<View> = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews")
    return views.last { it.isShown }
}

/** The first text view under [view] whose text contains [text]. */
fun findText(view: View, text: String): TextView? {
    if (view is TextView && view.text.contains(text)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}

/**
 * A screen holding one fragment, as a match screen's tab holds it ([make] builds the fragment the
 * way the match screen's pager does).
 */
class FragmentHost : com.app.alescore.BaseActivity() {
    companion object {
        var make: () -> androidx.fragment.app.Fragment = { androidx.fragment.app.Fragment() }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(android.widget.FrameLayout(this).apply { id = R.id.frameLayout })
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, make()).commitNow()
    }
}
