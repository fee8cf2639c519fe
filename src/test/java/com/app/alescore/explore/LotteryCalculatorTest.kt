/*
 * Exercises the lottery calculator screens: picking odds in the match list, the bonus and note
 * count worked out from them, the multiple, the result page, a match's option sheet, the switch to
 * basketball and the combination panel. Picks are kept in BetManager, which outlives each
 * activity, so the result and option screens read the same picks the list made. Every test builds
 * LotteryCalculatorActivity through createIntent and waits for the backend's odds to appear as
 * text. It then taps the parent of each odds text to pick it.
 */
package com.app.alescore.explore

import testsupport.waitFor
import testsupport.tapOnScreen
import android.view.View
import com.app.alescore.LotteryCalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.app.alescore.CalculatorResultActivity
import com.app.alescore.CalculatorMatchOptionActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.tap
import testsupport.tapText
import testsupport.text
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class LotteryCalculatorTest {
    private val backend = AppBackend.start()

    @Before
    fun startEmpty() {
        // the picks live in BetManager for the app's whole run
        unnamed.BetManager.clear()
    }

    @Test
    fun bonusIsWorkedOutFromTheChosenOdds() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LotteryCalculatorActivity::class.java,
            LotteryCalculatorActivity.createIntent(app, 1)).setup().get()
        val root = activity.window.decorView
        val b = activity.dataBinding
        assertTrue(waitUntil { viewWithText(root, "Sat001") != null })
        assertEquals(1, backend.requests("getMatchListByLotteryOdds").size)

        // home wins of both matches: a double, one note of 2 at 1.85 x 2.10
        assertTrue(waitUntil { viewWithText(root, "1.85") != null })
        // Each odds text sits inside its tappable cell, so the tap goes to the parent.
        tap(viewWithText(root, "1.85")!!.parent as View)
        tap(viewWithText(root, "2.10")!!.parent as View)
        // 1.85 × 2.10 = 3.885, and the note's 2 doubles it to 7.77.
        assertTrue(waitUntil { b.bonus.text.toString() == "7.77" })
        assertEquals("[1" + activity.getString(com.dxvs.android.R.string.note) + "]", b.note.text.toString())

        tap(b.add)
        // add raises the multiple to 2, which doubles the bonus to 15.54.
        assertEquals("2", b.multipleTv.text.toString())
        assertEquals("15.54", b.bonus.text.toString())

        // a second pick in the first match doubles the notes
        tap(viewWithText(root, "3.40")!!.parent as View)
        assertEquals("[2" + activity.getString(com.dxvs.android.R.string.note) + "]", b.note.text.toString())
        // Two notes now give a range: the low end keeps 1.85 × 2.10 × 2 × 2 = 15.54, and the high
        // end takes 3.40 × 2.10 × 2 × 2 = 28.56.
        assertEquals("15.54 - 28.56", b.bonus.text.toString())

        // the result page works the same figures out from the picks
        tap(b.save)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CalculatorResultActivity::class.java.name, next.component!!.className)
        // The started intent is built into a new activity by hand, since Robolectric records the
        // start without launching it.
        val result = Robolectric.buildActivity(CalculatorResultActivity::class.java, next).setup().get()
        assertTrue(waitUntil { text(result.window.decorView, com.dxvs.android.R.id.bonusTv) == "15.54 - 28.56" })
        assertEquals(true, text(result.window.decorView, com.dxvs.android.R.id.noteTv).startsWith("2"))

        // the match's "more options" in the list opens its option sheet, which counts its picks and clears them
        val matchId = unnamed.BetManager.getMatches().map { it.getString("matchId") }.first { unnamed.BetManager.getResultCount(it) == 2 }
        tap(root.findViewWithTag<View>(matchId))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CalculatorMatchOptionActivity::class.java.name, opened.component!!.className)
        val sheet = Robolectric.buildActivity(CalculatorMatchOptionActivity::class.java, opened).setup().get()
        assertEquals(true, text(sheet.window.decorView, com.dxvs.android.R.id.selectedCount).contains("2"))
        tap(sheet.findViewById(com.dxvs.android.R.id.clearIv))
        // Clearing in the sheet writes through to BetManager, not only to the sheet's own count.
        assertEquals(0, unnamed.BetManager.getResultCount(matchId))
        assertEquals(true, text(sheet.window.decorView, com.dxvs.android.R.id.selectedCount).contains("0"))
    }

    @Test
    fun theBasketballCalculatorPricesBasketballPicks() {
        val app = RuntimeEnvironment.getApplication()
        val footballScreen = Robolectric.buildActivity(LotteryCalculatorActivity::class.java,
            LotteryCalculatorActivity.createIntent(app, 1)).setup()
        val football = footballScreen.get()
        // rightTv in the title bar switches the calculator to the other sport.
        tap(football.dataBinding.titleLayout.rightTv)
        // the football calculator closes itself for the basketball one
        assertEquals(true, football.isFinishing)
        // The finishing screen is taken through its teardown before the basketball screen is built
        // from its intent.
        footballScreen.pause().stop().destroy()
        val next = shadowOf(football).nextStartedActivity
        assertEquals(2, next.getIntExtra("sportType", 0))
        val activity = Robolectric.buildActivity(LotteryCalculatorActivity::class.java, next).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Lakers") != null && viewWithText(root, "2.10") != null })
        assertEquals(1, backend.requests("getBkMatchListByLotteryOdds").size)

        // away win of the first match and home win of the second: one note of 2 at 2.10 x 1.45
        tapText(root, "2.10")
        tapText(root, "1.45")
        // 2.10 × 1.45 = 3.045, and the note's 2 doubles it to 6.09.
        assertTrue(waitUntil { activity.dataBinding.bonus.text.toString() == "6.09" })
        assertEquals("[1" + activity.getString(com.dxvs.android.R.string.note) + "]", activity.dataBinding.note.text.toString())
    }

    @Test
    fun theCombinationPanelPicksAndClears() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LotteryCalculatorActivity::class.java,
            LotteryCalculatorActivity.createIntent(app, 1)).setup().get()
        val root = activity.window.decorView
        assertTrue(waitUntil { viewWithText(root, "2.10") != null })
        tap(viewWithText(root, "1.85")!!.parent as View)
        tap(viewWithText(root, "2.10")!!.parent as View)
        // gate opens the combination panel, which lists the fold options.
        tapOnScreen(activity.dataBinding.gate)
        val twoFold = "2" + activity.getString(com.dxvs.android.R.string.gate)
        // "2" followed by the gate label is the two-match combination, offered once two matches
        // have picks.
        waitFor { viewWithText(root, twoFold) }
        tapOnScreen(viewWithText(root, activity.getString(com.dxvs.android.R.string.clear))!!)
        // Clear deselects the option, shown as black text.
        assertTrue(waitUntil { viewWithText(root, twoFold)!!.currentTextColor == android.graphics.Color.BLACK })
        tapOnScreen(viewWithText(root, twoFold)!!)
        // Tapping it again selects it, shown as white text.
        assertTrue(waitUntil { viewWithText(root, twoFold)!!.currentTextColor == android.graphics.Color.WHITE })
    }
}
