/*
 * Advances the explore screen's rotating widgets, one step per message on the given looper.
 * Message 2 steps the notice text switcher. Message 3 moves the news pager and message 1 moves the
 * banner pager to the next page, wrapping from the last page to the first. This handler posts no
 * follow-up message itself; ViewPagerPageListener, for one, reposts message 1.
 */
package com.app.alescore.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dxvs.android.R

class CarouselHandler(val program: FragmentExploreProgram, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            2 -> {
                val switcher = program.dataBinding.noticeTextSwitcher
                // The current index lives as a tag on the switcher. Without a tag it starts at -1,
                // so the first step asks for index 0.
                var curIdx = switcher.getTag(R.id.tag_001) as? Int ?: -1
                ++curIdx
                program.doTextSwitch(curIdx, true)
            }

            3 -> {
                // The loop only ever runs for index 0 and picks the pager; its else branch cannot
                // be reached.
                p1@ for (index1 in 0..0) {
                    val wrap = when (index1) {
                        0 -> program.dataBinding.newsViewPager
                        else -> break@p1
                    }
                    wrap.apply {
                        var index2 = currentItem + 1
                        val count = adapter?.count ?: 0
                        // Example: with 4 pages and currentItem 3, the next index 4 wraps to 0.
                        if (index2 >= count) {
                            index2 = 0
                        }
                        // A missing or empty adapter gives count 0, and then the page is left
                        // unchanged.
                        if (count > 0) {
                            setCurrentItem(index2, true)
                        }
                    }
                }
            }

            1 -> {
                p1@ for (index1 in 0..0) {
                    val wrap = when (index1) {
                        0 -> program.dataBinding.bannerViewPager
                        else -> break@p1
                    }
                    wrap.apply {
                        var index = currentItem + 1
                        val count = adapter?.count ?: 0
                        if (index >= count) {
                            index = 0
                        }
                        if (count > 0) {
                            setCurrentItem(index, true)
                        }
                    }

                }
            }
        }


    }


}
