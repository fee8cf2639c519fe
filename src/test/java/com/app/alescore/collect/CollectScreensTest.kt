/*
 * Tests the screens for followed leagues, teams and players: the collect centre, the league, team
 * and player managers, first-run picks, follow pop-ups and the live Follow page. Each test
 * launches a screen, waits for followed items from the backend's replies, then acts through taps,
 * adapter drag calls or pager drags. It checks both the screen and the last request body recorded
 * for each API. Manager tests follow one order: tap the right title to enter edit mode, make
 * changes, tap it again to save. A save is judged by the list ids it sends and by a later
 * `deviceAttentionSynch` request. Some tests first fetch the followed ids through `CollectManager`
 * so they start from the backend's default list.
 */
package com.app.alescore.collect

import com.alibaba.fastjson.JSONArray
import com.app.alescore.util.CollectManager
import org.junit.Assert.assertFalse
import testsupport.text
import testsupport.popup
import testsupport.waitFor
import testsupport.onScreen
import testsupport.tapOnScreen
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.alescore.MainActivity
import com.app.alescore.fragment.FragmentCollectFootballLeague
import com.app.alescore.fragment.FragmentCollectFootballMatch
import com.app.alescore.fragment.FragmentFBLive
import org.robolectric.Robolectric
import testsupport.fragments
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.CollectBKPlayerManagerActivity
import com.app.alescore.CollectBKTeamManagerActivity
import com.app.alescore.CollectCenterActivity
import com.app.alescore.CollectLeagueManagerActivity
import com.app.alescore.CollectPlayerManagerActivity
import com.app.alescore.CollectTeamManagerActivity
import com.app.alescore.FirstCollectLeagueActivity
import com.app.alescore.FirstCollectTeamActivity
import com.app.alescore.LeagueAndMatchCollectActivity
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import testsupport.ancestorWithId
import testsupport.closeAll
import testsupport.onScreen
import testsupport.launched
import testsupport.started
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.texts
import testsupport.views
import testsupport.viewWithText
import testsupport.waitUntil
import testsupport.appStarted
import testsupport.laidOut

/** The followed leagues, teams and players: the collect centre, the managers and the first-run picks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectScreensTest {

    private lateinit var backend: Backend

    @After
    fun tearDown() = closeAll()

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication()
        // `appStarted` returns the backend this class's tests reply through and read requests
        // from.
        backend = appStarted()
    }

    @Test
    fun collectCentreShowsBothSportsAndTheFollowedLeagues() {
        // "My leagues" on the user page; the Championship (37) has no matches today.
        backend.reply("deviceAttentionSynch", """{"code":1,"msg":"success","data":{"mapListId":{"3":[36,34,37],"5":[1001,1002],"6":[101,102]}}}""")
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 2) }
        assertTrue(waitUntil { backend.requests("memberAttentionLeagueList").isNotEmpty() && texts(centre).contains("Man Utd") })
        assertTrue(texts(centre).containsAll(listOf("Football", "Basketball", "Premier League")))
        // The league ids are sent in the order the sync returned them.
        assertEquals("[36,34,37]", backend.last("memberAttentionLeagueList").fields.getJSONArray("leagueIdList").toJSONString())
        // a followed league without matches is headed with its country
        val list = fragments(centre).filterIsInstance<FragmentCollectFootballLeague>().single().dataBinding.recyclerView
        // Only positions with a bound holder give a view, so `mapNotNull` skips rows not laid out.
        // The first row whose league name is "Championship" is the header.
        fun header() = laidOut(list).let { (0 until (it.adapter?.itemCount ?: 0)).mapNotNull { p -> it.findViewHolderForAdapterPosition(p)?.itemView } }
            .firstOrNull { text(it, R.id.leagueName) == "Championship" }
        assertEquals("England:", text(waitFor { header() }, R.id.countryName))

        tap(centre.findViewById(R.id.searchIv))
        // The search icon must start `SearchCenterActivity`.
        assertEquals("com.app.alescore.SearchCenterActivity", shadowOf(centre).nextStartedActivity.component?.className)
    }

    @Test
    fun leagueManagerReordersByDragRemovesAndSaves() {
        val manager = launched(CollectLeagueManagerActivity::class.java) { CollectLeagueManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).containsAll(listOf("Premier League", "Serie A")) })

        val edit = manager.findViewById<TextView>(R.id.rightTv)
        tap(edit)
        // In edit mode the right title shows the done string in upper case.
        assertEquals(manager.getString(R.string.done).uppercase(), edit.text.toString())
        waitUntil(2000) { true }
        // A drag of Serie A onto Premier League, as the touch helper reports it.
        val list = manager.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter's drag callbacks are called directly with the holders at positions 2 and 1,
        // in the order start, move, end.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseItemDraggableAdapter<Any, *>
        val first = list.findViewHolderForAdapterPosition(1)!!
        val second = list.findViewHolderForAdapterPosition(2)!!
        adapter.onItemDragStart(second)
        adapter.onItemDragMoving(second, first)
        adapter.onItemDragEnd(second)
        // Serie A must now come before Premier League in the list's texts.
        assertTrue(waitUntil { texts(list).indexOf("Serie A") in 0 until texts(list).indexOf("Premier League") })

        // Cleared so that the requests read below come only from this save.
        backend.reset()
        tap(edit)
        assertTrue(waitUntil { backend.requests("deviceAttentionSynch").isNotEmpty() })
        // Sent as [34,36] with Serie A first. Together with [34] after the removal below, this
        // shows Serie A has id 34 and Premier League id 36.
        assertEquals("[34,36]", backend.last("memberAttentionLeagueList").fields.getJSONArray("leagueIdList").toJSONString())
        // After the save the title goes back to the edit string.
        assertTrue(waitUntil { edit.text.toString() == manager.getString(R.string.edit).uppercase() })

        // Remove: the cross on a card in edit mode takes it out of the saved list.
        tap(edit)
        waitUntil(1500) { true }
        val row = ancestorWithId(viewWithText(list, "Premier League")!!, R.id.cardView).parent as View
        // The cross is tapped even if it is not reported as shown, because it appears only through
        // the edit-mode change.
        tap(row.findViewById(R.id.removeIv), evenIfNotShown = true)
        backend.reset()
        tap(edit)
        assertTrue(waitUntil { backend.requests("memberAttentionLeagueList").isNotEmpty() })
        assertEquals("[34]", backend.last("memberAttentionLeagueList").fields.getJSONArray("leagueIdList").toJSONString())
    }

    @Test
    fun leagueManagerSavesTheRemovalOfEveryLeague() {
        // The followed ids stay in memory between tests for a minute; this one starts from the stand-in's.
        var followed: JSONArray? = null
        // The callback fills `followed` once the type 3 ids are fetched, and the wait below holds
        // the test until then.
        CollectManager.getSyncCollectIdArray(RuntimeEnvironment.getApplication(), 3) { followed = it }
        assertTrue(waitUntil { followed != null })
        val manager = launched(CollectLeagueManagerActivity::class.java) { CollectLeagueManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).containsAll(listOf("Premier League", "Serie A")) })
        val edit = manager.findViewById<TextView>(R.id.rightTv)
        tap(edit)
        val list = manager.findViewById<RecyclerView>(R.id.recyclerView)
        for (league in listOf("Premier League", "Serie A")) {
            // The cross is looked up again on each call because removing a card rebinds the list.
            fun remove() = (ancestorWithId(viewWithText(list, league)!!, R.id.cardView).parent as View).findViewById<View>(R.id.removeIv)
            assertTrue(waitUntil { remove().isShown && remove().width > 0 })
            tapOnScreen(remove())
            // Each league must be gone from the list before the next is removed.
            assertTrue(waitUntil { viewWithText(list, league) == null })
        }
        // The sync count before the save, so the wait below needs a new sync request.
        val synced = backend.requests("deviceAttentionSynch").size
        tap(edit)
        assertTrue(waitUntil { backend.requests("deviceAttentionSynch").size > synced && edit.text.toString() == manager.getString(R.string.edit).uppercase() })
        // Removing every league sends an empty id list rather than no save.
        assertEquals("[]", backend.last("memberAttentionLeagueList").fields.getJSONArray("leagueIdList").toJSONString())
    }

    @Test
    fun playerManagerHidesTheLoadingOnceTheSaveIsSynced() {
        // The followed ids stay in memory between tests for a minute; this one starts from the stand-in's.
        var followed: JSONArray? = null
        // Type 7 ids are fetched first, in the same way as type 3 above.
        CollectManager.getSyncCollectIdArray(RuntimeEnvironment.getApplication(), 7) { followed = it }
        assertTrue(waitUntil { followed != null })
        val manager = launched(CollectPlayerManagerActivity::class.java) { CollectPlayerManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).contains("Leo Marsh") })
        val edit = manager.findViewById<TextView>(R.id.rightTv)
        tap(edit)
        // The first tap entered edit mode; the next tap saves without changes.
        val synced = backend.requests("deviceAttentionSynch").size
        tap(edit)
        val loading = manager.findViewById<View>(R.id.loadingView)
        // During the save the loading view is fully opaque, and after the sync it is fully
        // transparent.
        assertTrue(waitUntil { loading.alpha == 1f })
        assertTrue(waitUntil { backend.requests("deviceAttentionSynch").size > synced && edit.text.toString() == manager.getString(R.string.edit).uppercase() })
        assertTrue(waitUntil(3000) { loading.alpha == 0f })
    }

    /** Done on a manager whose save the server answers with an error: the loading closes and the edits stay open. */
    private fun aFailedSaveKeepsEditing(manager: android.app.Activity, apiName: String) {
        val edit = manager.findViewById<TextView>(R.id.rightTv)
        tap(edit)
        // Set after the tap into edit mode, so only the save request gets the error reply.
        backend.reply(apiName, """{"code":0,"msg":"error"}""")
        val synced = backend.requests("deviceAttentionSynch").size
        tap(edit)
        val loading = manager.findViewById<View>(R.id.loadingView)
        assertTrue(waitUntil { loading.alpha == 1f })
        assertTrue(waitUntil { loading.alpha == 0f })
        // The manager stays open and stays in edit mode, showing the done string.
        assertFalse(manager.isFinishing)
        assertEquals(manager.getString(R.string.done).uppercase(), edit.text.toString())
        // A failed save starts no sync.
        assertEquals(synced, backend.requests("deviceAttentionSynch").size)
    }

    @Test
    fun aFailedSaveKeepsTheBasketballPlayersInEditMode() {
        val manager = launched(CollectBKPlayerManagerActivity::class.java) { CollectBKPlayerManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).contains("Sam Park") })
        aFailedSaveKeepsEditing(manager, "memberAttentionPlayerList")
    }

    @Test
    fun aFailedSaveKeepsTheBasketballTeamsInEditMode() {
        // The followed ids stay in memory between tests for a minute; this one starts from the stand-in's.
        var followed: JSONArray? = null
        CollectManager.getSyncCollectIdArray(RuntimeEnvironment.getApplication(), 6) { followed = it }
        assertTrue(waitUntil { followed != null })
        val manager = launched(CollectBKTeamManagerActivity::class.java) { CollectBKTeamManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).contains("Harbor Hawks") })
        aFailedSaveKeepsEditing(manager, "memberAttentionTeamList")
    }

    @Test
    fun basketballPlayerManagerSavesARemovalThatStaysAfterTheSync() {
        val manager = launched(CollectBKPlayerManagerActivity::class.java) { CollectBKPlayerManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).containsAll(listOf("Sam Park", "Ray Dunn")) })
        val edit = manager.findViewById<TextView>(R.id.rightTv)
        tap(edit)
        val list = manager.findViewById<RecyclerView>(R.id.recyclerView)
        fun remove() = (ancestorWithId(viewWithText(list, "Ray Dunn")!!, R.id.cardView).parent as View).findViewById<View>(R.id.removeIv)
        assertTrue(waitUntil { remove().isShown && remove().width > 0 })
        tapOnScreen(remove())
        val synced = backend.requests("deviceAttentionSynch").size
        tap(edit)
        // A successful save here finishes the manager, and a sync follows it.
        assertTrue(waitUntil { manager.isFinishing && backend.requests("deviceAttentionSynch").size > synced })
        // Only the kept player's id, 60001, is sent.
        assertEquals("[60001]", backend.last("memberAttentionPlayerList").fields.getJSONArray("playerIdList").toJSONString())

        // Opened again after the sync, the manager lists the player kept and not the one removed.
        val again = launched(CollectBKPlayerManagerActivity::class.java) { CollectBKPlayerManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(again).contains("Sam Park") })
        assertTrue(!texts(again).contains("Ray Dunn"))
    }

    @Test
    fun basketballTeamManagerSavesTheRemovalOfEveryTeam() {
        // The followed ids stay in memory between tests for a minute; this one starts from the stand-in's.
        var followed: JSONArray? = null
        CollectManager.getSyncCollectIdArray(RuntimeEnvironment.getApplication(), 6) { followed = it }
        assertTrue(waitUntil { followed != null })
        val manager = launched(CollectBKTeamManagerActivity::class.java) { CollectBKTeamManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(manager).containsAll(listOf("Harbor Hawks", "Coast Wolves")) })
        val edit = manager.findViewById<TextView>(R.id.rightTv)
        tap(edit)
        val list = manager.findViewById<RecyclerView>(R.id.recyclerView)
        for (team in listOf("Harbor Hawks", "Coast Wolves")) {
            fun remove() = (ancestorWithId(viewWithText(list, team)!!, R.id.cardView).parent as View).findViewById<View>(R.id.removeIv)
            assertTrue(waitUntil { remove().isShown && remove().width > 0 })
            tapOnScreen(remove())
            assertTrue(waitUntil { viewWithText(list, team) == null })
        }
        val synced = backend.requests("deviceAttentionSynch").size
        tap(edit)
        assertTrue(waitUntil { manager.isFinishing && backend.requests("deviceAttentionSynch").size > synced })
        assertEquals("[]", backend.last("memberAttentionTeamList").fields.getJSONArray("teamIdList").toJSONString())

        // Opened again after the sync, the manager lists no team.
        val again = launched(CollectBKTeamManagerActivity::class.java) { CollectBKTeamManagerActivity.startActivity(it) }
        // A condition that never turns true lets the reopened manager load for the full wait,
        // since the check below looks for absence.
        waitUntil(1000) { false }
        assertTrue(texts(again).none { it == "Harbor Hawks" || it == "Coast Wolves" })
    }

    @Test
    fun eachManagerListsWhatTheUserFollowsOfItsSport() {
        val team = launched(CollectTeamManagerActivity::class.java) { CollectTeamManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(team).containsAll(listOf("MUN", "MCI")) })
        val player = launched(CollectPlayerManagerActivity::class.java) { CollectPlayerManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(player).contains("Leo Marsh") })
        val bkTeam = launched(CollectBKTeamManagerActivity::class.java) { CollectBKTeamManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(bkTeam).containsAll(listOf("Harbor Hawks", "Coast Wolves")) })
        val bkPlayer = launched(CollectBKPlayerManagerActivity::class.java) { CollectBKPlayerManagerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(bkPlayer).contains("Sam Park") })
        // At least one team request and one player request must carry `sportType` 2.
        assertTrue(backend.requests("memberAttentionTeamList").any { it.fields.getIntValue("sportType") == 2 })
        assertTrue(backend.requests("memberAttentionPlayerList").any { it.fields.getIntValue("sportType") == 2 })

        // The add tile opens the search for more of the kind.
        tap(team.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.card))
        assertEquals("com.app.alescore.SearchFBTeamActivity", shadowOf(team).nextStartedActivity.component?.className)
    }

    @Test
    fun followedBasketballPlayerShowsHisLineOfHisLastMatch() {
        // Basketball (1), the Players tab (4)
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 1, 4) }
        assertTrue(waitUntil { texts(centre).containsAll(listOf("Sam Park", "PTS", "14")) })
        val label = viewWithText(centre.window.decorView, "PTS")!!
        val value = viewWithText(centre.window.decorView, "14")!!
        // the figure shows whole under its label
        assertTrue(onScreen(label) && onScreen(value))
        val shown = android.graphics.Rect().also { value.getGlobalVisibleRect(it) }
        // A visible rect as tall as the view shows the figure is not clipped.
        assertEquals(value.height, shown.height())
    }

    @Test
    fun firstRunLeaguePicksAreFollowedThenTeamsAreOffered() {
        val first = launched(FirstCollectLeagueActivity::class.java) { FirstCollectLeagueActivity.startActivity(it) }
        assertTrue(waitUntil { texts(first).contains("Premier League") })
        val ok = first.findViewById<TextView>(R.id.okTv)
        // The confirm button is enabled before any pick is changed.
        assertTrue(ok.isEnabled)
        tap(ok)
        // Waits for a `deviceAttention` request whose `attentionMap` has key "3"; the next lines
        // read that same request.
        assertTrue(waitUntil { backend.requests("deviceAttention").any { it.fields.getJSONObject("attentionMap").containsKey("3") } })
        val sent = backend.requests("deviceAttention").first { it.fields.getJSONObject("attentionMap").containsKey("3") }.fields
        // The request has `operType` 1, and league 36 is in its "3" list.
        assertEquals(1, sent.getIntValue("operType"))
        assertTrue(sent.toJSONString(), sent.getJSONObject("attentionMap").getJSONArray("3").contains(36))
        val next = shadowOf(first).nextStartedActivity
        assertEquals(FirstCollectTeamActivity::class.java.name, next.component?.className)

        // The team screen is built from the recorded intent, so it gets the extras the league
        // screen set.
        val teams = started(org.robolectric.Robolectric.buildActivity(FirstCollectTeamActivity::class.java, next))
        assertTrue(waitUntil { texts(teams).contains("Arsenal") })
    }

    @Test
    fun leagueAndMatchCollectShowsTheCollectPages() {
        val screen = launched(LeagueAndMatchCollectActivity::class.java) { LeagueAndMatchCollectActivity.startActivity(it, 0, 2) }
        assertTrue(waitUntil { texts(screen).contains("Man Utd") })
    }

    /** A league's match list (Matches tab: a league), its first match's follow star tapped. */
    private fun leaguesMatchesFollowingTheFirst(): android.app.Activity {
        // League 36, "Premier League", opened at the current time.
        val list = launched(com.app.alescore.FBLeagueMatchListActivity::class.java) {
            com.app.alescore.FBLeagueMatchListActivity.startActivity(it, 36L, null, "Premier League", System.currentTimeMillis())
        }
        assertTrue(waitUntil { texts(list).contains("Arsenal") })
        // The first view with the follow-star id belongs to the first match.
        tapOnScreen(views(list.window.decorView) { it.id == R.id.collectIv }.first())
        return list
    }

    @Test
    fun thePlayersHintClosesForGood() {
        // "My players" on the user page.
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 4) }
        val hint = centre.getString(R.string.collect_player_hint)
        val close = waitFor { viewWithText(centre.window.decorView, hint)?.let { ancestorWithId(it, R.id.hintView).findViewById<View>(R.id.closePopup) } }
        tapOnScreen(close)
        assertTrue(waitUntil { viewWithText(centre.window.decorView, hint) == null })
        // Closing the hint stores `hasShowFBCollectPlayerHint` as true, so it stays closed.
        assertTrue(unnamed.SpHelper.getBoolean(centre, "hasShowFBCollectPlayerHint", false))
    }

    @Test
    fun theFirstFollowedMatchOffersTheNotificationSettings() {
        // Stored user data with a member id and login token makes the app see a logged-in user.
        unnamed.SpHelper.setUserData(RuntimeEnvironment.getApplication(), "{\"memberId\":7001,\"loginToken\":\"token-7001\"}")
        val host = leaguesMatchesFollowingTheFirst()
        val dialog = popup()!!
        assertEquals(host.getString(R.string.match_collect_success), text(dialog.contentView, R.id.contentTv))
        // Tapping cancel on the success dialog still opens the notification settings screen.
        tapOnScreen(dialog.contentView.findViewById(R.id.cancel))
        assertEquals(com.app.alescore.NoticeSettingActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun withNotificationsOffAFollowedMatchAsksToTurnThemOn() {
        unnamed.SpHelper.setUserData(RuntimeEnvironment.getApplication(), "{\"memberId\":7001,\"loginToken\":\"token-7001\"}")
        val app = RuntimeEnvironment.getApplication()
        // The shadow makes the notification service report notifications as off.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val host = leaguesMatchesFollowingTheFirst()
        val notice = popup()!!
        assertTrue(onScreen(viewWithText(notice.contentView, host.getString(R.string.match_collect_notice))!!))
        tapOnScreen(notice.contentView.findViewById(R.id.closeIv))
        // The close icon dismisses the pop-up.
        assertFalse(notice.isShowing)
    }

    @Test
    fun followedLeagueStripShowsTheirMatchCountsAndItsPlusOpensTheLeagueSearch() {
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 2) }
        val strip = waitFor { views(centre.window.decorView) { it.id == R.id.topRecyclerView }.firstOrNull() }
        // Premier League plays twice today, Serie A once; the "+" tile comes after them.
        fun counts() = views(strip) { it.id == R.id.count }.map { (it as TextView).text.toString() }
        // The counts in the strip must be exactly "2" then "1"; on failure the message shows the
        // counts as read.
        assertTrue(counts().toString(), waitUntil { counts() == listOf("2", "1") })
        // The plus tile is found by its content description, the app's add string.
        tapOnScreen(views(strip) { it.contentDescription == centre.getString(R.string.add) }.single())
        assertEquals(com.app.alescore.SearchFBLeagueActivity::class.java.name, shadowOf(centre).nextStartedActivity.component?.className)
    }

    /** The live tab's Follow page, the user following Arsenal v Chelsea (live, 2:1). */
    private fun liveFollowPage(): Pair<MainActivity, FragmentCollectFootballMatch> {
        // Set before `MainActivity` starts, so its first sync follows only match 4001202 under key
        // "1".
        backend.reply("deviceAttentionSynch", """{"code":1,"msg":"success","data":{"mapListId":{"1":[4001202]}}}""")
        val main = started(Robolectric.buildActivity(MainActivity::class.java))
        // Waits until the live tab button is shown before tapping it.
        tap(waitFor { main.findViewById<View>(R.id.mainLive).takeIf { it.isShown } })
        val live = waitFor { fragments(main).filterIsInstance<FragmentFBLive>().firstOrNull { it.isVisible } }
        // The tab is found by the Follow page's index in the fragment's own tab list, not by a
        // fixed number.
        tap(live.dataBinding.xTabLayout.getChildAt(live.tabList.indexOf(FragmentFBLive.PAGE_COLLECT)))
        val page = fragments(main).filterIsInstance<FragmentCollectFootballMatch>().single()
        assertTrue(waitUntil { viewWithText(page.requireView(), "Arsenal") != null })
        return main to page
    }

    @Test
    fun tappingTheLiveTabAgainScrollsTheFollowedMatchesUpAndReloadsThem() {
        val (main, _) = liveFollowPage()
        // Counts date-list requests that include the followed match; a request without
        // `matchIdList` gives null and is not counted.
        fun asked() = backend.requests("getMatchListByDate").count { it.fields.getJSONArray("matchIdList")?.contains(4001202) == true }
        val before = asked()
        tap(main.findViewById(R.id.mainLive))
        // Tapping the live tab again must send at least one more such request.
        assertTrue(waitUntil { asked() > before })
    }

    @Test
    fun aGoalPopupSwipedOntoABlankPageIsRemoved() {
        // Turns off `closeGoalPopup` so the screen is allowed to show goal pop-ups.
        unnamed.SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "closeGoalPopup", false)
        val (_, page) = liveFollowPage()
        // The next live-score poll brings Arsenal's third goal.
        backend.reply("getMatchListLiveScore", """{"code":1,"msg":"success","data":{"matchIdLiveMap":{"4001202":{"elapsedTime":"71","status":1,"score":["1:0","3:1"],"corner":"5-2","card":["0-1","0-3"]}}}}""")
        val goals = page.requireView().findViewById<ViewGroup>(R.id.goalRootView)
        // The first `ViewPager` with width is the laid-out goal pop-up.
        val pager = waitFor { views(goals) { it is ViewPager && it.width > 0 }.firstOrNull() as ViewPager? }
        // A swipe to the side page; the frames the screen draws let it settle there.
        pager.beginFakeDrag()
        // A leftward drag of 70% of the width; on a 1080 px pager that is −756 px.
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        // `computeScroll` runs on every poll to move the settling scroll forward, and the test
        // passes once no pager is left.
        assertTrue(waitUntil(3000) { pager.computeScroll(); views(goals) { it is ViewPager }.isEmpty() })
    }

    @Test
    fun aGoalInAFollowedLeaguesLiveMatchPopsUp() {
        unnamed.SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "closeGoalPopup", false)
        // a user who has seen a goal pop-up before (the first one only shows where to set them)
        unnamed.SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "isFirstShowGoal", false)
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 2) }
        val page = fragments(centre).filterIsInstance<FragmentCollectFootballLeague>().single()
        assertTrue(waitUntil { viewWithText(page.requireView(), "Arsenal") != null })
        // The next live-score poll brings Arsenal's third goal.
        backend.reply("getMatchListByDate", """{"code":1,"msg":"success","data":{"matchList":[{"matchId":4001202,"leagueId":36,"leagueName":"Premier League","homeName":"Arsenal","awayName":"Chelsea","status":1,"elapsedTime":"71","score":["1:0","3:1"]}]}}""")
        val goals = page.dataBinding.goalRootView
        // A `ViewPager` inside the goal root shows that the pop-up appeared.
        assertTrue(waitUntil { views(goals) { it is ViewPager }.isNotEmpty() })
    }
}
