package com.app.alescore

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.alescore.fragment.FragmentFBLiveImportant
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.fragment.FragmentMatchFootball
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
}
