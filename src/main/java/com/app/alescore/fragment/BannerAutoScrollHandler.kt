/*
 * Advances the banner pager in FragmentExploreVip.MyAdapter by one page for each message with what
 * 1, wrapping from the last page back to page 0.
 */
package com.app.alescore.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

class BannerAutoScrollHandler(
    private val adapter: FragmentExploreVip.MyAdapter,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 轮播切换到下一页，到末尾后回到第一页
            1 -> {
                val pager = adapter.bannerViewPager ?: return
                val adapterCount = pager.adapter?.count ?: 0
                var next = pager.currentItem + 1
                if (next >= adapterCount) next = 0
                // With no pages, next becomes 0 but no move is made.
                if (adapterCount > 0) {
                    pager.setCurrentItem(next, true)
                }
            }
        }
    }
}
