/*
 * Shows match settings as two swipeable pages, football then basketball, with a tab strip bound to
 * the pager. onCreate inflates the layout, wires the back button, attaches the page adapter, links
 * the tabs and then opens the page index read from the "page" extra. The companion's startActivity
 * writes that extra, so callers choose the first page shown.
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
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentMatchSettingBK
import com.app.alescore.fragment.FragmentMatchSettingFB
import com.dxvs.android.R

//赛事设置
class MatchSettingActivity : BaseActivity() {


    private val backIv : ImageView by lazy {
        findViewById(R.id.backIv)
    }

    private val titleTv : TextView by lazy {
        findViewById(R.id.titleTv)
    }

    private val viewPager : ViewPager by lazy {
        findViewById(R.id.viewPager)
    }

    private val xTabLayout : DslTabLayout by lazy {
        findViewById(R.id.xTabLayout)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_match_setting)
        backIv.setOnClickListener {
            onBackPressed()
        }
        titleTv.text = getString(R.string.match_setting)
        // getCount of 2 means the pager only asks for positions 0 and 1, so tab and extra indices
        // 0 and 1 map to football and basketball.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = 2

            override fun getItem(position: Int): Fragment  = when (position) {
                0 -> FragmentMatchSettingFB.newInstance()
                1 -> FragmentMatchSettingBK.newInstance()
                else -> FragmentColor.newInstance()
            }
        }
        // Tab selections come back through onSetCurrentItem, and this override switches pages
        // without a scroll animation.
        xTabLayout.setupViewPager(object : ViewPager1Delegate(viewPager, xTabLayout) {
            override fun onSetCurrentItem(
                fromIndex: Int, toIndex: Int, fromUser: Boolean, anim: Boolean
            ) {
                viewPager.setCurrentItem(toIndex, false)
            }
        })

        // Runs after the adapter is attached; for example startActivity(context, 1) opens the
        // basketball page, and a missing extra falls back to 0.
        val currentIndex = intent.getIntExtra("page", 0)
        viewPager.setCurrentItem(currentIndex, false)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, tab: Int = 0){
            Intent(context, MatchSettingActivity::class.java).apply {
                putExtra("page", tab)
                context.startActivity(this)
            }
        }
    }

}
