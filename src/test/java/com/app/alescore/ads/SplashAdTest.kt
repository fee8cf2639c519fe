/*
 * Tests the third-party splash ad on WelcomeActivity. `setUp` starts the app backend and resets
 * the `AdManagerUtils` singleton by reflection. It then writes an install time 25 hours back and
 * an unpaid status into `ad_manager_prefs`, so a new manager reads them. Tests follow the
 * `getConfigAdThird` requests through their `actionType` and `adSdk` fields, and wait through
 * `startedMain` for MainActivity to open. `forgetAdManager` runs again after each test, so the
 * next test builds its own manager.
 */
package com.app.alescore.ads

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.app.alescore.MainActivity
import com.app.alescore.WelcomeActivity
import com.app.alescore.util.AdManagerUtils
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import unnamed.SpHelper
import testsupport.appStarted
import testsupport.waitFor

/** The third-party splash ad on the welcome screen of a user who has had the app for over a day. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SplashAdTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = appStarted()
        val app = RuntimeEnvironment.getApplication()
        // Stored as false before any welcome screen opens.
        SpHelper.setBooleanPref(app, "firstShowLogin", false)
        // Installed 25 hours ago, not paid; the singleton of an earlier test holds an earlier app.
        forgetAdManager()
        // 25 * 3600 * 1000 is 90,000,000 ms, one hour more than a day. `commit` writes
        // synchronously, so the values are there before the welcome screen reads them.
        app.getSharedPreferences("ad_manager_prefs", Context.MODE_PRIVATE).edit()
            .putLong("first_install_time", System.currentTimeMillis() - 25 * 3600 * 1000L)
            .putBoolean("user_paid_status", false).commit()
    }

    /** Later tests make their own ad manager, on their own install time. */
    @After
    fun forgetAdManager() {
        // Clears the static `instance` field; the receiver passed to `set` is null because the
        // field is static.
        AdManagerUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each call takes one started activity off the queue. `takeIf` returns null for anything other
     * than MainActivity, so `waitFor` keeps polling.
     */
    private fun startedMain(welcome: WelcomeActivity): Intent? =
        shadowOf(welcome).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }

    @Test
    fun theAdShowsIsTrackedAndSkippingItGoesOn() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val container = welcome.findViewById<ViewGroup>(R.id.splash_container)
        // Waits until the ad view has been added as the container's first child.
        val ad = waitFor { container.getChildAt(0) }
        // Once the ad shows, a `getConfigAdThird` request with `actionType` 1 must follow; a click
        // must then bring one with `actionType` 2.
        waitFor { backend.requests("getConfigAdThird").firstOrNull { it.fields.getIntValue("actionType") == 1 } }
        // The first request that names an ad SDK must name "csj".
        assertEquals("csj", backend.requests("getConfigAdThird").first { it.fields.getString("adSdk") != null }.fields.getString("adSdk"))

        ad.performClick()
        waitFor { backend.requests("getConfigAdThird").firstOrNull { it.fields.getIntValue("actionType") == 2 } }
        (ad as ViewGroup).getChildAt(1).performClick()
        assertNotNull(waitFor { startedMain(welcome) })
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun noAdFromTheNetworkGoesStraightOn() {
        // The reply has no fill, so no ad is shown and the welcome screen moves straight on.
        backend.reply("getConfigAdThird", """{"code":1,"msg":"success","data":{"memberPay":false}}""")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNotNull(waitFor { startedMain(welcome) })
        assertEquals(0, welcome.findViewById<ViewGroup>(R.id.splash_container).childCount)
    }

    @Test
    fun aMemberWhoPaidGetsNoThirdPartyAd() {
        // With `memberPay` true, opening MainActivity must store the paid status. `takeIf` turns
        // false into null, so `waitFor` waits until the stored value is true.
        backend.reply("getConfigAdThird", """{"code":1,"msg":"success","data":{"memberPay":true,"fill":true}}""")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { app.getSharedPreferences("ad_manager_prefs", Context.MODE_PRIVATE).getBoolean("user_paid_status", false).takeIf { it } }

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNotNull(waitFor { startedMain(welcome) })
        // No request named an ad SDK, so no third-party ad was asked for.
        assertTrue(backend.requests("getConfigAdThird").none { it.fields.getString("adSdk") != null })
    }
}
