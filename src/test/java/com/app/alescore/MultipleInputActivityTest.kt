/*
 * Tests the dialog for editing a whole-number multiple. It opens prefilled with the value passed
 * in and returns a typed value to its caller with RESULT_OK. A value of 51 is refused with the
 * 1-to-50 toast, and the dialog stays open.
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
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultipleInputActivityTest {

    /**
     * Clears AppUtils' recorded click time before every test, as if the user had paused, so each
     * test's first tap is handled.
     */
    @Before
    fun userWaitsBetweenTaps() {
        AppUtils.resetClickTime()
    }

    private fun open(multiple: Int) = Robolectric.buildActivity(
        MultipleInputActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MultipleInputActivity::class.java).putExtra("multiple", multiple)
    ).setup().get()

    @Test
    fun typedMultipleIsReturnedToTheCaller() {
        val activity = open(5)
        val editText = activity.findViewById<EditText>(R.id.editText)
        // The extra 5 shows up as the field's text, so the prefill comes from the launching
        // intent.
        assertEquals("5", editText.text.toString())

        editText.setText("12")
        activity.findViewById<TextView>(R.id.ok).performClick()
        // The one-second idle lets work posted by the click run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result uses the same key as the input extra. The default of 0 makes a missing extra
        // fail the assert instead of matching.
        assertEquals(12, result.resultIntent.getIntExtra("multiple", 0))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun multipleOutsideOneToFiftyIsRefused() {
        val activity = open(5)
        // 51 is one past the upper end of the range named in the toast text.
        activity.findViewById<EditText>(R.id.editText).setText("51")
        activity.findViewById<TextView>(R.id.ok).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(activity.getString(R.string.please_input_1_50), ShadowToast.getTextOfLatestToast())
        // A refused value keeps the activity open so the user can type again.
        assertFalse(activity.isFinishing)
    }
}
