/*
 * Opens a match's chat room fragment and drives it through the backend, either alone in
 * FragmentHost through openChat or as the chat tab of the football match screen.
 * backend.sendToRoom pushes a room message as if from another member. backend.requests lists what
 * the fragment sent, with "WS" entries for what went over the socket, and backend.reply sets the
 * answer a named request gets. Tests wait for the connected hint or a known line before acting.
 * tapSenderOf and openVote reach clickable spans inside a chat line's text and call the span's
 * onClick directly. tearDown closes all screens after every test.
 */
package com.app.alescore.bar

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.alescore.fragment.FragmentChatRoomNoTranslate
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import unnamed.AppUtils
import testsupport.waitUntil
import testsupport.waitFor
import testsupport.forgetSharedFolders
import testsupport.started
import testsupport.closeAll
import testsupport.tap
import testsupport.popup
import org.robolectric.Shadows.shadowOf
import testsupport.tapOnScreen
import testsupport.onScreen
import testsupport.fragments
import com.app.alescore.FBMatchInfoActivity
import org.robolectric.RuntimeEnvironment
import testsupport.topWindow
import testsupport.shows
import testsupport.viewContainingText

/**
 * A match's chat room over the backend's WebSocket relay: the history and another member's message
 * show, the user's message (an emoji from the panel too) goes to the room, a mute of the user covers
 * the input, a reported user's lines go away, a blocked sender's lines go and stay away (their
 * history too on re-entry), a closed room says why.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class ChatRoomTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = barStarted()
    }

    /**
     * closeAll runs after every test, so no screen opened in one test stays into the next.
     */
    @After
    fun tearDown() = closeAll()

    /**
     * FragmentHost.make is a companion var shared by all tests, so it is set before each build.
     * This helper returns only after the connected hint shows.
     */
    private fun openChat(): Pair<FragmentActivity, FragmentChatRoomNoTranslate> {
        FragmentHost.make = { FragmentChatRoomNoTranslate.newInstance(4001201L, 1) }
        val activity = started(Robolectric.buildActivity(FragmentHost::class.java))
        // The fragment is found by type in the host's manager; first() throws if the host did not
        // add it.
        val room = activity.supportFragmentManager.fragments.filterIsInstance<FragmentChatRoomNoTranslate>().first()
        assertTrue(waitUntil { activity.shows(activity.getString(R.string.connected_hint)) })
        return activity to room
    }

    @Test
    fun messagesGoThroughTheRoomRelay() {
        // the match page's chat tab, as a signed-in user opens it: its input bar is on screen
        val app = RuntimeEnvironment.getApplication()
        // Unlike openChat, this goes through the match screen, so the room is its chat tab for the
        // same match 4001201.
        val activity = Robolectric.buildActivity(FBMatchInfoActivity::class.java, FBMatchInfoActivity.createIntent(app, 4001201L, 1)).setup().get()
        assertTrue(waitUntil { activity.shows(activity.getString(R.string.connected_hint)) })
        val room = fragments(activity).filterIsInstance<FragmentChatRoomNoTranslate>().first()
        // The history line must show before anything is pushed to the room.
        assertTrue(waitUntil { activity.shows("United will surprise tonight") })

        // Room 5001 is also the roomId that the user's own message below must carry; this push
        // comes from member 7004, not the user.
        backend.sendToRoom("5001", """{"ctType":1,"from":"7004","nickName":"Green Fan","level":1,"ct":"What a save!"}""")
        assertTrue(waitUntil { activity.shows("What a save!") })

        // The text is set directly on the input; the send tap must land on the view, which
        // onScreen checks first.
        room.dataBinding.editText.setText("Hello everyone")
        assertTrue(onScreen(room.dataBinding.editText))
        tapOnScreen(room.dataBinding.send)
        assertTrue(waitUntil { backend.requests().any { it.method == "WS" && it.body.contains("Hello everyone") } })
        // The body of the last WS request, parsed as JSON, is the message sent by the tap.
        val sent = com.alibaba.fastjson.JSON.parseObject(backend.requests().last { it.method == "WS" }.body)
        // ctType 1 is the type of the pushed line above too; from is the signed-in member's id and
        // roomId is the room's.
        assertEquals(1, sent.getIntValue("ctType"))
        assertEquals("7001", sent.getString("from"))
        assertEquals("5001", sent.getString("roomId"))
        assertTrue(activity.shows("Hello everyone"))
    }

    @Test
    fun muteOfTheUserCoversTheInput() {
        val (_, room) = openChat()
        // The mute is addressed to 7001, the signed-in member; the mute layout is waited for
        // because the push is handled on later looper turns.
        backend.sendToRoom("5001", """{"ctType":8,"from":"7001","bannedVo":{"timeType":0}}""")
        assertTrue(waitUntil { room.dataBinding.bottomLayoutMute.visibility == View.VISIBLE })
        // The closed-room test below expects a different hint in this same view.
        assertEquals(room.getString(R.string.mute_hint), room.dataBinding.muteTv.text.toString())
    }

    /** Taps the sender's name on the chat line that shows [text], as the user opens the sender's actions. */
    private fun tapSenderOf(activity: FragmentActivity, text: String) {
        assertTrue(waitUntil { activity.shows(text) })
        val line = viewContainingText(activity.window.decorView, text)!!
        // The line's text is a Spanned; its ClickableSpans are collected and the first one is
        // clicked directly with the line as its view.
        val nick = (line.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        // Reset so that the span click is not dropped as a repeated tap.
        AppUtils.resetClickTime()
        nick.first().onClick(line)
    }

    /** Opens the match page's chat tab and taps the chip of a member's vote line: the vote's popup. */
    private fun openVote(matchId: Long): Pair<FBMatchInfoActivity, View> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FBMatchInfoActivity::class.java, FBMatchInfoActivity.createIntent(app, matchId, 1)).setup().get()
        val voted = activity.getString(R.string.chat_vote_to_match)
        assertTrue(waitUntil { activity.shows(voted) })
        val line = viewContainingText(activity.window.decorView, voted)!!
        val chip = (line.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        AppUtils.resetClickTime()
        // The chip is the last ClickableSpan in the vote line.
        chip.last().onClick(line)
        assertTrue(waitUntil { popup()?.isShowing == true })
        // The content view of the popup that opened is returned with the screen.
        return activity to popup()!!.contentView
    }

    @Test
    fun votePopupsMatchStatsOpenTheAnalysisPage() {
        // Match 4001201's vote popup offers the match stats as its action.
        val (activity, vote) = openVote(4001201L)
        assertEquals(activity.getString(R.string.match_stat), vote.findViewById<TextView>(R.id.voteActionTv).text.toString())
        tap(vote.findViewById(R.id.voteActionLayout))
        // The action moves the pager to the position of code 2 in tabArray and closes the popup.
        assertTrue(waitUntil { activity.dataBinding.viewPager.currentItem == activity.tabArray.indexOf(2) })
        assertTrue(!popup()!!.isShowing)
        activity.finish()
    }

    @Test
    fun votePopupsShareAsksForTheLinkAndOpensTheShareSheet() {
        forgetSharedFolders()
        // Match 4001202's popup offers the share action instead of the stats.
        val (activity, vote) = openVote(4001202L)
        assertEquals(activity.getString(R.string.share), vote.findViewById<TextView>(R.id.voteActionTv).text.toString())
        tap(vote.findViewById(R.id.voteActionLayout))

        // The chooser is started from the application context, so it is read from the
        // application's shadow; waitFor keeps polling until an intent with the chooser action
        // turns up, and any other intent taken meanwhile is dropped.
        val chooser = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // Both the share info and the share content requests must have been made by the time the
        // sheet opens.
        assertEquals(4001202L, backend.last("getVoteShareInfo").fields.getLongValue("matchId"))
        assertTrue(backend.last("getMemberShareContent") != null)
        // The shared text sits in the chooser's wrapped intent, under EXTRA_TEXT.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is the assert's message, so a failure prints it.
        assertTrue(text, text.startsWith("Arsenal vs Chelsea, ") && text.endsWith("/share/page.html"))
        // the vote popup stays over the page while the share sheet shows; no later test lays it out
        popup()!!.dismiss()
        activity.finish()
    }

    @Test
    fun votePopupOfAClosedVoteWithNoVotesShowsNoShares() {
        // The vote reply is replaced before the screen opens: the vote is closed, has no option
        // and has every count at 0.
        backend.reply("queryMemberMatchVote", """{"code":1,"msg":"success","data":{"matchId":4001202,"voteStatus":false,"notVote":true,"voteOption":"","voteCount":0,"winCount":0,"drawCount":0,"lossCount":0,"homeName":"Arsenal","homeNameShort":"Arsenal","awayName":"Chelsea","awayNameShort":"Chelsea"}}""")
        val (activity, vote) = openVote(4001202L)
        // With voteCount and every count at 0, each rate shows 0%.
        assertEquals("0%", vote.findViewById<TextView>(R.id.voteHomeWinRateTv).text.toString())
        assertEquals("0%", vote.findViewById<TextView>(R.id.voteDrawRateTv).text.toString())
        assertEquals("0%", vote.findViewById<TextView>(R.id.voteAwayWinRateTv).text.toString())
        popup()!!.dismiss()
        activity.finish()
    }

    @Test
    fun reportedUserIsSentWithTheReasonAndDisappears() {
        val (activity, _) = openChat()
        tapSenderOf(activity, "United will surprise tonight")
        val actions = topWindow()
        // juBao opens the report dialog, which then becomes the top window.
        actions.findViewById<View>(R.id.juBao).performClick()
        val report = topWindow()
        val reasons = report.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The reasons load into the list, and the one at position 1 is chosen.
        assertTrue(waitUntil { reasons.childCount > 0 })
        reasons.getChildAt(1).performClick()
        report.findViewById<View>(R.id.ok).performClick()

        // Waits for both the report request and the line's removal, since both follow the ok tap.
        assertTrue(waitUntil { backend.last("chatroomUserReport") != null && !activity.shows("United will surprise tonight") })
        val sent = backend.last("chatroomUserReport").fields
        // The request names the picked reason as type 1, the sender 7002 whose line was tapped,
        // and that line's text.
        assertEquals(1, sent.getIntValue("type"))
        assertEquals("7002", sent.getString("userId"))
        assertEquals("United will surprise tonight", sent.getString("content"))
    }

    @Test
    fun emojiPanelOpensFilledAndTheTappedEmojiIsSent() {
        val (_, room) = openChat()
        // bqIv opens the panel, and its icon turns to the keyboard while the panel is open.
        tapOnScreen(room.dataBinding.bqIv)
        assertEquals(View.VISIBLE, room.dataBinding.bqPanelView.visibility)
        // The first child of the emoji pager is a RecyclerView page; waitFor retries until the
        // pager has created it.
        val page = waitFor { room.dataBinding.bqPanelView.findViewById<androidx.viewpager.widget.ViewPager>(R.id.bqViewPager).getChildAt(0) as? androidx.recyclerview.widget.RecyclerView }
        assertTrue(waitUntil { page.childCount > 0 })
        // Clicking the first emoji puts exactly one ImageSpan into the input.
        page.getChildAt(0).performClick()
        val typed = room.dataBinding.editText.text!!
        assertEquals(1, typed.getSpans(0, typed.length, android.text.style.ImageSpan::class.java).size)
        // a touch on the messages closes the panel, and the button shows the emoji icon again
        assertEquals(R.mipmap.keyboard_icon, shadowOf(room.dataBinding.bqIv.drawable).createdFromResId)
        // A single ACTION_DOWN at 10,10 on the message list is enough to close the panel.
        room.dataBinding.recyclerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(View.GONE, room.dataBinding.bqPanelView.visibility)
        assertEquals(R.mipmap.icon_expression, shadowOf(room.dataBinding.bqIv.drawable).createdFromResId)

        AppUtils.resetClickTime()
        tapOnScreen(room.dataBinding.send)
        // The sent ct holds the emoji as its bracketed code, not as an image.
        assertTrue(waitUntil { backend.requests().any { it.method == "WS" && it.body.contains("expression_happy") } })
        assertEquals("[:expression_happy]", com.alibaba.fastjson.JSON.parseObject(backend.requests().last { it.method == "WS" }.body).getString("ct"))
    }

    @Test
    fun blockedSendersLinesGoAndStayAwayOnReEntry() {
        val (activity, _) = openChat()
        tapSenderOf(activity, "United will surprise tonight")
        // pingBi blocks the tapped sender, 7002.
        topWindow().findViewById<View>(R.id.pingBi).performClick()
        assertTrue(waitUntil { !activity.shows("United will surprise tonight") })

        // 7002's push comes before 7004's, so once 7004's line shows, 7002's has been handled and
        // must not show.
        backend.sendToRoom("5001", """{"ctType":1,"from":"7002","nickName":"Red Devil","level":2,"ct":"Still here"}""")
        backend.sendToRoom("5001", """{"ctType":1,"from":"7004","nickName":"Green Fan","level":1,"ct":"What a save!"}""")
        assertTrue(waitUntil { activity.shows("What a save!") })
        assertTrue(!activity.shows("Still here"))
        // This history line stays after the block.
        assertTrue(activity.shows("City by two"))

        // Closing every screen and opening the room anew reloads its history, and the block must
        // still hide 7002's line there.
        closeAll()
        val again = openChat().first
        assertTrue(waitUntil { again.shows("City by two") })
        assertTrue(!again.shows("United will surprise tonight"))
    }

    @Test
    fun closedRoomShowsWhyAndNoInput() {
        // A reply with code 21 to the room info request leads the fragment to show the late hint
        // and to cover the input with the disabled hint.
        backend.reply("getChatroomInfoApi", """{"code":21,"msg":"closed"}""")
        // The host is built without openChat, which waits for the connected hint; here the late
        // hint is waited for instead.
        FragmentHost.make = { FragmentChatRoomNoTranslate.newInstance(4001201L, 1) }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val room = activity.supportFragmentManager.fragments.filterIsInstance<FragmentChatRoomNoTranslate>().first()
        assertTrue(waitUntil { activity.shows(activity.getString(R.string.chatroom_late_hint)) })
        assertEquals(View.VISIBLE, room.dataBinding.bottomLayoutMute.visibility)
        assertEquals(activity.getString(R.string.chatroom_disable_hint), room.dataBinding.muteTv.text.toString())
        // The room info request carries the match id as roomTypeId.
        assertEquals("4001201", backend.last("getChatroomInfoApi").fields.getString("roomTypeId"))
    }

    @Test
    fun aReplyKeepsTheAtSignsTypedInItsText() {
        val (activity, room) = openChat()
        tapSenderOf(activity, "United will surprise tonight")
        // huiFu starts a reply to the tapped sender.
        topWindow().findViewById<View>(R.id.huiFu).performClick()
        // the reply marker stands first in the input; the user types after it
        room.dataBinding.editText.append("See you at the pub @ 8")
        AppUtils.resetClickTime()
        tapOnScreen(room.dataBinding.send)

        assertTrue(waitUntil { backend.requests().any { it.method == "WS" && it.body.contains("See you at the pub") } })
        // The text goes both in the getChatroomUserContentApi request and over the socket, and
        // neither drops the typed "@". The reply target goes separately in atNickName.
        assertEquals("See you at the pub @ 8", backend.last("getChatroomUserContentApi").fields.getString("ct"))
        val sent = com.alibaba.fastjson.JSON.parseObject(backend.requests().last { it.method == "WS" }.body)
        assertEquals("See you at the pub @ 8", sent.getString("ct"))
        assertEquals("Red Devil", sent.getString("atNickName"))
    }
}
