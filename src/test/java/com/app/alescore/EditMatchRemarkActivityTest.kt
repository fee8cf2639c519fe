/*
 * Robolectric tests of EditMatchRemarkActivity, opened with the same extras its launcher puts on
 * the intent. They check what it shows, that saving returns the trimmed remark with the match id,
 * and that going back cancels. Both paths are expected to finish the activity.
 */
package com.app.alescore

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.annotation.Config
import unnamed.AppUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditMatchRemarkActivityTest {

    /**
     * AppUtils.resetClickTime runs before each test, so no click time carries over from an earlier
     * test.
     */
    @Before
    fun userWaitsBetweenTaps() {
        AppUtils.resetClickTime()
    }

    /** The extras EditMatchRemarkActivity.startActivityForResult puts on its intent. */
    private fun open(remark: String?) = Robolectric.buildActivity(
        EditMatchRemarkActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditMatchRemarkActivity::class.java)
            .putExtra("matchId", 4001202L)
            .putExtra("sportType", 1)
            .putExtra("homeName", "Arsenal")
            .putExtra("awayName", "Chelsea")
            .putExtra("remark", remark)
    ).setup().get()

    @Test
    fun savedRemarkGoesBackTrimmedWithTheMatch() {
        val activity = open("old note")
        assertEquals("Arsenal", activity.findViewById<TextView>(R.id.homeName).text.toString())
        assertEquals("Chelsea", activity.findViewById<TextView>(R.id.awayName).text.toString())
        // "old note" has 8 characters, so the counter is expected to read "8/100".
        assertEquals("8/100", activity.findViewById<TextView>(R.id.textCount).text.toString())

        // The surrounding spaces let the test check that the saved remark comes back trimmed.
        activity.findViewById<EditText>(R.id.editText).setText("  keeper out  ")
        activity.findViewById<TextView>(R.id.saveTv).performClick()
        // Idling the main looper for one second lets posted work run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("keeper out", result.resultIntent.getStringExtra("remark"))
        // The match id from the extras must come back with the result; 0 would mean it was
        // missing.
        assertEquals(4001202L, result.resultIntent.getLongExtra("matchId", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backCancelsWithoutARemark() {
        // With a null remark, pressing back is expected to give RESULT_CANCELED and to finish the
        // activity.
        val activity = open(null)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
