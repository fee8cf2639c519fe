/*
 * Shows a team's fixtures on a two-page ViewPager, with two tab buttons kept in step with the
 * pager. newInstance packs the team id and name into a JSON string argument, and onCreate parses
 * it back into info. The pager adapter is built only on first visibility, then the first tab is
 * clicked to set the starting page and styling. Tapping a tab styles both buttons and moves the
 * pager, while swiping a page clicks the matching tab, so both paths run the same styling code.
 */
package com.app.alescore.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.FFbTeamSaiChengBinding
import com.dxvs.android.R

class FragmentFootballTeamSaiCheng : DataBindingFragment<FFbTeamSaiChengBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballTeamSaiCheng {
            return FragmentFootballTeamSaiCheng().apply {
                arguments = Bundle().apply {
                    // Only id and name are copied, so the child pages never see other fields of
                    // the passed object.
                    putString("info", JSONObject().apply { put("id", info["id"]);put("name", info["name"]) }.toJSONString())
                }
            }
        }
    }

    private var info: JSONObject? = null

    override fun getLayoutResId(): Int {
        return R.layout.f_fb_team_sai_cheng
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // A limit of 2 covers both pages of this two-page adapter, so neither page is released
        // while the other is shown.
        dataBinding.viewPager.offscreenPageLimit = 2
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(i: Int): Fragment {
                // Page 0 takes the whole info object and needs it non-null. Page 1 takes only the
                // id, which is null when info is null.
                return if (i == 0) FragmentFootballTeamSaiChengNear.newInstance(info!!) else FragmentFootballTeamSaiChengAll.newInstance(info?.getLongValue("id"))
            }

            override fun getCount(): Int {
                return 2
            }
        }
        dataBinding.zongBang.performClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageSelected(i: Int) {
                // Clicking the tab, rather than restyling here, reuses the tab listeners so a
                // swipe and a tap end in the same look.
                if (i == 0) dataBinding.zongBang.performClick() else dataBinding.zhuChang.performClick()
            }
        })
        // Both listeners mirror each other: the chosen tab gets the blue background and white bold
        // text, and the other gets no background and plain blue text.
        dataBinding.zongBang.setOnClickListener {
            dataBinding.zongBang.setBackgroundResource(R.drawable.selector_c_2_color_main_blue)
            dataBinding.zhuChang.setBackgroundResource(0)
            dataBinding.zongBang.setTextColor(Color.WHITE)
            dataBinding.zhuChang.setTextColor(resources.getColor(R.color.colorMainBlue))
            dataBinding.zongBang.paint.isFakeBoldText = true
            dataBinding.zhuChang.paint.isFakeBoldText = false
            dataBinding.viewPager.currentItem = 0
        }
        dataBinding.zhuChang.setOnClickListener {
            dataBinding.zongBang.setBackgroundResource(0)
            dataBinding.zhuChang.setBackgroundResource(R.drawable.selector_c_2_color_main_blue)
            dataBinding.zongBang.setTextColor(resources.getColor(R.color.colorMainBlue))
            dataBinding.zhuChang.setTextColor(Color.WHITE)
            dataBinding.zongBang.paint.isFakeBoldText = false
            dataBinding.zhuChang.paint.isFakeBoldText = true
            dataBinding.viewPager.currentItem = 1
        }
    }

}
