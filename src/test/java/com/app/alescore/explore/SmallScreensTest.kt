/*
 * Checks two screens that need no sign-in. One is the sign-in reward page, which renders its
 * amounts from a JSON extra. The other is the store phone input, which returns the phone to its
 * caller and shows it again on a later launch.
 */
package com.app.alescore.explore

import android.app.Activity
import android.content.Intent
import com.app.alescore.SignResultActivity
import com.app.alescore.StorePhoneInputActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import testsupport.tap
import testsupport.text
import testsupport.viewWithText
import testsupport.waitUntil

/**
 * No qualifiers are set, so these tests run on Robolectric's default screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SmallScreensTest {
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun signInRewardShowsWhatWasEarned() {
        val sign = Robolectric.buildActivity(SignResultActivity::class.java, Intent(app, SignResultActivity::class.java)
            .putExtra("signData", "{\"changeCzz\":5,\"changeYd\":2}")).setup().get()
        // The extra's changeCzz of 5 shows as "+5" in expTv and its changeYd of 2 as "+2" in
        // coinTv, so the plus sign is added by the screen.
        assertEquals("+5", text(sign.window.decorView, R.id.expTv))
        assertEquals("+2", text(sign.window.decorView, R.id.coinTv))
    }

    @Test
    fun storePhoneIsReturnedAndRemembered() {
        val input = Robolectric.buildActivity(StorePhoneInputActivity::class.java, Intent(app, StorePhoneInputActivity::class.java)
            .putExtra("phone", "5550100")).setup().get()
        tap(input.dataBinding.startSearch)
        assertTrue(input.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        assertEquals("5550100", shadowOf(input).resultIntent.getStringExtra("phone"))

        // This second instance gets no phone extra, so the number it shows must come from what the
        // first instance kept after finishing.
        val again = Robolectric.buildActivity(StorePhoneInputActivity::class.java, Intent(app, StorePhoneInputActivity::class.java)).setup().get()
        again.window.decorView.let { root -> assertTrue(waitUntil { viewWithText(root, "5550100") != null }) }
    }
}
