/*
 * Shows a news section as a tab strip above a ViewPager, with a fixed recommend tab first and then
 * categories fetched from the server. The category request runs on the IO dispatcher when the
 * fragment first becomes visible, and again on later visibility if the pager holds at most one
 * page. Each result rebuilds pageArray, the pager adapter and the tab views together. pageArray is
 * shared: the adapter reads it for count and items, and each tab view carries its entry as its
 * tag, which the ACTION_SLIDE_TAB receiver matches against a tab id.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.MainActivity
import com.app.alescore.adapter.MyFragmentViewPagerAdapter
import com.app.alescore.databinding.FragmentMainNewsBinding
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.setViewText

class FragmentMainNews : DataBindingFragment<FragmentMainNewsBinding>() {

    companion object NewsFragmentFactory {

        const val ACTION_SLIDE_TAB = "ACTION_SLIDE_TAB"
        /**
         * Id of the locally built first tab; server categories take the positions after it.
         */
        const val TAB_ID_RECOMMEND = -1

        @JvmStatic
        fun newInstance(): FragmentMainNews = createInstance()

        fun createInstance(): FragmentMainNews {
            return FragmentMainNews()
        }

        fun getInstance(): FragmentMainNews = createInstance()
    }


    /**
     * One JSON object per page (id, name, optional code); its size is the page count the adapter
     * reports.
     */
    private val pageArray = JSONArray()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_main_news
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        getAllTab()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Nothing happens while the adapter is still null, i.e. before the first load finishes.
        dataBinding.viewPager.adapter?.let {
            // A count of 1 means only the recommend tab exists, e.g. after a failed or empty
            // category request, so the load is retried.
            if (it.count <= 1) {
                getAllTab()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intentFilter = IntentFilter(ACTION_SLIDE_TAB)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)

        // Unregistering on the fragment's ON_DESTROY pairs with the registration above.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    private fun getAllTab() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Any exception during the request or parsing is printed and gives null, so the page
            // still shows the recommend tab alone.
            val tabArray = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity, "getCategoryList")
                try {
                    val response = HttpClient.postString().url(ApiUrls.CATEGORY_LIST_URL).content(json.toJSONString()).build().execute()
                    val ob = JSON.parseObject(response.body!!.string())
                    // Null when data or categoryList is missing from the response.
                    return@async ob?.getJSONObject("data")?.getJSONArray("categoryList")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()

            // Clearing before inserting keeps repeated loads from duplicating tabs.
            pageArray.clear()
            pageArray.add(0, JSONObject().apply {
                this["id"] = TAB_ID_RECOMMEND
                this["name"] = activity.getString(R.string.carefully_chosen)
            })
            if (tabArray != null && tabArray.isNotEmpty()) {
                pageArray.addAll(tabArray)
            }

            // The tab delegate is attached only once; later loads keep it and only swap the
            // adapter.
            if (dataBinding.viewPager.adapter == null) {
                dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
                    override fun onSetCurrentItem(from: Int, to: Int, byClick: Boolean, isSmooth: Boolean) {
                        // Tab changes jump straight to the page, without the pager's scroll
                        // animation.
                        viewPager.setCurrentItem(to, false)
                    }
                })
            }
            dataBinding.viewPager.adapter = object : MyFragmentViewPagerAdapter(childFragmentManager) {
                override fun getCount(): Int = pageArray.size
                override fun getItem(position: Int): Fragment {
                    val data = pageArray.getJSONObject(position)
                    val id = data.getIntValue("id")
                    val name = data.getString("name")
                    // May be null, as the recommend entry never sets a code.
                    val code = data.getString("code")
                    return FragmentNewsPage.createInstance(id, name, code)
                }
                // POSITION_NONE makes the pager treat existing pages as removed when data changes,
                // so they are rebuilt rather than reused.
                override fun getItemPosition(`object`: Any): Int = POSITION_NONE
            }
            // Keeps every page in memory; with the recommend tab plus five categories the limit is
            // 6.
            dataBinding.viewPager.offscreenPageLimit = pageArray.size
            // Rebuilding the views in pageArray order makes child index j equal page index j,
            // which the receiver relies on.
            dataBinding.xTabLayout.removeAllViews()
            for (i in 0 until pageArray.size) {
                val title = pageArray.getJSONObject(i)
                val view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout_title, dataBinding.xTabLayout, false)
                view.setViewText(R.id.textView, title.getString("name"))
                view.tag = title
                dataBinding.xTabLayout.addView(view)
            }
        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                ACTION_SLIDE_TAB -> {
                    // Compared as strings with the tag's id, so an integer id 12 matches the extra
                    // "12", and "-1" selects the recommend tab.
                    val tabId = intent.getStringExtra("tabId")
                    val layout = dataBinding.xTabLayout
                    for (j in 0 until layout.childCount) {
                        val item = layout.getChildAt(j)
                        // Every child carries the JSONObject tag set in getAllTab.
                        val tag = item.tag as JSONObject
                        if (tabId == tag.getString("id")) {
                            // The first match wins; if no id matches, the current page stays.
                            dataBinding.viewPager.setCurrentItem(j, true)
                            break
                        }
                    }
                }
            }
        }
    }
}
