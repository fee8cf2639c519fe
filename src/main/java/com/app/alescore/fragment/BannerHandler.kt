package com.app.alescore.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Moves the banner to the next page on message 1, wrapping back to the first page.
 */
class BannerHandler(
    private val forecast: FragmentExploreForecast,
    looper: Looper
) : Handler(looper) {
    /**
     * Only message 1 advances the banner. This handler never reposts it; BannerPageChangeListener
     * schedules the next one once scrolling goes idle.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            val bannerViewPager = forecast.dataBinding.bannerViewPager
            var currentItem = bannerViewPager.currentItem
            val count = bannerViewPager.adapter?.count ?: 0
            currentItem++
            if (currentItem >= count) {
                currentItem = 0
            }
            // With no adapter or no pages there is nothing to scroll to.
            if (count > 0) {
                bannerViewPager.setCurrentItem(currentItem, true)
            }
        }
    }
}
