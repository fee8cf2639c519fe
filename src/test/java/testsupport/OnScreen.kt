package testsupport

import android.graphics.Rect
import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Whether [view] is drawn with a size inside its window (after scrolling it into sight, as a user would). */
fun onScreen(view: View): Boolean {
    shadowOf(Looper.getMainLooper()).idle()
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val r = Rect()
    return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0
}

/** Taps [view] as a finger does: it must be on screen with a size first. */
fun tapOnScreen(view: View) {
    assertTrue("not on screen: $view ${view.width}x${view.height}", onScreen(view))
    tap(view)
}
