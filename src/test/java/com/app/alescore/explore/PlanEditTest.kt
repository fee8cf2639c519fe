/*
 * Drives the plan editor, which runs in two modes set by the "fangAn" and "yuCe" intent extras.
 * One mode is a priced prediction sent with userSendPlan; the other is a free tip sent with
 * expertPublishPlan. A match is chosen by sending the same local broadcast the match result screen
 * sends, with a flag naming the mode, and the editor then loads the match and shows its teams and
 * odds. Tests pick an outcome, and a price where there is one, then publish through actionLayout
 * and check the toast and the fields the backend received; the last test follows the match picker
 * to a league's match list.
 */
package com.app.alescore.explore

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.PlanEditActivity
import com.app.alescore.SelectMatchForPlanActivity
import com.app.alescore.SelectMatchForPlanResultActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import testsupport.popup
import testsupport.tap
import testsupport.tapText
import testsupport.text
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlanEditTest {
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    /** A signed-in user's prediction editor with match 4001301 (Real Madrid) chosen. */
    private fun predictionEditorOnRealMadrid(): PlanEditActivity {
        logIn()
        // fangAn false with yuCe true opens the prediction mode.
        val edit = Robolectric.buildActivity(PlanEditActivity::class.java,
            Intent(app, PlanEditActivity::class.java).putExtra("fangAn", false).putExtra("yuCe", true)).setup().get()
        // the match list answers the editor's "yuCe" request as it does when a match row is tapped
        LocalBroadcastManager.getInstance(edit).sendBroadcastSync(Intent(SelectMatchForPlanResultActivity.ACTION_ON_MATCH_SELECTED)
            .putExtra("matchId", 4001301L).putExtra("flag", "yuCe"))
        // Waits for the match reply to fill in the home team before the editor is handed back.
        assertTrue(waitUntil { text(edit.window.decorView, R.id.homeName) == "Real Madrid" })
        return edit
    }

    @Test
    fun predictionOnAChosenMatchIsPublished() {
        val edit = predictionEditorOnRealMadrid()
        val root = edit.window.decorView
        // The chosen match id reaches recommendMatchInfo as a string field.
        assertEquals("4001301", backend.last("recommendMatchInfo").fields.getString("matchId"))
        // The win button shows its label and the home odds 1.85 on two lines.
        assertEquals(edit.getString(R.string.hdp_home_win) + "\n1.85", text(root, R.id.win))

        // Picking the home win makes 1.85 the odds that are sent as select later.
        tap(root.findViewById(R.id.win))
        // the prices come from the server; 18 coins is picked
        tap(root.findViewById(R.id.selectPrice))
        // The price options come from defaultCoin, so the wait covers both the popup and the
        // 18-coin option.
        assertTrue(waitUntil { popup()?.isShowing == true && viewWithText(popup()!!.contentView, "18 " + edit.getString(R.string.coin_tip)) != null })
        val prices = popup()!!.contentView
        tapText(prices, "18 " + edit.getString(R.string.coin_tip))
        tap(prices.findViewById(R.id.ok))
        assertEquals("18", text(root, R.id.coinTv))
        // The prices are fetched exactly once.
        assertEquals(1, backend.requests("defaultCoin").size)
        tap(edit.dataBinding.actionLayout)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.publish_success) })
        val sent = backend.last("userSendPlan").fields
        assertEquals(4001301L, sent.getLongValue("matchId"))
        // select carries the odds value itself, not an option index.
        assertEquals(1.85, sent.getDoubleValue("select"), 0.0)
        assertEquals(1, sent.getIntValue("type"))
        assertEquals("18", sent.getString("coin"))
        // a published prediction clears the editor for the next one
        assertEquals(edit.getString(R.string.select_match), viewWithText(root, edit.getString(R.string.select_match))?.text.toString())
    }

    @Test
    fun anEndedMatchChosenAfterAPickedOneIsNotPublished() {
        val edit = predictionEditorOnRealMadrid()
        val root = edit.window.decorView
        tap(root.findViewById(R.id.win))
        // the user then picks a match that has ended, which the editor turns down
        backend.reply("recommendMatchInfo", """{"code":1,"msg":"success","data":{"matchId":4001302,"leagueName":"La Liga","status":2,"homeName":"Sevilla","awayName":"Valencia"}}""")
        LocalBroadcastManager.getInstance(edit).sendBroadcastSync(Intent(SelectMatchForPlanResultActivity.ACTION_ON_MATCH_SELECTED)
            .putExtra("matchId", 4001302L).putExtra("flag", "yuCe"))
        // The ended match is turned down with a toast.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.select_match_ps) })
        unnamed.AppUtils.resetClickTime()
        tap(edit.dataBinding.actionLayout)
        // Waits up to 2 seconds and asserts that no userSendPlan request arrives in that time.
        org.junit.Assert.assertFalse(waitUntil(2_000) { backend.requests("userSendPlan").isNotEmpty() })
    }

    @Test
    fun tipOnAChosenMatchIsPublishedFree() {
        logIn()
        val edit = Robolectric.buildActivity(PlanEditActivity::class.java,
            Intent(app, PlanEditActivity::class.java).putExtra("fangAn", true).putExtra("yuCe", false)).setup().get()
        val root = edit.window.decorView
        // The flag "fangAn" routes the broadcast to the tip mode, which loads the match with
        // getMatchDetailsById rather than recommendMatchInfo.
        LocalBroadcastManager.getInstance(edit).sendBroadcastSync(Intent(SelectMatchForPlanResultActivity.ACTION_ON_MATCH_SELECTED)
            .putExtra("matchId", 4003317L).putExtra("flag", "fangAn"))
        assertTrue(waitUntil { text(root, R.id.homeName) == "Juventus" })
        assertEquals(4003317L, backend.last("getMatchDetailsById").fields.getLongValue("matchId"))
        root.findViewById<android.widget.EditText>(R.id.titleInput).setText("Juventus at home")
        tap(root.findViewById(R.id.win))
        tap(edit.dataBinding.actionLayout)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.publish_success) })
        val sent = backend.last("expertPublishPlan").fields
        assertEquals("Juventus at home", sent.getString("title"))
        // planPayType 0 marks the tip as free.
        assertEquals(0, sent.getIntValue("planPayType"))
        // itemMatchOdds sends the match's three odds joined by commas.
        assertEquals("2.25,3.3,3.15", sent.getString("itemMatchOdds"))
    }

    @Test
    fun theMatchPickerListsLeaguesAndOpensTheChosenLeaguesMatches() {
        logIn()
        val edit = Robolectric.buildActivity(PlanEditActivity::class.java,
            Intent(app, PlanEditActivity::class.java).putExtra("fangAn", true).putExtra("yuCe", false)).setup().get()
        // selectMatch opens the league picker rather than choosing a match itself.
        tap(edit.findViewById(R.id.selectMatch))
        val open = shadowOf(edit).nextStartedActivity
        assertEquals(SelectMatchForPlanActivity::class.java.name, open.component!!.className)
        val picker = Robolectric.buildActivity(SelectMatchForPlanActivity::class.java, open).setup().get()
        val root = picker.window.decorView
        // all leagues of the server's list, under their first letters
        assertTrue(waitUntil { viewWithText(root, "Premier League") != null && viewWithText(root, "La Liga") != null })
        // The league list is asked for with needData false.
        assertEquals(false, backend.last("getExpertMatchList").fields.getBoolean("needData"))
        tapText(root, "Premier League")
        val matches = shadowOf(picker).nextStartedActivity
        assertEquals(SelectMatchForPlanResultActivity::class.java.name, matches.component!!.className)
        // Premier League opens with league id 36, and the flag is passed through so the chosen
        // match is broadcast back to the tip mode.
        assertEquals(36L, matches.getLongExtra("leagueId", 0))
        assertEquals("fangAn", matches.getStringExtra("flag"))
        // The picker closes itself once it has handed over to the match list.
        assertTrue(picker.isFinishing)
    }
}
