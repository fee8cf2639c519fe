/*
 * Tests BarChatRoomActivity under Robolectric, entering the room the way a user does: open()
 * starts the bar's info page, clicks enterBar, and starts the room from the intent that click
 * produced. Each test gets its backend from barStarted in setUp. Some tests set its replies first;
 * all then check the request fields the room sent. The room loads its comments asynchronously, so
 * every test first waits until "Hello everyone" shows before acting. tearDown closes the started
 * activities after each test.
 */
package com.app.alescore.bar

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BarChatRoomActivity
import com.app.alescore.BarInfoActivity
import com.app.alescore.MyExplorerMessageInfoActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import unnamed.AppUtils
import testsupport.closeAll
import testsupport.started
import testsupport.waitUntil
import testsupport.waitFor
import testsupport.texts
import testsupport.shows
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.onScreen
import testsupport.popup
import unnamed.SpHelper

/** The bar's chat room: the bar's matches and comments, another member's newer comment, a comment sent, the rules link, the emoji panel, the barman filter, a muted sender. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class BarChatRoomActivityTest {
    /**
     * Set anew in setUp before each test; tests script its replies with reply and read sent
     * requests back with last.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = barStarted()
    }

    /** Ends the bar pages and rooms, so their receivers go with them. */
    @After fun tearDown() = closeAll()

    /** The bar's page, then its enter button (the bar is paid for), as the user gets into the room. */
    private fun open(barId: String): BarChatRoomActivity {
        val app = RuntimeEnvironment.getApplication()
        // The info page fills in after its details load, so enterBar is waited for before it is
        // clicked.
        val info = started(Robolectric.buildActivity(BarInfoActivity::class.java, BarInfoActivity.buildIntent(app, barId)))
        assertTrue(waitUntil { info.findViewById<android.view.View>(R.id.enterBar) != null })
        info.findViewById<android.view.View>(R.id.enterBar).performClick()
        val intent = org.robolectric.Shadows.shadowOf(info).nextStartedActivity
        // Robolectric only records the started intent, so the class is checked here and the room
        // is then started by hand from that same intent.
        assertEquals(BarChatRoomActivity::class.java.name, intent.component?.className)
        return started(Robolectric.buildActivity(BarChatRoomActivity::class.java, intent))
    }

    @Test
    fun roomShowsTheBarsCommentsAndASentComment() {
        // a member new to the chat first ticks the rules, then the input shows
        SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "agree_publish_agreement", false)
        val room = open("102")
        assertTrue(waitUntil { room.shows("Hello everyone") })
        assertEquals("Barman Lee", room.findViewById<TextView>(R.id.barmanNick).text.toString())
        assertTrue(room.shows("Manchester United"))
        assertTrue(room.shows("United will surprise tonight"))

        // The rules popup's ok stays disabled until selectedIv is ticked, and selectedIv is then
        // also marked selected.
        tapOnScreen(room.findViewById(R.id.bottomLayoutNoLogin))
        val rules = popup()!!.contentView
        val ok = rules.findViewById<View>(R.id.ok)
        assertTrue(onScreen(ok))
        assertFalse(ok.isEnabled)
        tapOnScreen(rules.findViewById(R.id.selectedIv))
        assertTrue(ok.isEnabled && rules.findViewById<View>(R.id.selectedIv).isSelected)
        tapOnScreen(ok)

        room.findViewById<EditText>(R.id.editText).setText("Go City")
        tapOnScreen(room.findViewById(R.id.send))

        // The sent comment must show up in the list. The request must carry the text, the bar id
        // "102" and barPersonId 9001.
        assertTrue(waitUntil { texts(room.findViewById(R.id.recyclerView)).any { it.contains("Go City") } })
        val sent = backend.last("ballBarCommentContentSet").fields
        assertEquals("Go City", sent.getString("content"))
        assertEquals("102", sent.getString("ballBarPlanId"))
        assertEquals(9001L, sent.getLongValue("barPersonId"))
        // After a send the input is cleared, so a second tap on send would not resend "Go City".
        assertEquals("", room.findViewById<EditText>(R.id.editText).text.toString())
    }

    @Test
    fun theRulesLinkOpensThePublishRules() {
        SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "agree_publish_agreement", false)
        val room = open("102")
        assertTrue(waitUntil { room.shows("Hello everyone") })
        tapOnScreen(room.findViewById(R.id.bottomLayoutNoLogin))
        // the link's tap, as the rule line's LinkMovementMethod hands it on
        val ruleTv = popup()!!.contentView.findViewById<TextView>(R.id.ruleTv)
        (ruleTv.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(ruleTv) }
        // waitFor keeps polling until the room has started the rules page, whose intent carries
        // the id extra 1.
        val intent = waitFor { org.robolectric.Shadows.shadowOf(room).nextStartedActivity }
        assertEquals(1L, intent.getLongExtra("id", -1))
        // The rules page is started by hand from that intent, and its text shows once it has
        // loaded.
        val rules = started(Robolectric.buildActivity(MyExplorerMessageInfoActivity::class.java, intent))
        assertTrue(waitUntil { rules.shows("Bar publishing rules") })
    }

    @Test
    fun emojiPanelPutsTheTappedEmojiIntoTheComment() {
        val room = open("102")
        assertTrue(waitUntil { room.shows("Hello everyone") })
        // bqIv opens bqPanelView at once, but the pager's first page is a RecyclerView that fills
        // later, hence the wait for a child.
        room.findViewById<android.view.View>(R.id.bqIv).performClick()
        assertEquals(android.view.View.VISIBLE, room.findViewById<android.view.View>(R.id.bqPanelView).visibility)
        val pager = room.findViewById<androidx.viewpager.widget.ViewPager>(R.id.bqViewPager)
        assertTrue(waitUntil { (pager.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.childCount ?: 0 > 0 })
        val page = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // Tapping the first emoji inserts it into the input as one ImageSpan, yet the sent content
        // is the text code "[:expression_happy]", not the image.
        page.getChildAt(0).findViewById<android.view.View>(R.id.itemMain).performClick()
        val typed = room.findViewById<EditText>(R.id.editText).text
        assertEquals(1, typed.getSpans(0, typed.length, android.text.style.ImageSpan::class.java).size)

        AppUtils.resetClickTime()
        room.findViewById<android.view.View>(R.id.send).performClick()
        assertTrue(waitUntil { backend.last("ballBarCommentContentSet") != null })
        assertEquals("[:expression_happy]", backend.last("ballBarCommentContentSet").fields.getString("content"))
    }

    @Test
    fun barmanFilterKeepsOnlyTheBarmansComments() {
        val room = open("102")
        assertTrue(waitUntil { room.shows("Hello everyone") })
        AppUtils.resetClickTime()
        // After actionBarman, the other member's "Hello everyone" and "United will surprise
        // tonight" drop out, and the barman's "Kick-off soon" stays.
        room.findViewById<TextView>(R.id.actionBarman).performClick()
        assertTrue(waitUntil { !room.shows("Hello everyone") })
        assertTrue(room.shows("Kick-off soon"))
        assertFalse(room.shows("United will surprise tonight"))
    }

    @Test
    fun mutedSenderGetsTheMuteBarInsteadOfTheInput() {
        // Scripted before open, so the first send gets code 15. The room then swaps the input for
        // bottomLayoutMute with mute_hint and does not add the comment.
        backend.reply("ballBarCommentContentSet", """{"code":15,"msg":"muted"}""")
        val room = open("102")
        assertTrue(waitUntil { room.shows("Hello everyone") })
        room.findViewById<EditText>(R.id.editText).setText("Go City")
        AppUtils.resetClickTime()
        room.findViewById<android.view.View>(R.id.send).performClick()
        assertTrue(waitUntil { room.findViewById<android.view.View>(R.id.bottomLayoutMute).visibility == android.view.View.VISIBLE })
        assertEquals(room.getString(R.string.mute_hint), room.findViewById<TextView>(R.id.muteTv).text.toString())
        assertFalse(texts(room.findViewById(R.id.recyclerView)).any { it.contains("Go City") })
    }

    @Test
    fun pollBringsOtherMembersNewerCommentsAndCountsThemWhileTheUserReadsOlderOnes() {
        val room = open("102")
        assertTrue(waitUntil { room.shows("Hello everyone") })
        // From now on the server holds comments newer than the room's last one (recordId 3), then one more.
        fun comments(vararg ids: Int) = ids.joinToString(",", """{"code":1,"data":{"listCommentContent":[""", "]}}") {
            """{"recordId":$it,"memberId":7004,"name":"Sky Blue","vipLevel":1,"content":"Goal number $it"}"""
        }
        // Replies chosen by the recordId the room sends: after recordId 3 it gets 8, 7, 6, 5;
        // after 8 it gets 9; any other recordId gets an empty list, so later polls add nothing.
        backend.reply("ballBarCommentContentList", """{"cases":[{"when":{"recordId":"3"},"reply":${comments(8, 7, 6, 5)}},
            {"when":{"recordId":"8"},"reply":${comments(9)}}],"default":${comments()}}""")
        assertTrue(waitUntil { room.shows("Goal number 8") })
        assertTrue(room.shows("Sky Blue"))

        // Scrolled up to the oldest rows, the user gets the new-message bar; tapping it shows the comment.
        val list = room.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling to the last position moves to the oldest rows. Once the first visible position
        // is above 2, the user is off the newest rows.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(waitUntil { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 2 })
        val newMsg = room.findViewById<View>(R.id.newMsgView)
        assertTrue(waitUntil { newMsg.visibility == View.VISIBLE })
        // The poll now asks from recordId 8, the newest comment held. Comment 9 is counted in
        // newMsgTv as 1 instead of being shown, until the bar is tapped.
        assertEquals("8", backend.last("ballBarCommentContentList").fields.getString("recordId"))
        assertEquals(String.format(room.getString(R.string.new_message_hint), 1), room.findViewById<TextView>(R.id.newMsgTv).text.toString())
        assertFalse(room.shows("Goal number 9"))
        tap(newMsg)
        assertTrue(waitUntil { room.shows("Goal number 9") })
    }
}
