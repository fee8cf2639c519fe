/*
 * Hosts six football tabs in a ViewPager linked to a tab layout. tabList holds page codes in tab
 * order and maps a position to its code when creating children, building titles, refreshing and
 * forwarding filter events. Start-page requests pick a tab by code. A filter click arrives as a
 * private local broadcast, and the receiver re-sends it with the visible tab's code so children
 * can react. The receiver is registered in onViewCreated and removed when the view lifecycle
 * reaches ON_DESTROY.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.adapter.MyFragmentViewPagerAdapter
import com.app.alescore.databinding.LayoutTabVpBinding
import com.app.alescore.util.UI
import com.dxvs.android.R

class FragmentFBLive : StartPageFragment<LayoutTabVpBinding>() {
    companion object {
        /**
         * Re-sent by localReceiver with a "page" extra holding the current tab's code.
         */
        const val ACTION_FB_ITEM_FILTER_LIVE = "ACTION_FB_ITEM_FILTER_LIVE"
        private const val ACTION_FB_FILTER_CLICK_LIVE = "ACTION_FB_FILTER_CLICK_LIVE"   // 筛选按钮触发

        /**
         * Page codes are what tabList stores. They equal tab positions here only because tabList
         * is filled in this ascending order.
         */
        const val PAGE_COLLECT = 0
        const val PAGE_ALL = 1
        const val PAGE_HOT = 2
        const val PAGE_IMPORTANT = 3
        const val PAGE_SINGLE = 4
        const val PAGE_R14 = 5

        /*** 当前Fragment触发筛选按钮 */
        @JvmStatic
        fun onFilterClick(context: Context) {
            val intent = Intent(ACTION_FB_FILTER_CLICK_LIVE)
            // sendBroadcastSync runs the matching receivers before it returns, on the calling
            // thread.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }

        @JvmStatic
        fun newInstance(thirdPage:Int) = FragmentFBLive().apply {
            this.arguments = Bundle().apply {
                putInt("thirdPage",thirdPage)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_tab_vp
    }
    override fun doStartPage(pageType: Int, subType: Int, page: Int) {
        // Only pageType 1 with subType 0 changes the tab. All other requests are ignored.
        if (pageType != 1) return
        if (subType == 0){
            // A page of -1 selects the sport-lottery tab, using its code 3 as a position. A code
            // not in tabList gives -1, which fails the range check. Before onViewCreated, tabList
            // is empty, so nothing moves.
            val index = if (page == -1) PAGE_IMPORTANT else tabList.indexOf(page)
            if (index in tabList.indices) dataBinding.viewPager.setCurrentItem(index, false)
        }
    }
    /**
     * Empty until onViewCreated fills it, so index lookups before then find nothing.
     */
    val tabList = ArrayList<Int>()

    override fun onUserRefresh(`object`: Any?) {
        // Only a refresh object of 0 is handled. Every BaseFragment child receives the visible
        // tab's code, not just the child on screen.
        if (`object` == 0) {
            for (fragment in childFragmentManager.fragments) {
                if (fragment is BaseFragment) {
                    fragment.onUserRefresh(tabList[dataBinding.viewPager.currentItem])
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so a recreated view does not append a second set of codes.
        tabList.clear()
        tabList.add(PAGE_COLLECT)
        tabList.add(PAGE_ALL)
        tabList.add(PAGE_HOT)
        tabList.add(PAGE_IMPORTANT)
        tabList.add(PAGE_SINGLE)
        tabList.add(PAGE_R14)
        dataBinding.viewPager.apply {
            adapter = object : MyFragmentViewPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getItem(position: Int): Fragment {
                    // PAGE_ALL and PAGE_HOT share one fragment type, as do PAGE_SINGLE,
                    // PAGE_IMPORTANT and PAGE_R14. Each instance gets its own code.
                    return when (tabList[position]) {
                        PAGE_COLLECT -> FragmentCollectFootballMatch.newInstance(true, tabList[position])
                        PAGE_ALL, PAGE_HOT -> FragmentFBLiveAll.newInstance(tabList[position])
                        PAGE_SINGLE, PAGE_IMPORTANT, PAGE_R14 -> FragmentFBLiveImportant.newInstance(tabList[position])
                        else -> FragmentColor.newInstance()
                    }
                }
            }
            // Keeps all six pages alive, so refreshes and filter broadcasts reach children that
            // are off screen.
            offscreenPageLimit = tabList.size
        }
        // Titles are built in tabList order so that each title lines up with its pager page.
        val tabData = ArrayList<String>()
        for (data in tabList) {
            tabData.add(
                when (data) {
                    PAGE_COLLECT->activity.getString(R.string.follow)
                    PAGE_ALL-> activity.getString(R.string.all)
                    PAGE_HOT-> activity.getString(R.string.popular)
                    PAGE_IMPORTANT-> activity.getString(R.string.sport_lottery_cn)
                    PAGE_SINGLE-> activity.getString(R.string.beijing_lottery)
                    PAGE_R14-> activity.getString(R.string.fourteen_matches)
                    else-> activity.getString(R.string.s_info)
                }
            )
        }
        UI.bindTabLayoutStyle(activity, dataBinding.xTabLayout, dataBinding.viewPager, tabData)
        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
            // Tab clicks switch pages without the smooth-scroll animation.
            override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
                viewPager.setCurrentItem(toIndex, false)
            }
        })

        // Runs after the adapter is set so setCurrentItem can land on the requested start tab.
        doStartPage(1,0,thirdPage)

        //// 监听全局的筛选事件
        val intentFilter = IntentFilter(ACTION_FB_FILTER_CLICK_LIVE)
        // Unregistered when the view's lifecycle reaches ON_DESTROY.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // Tied to the view lifecycle, matching the registration made on each onViewCreated.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })

    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_FB_FILTER_CLICK_LIVE -> {
                    try {
                        // 发送广播到当前显示的fragment
                        val i = Intent(ACTION_FB_ITEM_FILTER_LIVE)
                        // Reads the code for the visible tab. An index outside tabList throws and
                        // is caught below, so no broadcast is sent.
                        i.putExtra("page", tabList[dataBinding.viewPager.currentItem])
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(i)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
