/*
 * Robolectric tests of the football match detail screen and its player panel. Each test starts the
 * backend and opens the screen through its own createIntent or startActivity entry point. It then
 * waits for the screen's loads and checks two things: the requests sent, looked up by method name
 * and fields, and the texts, tabs and intents that result. The page argument is a tab id, not a
 * pager position; the activity maps it to a position through tabArray. Each test calls
 * AppBackend.start() before opening the activity, so every request the screen sends can be read
 * back with backend.last and backend.requests.
 */
package com.app.alescore

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.fragment.FragmentFootballOuts
import com.app.alescore.fragment.FragmentFootballZhenRong
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import com.app.alescore.explore.ExploreTestSupport.logIn
import testsupport.tap
import testsupport.texts
import testsupport.waitFor
import testsupport.forgetSharedFolders
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FBMatchInfoActivityTest {

    /**
     * Builds the activity from the same intent the app uses and drives it through setup, so its
     * first loads are already under way when this returns. A page of -1 is forwarded as is when a
     * test asks for no tab.
     */
    private fun open(matchId: Long, page: Int = -1): FBMatchInfoActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FBMatchInfoActivity::class.java, FBMatchInfoActivity.createIntent(app, matchId, page))
            .setup().get()
    }

    @Test
    fun liveMatchShowsTeamsScoreAndTabs() {
        val backend = AppBackend.start()
        // The header, score and tabs fill only after the details reply, so the wait on tabArray
        // keeps the checks below from reading the views too early.
        val activity = open(4001202)
        waitUntil { activity.tabArray.isNotEmpty() }

        // Confirms the screen asked for the same match it was opened with before anything it shows
        // is checked.
        assertEquals("4001202", backend.last("getMatchDetailsById").fields.getString("matchId"))
        val b = activity.dataBinding
        assertEquals("Arsenal", b.homeName.text.toString())
        assertEquals("Chelsea", b.awayName.text.toString())
        assertEquals("2", b.homeScore.text.toString())
        assertEquals("1", b.awayScore.text.toString())
        // The live score poll runs at once for a started match and brings the 68th minute.
        waitUntil { b.scoreTextTop.text.toString() == "68" }
        assertEquals("68", b.scoreTextTop.text.toString())
        assertTrue(backend.requests("getMatchListLiveScore").isNotEmpty())
        assertEquals("Premier League", b.leagueName.text.toString())
        // The tab strip has one child per tab, ten for this match. With no page extra, the pager
        // stays on its first position.
        assertEquals(10, b.xTabLayout.childCount)
        assertEquals(0, b.viewPager.currentItem)
    }

    @Test
    fun pageExtraOpensThatTabAndFinishedMatchShowsHalfTime() {
        AppBackend.start()
        // page = 4 is a tab id. The expected position is tabArray.indexOf(4), so the check still
        // holds if the tab order changes.
        val activity = open(4001201, page = 4)
        waitUntil { activity.tabArray.isNotEmpty() }

        val b = activity.dataBinding
        assertEquals(activity.tabArray.indexOf(4), b.viewPager.currentItem)
        // Match 4001201 is finished, so the lower score line shows the finish status string
        // instead of a minute.
        assertEquals(activity.getString(R.string.finish_status), b.scoreTextBottom.text.toString())
        // Only the prefix is compared: the opening bracket and the half-time label. The score
        // after them comes from the reply.
        assertTrue(b.bf.text.toString().startsWith("(" + activity.getString(R.string.ht_score)))
    }

    @Test
    fun analysisTabOpensAndAsksForTheHeadToHeadOfTheTwoTeams() {
        val backend = AppBackend.start()
        val activity = open(4001202, page = 2)
        // Opening on tab id 2 is what sends the head-to-head request, so the wait is on the
        // request rather than on a view.
        waitUntil { backend.requests("getTeamBoutExploits").isNotEmpty() }

        assertEquals(activity.tabArray.indexOf(2), activity.dataBinding.viewPager.currentItem)
        val sent = backend.last("getTeamBoutExploits").fields
        assertEquals(4001202L, sent.getLongValue("matchId"))
        // Only a positive count is required; the exact number of past meetings asked for is left
        // to the fragment.
        assertTrue(sent.getIntValue("number") > 0)
        // The two past meetings are listed and summed up from Arsenal's side.
        val label = activity.findViewById<TextView>(R.id.lsdzDescLabel)
        // isShown together with non-empty text waits for the reply to be bound, not just for the
        // label to be inflated.
        waitUntil { label.isShown && label.text.isNotEmpty() }
        assertEquals("Arsenal, last 2 matches", label.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.lsdz_recyclerView)
        assertEquals(listOf("Arsenal", "Chelsea"), list.texts(R.id.homeName))
        // The rows pair up in order: the first meeting has Arsenal at home with 2, the second has
        // Chelsea at home with 1.
        assertEquals(listOf("2", "1"), list.texts(R.id.homeScore))
    }

    @Test
    fun matchStatsShareAsksForTheLinkAndOpensTheShareSheet() {
        forgetSharedFolders()
        val backend = AppBackend.start()
        val activity = open(4001202, page = 2)
        // Asserting the wait's result makes the test stop here if the stats entry never shows,
        // instead of failing later on a null view.
        assertTrue(waitUntil { activity.findViewById<View>(R.id.matchStat)?.isShown == true })
        tap(activity.findViewById(R.id.matchStat))
        assertTrue(waitUntil { activity.findViewById<View>(R.id.shareLayout)?.isShown == true })
        tap(activity.findViewById(R.id.shareLayout))

        // Each poll takes the next started intent and keeps it only if its action is
        // ACTION_CHOOSER. Any other activity started first is skipped.
        val chooser = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // The share content request must carry shareObjType 1 for this entry point.
        assertEquals(1, backend.last("getMemberShareContent").fields.getIntValue("shareObjType"))
        // The chooser wraps the real SEND intent, which carries the JPEG stream and the text.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text joins the team names with a share link, so only its start and end are fixed.
        // Passing text as the message shows the full value if the check fails.
        assertTrue(text, text.startsWith("Arsenal vs Chelsea, ") && text.endsWith("/share/page.html"))
    }

    @Test
    fun analysisBannerAsksForItsModuleAndAVipHiddenAdIsLeftOutForVips() {
        val backend = AppBackend.start()
        // Opened while not logged in, so the banner is expected to stay.
        val member = open(4001202, page = 2)
        // the layout shows the banner from the start: its answer is the one that makes its card tappable
        assertTrue(waitUntil { member.findViewById<View>(R.id.bannerCard)?.hasOnClickListeners() == true })
        assertEquals(View.VISIBLE, member.findViewById<View>(R.id.bannerLayout).visibility)
        // Several ad requests may go out. Only one with pageId 3 and moduleId 10 has to be among
        // them.
        assertTrue(backend.requests("getConfigAdvertising").any { it.fields.getIntValue("pageId") == 3 && it.fields.getIntValue("moduleId") == 10 })

        logIn(vip = true)
        // A second activity is opened after the VIP login; the first one is left as it is.
        val vip = open(4001202, page = 2)
        // the banner, shown until its answer comes, is hidden by the answer
        assertTrue(waitUntil { vip.findViewById<View>(R.id.bannerLayout)?.visibility == View.GONE })
    }

    @Test
    fun outsTabShowsLiveTextThenImportantEvents() {
        val backend = AppBackend.start()
        val activity = open(4001202, page = 0)
        // A pager fragment has a view only once the pager has created its page, so the wait checks
        // view != null and not just that the fragment is there.
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentFootballOuts && it.view != null } }
        val outs = activity.supportFragmentManager.fragments.first { it is FragmentFootballOuts }
        val list = outs.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The live-text tab is the one selected first.
        waitUntil { list.texts(R.id.textView).any { it.contains("Goal!") } }
        assertEquals("4001202", backend.last("getMatchEventFromLiveText").fields.getString("matchId"))
        // The first non-empty row is the newest live line, the 67th-minute goal.
        assertEquals("67' Goal! Arsenal lead 2-1, a low shot into the far corner.", list.texts(R.id.textView).first { it.isNotEmpty() })

        // Switching to important events reloads the same RecyclerView. The wait below therefore
        // also requires the live-text goal line to be gone before the new rows are read.
        outs.requireView().findViewById<View>(R.id.importantEvent).performClick()
        waitUntil { backend.requests("getMatchEvent").isNotEmpty() && !list.texts(R.id.textView).any { it.contains("Goal!") } }
        assertEquals("4001202", backend.last("getMatchEvent").fields.getString("matchId"))
        // Four server events (type 14 dropped) under the end row; a live match gets the start row last.
        assertEquals(listOf("67'", "58'", "51'", "23'"), list.texts(R.id.time).filter { it.isNotEmpty() })
        // A goal row names the scorer with the score after it, on the scoring side.
        assertEquals("Tom Archer", list.texts(R.id.inPlayerNameHome).first { it.isNotEmpty() })
        // On a goal row, homeScore holds the score just after that goal: 2-1 after Arsenal's goal
        // in the 67th minute.
        assertEquals("2-1", list.texts(R.id.homeScore).first { it.isNotEmpty() })
        assertEquals("Sam Reed", list.texts(R.id.awayTv).first { it.isNotEmpty() })
    }

    @Test
    fun lineupTabListsSubstitutesAndARatedOneOpensHisMatchPanel() {
        val backend = AppBackend.start()
        // Tab id 4 is the lineup page.
        val activity = open(4001202, page = 4)
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentFootballZhenRong && it.view != null } }
        val lineup = activity.supportFragmentManager.fragments.first { it is FragmentFootballZhenRong }
        val subs = lineup.requireView().findViewById<RecyclerView>(R.id.tb_recyclerView)
        waitUntil { subs.texts(R.id.homeName).any { it.isNotEmpty() } }
        assertEquals("4001202", backend.last("getMatchLineup").fields.getString("matchId"))
        // Substitutes are paired home/away by rating, highest first.
        assertEquals("Jack Wells", subs.texts(R.id.homeName)[0])
        assertEquals("Hal Nash", subs.texts(R.id.awayName)[0])
        // Jack Wells heads the home substitutes with 6.8, the highest home rating.
        assertEquals("6.8", subs.texts(R.id.homePoint)[0])

        // The click on the home half of row 0 opens the panel for that substitute, whose id, 9020,
        // is checked in the request below.
        subs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.homeArea).performClick()
        // Robolectric only records the start; the panel is built by hand from the recorded intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FBMatchPlayerInfoActivity::class.java.name, started.component?.className)
        val panel = Robolectric.buildActivity(FBMatchPlayerInfoActivity::class.java, started).setup().get()
        // sheMen fills only from the getPlayerStangding reply, so both the request and the text
        // are awaited.
        waitUntil { backend.requests("getPlayerStangding").isNotEmpty() && panel.dataBinding.sheMen.text.isNotEmpty() }
        val sent = backend.last("getPlayerStangding").fields
        assertEquals("4001202", sent.getString("matchId"))
        assertEquals("9020", sent.getString("playerId"))
    }

    @Test
    fun matchPlayerPanelShowsThePlayerAndHisMatchFigures() {
        val backend = AppBackend.start()
        // A plain Activity acts as the caller, so startActivity runs exactly as the app calls it.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        FBMatchPlayerInfoActivity.startActivity(from, 4001202, 9001)
        val panel = Robolectric.buildActivity(FBMatchPlayerInfoActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val b = panel.dataBinding
        // The player's name and the figures come from separate replies, so the wait covers both.
        waitUntil { b.playerName.text.isNotEmpty() && b.sheMen.text.isNotEmpty() }

        assertEquals("9001", backend.last("getPlayerDeatilMessage").fields.getString("playerId"))
        assertEquals("Tom Archer", b.playerName.text.toString())
        assertEquals("Arsenal", b.teamName.text.toString())
        assertEquals("8.4", b.playerPointTv.text.toString())
        // The rating view is visible because a rating, 8.4, came back for this player.
        assertEquals(View.VISIBLE, b.playerPoint.visibility)
        assertEquals(panel.getString(R.string.yes), b.shouFaTv.text.toString())
        // Goals with the penalty goals in brackets.
        assertEquals("2 (0)", b.jinQiuDianQiu.text.toString())
        assertEquals("5", b.sheMen.text.toString())
        // The hidden share header carries the match: live, so the score and minute.
        assertEquals("2", b.homeScoreHide.text.toString())
        assertEquals("Premier League", b.leagueNameHide.text.toString())
    }
}
