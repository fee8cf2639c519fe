/*
 * Moves the coin center's banner ViewPager forward one page, wrapping back to the first page, each
 * time a message whose what is 1 reaches this handler's looper.
 */
package com.app.alescore

import android.os.Handler
import android.os.Looper
import android.os.Message

// 自动循环滚动的广告图
class BannerAutoScrollHandler(private val coinActivity: CoinCenterActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            coinActivity.bannerViewPager?.let {
                var nextItem = it.currentItem + 1
                val itemCount = it.adapter?.count ?: 0
                // With three pages, current item 2 gives nextItem 3, which wraps to 0.
                if (nextItem >= itemCount) {
                    nextItem = 0
                }

                if (itemCount > 0) {
                    it.setCurrentItem(nextItem, true)
                }
            }
        }
    }
}

/** The name CoinCenterActivity uses. */
typealias AutoScrollHandler = BannerAutoScrollHandler
