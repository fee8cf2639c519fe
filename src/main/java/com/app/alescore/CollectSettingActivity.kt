/*
 * Shows a favorites settings screen with a back button, a title, and a tab strip linked to a
 * ViewPager. The page count comes from however many tabs the inflated layout holds. Position 0
 * builds FragmentCollectSettingFB and every other position builds FragmentColor. Callers open it
 * through startActivity or start, whose "page" extra picks the page shown first.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.fragment.FragmentCollectSettingFB
import com.app.alescore.fragment.FragmentColor
import com.dxvs.android.R

class CollectSettingActivity : BaseActivity() {

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val xTabLayout by lazy { findViewById<DslTabLayout>(R.id.xTabLayout) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_collect_setting)
        backIv.setOnClickListener { onBackPressed() }
        titleTv.text = getString(R.string.favorites_setting)
        // Read after setContentView, so adding a tab to the layout adds a page; a third tab would
        // get another FragmentColor.
        val tabCount = this.xTabLayout.childCount
        this.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    FragmentCollectSettingFB.newInstance()
                } else {
                    FragmentColor.newInstance()
                }
            }

            override fun getCount(): Int {
                return tabCount
            }
        }
        // Overriding onSetCurrentItem makes a tab tap switch pages without a smooth scroll,
        // ignoring the smooth flag.
        this.xTabLayout.setupViewPager(object : ViewPager1Delegate(this.viewPager, this.xTabLayout) {
            override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, fromUser: Boolean, smooth: Boolean) {
                viewPager.setCurrentItem(toIndex, false)
            }
        })
        // Applied after the adapter and tab link are in place, so the tab strip follows the chosen
        // page; a missing extra falls back to page 0.
        this.viewPager.setCurrentItem(intent.getIntExtra("page", 0), false)
    }

    companion object {

        const val ACTION_FB_REMARK_SETTING_CHANGED = "ACTION_FB_REMARK_SETTING_CHANGED"
        const val ACTION_FB_TREND_MAP_SETTING_CHANGED = "ACTION_FB_TREND_MAP_SETTING_CHANGED"

        @JvmStatic
        fun startActivity(context: Context, page: Int = 0) {
            val intent = Intent(context, CollectSettingActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }

        /**
         * Shorter alias with the same default page of 0, delegating to startActivity.
         */
        fun start(context: Context, page: Int = 0) = startActivity(context, page)
    }
}
