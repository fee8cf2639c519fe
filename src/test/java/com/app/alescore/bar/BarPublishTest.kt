/*
 * Tests publishing a bar from BarEditActivity. pickSheet walks from the editor's selectMatch
 * through the league list and that league's matches to the match's pick sheet. pickTime, pickPrice
 * and writeTexts then fill in the chat time, the price, the texts and the rules, after which
 * publish turns on. Robolectric only records started intents, so each screen is started by hand
 * from the intent the screen before it started. The helpers cell, sides and items turn cells and
 * sent JSON into short strings, so whole lists can be compared. Further tests cover the rule
 * against a second pick alongside odds under 2, and the time screen refusing an empty start.
 */
package com.app.alescore.bar

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BarEditActivity
import com.app.alescore.BarPreviewActivity
import com.app.alescore.SelectBarTimeActivity
import com.app.alescore.SelectMatchForBarActivity
import com.app.alescore.SelectMatchForBarResultActivity
import com.app.alescore.databinding.FragmentBarEditBinding
import com.app.alescore.fragment.FragmentBarEdit
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import standin.Backend
import testsupport.waitUntil
import testsupport.started
import testsupport.closeAll
import testsupport.topWindow
import testsupport.shows
import testsupport.viewContainingText
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.views
import testsupport.text
import testsupport.viewWithText
import unnamed.AppUtils

/**
 * Publishing a bar: a match picked through the league list, the chat time, the price and the texts,
 * then the preview and the publish call.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class BarPublishTest {
    /**
     * Set anew in setUp; the picker lists, prices and publish call answer from it.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = barStarted()
    }

    /**
     * Closes the started editor, picker and preview screens after each test.
     */
    @After fun tearDown() = closeAll()

    /** The list row showing [text]. */
    private fun row(root: View, text: String): View {
        // The !! fails if no view contains the text.
        var v: View = viewContainingText(root, text)!!
        // The walk climbs until the parent is the RecyclerView, giving the whole row. The cast
        // throws if no RecyclerView is above.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The pick sheet of [team]'s match, reached through the editor's picker: [league]'s list, then the match. */
    private fun pickSheet(edit: BarEditActivity, b: FragmentBarEditBinding, league: String, team: String): View {
        tapOnScreen(b.selectMatch)
        // Each list loads from the backend, so the league row and then the team are waited for
        // before their rows are tapped.
        val picker = started(Robolectric.buildActivity(SelectMatchForBarActivity::class.java, shadowOf(edit).nextStartedActivity))
        assertTrue(waitUntil { viewContainingText(picker.window.decorView, league) != null })
        tapOnScreen(row(picker.window.decorView, league).findViewById(R.id.itemMain))
        val results = started(Robolectric.buildActivity(SelectMatchForBarResultActivity::class.java, shadowOf(picker).nextStartedActivity))
        assertTrue(waitUntil { results.shows(team) })
        tapOnScreen(row(results.window.decorView, team).findViewById(R.id.itemMain))
        // The pick sheet opens as a popup over the results screen; gameType01 marks it as shown.
        assertTrue(waitUntil { topWindow().findViewById<View>(R.id.gameType01) != null })
        return topWindow()
    }

    /** The cell's label and odds as shown, and whether it is marked as picked (white text on the blue cell). */
    private fun cell(sheet: View, label: Int, odds: Int): String {
        val l = sheet.findViewById<TextView>(label)
        // For example, "Under 3.0 0.98 picked": the label, the odds, and " picked" when the label
        // is drawn white.
        return l.text.toString() + " " + text(sheet, odds) + if (l.currentTextColor == Color.WHITE) " picked" else ""
    }

    /** The left and right cells of the pick sheet (the two sides of a play type). */
    private fun sides(sheet: View) = listOf(cell(sheet, R.id.option01Label, R.id.option01Odds), cell(sheet, R.id.option03Label, R.id.option03Odds))

    /** A sent play type's items: each outcome, whether it is the pick, its odds. */
    private fun items(play: JSONObject) = play.getJSONArray("items").map { (it as JSONObject).let { i -> "${i["item"]} ${i["recommend"]} ${i["sp"]}" } }

    /** The chat time from the picker's wheels with its OK; returns the time shown. */
    private fun pickTime(edit: BarEditActivity, b: FragmentBarEditBinding): String {
        tapOnScreen(b.selectTime)
        val time = started(Robolectric.buildActivity(SelectBarTimeActivity::class.java, shadowOf(edit).nextStartedActivity))
        // For the start and then the end, tapping the field opens the wheel. The last TextView
        // reading OK is then tapped to take the wheel's value.
        for (field in listOf(R.id.startTv, R.id.endTv)) {
            tapOnScreen(time.findViewById(field))
            tapOnScreen(views(time.window.decorView) { it is TextView && it.text == time.getString(R.string.ok) }.last())
        }
        tapOnScreen(time.findViewById(R.id.ok))
        // The text shown is returned so it can be compared later with the sent chat times.
        return b.timeTv.text.toString()
    }

    /** The price [price] picked on the price sheet: the server's list, 0 reading as Free, the picked one marked. */
    private fun pickPrice(b: FragmentBarEditBinding, price: String) {
        tapOnScreen(b.selectPrice)
        // The price list fills from the backend, so more than two rows are waited for before
        // reading it.
        assertTrue(waitUntil { topWindow().findViewById<RecyclerView>(R.id.recyclerView)?.let { it.childCount > 2 } == true })
        val prices = topWindow().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Free", "18", "38", "58", "88"), views(prices) { it is TextView }.map { (it as TextView).text.toString() })
        tapOnScreen(row(prices, price))
        // The picked price turns the colour 0xFF0082E0 while Free stays black, so the mark follows
        // the tap.
        assertTrue(waitUntil { viewWithText(prices, price)!!.currentTextColor == 0xFF0082E0.toInt() })
        assertEquals(Color.BLACK, viewWithText(prices, "Free")!!.currentTextColor)
        tapOnScreen(topWindow().findViewById(R.id.ok))
    }

    /** The texts typed and the rules agreed: publish turns on. */
    private fun writeTexts(b: FragmentBarEditBinding, title: String) {
        // One text fills the description, barman say and point inputs, and promotionPhrases gets a
        // short one.
        val long = "City press high and United wait for the break, so the derby stays tight."
        b.titleInput.setText(title)
        b.descInput.setText(long)
        b.barmanSayInput.setText(long)
        b.pointInput.setText(long)
        b.promotionPhrases.setText("City to win")
        // Publish stays off with every text filled until ruleIv is tapped.
        assertFalse(b.publish.isEnabled)
        tapOnScreen(b.ruleIv)
        assertTrue(b.publish.isEnabled)
    }

    @Test
    fun barIsPublishedWithItsMatchTimePriceAndTexts() {
        val app = RuntimeEnvironment.getApplication()
        val edit = started(Robolectric.buildActivity(BarEditActivity::class.java, Intent(app, BarEditActivity::class.java)))
        // The editor's first FragmentBarEdit is the football form; its dataBinding gives the
        // inputs.
        val form = edit.supportFragmentManager.fragments.filterIsInstance<FragmentBarEdit>().first()
        val b = form.dataBinding

        // A match: the picker's league list, the league's matches, the match's pick sheet, where
        // each play type's cells show their line and odds; the pick is Under on the goals tab.
        val pick = pickSheet(edit, b, "La Liga", "Manchester United")
        // The match list is asked for with the La Liga row's id, sent as the list "[31]".
        assertEquals("[31]", backend.last("getBallBarMatchList").fields.getString("leagueIdList"))
        // Ok stays disabled until a cell is picked.
        assertFalse(pick.findViewById<View>(R.id.ok).isEnabled)
        assertEquals(listOf("1X2", "Handicap", "Over/Under"), listOf(R.id.gameType01, R.id.gameType02, R.id.gameType03).map { text(pick, it) })
        // 1X2 fills all three cells; handicap and over/under fill only the two sides.
        assertEquals(listOf("Home 4.10", "Draw 3.75", "Away 1.80"), listOf(cell(pick, R.id.option01Label, R.id.option01Odds),
            cell(pick, R.id.option02Label, R.id.option02Odds), cell(pick, R.id.option03Label, R.id.option03Odds)))
        tapOnScreen(pick.findViewById(R.id.gameType02))
        assertEquals(listOf("Home team +0.5 0.95", "Away team -0.5 0.93"), sides(pick))
        tapOnScreen(pick.findViewById(R.id.gameType03))
        // On the Over/Under tab, option03 is Under.
        tapOnScreen(pick.findViewById(R.id.option03))
        // Only the tapped cell is marked.
        assertEquals(listOf("Over 3.0 0.90", "Under 3.0 0.98 picked"), sides(pick))
        tapOnScreen(pick.findViewById(R.id.ok))
        assertTrue(waitUntil { (b.matchRecycler.adapter?.itemCount ?: 0) == 1 })

        val timeShown = pickTime(edit, b)
        assertTrue(timeShown.isNotEmpty())
        pickPrice(b, "38")
        assertTrue(b.priceTv.text.startsWith("38"))
        writeTexts(b, "Derby night")

        tapOnScreen(b.preview)
        // The preview gets the title and match typed so far; back returns to the editor.
        val previewIntent = shadowOf(edit).nextStartedActivity
        assertEquals(BarPreviewActivity::class.java.name, previewIntent.component?.className)
        val preview = started(Robolectric.buildActivity(BarPreviewActivity::class.java, previewIntent))
        assertTrue(waitUntil { preview.shows("Derby night") })
        assertTrue(preview.shows("Manchester United"))
        preview.onBackPressed()

        tapOnScreen(b.publish)
        // Publish asks for a confirmation first, and only its ok sends ballBarPlanPublish.
        tapOnScreen(topWindow().findViewById(R.id.ok))
        assertTrue(waitUntil { backend.last("ballBarPlanPublish") != null })
        val sent = backend.last("ballBarPlanPublish").fields
        assertEquals("Derby night", sent.getString("barTitle"))
        // sportType is 1 from the default page and 2 from page 1 in the basketball test.
        assertEquals(1, sent.getIntValue("sportType"))
        assertEquals(38.0, sent.getDoubleValue("price"), 0.0)
        assertEquals(1, sent.getIntValue("planPayType"))
        // Formatting both sent times with date_format_3 plus HH:mm and joining them with " - "
        // must give back the text shown, so the two agree to the minute.
        val format = edit.getString(R.string.date_format_3) + " HH:mm"
        assertEquals(timeShown, AppUtils.formatDate(sent.getLongValue("chatStartTime"), format) + " - " +
            AppUtils.formatDate(sent.getLongValue("chatEndTime"), format))
        val match = sent.getJSONArray("planItemMatchList").getJSONObject(0)
        assertEquals(4001201L, match.getLongValue("matchId"))
        val play = match.getJSONArray("playTypes").getJSONObject(0)
        assertEquals("4079 3", play.getString("playType") + " " + play.getString("handicap"))
        // Over is item 3 and Under is item 0; only the Under item has recommend true.
        assertEquals(listOf("3 false 0.90", "0 true 0.98"), items(play))
        assertTrue(waitUntil { viewContainingText(topWindow(), edit.getString(R.string.bar_publish_success_title)) != null })
    }

    @Test
    fun basketballBarGetsItsMatchAndSendsTheCellTapped() {
        val app = RuntimeEnvironment.getApplication()
        // The "page" extra 1 opens the second tab. Its fragment has the ViewPager tag
        // "android:switcher:<id>:1", which FragmentPagerAdapter uses.
        val edit = started(Robolectric.buildActivity(BarEditActivity::class.java, Intent(app, BarEditActivity::class.java).putExtra("page", 1)))
        val b = (edit.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:1") as FragmentBarEdit).dataBinding

        // The away team stands on the left, in the header and in the cells.
        val pick = pickSheet(edit, b, "NBA", "Boston Celtics")
        // Here the away team is in leftName and in option01, the reverse of the football sheet.
        assertEquals("New York Knicks", text(pick, R.id.leftName))
        assertEquals(listOf("Moneyline", "Spread", "Total"), listOf(R.id.gameType01, R.id.gameType02, R.id.gameType03).map { text(pick, it) })
        assertEquals(listOf("Away 2.40", "Home 1.55"), sides(pick))
        tapOnScreen(pick.findViewById(R.id.gameType03))
        assertEquals(listOf("Over 215.5 0.91", "Under 215.5 0.89"), sides(pick))
        tapOnScreen(pick.findViewById(R.id.gameType02))
        assertEquals(listOf("Away team +4.5 0.92", "Home team -4.5 0.88"), sides(pick))
        // Moneyline Away: the pick is sent at the odds its cell showed
        tapOnScreen(pick.findViewById(R.id.gameType01))
        tapOnScreen(pick.findViewById(R.id.option01))
        assertEquals(listOf("Away 2.40 picked", "Home 1.55"), sides(pick))
        tapOnScreen(pick.findViewById(R.id.ok))
        assertTrue(waitUntil { (b.matchRecycler.adapter?.itemCount ?: 0) == 1 })

        pickTime(edit, b)
        pickPrice(b, "18")
        writeTexts(b, "Garden night")
        tapOnScreen(b.publish)
        tapOnScreen(topWindow().findViewById(R.id.ok))
        assertTrue(waitUntil { backend.last("ballBarPlanPublish") != null })
        val sent = backend.last("ballBarPlanPublish").fields
        assertEquals(2, sent.getIntValue("sportType"))
        val match = sent.getJSONArray("planItemMatchList").getJSONObject(0)
        assertEquals(5002101L, match.getLongValue("matchId"))
        val play = match.getJSONArray("playTypes").getJSONObject(0)
        // Moneyline has no line, so handicap is sent as 0.0.
        assertEquals("4061 0.0", play.getString("playType") + " " + play.getString("handicap"))
        // Item 3 is the home side at 1.55 and item 0 the away side at 2.40, whatever the screen
        // order. So the tapped left cell is sent as item 0, with recommend true.
        assertEquals(listOf("3 false 1.55", "0 true 2.40"), items(play))
    }

    @Test
    fun secondPickUnderTwoIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val edit = started(Robolectric.buildActivity(BarEditActivity::class.java, Intent(app, BarEditActivity::class.java)))
        val b = edit.supportFragmentManager.fragments.filterIsInstance<FragmentBarEdit>().first().dataBinding
        val pick = pickSheet(edit, b, "La Liga", "Manchester United")

        // Away pays 1.80: with it, a second pick is refused.
        tapOnScreen(pick.findViewById(R.id.option03))
        // Away at 1.80 is picked, so tapping the draw shows double_select_odds_error, the draw
        // stays unpicked and Away keeps its mark.
        tapOnScreen(pick.findViewById(R.id.option02))
        assertEquals(edit.getString(R.string.double_select_odds_error), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Draw 3.75", "Away 1.80 picked"), listOf(cell(pick, R.id.option02Label, R.id.option02Odds), cell(pick, R.id.option03Label, R.id.option03Odds)))

        // Home (4.10) and the draw (3.75) may be picked together.
        tapOnScreen(pick.findViewById(R.id.option03))
        tapOnScreen(pick.findViewById(R.id.option01))
        tapOnScreen(pick.findViewById(R.id.option02))
        assertEquals(listOf("Home 4.10 picked", "Draw 3.75 picked", "Away 1.80"), listOf(cell(pick, R.id.option01Label, R.id.option01Odds),
            cell(pick, R.id.option02Label, R.id.option02Odds), cell(pick, R.id.option03Label, R.id.option03Odds)))
        // The sheet is closed without ok, so no match is added.
        tapOnScreen(pick.findViewById(R.id.closeIv))
    }

    @Test
    fun timeScreenRefusesAnEmptyStart() {
        val app = RuntimeEnvironment.getApplication()
        // Started with no extras and no times picked, so ok shows please_select_start_time and the
        // screen stays open.
        val time = started(Robolectric.buildActivity(SelectBarTimeActivity::class.java, Intent(app, SelectBarTimeActivity::class.java)))
        tapOnScreen(time.findViewById(R.id.ok))
        assertEquals(time.getString(R.string.please_select_start_time), ShadowToast.getTextOfLatestToast())
        assertFalse(time.isFinishing)
    }
}
