/*
 * Hosts the live-score screen, with a football page and a basketball page in a ViewPager driven by
 * a tab layout, plus a right-side advertising list and a filter badge. onViewCreated builds the
 * pager, the tabs, the ad list and the broadcast receiver, then calls doStartPage to choose the
 * first page. The selected page is saved to preferences and the companion's pageIndex, so a later
 * doStartPage with secondPage -1 can restore it. Child pages report their filter count through
 * sendFilterCount, and localReceiver turns that count into the badge. initAdvertisingNet loads the
 * ads on first visibility into the adapter created in onViewCreated.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.MainActivity
import com.app.alescore.MatchSettingActivity
import com.app.alescore.adapter.MyFragmentViewPagerAdapter
import com.app.alescore.databinding.FragmentLiveMatchBinding
import com.app.alescore.util.UI
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.DialogBuilder
import unnamed.HttpClient
import unnamed.SpHelper

class FragmentLiveMatch : StartPageFragment<FragmentLiveMatchBinding>() {
    /**
     * 接收筛选数量广播
     */
    private val localReceiver = object : BroadcastReceiver() {
        // Applies the filter count from a broadcast to the badge; the count defaults to 0 when the
        // extra is missing.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_SHOW_FILTER_IV) {
                val count = intent.getIntExtra("filterCount", 0)
                if (count > 0) {
                    dataBinding.filterCount.visibility = View.VISIBLE
                    dataBinding.filterCount.text = count.toString()
                } else {
                    // A count of zero or less hides the badge with INVISIBLE rather than GONE, so
                    // the badge keeps its layout space.
                    dataBinding.filterCount.visibility = View.INVISIBLE
                }
            }
        }
    }
    /**
     * Returns the pager position unchanged; onUserRefresh sends this value to the child pages.
     */
    private fun getPageByIndex(index: Int?): Int? = index

    companion object {
        const val ACTION_SHOW_FILTER_IV = "ACTION_SHOW_FILTER_IV"
        private const val KEY_LAST_LIVE_PAGE = "lastLivePage"
        const val PAGE_BASKETBALL = 1
        const val PAGE_FOOTBALL = 0

        @JvmStatic
        fun newInstance(nextPage: Int, thirdPage: Int): FragmentLiveMatch {
            val fragment = FragmentLiveMatch()
            val bundle = Bundle()
            bundle.putInt("nextPage", nextPage)
            bundle.putInt("thirdPage", thirdPage)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Shared by all instances; onPageSelected writes the last selected pager position here.
         */
        var pageIndex: Int = 0

        /**
         * 发送筛选数量广播
         */
        fun sendFilterCount(context: Context, count: Int) {
            val intent = Intent(ACTION_SHOW_FILTER_IV)
            intent.putExtra("filterCount", count)
            // The sync variant runs the matching receivers on the calling thread before it
            // returns, so the badge is already updated when this call ends.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }
    }

    private lateinit var adapterGG: FragmentChatRoomNoTranslate.GGAdapter

    /**
     * Only index 1 selects a page. A secondPage of -1 restores the saved page, and any other value
     * selects that page directly. Either way only 0 (football) or 1 (basketball) is applied, so a
     * saved value of 1 opens basketball and a value of 5 leaves the current page as it is.
     */
    override fun doStartPage(index: Int, secondPage: Int, thirdPage: Int) {
        if (index == 1) {
            when (secondPage) {
                -1 -> {
                    // This local val shadows the companion's pageIndex and is read only from
                    // preferences.
                    val pageIndex = SpHelper.getIntValue(activity, KEY_LAST_LIVE_PAGE)
                    if (pageIndex >= 0 && pageIndex < 2) {
                        dataBinding.viewPager.setCurrentItem(pageIndex, false)
                    }
                }
                else -> {
                    if (secondPage >= 0 && secondPage < 2) {
                        dataBinding.viewPager.setCurrentItem(secondPage, false)
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_live_match

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initAdvertisingNet()
    }

    /**
     * Requests the ad config for page 2 and module 14 on the IO dispatcher and keeps the entries
     * with moduleId 14. Only the first such entry is used, and from its urlJsonDoList it keeps the
     * items whose advertisingType is 1. For a VIP user, items with vipShow 0 are dropped, while
     * items with no vipShow are kept. So for [{type 1, vipShow 0}, {type 1}, {type 2}], a VIP user
     * gets only the second item and any other user gets the first two.
     */
    private fun initAdvertisingNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                val obj = MainActivity.createCommonParams(activity, "getConfigAdvertising")
                obj["pageId"] = 2
                obj["moduleId"] = 14
                try {
                    val response = HttpClient.postString().url(ApiUrls.API_URL)
                        .content(obj.toJSONString()).build().execute()
                    val result = JSON.parseObject(response.body!!.string())
                    val data = result?.getJSONObject("data")
                    val advertisingList = data?.getJSONArray("advertisingList")
                    advertisingList?.let {
                        val list = ArrayList<Any>()
                        it.forEach {
                            it as JSONObject
                            if (it.getIntValue("moduleId") == 14) {
                                list.add(it)
                            }
                        }
                        if (list.isNotEmpty()) {
                            val firstObj = list[0] as JSONObject
                            val urlJsonDoList = firstObj.getJSONArray("urlJsonDoList")
                            val partner = JSONArray()
                            val isVipUser = activity.isVipUser(activity.currentUser)
                            partner.addAll(urlJsonDoList.filter {
                                it as JSONObject
                                val isVipHide : Boolean = isVipUser && it.getInteger("vipShow")?.let { it == 0 } == true
                                it.getIntValue("advertisingType") == 1
                                        && !isVipHide
                            })
                            return@async partner
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()
            // Needs adapterGG to be assigned already in onViewCreated, because reading an unset
            // lateinit property throws.
            data?.let { adapterGG.setNewData(it.toJavaList(JSONObject::class.java)) }
        }
    }

    /**
     * Each child BaseFragment gets the current pager position, not the data passed in.
     */
    override fun onUserRefresh(data: Any?) {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is BaseFragment) {
                fragment.onUserRefresh(getPageByIndex(dataBinding.viewPager.currentItem))
            }
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        UI.safeViewHintInit(activity, dataBinding.safeHint.safeHintView)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Saving the position here is what lets doStartPage(…, -1, …) reopen the same
                // sport later.
                SpHelper.setIntValue(activity, KEY_LAST_LIVE_PAGE, position)
                pageIndex = position
            }

        })
        dataBinding.viewPager.adapter = object : MyFragmentViewPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                // The page count follows the number of tab views, so the tabs and the pages stay
                // one-to-one.
                return dataBinding.xTabLayout.childCount
            }

            override fun getItem(position: Int): Fragment {
                // Position 0 is football and every other position is basketball, and both pages
                // receive thirdPage.
                return if (position == PAGE_FOOTBALL) {
                    FragmentFBLive.newInstance(thirdPage)
                } else {
                    FragmentBKLive.newInstance(thirdPage)
                }
            }
        }
        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(
            dataBinding.viewPager,
            dataBinding.xTabLayout
        ) {
            override fun onSetCurrentItem(
                fromIndex: Int,
                newIndex: Int,
                select: Boolean,
                fromUser: Boolean
            ) {
                // Tab taps switch pages without the smooth scroll animation.
                viewPager.setCurrentItem(newIndex, false)
            }
        })
        // Runs after the adapter is set, because setCurrentItem has no effect on a pager without
        // an adapter.
        doStartPage(1, nextPage, thirdPage)
        dataBinding.filterIv.setOnClickListener {
            // Filter taps go to the sport of the visible page; the chosen child is expected to
            // report its count back through sendFilterCount.
            if (dataBinding.viewPager.currentItem == PAGE_FOOTBALL) {
                FragmentFBLive.onFilterClick(activity)
            } else {
                FragmentBKLive.sendFilterClick(activity)
            }
        }
        dataBinding.filterIv.visibility = View.VISIBLE
        dataBinding.filterCount.visibility = View.INVISIBLE
        dataBinding.setIv.setOnClickListener {
            MatchSettingActivity.startActivity(activity, dataBinding.viewPager.currentItem)
        }
        adapterGG = FragmentChatRoomNoTranslate.GGAdapter(activity)
        adapterGG.bindToRecyclerView(dataBinding.recyclerRightAd)
        val space = AppUtils.dpToPx(activity, 10f)
        dataBinding.recyclerRightAd.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Puts a 10dp gap below every ad item.
                outRect.bottom = space
            }
        })
        val filter = IntentFilter(ACTION_SHOW_FILTER_IV)
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, filter)
        // The receiver registered above is removed when the lifecycle heads to DESTROYED, so
        // broadcasts stop reaching a dead view binding.
        lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            if (event.targetState == Lifecycle.State.DESTROYED)
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
        })
        UI.safeViewHintInit(activity, dataBinding.safeHint.safeHintView)
        showMatchSettingPopup()
    }

    /**
     * 显示赛事设置弹框
     */
    private fun showMatchSettingPopup() {
        // The preference flag defaults to true, so the popup appears on each view creation until
        // the user dismisses it once.
        if (!SpHelper.getBooleanValueOrDefault(activity, "needShowMatchSettingPopup", true)) return
        val window  = DialogBuilder
            .create()
            .setContentView(activity, R.layout.layout_popup_match_setting)
            .setAnimationStyle(R.style.NoPopupAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusAndOutsideEnable(false)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(activity.getWindow().getDecorView() as ViewGroup)
            .setOnDismissListener(null)
            .apply()
        val closeIv = window.findViewById<ImageView>(R.id.closeIv)
        val imageView = window.findViewById<ImageView>(R.id.imageView)
        // Tapping the image opens the match settings. Both this tap and the close button clear the
        // flag for good, and isFastClick ignores rapid repeat taps so the popup is not handled
        // twice.
        imageView.setOnClickListener {
            if (!AppUtils.isFastClick()) {
                MatchSettingActivity.startActivity(activity)
                SpHelper.setBooleanPref(activity, "needShowMatchSettingPopup", false)
                window.dismiss()
            }
        }
        closeIv.setOnClickListener {
            if (!AppUtils.isFastClick()) {
                SpHelper.setBooleanPref(activity, "needShowMatchSettingPopup", false)
                window.dismiss()
            }
        }
        // Anchored under the status view with no offset; focus and outside taps are disabled, so
        // only the two buttons close it.
        window.showAsDropDown(dataBinding.statusView, 0, 0)
    }
}
