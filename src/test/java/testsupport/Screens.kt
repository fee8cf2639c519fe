package testsupport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AppBackend
import standin.Backend
import unnamed.AppUtils
import unnamed.SpHelper
import java.time.Duration

/* What the tests share: starting the app's backend, opening screens, waiting for replies, tapping, reading the screen. */

/**
 * The backend stand-in started and the app past its first open (in [language] when given), with
 * the next tap let through.
 */
fun appStarted(language: String? = null): Backend {
    val backend = AppBackend.start()
    val app = RuntimeEnvironment.getApplication()
    SpHelper.setFirstOpen(app, false)
    if (language != null) SpHelper.setLanguage(app, language)
    AppUtils.resetClickTime()
    return backend
}

/**
 * FileProvider keeps the folders of the first test that shared a file for the whole run, while each
 * test has folders of its own; a test that shares a file forgets them first.
 */
fun forgetSharedFolders() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}

/**
 * Runs the main looper until [done] holds or [timeoutMs] pass; the app's requests run on their own
 * threads, and the app's clock moves [clockStepMs] a round, so its delays and timed refreshes come
 * round. Returns whether [done] holds.
 */
fun waitUntil(timeoutMs: Long = 20_000, clockStepMs: Long = 20, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs))
        if (done()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** As [waitUntil], until [value] gives something, which it returns; fails the test on time-out. */
fun <T : Any> waitFor(timeoutMs: Long = 20_000, clockStepMs: Long = 20, value: () -> T?): T {
    var found: T? = null
    waitUntil(timeoutMs, clockStepMs) { found = value(); found != null }
    return found ?: throw AssertionError("the screen did not get there in time")
}

/** Lets the main looper and the app's threads run for [ms] of real time. */
fun runMainLooperFor(ms: Long = 400) {
    waitUntil(ms, 50) { false }
}

/** The main screen, tapped to its bottom tab [tab]. */
fun mainScreenOnTab(tab: Int): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    AppUtils.resetClickTime()
    main.findViewById<View>(tab).performClick()
    return main
}

/**
 * Taps a view the way a user does (the app drops taps that come too fast after another); the view
 * must be shown unless [evenIfNotShown].
 */
fun tap(view: View, evenIfNotShown: Boolean = false) {
    AppUtils.resetClickTime()
    assertTrue("not shown: $view", evenIfNotShown || view.isShown)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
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

/** Sets up the screen of [controller], to be ended by [closeAll]. */
fun <T : Activity> started(controller: ActivityController<T>): T {
    opened.add(controller)
    return controller.setup().get()
}

fun closeAll() {
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Every fragment of [activity], the nested ones too. */
fun fragments(activity: FragmentActivity): List<Fragment> {
    val out = ArrayList<Fragment>()
    fun add(list: List<Fragment>) {
        list.forEach { out.add(it); add(it.childFragmentManager.fragments) }
    }
    add(activity.supportFragmentManager.fragments)
    return out
}

/** The shown views under [root] that [match] picks, in layout order. */
fun views(root: View, match: (View) -> Boolean): List<View> {
    val out = ArrayList<View>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (match(v)) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The texts of the shown text views under [root], in layout order. */
fun texts(root: View): List<String> =
    views(root) { it is TextView && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }

fun texts(activity: Activity) = texts(activity.window.decorView)

fun Activity.shows(text: String) = texts(this).any { it.contains(text) }

/** The text of the text view [id] under [view], or "" when there is none. */
fun text(view: View?, id: Int): String = view?.findViewById<TextView>(id)?.text?.toString() ?: ""

/** Lays [view] out at a phone's width and [height], as a frame of the screen would. */
fun <V : View> laidOut(view: V, height: Int = 20_000): V {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, height)
    return view
}

/** The texts of view [id] in the list's rows, top to bottom, once the list is laid out. */
fun RecyclerView.texts(id: Int): List<String> {
    laidOut(this)
    return (0 until (adapter?.itemCount ?: 0)).mapNotNull { p ->
        findViewHolderForAdapterPosition(p)?.itemView?.findViewById<TextView>(id)?.text?.toString()
    }
}

/** The shown text view that reads [text] under [root]. */
fun viewWithText(root: View, text: String): TextView? =
    views(root) { it is TextView && it.text?.toString() == text }.firstOrNull() as TextView?

/** The first text view under [root] whose text contains [text]. */
fun viewContainingText(root: View, text: String): TextView? {
    if (root is TextView && root.text.contains(text)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) viewContainingText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** The nearest view with [id] that holds [view] (a list row around one of its texts). */
fun ancestorWithId(view: View, id: Int): View {
    var v: View? = view
    while (v != null && v.id != id) v = v.parent as? View
    return v ?: throw AssertionError("no ancestor with that id")
}

/** Taps the row or button that shows [text] (the nearest clickable view around it). */
fun tapText(root: View, text: String) {
    var v: View = viewWithText(root, text) ?: throw AssertionError("no \"$text\" in " + texts(root))
    while (!v.isClickable && v.parent is View) v = v.parent as View
    tap(v)
}

/** The popup window shown last. */
fun popup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

/** The window shown last (a popup the user has just opened). */
fun topWindow(): View {
    val views: List<View> = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews")
    return views.last { it.isShown }
}
