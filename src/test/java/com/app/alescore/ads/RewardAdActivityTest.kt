/*
 * Wraps a minimal `INativeAd`, whose extra info is a plain map, in a `RewardExpressAd`, records
 * every listener callback as a word in `events`, and shows the ad. The show call starts
 * `RewardAdActivity`, and the test builds it from the intent it takes off the application's queue.
 * The test checks that the page holds one ad view and that the callbacks were rendered then show.
 * It also checks that the request params were stored in the ad's extras. Pressing back must finish
 * the page through the ad, adding only a close callback.
 */
package com.app.alescore.ads

import android.view.View
import android.view.ViewGroup
import com.dxvs.android.R
import com.talnobex.insightvision.openadsdk.api.AdSlot
import com.talnobex.insightvision.openadsdk.api.INativeAd
import com.talnobex.insightvision.openadsdk.common.AdError
import com.talnobex.insightvision.openadsdk.template.rendering.reward.IRewardInteractionListener
import com.talnobex.insightvision.openadsdk.template.rendering.reward.RewardExpressAd
import com.talnobex.insightvision.openadsdk.template.rendering.reward.activity.RewardAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A reward ad opens its full-screen page, shows there, and back while it shows closes it through the ad. */
@RunWith(RobolectricTestRunner::class)
class RewardAdActivityTest {

    @Test
    fun theRewardAdShowsOnItsPageAndBackClosesIt() {
        val events = mutableListOf<String>()
        val ad = object : INativeAd {
            // Kept as a field so the test can read back what the ad writes into its extras.
            val extra = HashMap<String, Any>()
            override fun getExtraInfo(): MutableMap<String, Any> = extra
        }
        val express = RewardExpressAd(AdSlot("reward-1"), ad)
        // Each callback appends its own word, so the list records both which callbacks fired and
        // their order.
        express.setInteractionListener(object : IRewardInteractionListener {
            override fun onAdClicked(view: View?) { events += "click" }
            override fun onAdShow(view: View?) { events += "show" }
            override fun onAdClosed() { events += "close" }
            override fun onAdRenderFail(adError: AdError?) { events += "fail" }
            override fun onAdRenderSuccess(view: View?) { events += "rendered" }
            override fun onAdFinished() { events += "finished" }
            override fun onRewardArrived(isReward: Boolean, rewardType: Int, extras: MutableMap<String, String>?) { events += "reward" }
            override fun onAdShake() { events += "shake" }
        })
        // These params must turn up in the native ad's extras under "req_params".
        express.updateRewardParams(mapOf("user" to "7"))
        express.showRewardAdView()

        // The activity is started from the application context, so its intent is taken from the
        // application's shadow rather than from an activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RewardAdActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(RewardAdActivity::class.java, intent).setup().get()

        val container = activity.findViewById<ViewGroup>(R.id.reward_ad_container)
        // The page holds exactly one view in its ad container.
        assertEquals(1, container.childCount)
        assertTrue(activity.adShowing)
        // Exactly two callbacks so far, in this order; no click, reward or finished callback.
        assertEquals(listOf("rendered", "show"), events)
        assertEquals(mapOf("user" to "7"), ad.extra["req_params"])

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertFalse(activity.adShowing)
        // Back adds only the close callback; no reward or finished callback is reported.
        assertEquals(listOf("rendered", "show", "close"), events)
    }
}
