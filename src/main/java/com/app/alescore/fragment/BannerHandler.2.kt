package com.app.alescore.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

class BannerHandler(private val fragment: FragmentMainMy, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            fragment.dataBinding.let {
                val vp = it.bannerViewPager
                var next = vp.currentItem + 1
                val adapter = vp.adapter
                val size = adapter?.count ?: 0
                // With 3 pages on item 2, next is 3 and wraps to 0.
                if (next >= size) next = 0  // 无限循环
                // An absent or empty adapter gives size 0, so the pager is never moved.
                if (size > 0) vp.setCurrentItem(next, true)
            }
        }
    }
}
