/*
 * Opens MessageCenterActivity against a backend started fresh before each test, and checks what
 * its rows show and what tapping one sends. The first test waits for the dynamics row's latest
 * message, then checks its count of 2 and that the reminder count stays invisible. The second test
 * taps the announcements row and expects a getMemberReadMsg request with msgType 4, followed by
 * the message list opening.
 */
package com.app.alescore.mainstart

import android.view.View
import android.widget.TextView
import com.app.alescore.MessageCenterActivity
import com.app.alescore.MyExplorerMessageListActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import standin.Backend
import unnamed.AppUtils
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MessageCenterActivityTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppBackend.start()
        AppUtils.resetClickTime()
    }

    @Test
    fun showsEachKindsLatestMessageAndUnreadCount() {
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val desc = activity.findViewById<TextView>(R.id.msgDongTaiDesc)
        waitUntil { desc.text.isNotEmpty() }
        assertEquals("An expert you follow posted a new plan", desc.text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.msgDongTaiCount).text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.msgTiXingCount).visibility)
    }

    @Test
    fun tappingAnnouncementsMarksThemReadAndOpensTheList() {
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        // The screen sends a getMemberReadMsg request as it opens; waiting for that one first
        // keeps it from being mistaken for the request the tap sends, which must be the second.
        waitUntil { backend.requests("getMemberReadMsg").isNotEmpty() }
        activity.findViewById<View>(R.id.msgGongGao).performClick()
        waitUntil { backend.requests("getMemberReadMsg").size >= 2 }
        assertEquals(4, backend.last("getMemberReadMsg").fields.getIntValue("msgType"))
        assertEquals(MyExplorerMessageListActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
