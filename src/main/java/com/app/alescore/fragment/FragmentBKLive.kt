/*
 * Shows the basketball live section as a four-tab pager (follow, all, popular, important). The tab
 * order is fixed in tabList, which onViewCreated maps to child fragments and titles. Start-page
 * requests and user refreshes both go through tabList. A local filter-click broadcast is answered
 * at once by re-broadcasting the item-filter action with the current tab's page constant. The
 * receiver is registered after the view is built and removed when the view lifecycle is destroyed.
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

class FragmentBKLive : StartPageFragment<LayoutTabVpBinding>() {

    companion object {
        /**
         * Page constants are the values stored in tabList; with the order set in onViewCreated
         * each equals its tab position, e.g. PAGE_HOT 2 is the third tab.
         */
        const val PAGE_COLLECT = 0
        const val PAGE_ALL = 1
        const val PAGE_HOT = 2
        const val PAGE_IMPORTANT = 3
        /**
         * Only this fragment's receiver listens for this private action; outside callers trigger
         * it through onFilterClick or sendFilterClick.
         */
        private const val ACTION_BK_FILTER_CLICK_LIVE = "ACTION_BK_FILTER_CLICK_LIVE"

        /**
         * Re-broadcast with an int "page" extra holding the current tab's page constant.
         */
        const val ACTION_BK_ITEM_FILTER_LIVE = "ACTION_BK_ITEM_FILTER_LIVE"

        @JvmStatic
        fun newInstance(thirdPage : Int) : FragmentBKLive {
            return newInstance2(thirdPage)
        }

        fun newInstance2(thirdPage : Int) : FragmentBKLive {
            val fragment = FragmentBKLive()
            val bundle = Bundle()
            // Stores the requested tab's page constant under the "thirdPage" argument key.
            bundle.putInt("thirdPage",thirdPage)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun onFilterClick(context: Context){
            sendFilterClick(context)
        }

        fun sendFilterClick(context: Context){
            val intent = Intent(ACTION_BK_FILTER_CLICK_LIVE)
            // sendBroadcastSync runs matching receivers before returning, so the item-filter
            // re-broadcast also completes inside this call.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }

    }

    /**
     * Maps pager position to page constant; it stays empty until onViewCreated fills it.
     */
    private val tabList = ArrayList<Int>()

    override fun getLayoutResId(): Int = R.layout.layout_tab_vp

    override fun onUserRefresh(data: Any?) {
        // Only data equal to 1 acts; every child, including offscreen pages, receives the current
        // tab's page constant, not its own.
        if (data == 1){
            childFragmentManager.fragments.forEach {
                (it as? BaseFragment)?.onUserRefresh(tabList[dataBinding.viewPager.currentItem])
            }
        }
    }

    override fun doStartPage(pageType : Int, subType : Int,tabPage: Int) {
        // tabPage -1 picks the important tab directly, otherwise the position of that page
        // constant; e.g. tabPage 2 gives index 2, while an unknown value gives -1 and the range
        // check ignores it.
        if (pageType == 1 && subType == 1){
            val index = if (tabPage == -1) {
                PAGE_IMPORTANT
            }else {
                tabList.indexOf(tabPage)
            }
            if (index >= 0 && index < tabList.size){
                dataBinding.viewPager.setCurrentItem(index,false)
            }
        }
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_BK_FILTER_CLICK_LIVE -> {
                    // The try covers the tabList lookup; if it throws, the trace is printed and
                    // nothing is sent.
                    try {
                        val sendIntent = Intent(ACTION_BK_ITEM_FILTER_LIVE)
                        val page = tabList[dataBinding.viewPager.currentItem]
                        sendIntent.putExtra("page",page)
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(sendIntent)
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so a recreated view does not append a second set of tabs.
        tabList.clear()
        tabList.add(PAGE_COLLECT)/*关注*/
        tabList.add(PAGE_ALL)/*全部*/
        tabList.add(PAGE_HOT)/*热门*/
        tabList.add(PAGE_IMPORTANT)/*重要*/

        dataBinding.viewPager.adapter =
            object :MyFragmentViewPagerAdapter(childFragmentManager){
                override fun getCount(): Int {
                    return  tabList.size
                }


                override fun getItem(position: Int): Fragment {
                    val sportType = tabList[position]
                    return when(sportType) {
                        PAGE_COLLECT -> {
                            FragmentCollectBasketballMatch.createInstance(true,sportType)
                        }
                        PAGE_ALL -> {
                            FragmentBKLiveAll.newInstance(sportType)
                        }
                        // PAGE_ALL and PAGE_HOT share FragmentBKLiveAll, told apart only by the
                        // sportType argument.
                        PAGE_HOT -> {
                            FragmentBKLiveAll.newInstance(sportType)
                        }
                        PAGE_IMPORTANT -> {
                            FragmentBKLiveImportant.newInstance(sportType)
                        }
                        else -> {
                            FragmentColor.newInstance()
                        }
                    }
                }

            }
        // Keeps all pages alive, so swiping never recreates them and each one still gets
        // onUserRefresh.
        dataBinding.viewPager.offscreenPageLimit = tabList.size

        val titles = ArrayList<String>()

        // Titles are built in tabList order so each title lines up with its pager position.
        tabList.forEach { sportType ->
            titles.add(when(sportType) {
                PAGE_COLLECT ->{
                    activity.getString(R.string.follow)
                }
                PAGE_ALL -> {
                    activity.getString(R.string.all)
                }
                PAGE_HOT -> {
                    activity.getString(R.string.popular)
                }
                PAGE_IMPORTANT -> {
                    activity.getString(R.string.sport_lottery_cn_bk)
                }
                else -> {
                    activity.getString(R.string.s_info)
                }
            })
        }


        UI.bindTabLayoutStyle(
            activity,
            dataBinding.xTabLayout,
            dataBinding.viewPager,
            titles
        )

        dataBinding.xTabLayout.setupViewPager(object :
            ViewPager1Delegate(dataBinding.viewPager,dataBinding.xTabLayout){
            override fun onSetCurrentItem(
                oldIndex: Int,
                newIndex: Int,
                fromUser: Boolean,
                smoothScroll: Boolean
            ) {
                // Tab taps always jump without animation, ignoring smoothScroll.
                viewPager.setCurrentItem(newIndex,false)
            }
        })

        // Applies the requested start tab only after the pager and tab layout are wired together.
        doStartPage(1,1,thirdPage)

        val filter = IntentFilter(ACTION_BK_FILTER_CLICK_LIVE)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)


        // The receiver registered above is removed when the fragment's view lifecycle reaches
        // ON_DESTROY.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Unregistering on the view's ON_DESTROY pairs with the registration in each
                // onViewCreated, so a recreated view never leaves a second registration behind.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })

    }

}
