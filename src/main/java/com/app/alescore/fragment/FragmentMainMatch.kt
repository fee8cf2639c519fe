/*
 * Pages report their filtered match counts through setFilterMatchCount, which sends a local
 * broadcast synchronously. localReceiver stores each count in filterCounts under its page and
 * redraws the badge, and onPageSelected redraws it for the page that comes into view. The selected
 * page is also saved under KEY_LAST_MATCH_PAGE, which doStartPage reads back when asked for page
 * -1. adapterGG is created in onViewCreated, and initAdvertisingNet's result is applied to it. The
 * receiver is registered in onViewCreated and stays registered until the fragment's lifecycle
 * moves to DESTROYED.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.MainActivity
import com.app.alescore.adapter.MyFragmentViewPagerAdapter
import com.app.alescore.databinding.FragmentMainMatchBinding
import com.app.alescore.fetchInitAdvertising
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.SpHelper

/**
 * Home tab of the main screen: a football tab and a basketball tab of matches by league, a filter
 * icon whose badge shows the filtered match count sent by the visible page, and an ad list on the
 * right.
 */
class FragmentMainMatch : StartPageFragment<FragmentMainMatchBinding>() {

    /**
     * PAGE_FOOTBALL and PAGE_BASKETBALL serve at once as ViewPager positions, broadcast page
     * values and indexes into filterCounts, so they must stay 0 and 1.
     */
    companion object {
        const val ACTION_FILTER_MATCH_COUNT = "ACTION_FILTER_MATCH_COUNT"
        private const val KEY_LAST_MATCH_PAGE = "lastMatchPage"
        const val PAGE_FOOTBALL = 0
        const val PAGE_BASKETBALL = 1

        /**
         * Stores both page numbers in the arguments under "nextPage" and "thirdPage".
         */
        @JvmStatic
        fun createInstance(nextPage: Int, thirdPage: Int): FragmentMainMatch {
            val fragment = FragmentMainMatch()
            val bundle = Bundle()
            bundle.putInt("nextPage", nextPage)
            bundle.putInt("thirdPage", thirdPage)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A page (PAGE_FOOTBALL or PAGE_BASKETBALL) reports how many matches its league or country
         * filter leaves; 0 means no filter is active.
         */
        @JvmStatic
        fun setFilterMatchCount(context: Context, page: Int, count: Int) {
            val intent = Intent(ACTION_FILTER_MATCH_COUNT)
            intent.putExtra("page", page)
            intent.putExtra("filterCount", count)
            // sendBroadcastSync runs the registered receivers before it returns, so while this
            // fragment's receiver is registered the badge already holds the new count when the
            // call ends.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }

        @JvmStatic
        fun updateMatchCount(context: Context, page: Int, count: Int) {
            // Sends the same broadcast as setFilterMatchCount under another name.
            setFilterMatchCount(context, page, count)
        }
    }

    /**
     * The last count each page sent, so switching tabs shows that tab's count.
     */
    private val filterCounts = IntArray(2)

    /**
     * Created in onViewCreated; initAdvertisingNet hands its result to it.
     */
    private lateinit var adapterGG: FragmentChatRoomNoTranslate.GGAdapter

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_FILTER_MATCH_COUNT) {
                // A missing extra reads as -1. Like any value other than 0 or 1, it is dropped, so
                // only valid indexes reach filterCounts.
                val page = intent.getIntExtra("page", -1)
                if (page == PAGE_FOOTBALL || page == PAGE_BASKETBALL) {
                    filterCounts[page] = intent.getIntExtra("filterCount", 0)
                    showFilterCount()
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_main_match

    private fun showFilterCount() {
        // The badge follows the page in view. With football at 12 and basketball at 0, football
        // shows 12. Switching to basketball hides the badge, and the 12 stays stored.
        val count = filterCounts[dataBinding.viewPager.currentItem]
        if (count > 0) {
            dataBinding.filterCount.visibility = View.VISIBLE
            dataBinding.filterCount.text = count.toString()
        } else {
            // INVISIBLE keeps the badge's space in the layout.
            dataBinding.filterCount.visibility = View.INVISIBLE
        }
    }

    /**
     * Acts only for the home page. A secondPage of 0 or 1 opens that tab. A secondPage of -1
     * restores the tab saved by onPageSelected, if that saved value is 0 or 1. Any other value
     * leaves the pager as it is.
     */
    override fun doStartPage(index: Int, secondPage: Int, thirdPage: Int) {
        if (index == MainActivity.PAGE_HOME) {
            if (secondPage == PAGE_FOOTBALL || secondPage == PAGE_BASKETBALL) {
                dataBinding.viewPager.setCurrentItem(secondPage, false)
            } else if (secondPage == -1) {
                val lastPage = SpHelper.getIntValue(activity, KEY_LAST_MATCH_PAGE)
                if (lastPage == PAGE_FOOTBALL || lastPage == PAGE_BASKETBALL) {
                    dataBinding.viewPager.setCurrentItem(lastPage, false)
                }
            }
        }
    }

    override fun onUserRefresh(data: Any?) {
        // The pages compare the flag with their itemId, so only the page in view scrolls up.
        val current = dataBinding.viewPager.currentItem.toLong()
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BaseFragment) {
                fragment.onUserRefresh(current)
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initAdvertisingNet()
    }

    private fun initAdvertisingNet() {
        // No ads are requested when the host is not a MainActivity.
        val mainActivity = activity as? MainActivity ?: return
        // The fetch runs on the IO dispatcher, and its result is applied on lifecycleScope's main
        // dispatcher. A null result leaves the ad list unchanged, and failures go to the shared
        // error handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                fetchInitAdvertising(mainActivity)
            }.await()
            data?.let { adapterGG.setNewData(it.toJavaList(JSONObject::class.java)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added before doStartPage, so a page change made there is saved and its badge is drawn
        // too.
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                SpHelper.setIntValue(activity, KEY_LAST_MATCH_PAGE, position)
                showFilterCount()
            }
        })
        dataBinding.viewPager.adapter = object : MyFragmentViewPagerAdapter(childFragmentManager) {
            // The page count follows the tab count. getItem gives position 0 the football page and
            // every other position the basketball page, each with its page constant as the id that
            // onUserRefresh compares against.
            override fun getCount(): Int {
                return dataBinding.xTabLayout.childCount
            }

            override fun getItem(position: Int): Fragment {
                return if (position == PAGE_FOOTBALL) {
                    FragmentMatchFootball.newInstance(PAGE_FOOTBALL.toLong())
                } else {
                    FragmentMatchBasketball.newInstance(PAGE_BASKETBALL.toLong())
                }
            }
        }
        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(
            dataBinding.viewPager,
            dataBinding.xTabLayout
        ) {
            override fun onSetCurrentItem(
                fromIndex: Int,
                toIndex: Int,
                reselect: Boolean,
                fromUser: Boolean
            ) {
                // The reselect flag is ignored, and every tab switch jumps to the page without
                // animation.
                viewPager.setCurrentItem(toIndex, false)
            }
        })
        // Runs after the adapter and tabs are set, so the pager has pages to move to.
        doStartPage(MainActivity.PAGE_HOME, nextPage, thirdPage)
        dataBinding.filterIv.setOnClickListener {
            if (dataBinding.viewPager.currentItem == PAGE_FOOTBALL) {
                // The icon acts on the page in view, the same page whose count the badge shows.
                FragmentMatchFootball.onFilterClick(activity)
            } else {
                FragmentMatchBasketball.onFilterClick(activity)
            }
        }
        // Stays hidden until showFilterCount finds a count above 0 for the page in view.
        dataBinding.filterCount.visibility = View.INVISIBLE
        adapterGG = FragmentChatRoomNoTranslate.GGAdapter(activity)
        adapterGG.bindToRecyclerView(dataBinding.recyclerRightAd)
        // Leaves 10dp of space under each ad item.
        val space = AppUtils.dpToPx(activity, 10f)
        dataBinding.recyclerRightAd.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = space
            }
        })
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, IntentFilter(ACTION_FILTER_MATCH_COUNT))
        // Unregisters when the fragment's lifecycle heads for DESTROYED, pairing with the
        // registration above.
        lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event.targetState == Lifecycle.State.DESTROYED)
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
        })
    }
}
