package com.app.alescore.bar

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BarEditActivity
import com.app.alescore.BarPreviewActivity
import com.app.alescore.SelectBarTimeActivity
import com.app.alescore.SelectMatchForBarActivity
import com.app.alescore.SelectMatchForBarResultActivity
import com.app.alescore.fragment.FragmentBarEdit
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import testsupport.topWindow
import testsupport.shows
import testsupport.viewContainingText
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.views
import unnamed.AppUtils

/**
 * Publishing a bar: a match picked through the league list, the chat time, the price and the texts,
 * then the preview and the publish call.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class BarPublishTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = barStarted()
    }

    /** The list row showing [text]. */
    private fun row(root: View, text: String): View {
        var v: View = viewContainingText(root, text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun barIsPublishedWithItsMatchTimePriceAndTexts() {
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(BarEditActivity::class.java, Intent(app, BarEditActivity::class.java)).setup().get()
        val form = edit.supportFragmentManager.fragments.filterIsInstance<FragmentBarEdit>().first()
        val b = form.dataBinding

        // A match: the picker's league list, the league's matches, the match's pick.
        tapOnScreen(b.selectMatch)
        val picker = Robolectric.buildActivity(SelectMatchForBarActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        assertTrue(waitUntil { viewContainingText(picker.window.decorView, "La Liga") != null })
        tapOnScreen(row(picker.window.decorView, "La Liga").findViewById(R.id.itemMain))
        val results = Robolectric.buildActivity(SelectMatchForBarResultActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        assertTrue(waitUntil { results.shows("Manchester United") })
        assertEquals("[31]", backend.last("getBallBarMatchList").fields.getString("leagueIdList"))
        tapOnScreen(row(results.window.decorView, "Manchester United").findViewById(R.id.itemMain))
        assertTrue(waitUntil { topWindow().findViewById<View>(R.id.gameType01) != null })
        val pick = topWindow()
        assertFalse(pick.findViewById<View>(R.id.ok).isEnabled)
        tapOnScreen(pick.findViewById(R.id.option01))
        assertTrue(pick.findViewById<View>(R.id.option01).isSelected)
        tapOnScreen(pick.findViewById(R.id.ok))
        assertTrue(waitUntil { (b.matchRecycler.adapter?.itemCount ?: 0) == 1 })

        // The chat time: start and end each taken from the time picker's wheels with its OK.
        tapOnScreen(b.selectTime)
        val time = Robolectric.buildActivity(SelectBarTimeActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        for (field in listOf(R.id.startTv, R.id.endTv)) {
            tapOnScreen(time.findViewById(field))
            tapOnScreen(views(time.window.decorView) { it is TextView && it.text == time.getString(R.string.ok) }.last())
        }
        tapOnScreen(time.findViewById(R.id.ok))
        val timeShown = b.timeTv.text.toString()
        assertTrue(timeShown.isNotEmpty())

        // The price, from the server's list.
        tapOnScreen(b.selectPrice)
        assertTrue(waitUntil { topWindow().findViewById<RecyclerView>(R.id.recyclerView)?.let { it.childCount > 2 } == true })
        val prices = topWindow().findViewById<RecyclerView>(R.id.recyclerView)
        tapOnScreen(row(prices, "38"))
        tapOnScreen(topWindow().findViewById(R.id.ok))
        assertTrue(b.priceTv.text.startsWith("38"))

        val long = "City press high and United wait for the break, so the derby stays tight."
        b.titleInput.setText("Derby night")
        b.descInput.setText(long)
        b.barmanSayInput.setText(long)
        b.pointInput.setText(long)
        b.promotionPhrases.setText("City to win")
        assertFalse(b.publish.isEnabled)
        tapOnScreen(b.ruleIv)
        assertTrue(b.publish.isEnabled)

        tapOnScreen(b.preview)
        val previewIntent = shadowOf(edit).nextStartedActivity
        assertEquals(BarPreviewActivity::class.java.name, previewIntent.component?.className)
        val preview = Robolectric.buildActivity(BarPreviewActivity::class.java, previewIntent).setup().get()
        assertTrue(waitUntil { preview.shows("Derby night") })
        assertTrue(preview.shows("Manchester United"))
        preview.onBackPressed()

        tapOnScreen(b.publish)
        tapOnScreen(topWindow().findViewById(R.id.ok))
        assertTrue(waitUntil { backend.last("ballBarPlanPublish") != null })
        val sent = backend.last("ballBarPlanPublish").fields
        assertEquals("Derby night", sent.getString("barTitle"))
        assertEquals(1, sent.getIntValue("sportType"))
        assertEquals(38.0, sent.getDoubleValue("price"), 0.0)
        assertEquals(1, sent.getIntValue("planPayType"))
        val format = edit.getString(R.string.date_format_3) + " HH:mm"
        assertEquals(timeShown, AppUtils.formatDate(sent.getLongValue("chatStartTime"), format) + " - " +
            AppUtils.formatDate(sent.getLongValue("chatEndTime"), format))
        val match = sent.getJSONArray("planItemMatchList").getJSONObject(0)
        assertEquals(4001201L, match.getLongValue("matchId"))
        val home = match.getJSONArray("playTypes").getJSONObject(0).getJSONArray("items").getJSONObject(0)
        assertEquals("3", home.getString("item"))
        assertTrue(home.getBooleanValue("recommend"))
        assertTrue(waitUntil { viewContainingText(topWindow(), edit.getString(R.string.bar_publish_success_title)) != null })
    }

    @Test
    fun timeScreenRefusesAnEmptyStart() {
        val app = RuntimeEnvironment.getApplication()
        val time = Robolectric.buildActivity(SelectBarTimeActivity::class.java, Intent(app, SelectBarTimeActivity::class.java)).setup().get()
        tapOnScreen(time.findViewById(R.id.ok))
        assertEquals(time.getString(R.string.please_select_start_time), ShadowToast.getTextOfLatestToast())
        assertFalse(time.isFinishing)
    }
}
