package com.app.alescore.collect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BasketballTeamInfoActivity
import com.app.alescore.CollectCenterActivity
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.fragment.FragmentCollectFootballTeam
import com.dxvs.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import testsupport.ancestorWithId
import testsupport.appStarted
import testsupport.closeAll
import testsupport.fragments
import testsupport.launched
import testsupport.onScreen
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitUntil
import unnamed.SpHelper

/** The collection centre's Team tab and its manager button, as a user sees and taps them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectTeamTabTest {
    private lateinit var backend: Backend
    @After fun tearDown() = closeAll()
    @Before fun setUp() { RuntimeEnvironment.getApplication(); backend = appStarted() }

    @Test
    fun teamTabShowsEachFollowedTeamAsATappableRowAndTheManagerButtonOpens() {
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 3) }
        assertTrue(waitUntil { backend.requests("memberAttentionTeamList").isNotEmpty() && texts(centre).contains("MUN") })
        val page = fragments(centre).first { it is FragmentCollectFootballTeam }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(waitUntil { texts(list).contains("MCI") })
        list.scrollToPosition(0)
        waitUntil { texts(list).contains("MUN") }
        val row = ancestorWithId(viewWithText(page, "MUN")!!, R.id.itemMain)
        assertTrue(row.width > 0 && row.height > 0)
        tap(row)
        assertEquals(FootballTeamInfoActivity::class.java.name, shadowOf(centre).nextStartedActivity.component?.className)

        // The round action button beside the tabs opens the team manager on this tab.
        val action = centre.findViewById<View>(R.id.actionCard)
        assertTrue(action.width > 0 && action.height > 0 && centre.findViewById<View>(R.id.actionIv).height > 0)
        tap(action)
        assertEquals("com.app.alescore.CollectTeamManagerActivity", shadowOf(centre).nextStartedActivity.component?.className)
    }

    @Test
    fun withNoTeamFollowedTheHeaderOffersSuggestionsAndOkFollowsThem() {
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), """{"memberId":7101,"loginToken":"t-7101","nickName":"Tester"}""")
        backend.reply("deviceAttentionSynch", """{"code":1,"msg":"success","data":{"mapListId":{"5":[]}}}""")
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 3) }
        // The suggestions are in once their first team (Arsenal) shows.
        assertTrue(waitUntil { texts(centre).containsAll(listOf("You follow no teams yet", "Arsenal")) })
        val page = fragments(centre).first { it is FragmentCollectFootballTeam }.requireView()
        assertTrue(onScreen(viewWithText(page, "You follow no teams yet")!!) && onScreen(viewWithText(page, "SUGGESTIONS")!!))
        val ok = viewWithText(page, "OK")!!
        assertTrue(onScreen(ok) && !ok.isEnabled && ok.background != null)
        // The star beside the button picks every suggestion: the count shows and OK follows them.
        tapOnScreen(page.findViewById(R.id.collectCountIv))
        assertTrue(ok.isEnabled && onScreen(page.findViewById(R.id.collectCount)))
        tapOnScreen(ok)
        assertTrue(waitUntil { backend.requests("deviceAttention").any { it.fields.getJSONObject("attentionMap").getJSONArray("5")?.contains(1003) == true } })
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the three teams' rows
    fun aTeamFollowedOnItsPageShowsInTheFootballTeamTab() {
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), """{"memberId":7101,"loginToken":"t-7101","nickName":"Tester"}""")
        val page = launched(FootballTeamInfoActivity::class.java) { FootballTeamInfoActivity.startActivity(it, 1005, null, "Liverpool", null, null, 0) }
        tapOnScreen(page.findViewById(R.id.collectIv))
        assertTrue(waitUntil { backend.requests("deviceAttention").isNotEmpty() })
        val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 3) }
        // the data follows Manchester United and City; Liverpool joins them, and only the followed show
        assertTrue(waitUntil { texts(centre).containsAll(listOf("MUN", "MCI", "LIV")) })
        assertTrue(!texts(centre).contains("ARS"))
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for both teams' rows
    fun teamsFollowedAndUnfollowedOnTheirPagesShowInTheBasketballTeamTabAfterItsSync() {
        fun teamTab(): CollectCenterActivity {
            val centre = launched(CollectCenterActivity::class.java) { CollectCenterActivity.startActivity(it, 0, 3) }
            tap(centre.findViewById(R.id.bkTab))
            return centre
        }
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), """{"memberId":7101,"loginToken":"t-7101","nickName":"Tester"}""")
        val centre = teamTab()
        assertTrue(waitUntil { texts(centre).containsAll(listOf("Harbor Hawks", "Coast Wolves")) })
        // A signed-in user: the star on Mountain Bears' page follows it, the one on Harbor Hawks' page unfollows it.
        for ((id, name) in listOf(103L to "Mountain Bears", 101L to "Harbor Hawks")) {
            val page = launched(BasketballTeamInfoActivity::class.java) { BasketballTeamInfoActivity.startActivity(it, id, null, name, null, null, 0) }
            tapOnScreen(page.findViewById(R.id.collectIv))
        }
        assertTrue(waitUntil { backend.requests("deviceAttention").size == 2 })

        val again = teamTab()
        // The tab may first show its stored list; after the sync it holds the followed teams only.
        assertTrue(waitUntil { texts(again).let { it.containsAll(listOf("Mountain Bears", "Coast Wolves")) && !it.contains("Harbor Hawks") } })
        // the football tab asks too: the basketball list's request is the one of sportType 2
        val asked = backend.requests("memberAttentionTeamList").last { it.fields.getIntValue("sportType") == 2 }
        assertEquals("[102,103]", asked.fields.getJSONArray("teamIdList").toJSONString())
    }
}

