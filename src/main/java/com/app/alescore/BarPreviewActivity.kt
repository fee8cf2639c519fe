/*
 * Shows a preview pager whose page count is the number of child views in the tab layout. Position
 * 0 holds FragmentBarPreview and every other position holds FragmentBarRoomPreview. Tab taps go
 * through a ViewPager1Delegate that switches pages without animation. The companion keeps a static
 * JSONObject preview info that callers store through setPreviewInfo, and pressing back here resets
 * it to null.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.databinding.ActBarPreviewBinding
import com.app.alescore.fragment.FragmentBarPreview
import com.app.alescore.fragment.FragmentBarRoomPreview
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar

class BarPreviewActivity : DataBindingActivity<ActBarPreviewBinding>() {

    override fun getContentLayoutId() = R.layout.act_bar_preview

    override fun onBackPressed() {
        super.onBackPressed()
        // Cleared after super returns, so leaving with back drops the stored preview data.
        previewInfo = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                // The page count follows the tab views declared in the layout, so adding a tab
                // child also adds a page.
                return dataBinding.xTabLayout.childCount
            }
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    FragmentBarPreview.newInstance()
                } else {
                    FragmentBarRoomPreview.newInstance()
                }
            }
        }
        dataBinding.xTabLayout.setupViewPager(object :
            ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
            override fun onSetCurrentItem(
                fromIndex: Int,
                toIndex: Int,
                anim: Boolean,
                smoothScroll: Boolean
            ) {
                // Ignores the anim and smoothScroll flags, so a tab tap always jumps straight to
                // the page.
                viewPager.setCurrentItem(toIndex, false)
            }
        })
        val page = intent.getIntExtra("page", -1)
        // The range check uses the adapter's page count; a page outside it keeps the first page.
        if (page in 0 until (dataBinding.viewPager.adapter?.count ?: 0))
            dataBinding.viewPager.setCurrentItem(page, false)
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    companion object {
        /**
         * The static field outlives any single activity instance; it changes only through
         * setPreviewInfo or a back press here.
         */
        private var previewInfo: JSONObject? = null

        fun getPreviewInfo() = previewInfo

        fun setPreviewInfo(info: JSONObject?) {
            previewInfo = info
        }

        /**
         * The default page of 0 opens the first tab.
         */
        fun startActivity(context: Context, page: Int = 0) {
            val intent = Intent(context, BarPreviewActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }
}
