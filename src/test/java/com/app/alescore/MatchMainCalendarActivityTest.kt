/*
 * Tests the calendar popup under Robolectric. Each test opens it with 10 March 2025 selected and a
 * range from 1 January to 30 April 2025. The tests then check the month header's paging and the
 * broadcast sent when today is picked. The second test registers a local receiver before tapping,
 * so the flag and the picked day can be read back from the captured intent.
 */
package com.app.alescore

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchMainCalendarActivityTest {

    /**
     * Calendar months are zero-based, so callers pass constants such as Calendar.MARCH. clear()
     * drops the current time, so each value is midnight of that date in the default time zone.
     */
    private fun day(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month, day) }

    /**
     * Passes the three dates as epoch milliseconds along with the flag. setup() takes the activity
     * through create, start and resume, so its views exist for the assertions.
     */
    private fun open(flag: String) = Robolectric.buildActivity(
        MatchMainCalendarActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MatchMainCalendarActivity::class.java)
            .putExtra("selectedDate", day(2025, Calendar.MARCH, 10).timeInMillis)
            .putExtra("minDate", day(2025, Calendar.JANUARY, 1).timeInMillis)
            .putExtra("maxDate", day(2025, Calendar.APRIL, 30).timeInMillis)
            .putExtra("flag", flag)
    ).setup().get()

    @Test
    fun showsTheSelectedMonthAndPagesWithinTheRange() {
        val activity = open("fb")
        val month = activity.findViewById<TextView>(R.id.month)
        // The header is expected as the localized month name, one space and the year. It is built
        // from the same string resource, so the check holds in any locale.
        assertEquals(activity.getString(R.string.march) + " 2025", month.text.toString())

        activity.findViewById<android.view.View>(R.id.nextMonth).performClick()
        assertEquals(activity.getString(R.string.april) + " 2025", month.text.toString())
        // April is the last month of the range: the arrow stays there.
        activity.findViewById<android.view.View>(R.id.nextMonth).performClick()
        assertEquals(activity.getString(R.string.april) + " 2025", month.text.toString())
    }

    @Test
    fun todayIsSentToTheListWithItsFlagAndThePopupCloses() {
        val activity = open("fbList")
        val received = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter(MatchMainCalendarActivity.ACTION_CALENDAR_SELECTED))

        activity.findViewById<TextView>(R.id.rightTv).performClick()
        // Advances the main looper's clock by one second and runs what falls due, so a delayed
        // broadcast or finish has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, received.size)
        assertEquals("fbList", received[0].getStringExtra("flag"))
        val picked = Calendar.getInstance().apply { timeInMillis = received[0].getLongExtra("calendar", 0) }
        // Only the day of year is compared, so the time of day carried in the sent millis is not
        // checked.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR))
        assertTrue(activity.isFinishing)
    }
}
