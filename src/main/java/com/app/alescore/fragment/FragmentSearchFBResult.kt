/*
 * Shows search results for one query string in a ViewPager whose pages follow the tabs of a
 * DslTabLayout. When the fragment first becomes visible, startSearch saves the query to history
 * and sends a search request off the main thread. It then marks each league, team and country
 * result with whether its id is already collected, and posts the searchData object on the EventBus
 * under ACTION_ON_DATA_SET_CHANGED. Other code can switch the visible tab through scrollTo, which
 * sends a local broadcast that the receiver registered in onViewCreated turns into a page change.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.EventBus
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

class FragmentSearchFBResult : LazyFragment() {
    companion object {
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchFBResult {
            val fragment = FragmentSearchFBResult()
            if (content != null) {
                val args = Bundle()
                args.putString("content", content)
                fragment.arguments = args
            }
            return fragment
        }

        @JvmStatic
        fun scrollTo(activity: BaseActivity, position: Int) {
            val intent = Intent(ACTION_ON_SCROLL_TO)
            intent.putExtra("position", position)
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
        }

        /**
         * The public action is the EventBus key for finished results. The scroll action stays
         * private and is only raised through scrollTo.
         */
        const val ACTION_ON_DATA_SET_CHANGED = "ACTION_ON_DATA_SET_CHANGED"
        private const val ACTION_ON_SCROLL_TO = "ACTION_ON_SCROLL_TO"
    }

    /**
     * Holds the current query. startSearch overwrites it, and a response is dropped when the query
     * it carries no longer matches this value.
     */
    var content: String? = null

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

        // Pairs with the registration made in onViewCreated.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // The search runs once, on first visibility, and only for a non-empty query.
        if (AppUtils.isNotEmptyString(content)) {
            startSearch(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offscreen limit equals the tab count, so with four tabs every page stays alive while
        // the user switches between them.
        viewPager.offscreenPageLimit = xTabLayout.childCount

        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                // The page count follows the number of tab views in the layout, so adding a tab
                // adds a page.
                return xTabLayout.childCount
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> FragmentSearchFBResultAll.newInstance(content)
                    1 -> FragmentSearchFBResultLeague.newInstance(content)
                    2 -> FragmentSearchFBResultTeam.newInstance(content)
                    3 -> FragmentSearchFBResultCountry.newInstance(content)
                    else -> FragmentColor.newInstance()
                }
            }
        }
        xTabLayout.setupViewPager(object :
            ViewPager1Delegate(viewPager, xTabLayout) {
            override fun onSetCurrentItem(
                lastIndex: Int,
                currentIndex: Int,
                fromUser: Boolean,
                fromInit: Boolean
            ) {
                // A tab selection jumps straight to the page with no scroll animation.
                viewPager.setCurrentItem(currentIndex, false)
            }
        })

        val intentFilter = IntentFilter(ACTION_ON_SCROLL_TO)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
    }

    /**
     * Lazy lookup of the view, so the first access must come after the view has been created.
     */
    private val viewPager: ViewPager by lazy {
        findViewById(R.id.viewPager)
    }

    private val xTabLayout: DslTabLayout by lazy {
        findViewById(R.id.xTabLayout)
    }

    /**
     * Returns early on a null or empty query. Otherwise it stores the query, saves it to football
     * history and launches the request in the fragment's lifecycle scope.
     */
    fun startSearch(content: String?) {
        this.content = content
        if (this.content.isNullOrEmpty()) {
            return
        }

        FragmentSearchFBDefault.saveFootballHistory(activity, this.content!!)

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Declared outside the async block so the completion handler below can cancel the
            // in-flight call.
            var httpCall: HttpCall? = null
            val netJson = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "searchLiveData")
                params["name"] = this@FragmentSearchFBResult.content
                params["sportType"] = 1
                params["searchType"] = 0
                var netJson: JSONObject? = null
                try {
                    // The encoded query is attached as searchContent. The request's searchContent
                    // header is read back after the response arrives.
                    httpCall = HttpClient.instance().url(ApiUrls.SEARCH_URL)
                        .param("searchContent", URLEncoder.encode(params.getString("name")))
                        .body(params.toJSONString())
                        .build()

                    // Blocking call, allowed here because the block runs on Dispatchers.IO.
                    val response = httpCall!!.execute()

                    netJson = JSON.parseObject(response.body!!.string())
                    val data = netJson!!.getJSONObject("data")
                    if (data != null) {
                        val searchData = data.getJSONObject("searchData")
                        if (searchData != null) {
                            // Mark each result with whether it is already collected (collect types 3, 5, 7)
                            val leagueList = searchData.getJSONArray("2")
                            if (leagueList != null) {
                                val count = leagueList.size
                                for (i in 0 until count) {
                                    val league = leagueList.getJSONObject(i)
                                    league.put(
                                        "collected",
                                        if (CollectManager.containsCollectId(
                                                3,
                                                league.getLongValue("id")
                                            )
                                        ) 1 else 0
                                    )
                                }
                            }

                            val teamList = searchData.getJSONArray("3")
                            if (teamList != null) {
                                val count = teamList.size
                                for (i in 0 until count) {
                                    val team = teamList.getJSONObject(i)
                                    team.put(
                                        "collected",
                                        if (CollectManager.containsCollectId(
                                                5,
                                                team.getLongValue("id")
                                            )
                                        ) 1 else 0
                                    )
                                }
                            }

                            val countryList = searchData.getJSONArray("4")
                            if (countryList != null) {
                                val count = countryList.size
                                for (i in 0 until count) {
                                    val c = countryList.getJSONObject(i)
                                    c.put(
                                        "collected",
                                        if (CollectManager.containsCollectId(
                                                7,
                                                c.getLongValue("id")
                                            )
                                        ) 1 else 0
                                    )
                                }
                            }
                        }
                    }
                    // Records which query this response belongs to, for the stale check in the
                    // caller.
                    netJson.put("searchContent", response.request.header("searchContent"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    netJson = null
                }
                return@async netJson
            }
            netJson.invokeOnCompletion {
                // If the coroutine is cancelled, for example when the lifecycle scope ends, the
                // HTTP call is cancelled too.
                if (netJson.isCancelled) {
                    httpCall?.cancel()
                }
            }
            val response = netJson.await()

            // Loading is closed before any early return below, so it is dismissed whether the
            // result is used or not.
            activity.closeLoading()
            if (response == null) {
                return@launch
            }

            val searchContent = response.getString("searchContent")
            // Stale-response guard. If the user searches "a" and then "ab", the reply for "a"
            // carries the encoded "a" while content is now "ab", so that reply is discarded with a
            // toast.
            if (searchContent != URLEncoder.encode(this@FragmentSearchFBResult.content)) {
                ToastUtils.show("\u641c\u7d22\u5df2\u53d8\u52a8\uff0c\u4e22\u5f03\u6570\u636e\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01")
                return@launch
            }

            val data = response.getJSONObject("data") ?: return@launch
            val searchData = data.getJSONObject("searchData") ?: return@launch

            // Only a response with both data and searchData reaches this post. Listeners receive
            // the searchData object already marked with collected flags.
            EventBus.post(ACTION_ON_DATA_SET_CHANGED, searchData)
        }
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                ACTION_ON_SCROLL_TO -> {
                    val position = intent.getIntExtra("position", 0)
                    // Only the four named pages can be reached this way. Any other position leaves
                    // the current page unchanged.
                    if (position in 0..3) {
                        viewPager?.setCurrentItem(position, true)
                    }
                }
            }
        }
    }
}
