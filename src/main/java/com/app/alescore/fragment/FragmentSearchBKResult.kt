/*
 * Shows basketball search results for one query as tabbed pages in a ViewPager, with the page
 * count taken from the children of the DslTabLayout. startSearch saves the query to history and
 * fetches results on the IO dispatcher, marking each returned entry with a collected flag. Back on
 * the main thread it keeps a response only if the query it echoes matches the current content,
 * then posts searchData on EventBus under ACTION_ON_DATA_SET_CHANGED_BK. scrollTo sends a local
 * broadcast that localReceiver turns into a page change; the receiver is registered in
 * onViewCreated and unregistered in onDestroy.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.util.CollectManager
import com.dxvs.android.R
import java.net.URLEncoder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.EventBus
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

class FragmentSearchBKResult : LazyFragment() {
    companion object {
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchBKResult {
            val fragment = FragmentSearchBKResult()
            if (content != null) {
                fragment.arguments = Bundle().also {
                    it.putString("content", content)
                }
            }
            return fragment
        }

        private const val ACTION_ON_SCROLL_TO_BK = "ACTION_ON_SCROLL_TO_BK"
        const val ACTION_ON_DATA_SET_CHANGED_BK = "ACTION_ON_DATA_SET_CHANGED_BK"

        @JvmStatic
        fun scrollTo(activity: BaseActivity, position: Int) {
            val intent = Intent(ACTION_ON_SCROLL_TO_BK)
            intent.putExtra("position", position)
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
        }
    }

    /**
     * Holds the current query; each startSearch call replaces it, and arriving responses are
     * compared against it.
     */
    var content: String? = null

    private val viewPager by lazy {
        findViewById<ViewPager>(R.id.viewPager)
    }
    private val xTabLayout by lazy {
        findViewById<DslTabLayout>(R.id.xTabLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_league, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    /**
     * The first search waits until the fragment is first visible, and is skipped for a null or
     * empty query.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        if (AppUtils.isNotEmptyString(content)) {
            startSearch(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page count and the offscreen limit both equal the tab count, so every page is kept
        // once created.
        viewPager.offscreenPageLimit = xTabLayout.childCount
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return xTabLayout.childCount
            }

            override fun getItem(position: Int): Fragment {
                // Positions 0 to 3 get result pages built with the query held when the page is
                // created; any extra tab gets a FragmentColor page.
                when (position) {
                    0 -> return FragmentSearchBKResultAll.newInstance(content)
                    1 -> return FragmentSearchBKResultLeague.newInstance(content)
                    2 -> return FragmentSearchBKResultTeam.newInstance(content)
                    3 -> return FragmentSearchBKResultCountry.newInstance(content)
                    else -> {
                        return FragmentColor.newInstance()
                    }
                }
            }
        }
        xTabLayout.setupViewPager(object : ViewPager1Delegate(viewPager, xTabLayout) {
            override fun onSetCurrentItem(
                fromIndex: Int,
                toIndex: Int,
                fromUser: Boolean,
                isSelect: Boolean
            ) {
                // Tab clicks jump straight to the page without the scroll animation.
                viewPager.setCurrentItem(toIndex, false)
            }
        })
        val filter = IntentFilter(ACTION_ON_SCROLL_TO_BK)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
    }

    fun startSearch(content: String?) {
        this.content = content
        // An empty or null query does nothing, though it still overwrites the stored content.
        if (this.content.isNullOrEmpty()) {
            return
        }
        FragmentSearchBKDefault.saveHistory(activity, this.content!!)
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null
            val d: Deferred<JSONObject?> = async(Dispatchers.IO) {
                val jsonReq: JSONObject = MainActivity.createCommonParams(activity, "searchLiveData")
                jsonReq["name"] = this@FragmentSearchBKResult.content
                // These request fields are sent exactly as given.
                jsonReq["sportType"] = 2
                jsonReq["searchType"] = 0
                try {
                    // The name goes out twice: URL-encoded as the searchContent parameter and raw
                    // in the JSON body. The encoded form is read back later from the request's
                    // searchContent header.
                    call = HttpClient.getInstance().post(ApiUrls.SEARCH_URL)
                        .addParam("searchContent", URLEncoder.encode(jsonReq.getString("name")))
                        .setBody(jsonReq.toJSONString())
                        .build()
                    val response = call!!.execute()
                    val result = JSON.parseObject(response.body!!.string())
                    // Entries in the arrays under keys "2", "3" and "4" get collected set to 1 or
                    // 0, depending on whether CollectManager holds their id under 4, 6 or 8
                    // respectively. For example, an entry in "3" with id 57 that is held under 6
                    // gets collected=1. Any missing level is skipped.
                    result.getJSONObject("data")?.let { data ->
                        data.getJSONObject("searchData")?.let { searchData ->
                            searchData.getJSONArray("2")?.let { list ->
                                for (i in 0 until list.size) {
                                    list.getJSONObject(i).apply {
                                        put("collected", if (CollectManager.instance.containsCollectId(4, getLongValue("id"))) 1 else 0)
                                    }
                                }
                            }
                            searchData.getJSONArray("3")?.let { list ->
                                for (i in 0 until list.size) {
                                    list.getJSONObject(i).apply {
                                        put("collected", if (CollectManager.instance.containsCollectId(6, getLongValue("id"))) 1 else 0)
                                    }
                                }
                            }
                            searchData.getJSONArray("4")?.let { list ->
                                for (i in 0 until list.size) {
                                    list.getJSONObject(i).apply {
                                        put("collected", if (CollectManager.instance.containsCollectId(8, getLongValue("id"))) 1 else 0)
                                    }
                                }
                            }
                        }
                    }
                    // Copies the echoed query into the result so the main thread can tell which
                    // search this response answers.
                    result["searchContent"] = response.request.header("searchContent")
                    return@async result
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }
            // When the deferred is cancelled, for example because the lifecycle scope ends, the
            // in-flight HTTP call is cancelled too. call stays null if cancellation comes before
            // it is built.
            d.invokeOnCompletion {
                if (d.isCancelled){
                    call?.cancel()
                }
            }
            val result = d.await()
            activity.closeLoading()
            // If the user searches "a" and then "ab", the response for "a" carries the encoded "a"
            // while content is "ab", so it is dropped with a toast.
            result?.let { res ->
                // Responses for a query that is no longer current are dropped
                if (res.getString("searchContent")!=URLEncoder.encode(this@FragmentSearchBKResult.content)){
                    ToastUtils.showToast("搜索已变动，丢弃数据！！！！！！！！！！！！！！")
                }else{
                    // Only the searchData object is posted; pages listening on EventBus read the
                    // arrays from it.
                    res.getJSONObject("data")?.let { data ->
                        data.getJSONObject("searchData")?.let { searchData ->
                            EventBus.post(ACTION_ON_DATA_SET_CHANGED_BK, searchData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only the scroll action sent by scrollTo.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_ON_SCROLL_TO_BK -> {
                    val position = intent.getIntExtra("position", 0)
                    // Only positions 0 to 3, the four result pages, are accepted; other values are
                    // ignored.
                    if (position >= 0 && position < 4) {
                        viewPager?.setCurrentItem(position, true)
                    }
                }
            }
        }
    }

}
