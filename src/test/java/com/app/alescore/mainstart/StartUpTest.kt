/*
 * Walks the launcher flow one activity at a time. WelcomeActivity starts FirstOpenActivity for the
 * terms, then on a first run offers FirstLoginActivity, whose skip leads to MainActivity. On later
 * runs, with SpHelper's first-open and firstShowLogin flags false, Welcome goes to MainActivity
 * itself, after any splash advert. Each test builds the next activity from the recorded intent and
 * hands results back with receiveResult. The started helper waits for the intent of a given class,
 * stepping the clock 250 ms at a time.
 */
package com.app.alescore.mainstart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.alescore.fragment.FragmentExplore
import com.app.alescore.FirstLoginActivity
import com.app.alescore.FirstOpenActivity
import com.app.alescore.MainActivity
import com.app.alescore.WelcomeActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import standin.Backend
import unnamed.AppUtils
import unnamed.SpHelper
import testsupport.waitFor

/** From the launcher to the main screen, as a first run goes. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartUpTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppBackend.start()
        AppUtils.resetClickTime()
    }

    /**
     * nextStartedActivity takes each intent off the queue, so intents for other classes seen while
     * waiting are dropped.
     */
    private fun started(activity: Activity, cls: Class<*>): Intent = waitFor(clockStepMs = 250) {
        shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == cls.name }
    }

    @Test
    fun firstRunAgreesToTermsSkipsLoginAndReachesMain() {
        val app = RuntimeEnvironment.getApplication()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val consentStart = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(FirstOpenActivity::class.java.name, consentStart.intent.component?.className)

        val consent = Robolectric.buildActivity(FirstOpenActivity::class.java, consentStart.intent).setup().get()
        AppUtils.resetClickTime()
        consent.findViewById<View>(R.id.agree).performClick()
        // The consent screen may finish only after posted work has run, so the clock is stepped
        // until it does.
        waitFor(clockStepMs = 250) { consent.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(consent).resultCode)
        assertFalse(SpHelper.isFirstOpen(app))

        // The consent result is fed back by hand; only then does Welcome offer the login screen
        // and finish.
        shadowOf(welcome).receiveResult(consentStart.intent, Activity.RESULT_OK, null)
        val loginOffer = started(welcome, FirstLoginActivity::class.java)
        assertTrue(welcome.isFinishing)

        val firstLogin = Robolectric.buildActivity(FirstLoginActivity::class.java, loginOffer).setup().get()
        AppUtils.resetClickTime()
        firstLogin.findViewById<View>(R.id.skipLogin).performClick()
        val mainStart = started(firstLogin, MainActivity::class.java)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainStart).setup().get()
        // Main counts as reached once its fragments include FragmentExplore; by then a
        // putUserEvent request must have been sent.
        waitFor(clockStepMs = 250) { main.supportFragmentManager.fragments.firstOrNull { it is FragmentExplore } }
        assertNotNull(backend.last("putUserEvent"))
    }

    @Test
    fun laterRunGoesStraightToMain() {
        val app = RuntimeEnvironment.getApplication()
        // With both flags false, Welcome treats the run as one where the terms and the login offer
        // are already done, so it skips both screens.
        SpHelper.setFirstOpen(app, false)
        SpHelper.setBooleanPref(app, "firstShowLogin", false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        started(welcome, MainActivity::class.java)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun theServersSplashAdvertCountsDownAndCanBeSkipped() {
        val app = RuntimeEnvironment.getApplication()
        SpHelper.setFirstOpen(app, false)
        SpHelper.setBooleanPref(app, "firstShowLogin", false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitFor(clockStepMs = 250) { welcome.findViewById<View>(R.id.guangGaoView).takeIf { it.visibility == View.VISIBLE } }
        // The advert comes from a getConfigAdvertising request with pageId 1, and its countdown
        // label doubles as the skip button.
        assertNotNull(backend.requests("getConfigAdvertising").firstOrNull { it.fields.getIntValue("pageId") == 1 })
        val countDown = welcome.findViewById<TextView>(R.id.countDownTv)
        assertTrue(countDown.text.toString(), countDown.text.startsWith("Countdown"))

        AppUtils.resetClickTime()
        countDown.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity?.component?.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun anAdvertWhoseImageFailsToLoadStillReachesMain() {
        val app = RuntimeEnvironment.getApplication()
        SpHelper.setFirstOpen(app, false)
        SpHelper.setBooleanPref(app, "firstShowLogin", false)
        // The advert's only image points at a path the backend does not serve, and Welcome must
        // still move on to MainActivity.
        backend.reply("getConfigAdvertising", """{"code":1,"msg":"success","data":{"advertisingList":[{"moduleId":1,
            "urlJsonDoList":[{"imgUrl":"${backend.url()}/ads/missing.png","advertisingType":1,"vipShow":0}]}]}}""")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        started(welcome, MainActivity::class.java)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun denyingTheTermsClosesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val consentStart = shadowOf(welcome).nextStartedActivityForResult
        val consent = Robolectric.buildActivity(FirstOpenActivity::class.java, consentStart.intent).setup().get()
        AppUtils.resetClickTime()
        consent.findViewById<View>(R.id.deny).performClick()
        waitFor(clockStepMs = 250) { consent.isFinishing.takeIf { it } }

        // Deny also ends with RESULT_OK handed back, yet Welcome finishes without going on and the
        // first-open flag stays true, unlike after agree.
        shadowOf(welcome).receiveResult(consentStart.intent, Activity.RESULT_OK, null)
        assertTrue(SpHelper.isFirstOpen(app))
        assertTrue(welcome.isFinishing)
    }
}
