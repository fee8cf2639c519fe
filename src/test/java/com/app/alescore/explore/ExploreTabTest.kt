/*
 * Hosts FragmentExplore in a bare activity and checks what its tabs load and where their taps
 * lead. The first test walks the program tab's plan cards, shortcuts and news card. It then
 * switches the view pager to the member tab and the plan tab, checking the request fields each
 * page sends. The second test feeds two banner ads and holds a fake drag on the banner to check
 * that auto-advance and pull-to-refresh both pause. Child fragments are found by type in the
 * fragment's childFragmentManager, and started activities are read one at a time from the
 * Robolectric shadow queue.
 */
package com.app.alescore.explore

import android.view.View
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.explore.ExploreTestSupport.CONTENT
import com.app.alescore.explore.ExploreTestSupport.HostActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.app.alescore.fragment.FragmentExplore
import com.app.alescore.fragment.FragmentExploreProgram
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.ancestorWithId
import testsupport.tap
import testsupport.viewWithText
import testsupport.waitUntil
import testsupport.runMainLooperFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExploreTabTest {
    private val backend = AppBackend.start()

    @Test
    fun explorePageListsPlansAndOpensOneAndTheMemberPageListsVipPlans() {
        logIn()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val explore = FragmentExplore.create(-1, -1)
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(CONTENT, explore).commitNow()
        val root = explore.requireView()

        // the plan cards come below the page's header sections
        val program = explore.childFragmentManager.fragments.filterIsInstance<FragmentExploreProgram>().single()
        val plans = program.dataBinding.recyclerView
        // Data reaches the adapter before the rows are bound, hence the separate wait for the
        // card's text below.
        assertTrue(waitUntil { (plans.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() })
        // The program page asks for contentType "1"; the member page later sends planPayType
        // instead.
        assertEquals("1", backend.last("getExpertPlanListV2").fields.getString("contentType"))
        plans.scrollToPosition(0)
        assertTrue(waitUntil { viewWithText(root, "Two home wins for Saturday") != null })
        var card: View = viewWithText(root, "Two home wins for Saturday")!!
        // Climbs from the title text to the clickable card; if no ancestor has that id, the cast
        // fails once the climb reaches the view root.
        while (card.id != R.id.cardView) card = card.parent as View
        tap(card)
        // nextStartedActivity takes the intent off the queue, so each later call sees only the
        // starts after it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ExploreProDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(5001L, next.getLongExtra("planId", 0))
        assertEquals(9101L, next.getLongExtra("memberId", 0))

        // the shortcuts above the plans open their screens
        tap(program.dataBinding.winPlan)
        assertEquals(com.app.alescore.WinPlanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(program.dataBinding.exclusiveGen)
        assertEquals(com.app.alescore.ExclusiveGenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the news card above them shows a recommended story and opens it
        assertTrue(waitUntil { viewWithText(root, "Derby day") != null })
        // The recommended news is fetched exactly once, even though the page has loaded several
        // sections by now.
        assertEquals(1, backend.requests("getCmsTuiJianContentList").size)
        assertEquals("City win the derby 3-1", viewWithText(root, "City win the derby 3-1")?.text.toString())
        tap(ancestorWithId(viewWithText(root, "Derby day")!!, R.id.cardView))
        val story = shadowOf(activity).nextStartedActivity
        assertEquals(com.app.alescore.NewsInfoActivity::class.java.name, story.component!!.className)
        // The story id travels as a string extra, unlike the long plan and member ids.
        assertEquals("501", story.getStringExtra("id"))

        // the member page is the first tab
        explore.dataBinding.viewPager.currentItem = 0
        assertTrue(waitUntil { viewWithText(root, "VIP: Manchester derby double") != null })
        // The member tab's list request carries planPayType "2".
        assertEquals("2", backend.last("getExpertPlanListV2").fields.getString("planPayType"))
        // with no banner the banner row takes no room between the VIP card and the plans
        val member = explore.childFragmentManager.fragments.filterIsInstance<com.app.alescore.fragment.FragmentExploreVip>().single()
        // The banner row's container is measured, not the banner itself, so a zero height shows
        // that the whole row has collapsed.
        assertEquals(0, (member.requireView().findViewById<View>(R.id.bannerLayout).parent as View).height)

        // the plans page is the last tab: experts' ranking above the plans
        explore.dataBinding.viewPager.currentItem = 2
        val plansPage = explore.childFragmentManager.fragments.filterIsInstance<com.app.alescore.fragment.FragmentExplorePlan>().single()
        // The expert name is searched only inside the plans page, so a plan card elsewhere with
        // the same name cannot satisfy the wait.
        assertTrue(waitUntil { viewWithText(plansPage.requireView(), "Tom Goals") != null })
    }

    @Test
    fun aDragOnTheBannerHoldsItsAutoAdvanceAndPullToRefresh() {
        // ${'$'} puts a literal dollar sign into the raw string, so the JSON carries the text
        // ${base} instead of a Kotlin interpolation.
        val ad = """{"imgUrl":"${'$'}{base}/ads/splash.png","advertisingType":1}"""
        // The same ad listed twice gives the banner two pages, which it needs before it can
        // advance at all.
        backend.reply("getConfigAdvertising", """{"code":1,"msg":"success","data":{"advertisingList":[{"moduleId":2,"urlJsonDoList":[$ad,$ad]}]}}""")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val explore = FragmentExplore.create(-1, -1)
        activity.supportFragmentManager.beginTransaction().add(CONTENT, explore).commitNow()
        val program = explore.childFragmentManager.fragments.filterIsInstance<FragmentExploreProgram>().single()
        val banner = program.dataBinding.bannerViewPager
        // A width above zero means the banner is laid out, which fake dragging needs.
        assertTrue(waitUntil { banner.adapter?.count == 2 && banner.isShown && banner.width > 0 })
        // the page's layout settles first: each move of its header turns pull-to-refresh back on
        runMainLooperFor(500)
        // No endFakeDrag follows, so the drag stays in progress for the rest of the test, like a
        // finger resting on the banner; fakeDragBy moves it only 10 pixels toward the next page.
        banner.beginFakeDrag()
        banner.fakeDragBy(-10f)
        // held past the 5 s advance: the banner stays where the finger holds it and pull-to-refresh is off
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        // Still page 0 after 6 seconds shows the held drag stopped the 5-second advance.
        assertEquals(0, banner.currentItem)
        assertFalse(program.dataBinding.refreshLayout.isEnabled)
    }
}
