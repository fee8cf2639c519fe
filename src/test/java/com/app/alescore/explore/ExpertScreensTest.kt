/*
 * Walks through the screens a user meets around experts' plans. These are plan lists, an expert's
 * new plans and home, packages and exclusive news. They also include a plan's detail and result,
 * the plan web page, match picking and the hint popups on pay tags. The open helper builds any
 * activity from its intent's class name and waits for one expected text, so a single test can
 * visit many screens in turn. Checks pair what shows on screen with the fields of the last request
 * sent. assertSheetShows confirms that a bottom sheet has finished sliding in and holds the
 * expected text. backend.reply changes one reply when a test needs a different plan.
 */
package com.app.alescore.explore

import org.junit.Assert.assertFalse
import testsupport.popup
import testsupport.tapOnScreen
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.ExclusiveGenActivity
import com.app.alescore.ExpertNewPlanActivity
import com.app.alescore.ExpertPackageActivity
import com.app.alescore.ExploreDetailsActivity
import com.app.alescore.ExplorePlanActivity
import com.app.alescore.ExploreProUserHomeActivity
import com.app.alescore.PredictionResultActivity
import com.app.alescore.SelectMatchForPlanResultActivity
import com.app.alescore.WinPlanActivity
import com.app.alescore.explore.ExploreTestSupport.assertOnScreen
import com.app.alescore.explore.ExploreTestSupport.assertSideBySide
import com.app.alescore.explore.ExploreTestSupport.drawFrames
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import testsupport.tapOnScreen
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitUntil

/** Experts' pages, plan lists and the pages a plan is made from. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExpertScreensTest {
    /**
     * A new instance per test gives each test its own backend.
     */
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The class is looked up by name from the intent's component, so the intent must name an
     * explicit class. asSubclass fails at once if that class is not an Activity. Only the decor
     * view is returned, for later text lookups.
     */
    private fun open(intent: Intent, text: String): android.view.View {
        val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val root = Robolectric.buildActivity(cls, intent).setup().get().window.decorView
        assertTrue(waitUntil { viewWithText(root, text) != null })
        return root
    }

    @Test
    fun plansAndExpertsShowTheServersData() {
        logIn()
        // MODE_R14 with contentMode 1 leads to a request with gameType 401 and planSort 0 on the
        // first load.
        var root = open(Intent(app, ExplorePlanActivity::class.java).putExtra("mode", ExplorePlanActivity.MODE_R14).putExtra("contentMode", 1),
            "Two home wins for Saturday")
        assertEquals(401, backend.last("getExpertPlanListV2").fields.getIntValue("gameType"))
        assertEquals(0, backend.last("getExpertPlanListV2").fields.getIntValue("planSort"))
        // the returns sort asks again in that order
        tapOnScreen(viewWithText(root, app.getString(R.string.explore_reward_sort))!!)
        // The sort tap sends a new request, so the wait holds until the last one carries
        // SORT_REWARD.
        assertTrue(waitUntil { backend.last("getExpertPlanListV2").fields.getIntValue("planSort") == ExplorePlanActivity.SORT_REWARD })


        root = open(Intent(app, ExpertNewPlanActivity::class.java).putExtra("memberId", 9101L).putExtra("sortMode", 0), "Tom Goals")
        assertEquals("9101", backend.last("getMemberBaseRecord").fields.getString("memberId"))
        // The expert's name showing does not mean the plans have arrived, so the plan title gets
        // its own wait.
        assertTrue(waitUntil { viewWithText(root, "Two home wins for Saturday") != null })
        assertSheetShows(root, "Two home wins for Saturday")

        open(Intent(app, ExploreProUserHomeActivity::class.java).putExtra("memberId", 9101L), "320 fans")
        assertEquals(9101, backend.last("getExpertInfo").fields.getIntValue("memberId"))

        open(ExpertPackageActivity.createIntent(app), "Week package")
        assertEquals(1, backend.last("getExpertPackageList").fields.getIntValue("packageType"))

        root = open(ExclusiveGenActivity.createIntent(app), "Exclusive news")
        // The exclusive page asks for its news list exactly once on opening; a second request
        // would fail this count.
        assertEquals(1, backend.requests("getMatchInfomationList").size)
        val back = root.findViewById<ImageView>(R.id.backIv)
        assertOnScreen(back)
        // The back icon must both lie on screen and have an image set, not merely exist.
        assertNotNull(back.drawable)
        assertTrue(waitUntil { viewWithText(root, "Man Utd") != null })
        // The home and away names must sit next to each other on one line.
        assertSideBySide(viewWithText(root, "Man Utd"), viewWithText(root, "Chelsea"))

        // a prediction: one match, its odds and the price to see the pick
        open(Intent(app, ExploreDetailsActivity::class.java).putExtra("planId", "6001"), "Manchester United")
        // The plan id goes in as the string extra "6001" and is read from the request as the
        // number 6001.
        assertEquals(6001, backend.last("getExpertPlanDetail").fields.getIntValue("planId"))
        // The same plan's result page shows its match in a bottom sheet, checked through the away
        // team's name.
        root = open(Intent(app, PredictionResultActivity::class.java).putExtra("planId", "6001"), "Chelsea")
        assertSheetShows(root, "Chelsea")
    }

    /** A sheet slid in from the bottom: once the frames are drawn it stands on screen holding [text]. */
    private fun assertSheetShows(root: View, text: String) {
        // Frames are drawn first so the slide-in animation can advance before the sheet is
        // checked.
        drawFrames(root)
        val sheet = root.findViewById<View>(R.id.mainView)
        // A sheet with no animation set counts as ended through the ?: true.
        assertTrue(sheet.animation?.hasEnded() ?: true)
        assertOnScreen(sheet)
        var v: View? = viewWithText(root, text)
        assertOnScreen(v)
        // Climbs from the text towards the root. `as? View` gives null above the root, so v ===
        // sheet holds only if the text sits inside the sheet.
        while (v != null && v !== sheet) v = v.parent as? View
        assertTrue("$text is not in the sheet", v === sheet)
    }

    @Test
    fun winPlanLoadsThePageTheServerNames() {
        val activity = Robolectric.buildActivity(WinPlanActivity::class.java, Intent(app, WinPlanActivity::class.java)).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)
        // The page is loaded only after the config reply naming h5Url arrives. Only the end of the
        // address is checked, and it is printed if the check fails.
        assertTrue(waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/pages/win-plan.html"))
        assertEquals("h5Url", backend.last("getConfigGlobal").fields.getString("configKey"))
    }

    @Test
    fun aMatchChosenForAPlanGoesBackToTheEditor() {
        logIn()
        val picked = ArrayList<Intent>()
        // The receiver is registered before the activity opens, so the broadcast sent on the tap
        // is caught; every received intent is kept in picked.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { picked.add(intent) }
        }, IntentFilter(SelectMatchForPlanResultActivity.ACTION_ON_MATCH_SELECTED))
        val controller = Robolectric.buildActivity(SelectMatchForPlanResultActivity::class.java,
            Intent(app, SelectMatchForPlanResultActivity::class.java).putExtra("leagueId", 36L).putExtra("flag", "yuCe")).setup()
        val root = controller.get().window.decorView
        assertTrue(waitUntil { viewWithText(root, "Manchester United") != null })
        assertEquals("[36]", backend.last("getExpertMatchList").fields.getJSONArray("leagueIdList").toJSONString())
        tapText(root, "Manchester United")
        // The tap sends exactly one broadcast, carrying the match id 4001211 and the flag, and the
        // screen then finishes.
        assertEquals(1, picked.size)
        assertEquals(4001211L, picked[0].getLongExtra("matchId", 0))
        assertEquals("yuCe", picked[0].getStringExtra("flag"))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun theFreeForVipTagExplainsAndLeadsToTheVipCentre() {
        logIn()
        val activity = Robolectric.buildActivity(PredictionResultActivity::class.java,
            Intent(app, PredictionResultActivity::class.java).putExtra("planId", "6001")).setup().get()
        // The default plan reply makes the tag read free_for_vip. Its popup's vip button starts
        // VipCenterActivity and closes the popup.
        assertTrue(waitUntil { viewWithText(activity.window.decorView, app.getString(R.string.free_for_vip)) != null })
        tapOnScreen(activity.findViewById(R.id.buyTypeView))
        val hint = popup()!!
        assertOnScreen(viewWithText(hint.contentView, app.getString(R.string.vip_free_plan_desc)))
        tapOnScreen(hint.contentView.findViewById(R.id.vip))
        assertEquals(com.app.alescore.VipCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(hint.isShowing)
    }

    @Test
    fun aRefundIfLostTagExplainsTheRefund() {
        logIn()
        // This reply sets planPayType 3 with userPayed false, and the page then shows the
        // refund_if_lost tag, whose popup explains the refund.
        backend.reply("getExpertPlanDetail", """{"code":1,"data":{"planDetail":{"planId":6001,"memberId":9102,"expertName":"Anna Corners",
            "title":"Chelsea to score first","contentType":2,"sportType":1,"gameType":1,"price":18,"planPayType":3,"userPayed":false,
            "matchVo":{"matchId":4001201,"sportType":1,"leagueName":"Premier League","status":0,"matchTimeInMillis":1893456000000,
            "homeName":"Manchester United","awayName":"Chelsea","score":[]}}}}""")
        val activity = Robolectric.buildActivity(PredictionResultActivity::class.java,
            Intent(app, PredictionResultActivity::class.java).putExtra("planId", "6001")).setup().get()
        assertTrue(waitUntil { viewWithText(activity.window.decorView, app.getString(R.string.refund_if_lost)) != null })
        tapOnScreen(activity.findViewById(R.id.buyTypeView))
        val hint = popup()!!
        assertOnScreen(viewWithText(hint.contentView, app.getString(R.string.lose_back_plan_text)))
        tapOnScreen(hint.contentView.findViewById(R.id.ok))
        assertFalse(hint.isShowing)
    }

    @Test
    fun aModelsHelpOpensFromItsPage() {
        logIn()
        // modelType 1 selects the model_type_1_help text shown in the popup opened from the right
        // icon.
        val model = Robolectric.buildActivity(com.app.alescore.ExploreModelInfoActivity::class.java,
            Intent(app, com.app.alescore.ExploreModelInfoActivity::class.java).putExtra("modelType", 1)).setup().get()
        tapOnScreen(model.findViewById(R.id.rightIv))
        val help = popup()!!
        assertOnScreen(viewWithText(help.contentView, app.getString(R.string.model_type_1_help)))
        tapOnScreen(help.contentView.findViewById(R.id.cancel))
        assertFalse(help.isShowing)
    }
}
