/*
 * Shows four tabbed pages of football odds changes, each a FragmentChangeOfOddsAll built for one
 * odds type, under a header with a help tip that the help icon shows and hides.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.app.alescore.databinding.ActFbChangeOfOddsBinding
import com.app.alescore.fragment.FragmentChangeOfOddsAll
import com.app.alescore.util.UI
import com.dxvs.android.R

/**
 * 足球赔率异动：全部、欧赔、亚盘、大小球四页，各页是按赔率类型筛选的 FragmentChangeOfOddsAll。
 */
class FbChangeOfOddsActivity : DataBindingActivity<ActFbChangeOfOddsBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FbChangeOfOddsActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context) = startActivity(context)
    }

    override fun getContentLayoutId() = R.layout.act_fb_change_of_odds

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        dataBinding.backIv.setColorFilter(-0x1)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.back.text = getString(R.string.ai_odds_change)
        dataBinding.helpMs.text = getString(R.string.dropping_odds_hint)
        // The tip starts visible; the help icon toggles it.
        dataBinding.help.setOnClickListener {
            // Tip and pointer are toggled together from the tip's current visibility.
            val show = dataBinding.helpMs.visibility == View.GONE
            dataBinding.ivTriangle.visibility = if (show) View.VISIBLE else View.GONE
            dataBinding.helpMs.visibility = if (show) View.VISIBLE else View.GONE
        }

        // titles and oddsTypes are parallel by index, so a new tab needs an entry in both at the
        // same place; getCount reads only titles.
        val titles = arrayListOf(
            getString(R.string.all_matches),
            getString(R.string.mid_1x2),
            getString(R.string.mid_hdp),
            getString(R.string.mid_ou)
        )
        val oddsTypes = intArrayOf(
            FragmentChangeOfOddsAll.ODDS_TYPE_ALL,
            FragmentChangeOfOddsAll.ODDS_TYPE_OU_PEI,
            FragmentChangeOfOddsAll.ODDS_TYPE_YA_PAN,
            FragmentChangeOfOddsAll.ODDS_TYPE_DA_XIAO_QIU
        )
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        dataBinding.viewPager.offscreenPageLimit = titles.size
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = titles.size
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
            override fun getItem(position: Int): Fragment = FragmentChangeOfOddsAll.newInstance(oddsTypes[position])
        }
        UI.bindTabLayoutStyle(activity, dataBinding.xTabLayout, dataBinding.viewPager, titles)
    }
}
