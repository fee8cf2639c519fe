package com.app.alescore

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.alescore.fragment.FragmentFBLive
import com.app.alescore.fragment.FragmentFBLiveAll
import com.app.alescore.fragment.FragmentFBLiveImportant
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.fragment.FragmentMatchFootball
import com.app.alescore.fragment.FragmentMatchSettingFB
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.AppUtils
import unnamed.SpHelper
import java.time.Duration

/** The football home: from the main screen's match tab to the day's matches and one match. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FootballHomeTest {

    @Before
    fun setUp() {
        AppBackend.start()
        SpHelper.setFirstOpen(RuntimeEnvironment.getApplication(), false)
        AppUtils.resetClickTime()
    }

    private fun idle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun allFragments(a: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun add(list: List<Fragment>) {
            list.forEach { out.add(it); add(it.childFragmentManager.fragments) }
        }
        add(a.supportFragmentManager.fragments)
        return out
    }

    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.isShown && match(v)) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    fun daysMatchesOpenFromTheHomeAndAMatchOpensItsDetails() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.resetClickTime()
        main.findViewById<View>(R.id.mainMatch).performClick()
        idle(1500)
        val home = allFragments(main).filterIsInstance<FragmentMatchFootball>().single()
        AppUtils.resetClickTime()
        home.requireView().findViewById<View>(R.id.byTimeView).performClick()

        val byDate = Robolectric.buildActivity(FBMatchListByDateActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(2000)
        val page = allFragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        val texts = views(page.requireView()) { it is TextView }.map { (it as TextView).text.toString() }
        assertTrue(texts.toString(), texts.contains("Arsenal"))
        // The live refresh has run: minute and 1x2 odds come from the live-score and odds calls.
        assertTrue(texts.toString(), texts.contains("68") && texts.contains("1.72"))

        val row = views(page.requireView()) { it.id == R.id.itemMain && (it.tag as? com.alibaba.fastjson.JSONObject)?.getLongValue("matchId") == 4001202L }.first()
        AppUtils.resetClickTime()
        row.performClick()
        val open = shadowOf(byDate).nextStartedActivity
        assertEquals(FBMatchInfoActivity::class.java.name, open.component?.className)
        assertEquals(4001202L, open.getLongExtra("matchId", 0))
    }

    @Test
    fun matchSettingsHideTheTeamLogosOfTheList() {
        val app = RuntimeEnvironment.getApplication()
        SpHelper.setFBTeamLogo(app, false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.resetClickTime()
        main.findViewById<View>(R.id.mainMatch).performClick()
        idle(1500)
        AppUtils.resetClickTime()
        allFragments(main).filterIsInstance<FragmentMatchFootball>().single().requireView().findViewById<View>(R.id.byTimeView).performClick()
        val byDate = Robolectric.buildActivity(FBMatchListByDateActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(2000)
        val page = allFragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        fun logos() = views(page.requireView()) { it.id == R.id.homeLogo }
        assertTrue(logos().isNotEmpty())

        page.requireView().findViewById<View>(R.id.setIv).performClick()
        val open = shadowOf(byDate).nextStartedActivity
        assertEquals(MatchSettingActivity::class.java.name, open.component?.className)
        val settings = Robolectric.buildActivity(MatchSettingActivity::class.java, open).setup().get()
        idle(300)
        // The football page's team-logo switch, on while logos show; turning it off hides them.
        val logoSwitch = allFragments(settings).filterIsInstance<FragmentMatchSettingFB>().single().requireView().findViewById<android.widget.CompoundButton>(R.id.teamLogoSwitch)
        assertTrue(logoSwitch.isChecked)
        logoSwitch.performClick()
        idle(500)
        assertTrue(SpHelper.isFBTeamLogoOn(app))
        assertEquals(emptyList<View>(), logos())
        SpHelper.setFBTeamLogo(app, false)
    }

    @Test
    fun aGoalInTheLiveScorePollPopsUpOverTheList() {
        // The first poll after the list loads brings Arsenal's third goal.
        AppBackend.start().reply("getMatchListLiveScore", """{"code":1,"msg":"success","data":{"matchIdLiveMap":{"4001202":{"elapsedTime":"71","status":1,"score":["1:0","3:1"],"corner":"5-2","card":["0-1","0-3"]}}}}""")
        SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "closeGoalPopup", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.resetClickTime()
        main.findViewById<View>(R.id.mainMatch).performClick()
        idle(1500)
        AppUtils.resetClickTime()
        allFragments(main).filterIsInstance<FragmentMatchFootball>().single().requireView().findViewById<View>(R.id.byTimeView).performClick()
        val byDate = Robolectric.buildActivity(FBMatchListByDateActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(2000)

        val page = allFragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        val popup = page.requireView().findViewById<ViewGroup>(R.id.goalRootView)
        val texts = views(popup) { it is TextView }.map { (it as TextView).text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Arsenal", "Chelsea", "3", "71")))
    }

    @Test
    fun liveTabListsTheLotteryMatches() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.resetClickTime()
        main.findViewById<View>(R.id.mainLive).performClick()
        idle(2500)
        // The live page opens on its lottery tab.
        val live = allFragments(main).filterIsInstance<FragmentFBLiveImportant>().first { it.isVisible }
        val texts = views(live.requireView()) { it is TextView }.map { (it as TextView).text.toString() }
        assertTrue(texts.toString(), texts.contains("Arsenal") && texts.contains("Chelsea"))
    }

    @Test
    fun liveAllTabListsTheDaysMatches() {
        SpHelper.setFBTeamNameType(RuntimeEnvironment.getApplication(), 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUtils.resetClickTime()
        main.findViewById<View>(R.id.mainLive).performClick()
        idle(1500)
        val live = allFragments(main).filterIsInstance<FragmentFBLive>().first()
        live.dataBinding.xTabLayout.getChildAt(live.tabList.indexOf(FragmentFBLive.PAGE_ALL)).performClick()
        idle(2000)

        // The "all" tab's page comes before the "popular" one.
        val all = allFragments(main).filterIsInstance<FragmentFBLiveAll>().first()
        val texts = views(all.requireView()) { it is TextView }.map { (it as TextView).text.toString() }
        // The day's finished match, in short names, with its 1x2 odds.
        assertTrue(texts.toString(), texts.containsAll(listOf("Man Utd", "Man City", "4.10")))
    }
}
