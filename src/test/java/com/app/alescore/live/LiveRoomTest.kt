/*
 * Opens the live room screen as a signed-in member and checks playback, chat, following, the
 * sensitive word filter, mute notices, the ended state, the anchor's user list and mute, the
 * panels, and emoji. Each test signs in through setUp and opens a room by id through open or
 * openLive. Tests may push group messages with sendToRoom to act as other members. backend.last
 * returns the latest request of a name, or null when none was sent. Chat is read from the
 * activity's danmaku adapter, and tearDown closes every room a test opened.
 */
package com.app.alescore.live

import android.app.AlertDialog
import android.content.Intent
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.live.activity.LiveDetailActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import standin.Backend
import unnamed.SpHelper
import testsupport.waitUntil
import testsupport.closeAll
import testsupport.laidOut
import testsupport.started

/** The live room as a signed-in viewer opens it: stream, chat, follow, sensitive words, mute. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRoomTest {
    /**
     * Assigned in setUp because the backend must exist before each test sets replies or opens a
     * room.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // Member 1001 at level 3 is the viewer for every test except the anchor test, which
        // overwrites this user data before opening the room.
        backend = AppBackend.start()
        SpHelper.setUserData(RuntimeEnvironment.getApplication(),
            """{"memberId":1001,"nickName":"Tester","loginToken":"t-1001","level":3}""")
    }

    /** Closes the rooms a test opened, so it leaves their chat groups. */
    @After
    fun tearDown() = closeAll()

    /**
     * Builds the room through started with the room id as a long extra named live_room_id.
     */
    private fun open(roomId: Long): LiveDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        return started(Robolectric.buildActivity(LiveDetailActivity::class.java,
            Intent(app, LiveDetailActivity::class.java).putExtra("live_room_id", roomId)))
    }

    /** The chat lines shown, as sender name and text. */
    private fun danmaku(a: LiveDetailActivity): List<String> =
        a.danmakuAdapter.data.map { it.senderName + ":" + it.content }

    /** Opens the live room and waits until the stream plays and the viewer is in the room's chat. */
    private fun openLive(): LiveDetailActivity {
        val a = open(101)
        // The stream counts as playing once the content text is visible.
        assertTrue(waitUntil { a.findViewById<View>(R.id.tvContent).visibility == View.VISIBLE })
        // In danmaku's format, a line with an empty sender name starts with ":", so this waits for
        // the room's own system line marking the viewer's entry into the chat.
        assertTrue(waitUntil { danmaku(a).any { it.startsWith(":欢迎进入直播间") } })
        return a
    }

    private fun send(a: LiveDetailActivity, text: String) {
        a.findViewById<EditText>(R.id.inputEt).setText(text)
        // The text is set first because the send button reads the input when clicked.
        a.findViewById<View>(R.id.sendBtn).performClick()
    }

    @Test
    fun liveRoomPlaysShowsTheAnchorAndCarriesTheChat() {
        val a = openLive()
        assertEquals("Coach K", a.findViewById<TextView>(R.id.anchorNameTv).text.toString())
        assertEquals("Premier League night: live talk", a.findViewById<TextView>(R.id.tvContent).text.toString())

        send(a, "Go Arsenal")
        assertTrue(waitUntil { danmaku(a).any { it.endsWith("Go Arsenal") } })
        // The line goes to the server under the field ct and is then reported through
        // reportLiveDanmaku, whose last stays null until that report exists.
        assertEquals("Go Arsenal", backend.last("getChatroomUserContentApi").fields.getString("ct"))
        assertTrue(waitUntil { backend.last("reportLiveDanmaku") != null })
        // The input is cleared once the line is sent.
        assertEquals("", a.findViewById<EditText>(R.id.inputEt).text.toString())
    }

    @Test
    fun followingTheAnchorTellsTheServerAndTheRoom() {
        val a = openLive()
        a.findViewById<View>(R.id.followAnchorTv).performClick()
        assertTrue(waitUntil { a.findViewById<View>(R.id.followedAnchorTv).visibility == View.VISIBLE })
        val follow = backend.last("deviceAttention").fields
        // The follow request must carry operType 1 and the anchor's id 9101 under attentionMap key
        // "0".
        assertEquals(1, follow.getIntValue("operType"))
        assertEquals(9101L, follow.getJSONObject("attentionMap").getJSONArray("0").getLongValue(0))
        // The room also gets a system line about the follow, matched by its ending.
        assertTrue(waitUntil { danmaku(a).any { it.endsWith("关注了主播") } })
    }

    @Test
    fun aSensitiveWordIsNotSent() {
        val a = openLive()
        send(a, "idiot")
        // The sensitive word toast must appear, the line must not reach the chat, and no report
        // request may be sent.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.sensitive_words_toast) })
        assertFalse(danmaku(a).any { it.endsWith("idiot") })
        assertNull(backend.last("reportLiveDanmaku"))
    }

    @Test
    fun aMuteNoticeForTheViewerClosesTheInput() {
        val a = openLive()
        // Type 10002 with data "1001" targets the viewer signed in by setUp, sent as if from the
        // anchor 9101.
        backend.sendToRoom("/imGroup/101", """{"messageId":"m1","groupId":"101","type":10002,"data":"1001","sender":{"userId":"9101"}}""")
        assertTrue(waitUntil { !a.findViewById<EditText>(R.id.inputEt).isEnabled })
        assertEquals("禁言中...", a.findViewById<EditText>(R.id.inputEt).hint.toString())
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast())

        a.findViewById<View>(R.id.sendBtn).performClick()
        // With the input disabled, a send click must not reach the chat request.
        assertNull(backend.last("getChatroomUserContentApi"))
    }

    @Test
    fun anEndedRoomShowsTheEndAndTheAnchorsPlans() {
        // Room 102 has already ended, so open is used directly, because openLive would wait for
        // playback that never starts.
        val a = open(102)
        assertTrue(waitUntil { a.findViewById<View>(R.id.liveEndOverlay).visibility == View.VISIBLE })
        assertEquals("直播已结束", a.findViewById<TextView>(R.id.tvLiveStatus).text.toString())
        assertEquals("Hoops Wang", a.findViewById<TextView>(R.id.tvEndAnchorName).text.toString())
        assertTrue(waitUntil { a.findViewById<View>(R.id.planCardPanel).visibility == View.VISIBLE })
        // The plan panel shows but holds no plans, so its empty text is visible.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.planCardEmptyTv).visibility)
    }

    @Test
    fun theAnchorListsTheRoomUsersAndMutesOne() {
        // The signed-in member is room 101's anchor, so the room makes them its manager.
        SpHelper.setUserData(RuntimeEnvironment.getApplication(),
            """{"memberId":9101,"nickName":"Coach K","loginToken":"t-9101","level":9}""")
        // The member token reply is replaced before opening, so the room joins chat as 9101 with
        // matching extension data.
        backend.reply("getLiveMemberToken", """{"code":1,"data":{"memberId":9101,"appId":"live-app","appToken":"token-9101",
            "userExtension":"{\"nickName\":\"Coach K\",\"level\":9}"}}""")
        val a = openLive()
        // A viewer who follows the anchor comes in.
        backend.sendToRoom("/imGroup/101", """{"messageId":"m2","groupId":"101","type":10004,"data":"{\"msg\":\"加入直播间。\",\"isFollow\":1}",
            "sender":{"userId":"1001","userExtension":"{\"nickName\":\"Tester\",\"level\":3,\"uids\":[9101]}"}}""")
        // The join message of type 10004 carried isFollow 1 and the viewer's id 1001, so the
        // online count should reach 2 and that viewer's row should show the follow tag.
        val online = a.findViewById<TextView>(R.id.onlineCountTv)
        assertTrue(waitUntil { online.text.toString() == "2人在线" })

        online.performClick()
        // The user list opens as a fragment tagged LiveRoomUserListDialog, and its view exists
        // only once the dialog has been created.
        assertTrue(waitUntil { a.supportFragmentManager.findFragmentByTag("LiveRoomUserListDialog")?.view != null })
        val sheet = a.supportFragmentManager.findFragmentByTag("LiveRoomUserListDialog")!!.requireView()
        assertEquals("在线(2)", sheet.findViewById<TextView>(R.id.titleTv).text.toString())
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows are laid out before getChildAt is used, since a RecyclerView has no children
        // until a layout pass has run.
        laidOut(rows, 2000)
        val tester = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.userName).text.toString() == "Tester" }
        assertEquals(View.VISIBLE, tester.findViewById<View>(R.id.followTagTv).visibility)

        tester.performClick()
        // Idling the main looper runs the work the row tap queued, so the confirmation dialog
        // exists before getLatestDialog is called.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { backend.last("liveRoomMemberMute") != null })
        val mute = backend.last("liveRoomMemberMute").fields
        assertEquals(101L, mute.getLongValue("roomId"))
        assertEquals(1001L, mute.getLongValue("memberId"))
        // The mute request must name room 101 and member 1001 with type 0.
        assertEquals(0, mute.getIntValue("type"))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "禁言成功" })
    }

    @Test
    fun theAnchorPanelAndThePlanCardShowTheAnchorAndItsPlans() {
        val a = openLive()
        a.findViewById<View>(R.id.anchorInfoContainer).performClick()
        // The anchor block opens the about panel synchronously, so no wait is needed.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.aboutAnchorPanel).visibility)
        assertEquals("Coach K", a.findViewById<TextView>(R.id.aboutAnchorNameTv).text.toString())
        assertEquals("Ten years of Premier League picks", a.findViewById<TextView>(R.id.aboutAnchorDetailDescTv).text.toString())

        a.findViewById<View>(R.id.shopIconContainer).performClick()
        // Opening the plan card closes the about panel.
        assertEquals(View.GONE, a.findViewById<View>(R.id.aboutAnchorPanel).visibility)
        assertEquals("70%", a.findViewById<TextView>(R.id.planCardAnchorWinRateTv).text.toString())
        val plans = a.findViewById<RecyclerView>(R.id.planCardRecyclerView)
        assertEquals(2, plans.adapter!!.itemCount)
        // Lays out the plan rows so the first child exists to click.
        laidOut(plans, 4000)
        plans.getChildAt(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ExploreProDetailsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun anEmojiFromThePanelGoesOutInTheDanmaku() {
        val a = openLive()
        a.findViewById<View>(R.id.emojiBtn).performClick()
        val panel = a.findViewById<View>(R.id.bqPanelView)
        assertEquals(View.VISIBLE, panel.visibility)
        val grid = a.findViewById<GridView>(R.id.emojiGridView)
        // performItemClick at position 0 picks the first emoji without needing its view, and the
        // send must carry that emoji's token into the chat line.
        grid.performItemClick(null, 0, 0)
        a.findViewById<View>(R.id.sendBtn).performClick()
        assertTrue(waitUntil { danmaku(a).any { it.endsWith("[:expression_happy]") } })
    }
}
