/*
 * Shows a list of football players that can be searched by name and marked as collected, and keeps
 * each row's collected icon in step with collect-change broadcasts. On create, initNet runs
 * getAllNet on the IO dispatcher and shows the ranking thirty rows at a time under a label row,
 * with a "show more" footer. doSearch and startSearchNet replace that list with search results,
 * and useSearchData turns the action icon into a reset button that reloads the ranking. MyAdapter
 * binds rows and sends collect taps to CollectManager. doCollect applies ACTION_COLLECT_CHANGED
 * broadcasts to the shared row objects and to the visible views.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutSearchFbLeagueBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import unnamed.BaseTypeDelegate
import unnamed.HttpCall
import unnamed.ApiUrls as HttpController
import unnamed.HttpClient as HttpHelper
import unnamed.DebugLog2 as LogUtils
import unnamed.collectAnimator
import unnamed.dpToPx
import unnamed.isValidText
import unnamed.startRefreshing
import unnamed.stopRefreshing

class SearchFBPlayerActivity : DataBindingActivity<LayoutSearchFbLeagueBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchFBPlayerActivity::class.java))
        }
    }

    /**
     * Set in onCreate before any load starts, since the adapter and the coroutines all depend on
     * these two fields.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MyAdapter
    /**
     * Holds the full ranking list from the last initNet. The footer click copies its next slice
     * into the adapter, so adapter.data.size - 1 (the label row left out) counts how many rows are
     * already shown.
     */
    private var moreArray: List<JSONObject>? = null

    /**
     * Registered in onCreate and unregistered by the lifecycle observer once the target state is
     * DESTROYED.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
            }
        }
    }

    /**
     * Handles only broadcasts whose "type" extra is 7 and whose "ids" parse as a JSON array. For
     * each id it finds the first adapter row with a matching "id" string (the label row has none,
     * so it never matches). It writes the new "collected" value into that row, then updates only
     * views on screen; off-screen rows show the new value when convert binds them again.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))
        if (type == 7 && ids != null) {
            for (x in 0 until ids.size) {
                val each = ids.getString(x)
                var object_item: JSONObject? = null
                // Rows are matched by string, so a numeric id in the broadcast still matches the
                // "id" field read through getString.
                if (adapter.data.size > 0) {
                    for (y in adapter.data) {
                        if (y.getString("id") == each) {
                            object_item = y
                            break
                        }
                    }
                }
                if (object_item != null) {
                    object_item["collected"] = collected

                    val recyclerView = dataBinding.recyclerView
                    for (i in 0 until recyclerView.childCount) {
                        val chId = recyclerView.getChildAt(i) ?: continue
                        // convert tags both itemMain and collectIv with the row object, which lets
                        // each visible child be tied back to the changed item.
                        val itemView = chId.findViewWithTag<View>(object_item) ?: continue
                        val collectView = itemView.findViewById<ImageView>(R.id.collectIv) ?: continue
                        if (collected == 1) {
                            collectView.setImageResource(R.mipmap.ic_collect_full)
                        } else {
                            collectView.setImageResource(R.mipmap.ic_collect)
                        }
                        // Exceptions from the animation are swallowed; the icon has already been
                        // changed at this point.
                        try {
                            collectView.collectAnimator().start()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * The keyboard is hidden and the search sent only when isValidText accepts the trimmed input.
     * Otherwise the tap or IME action does nothing.
     */
    private fun doSearch() {
        val inputValue = dataBinding.searchInput.text.toString().trim()
        if (inputValue.isValidText()) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)
            startSearchNet(inputValue)
        }
    }

    /**
     * Blocking network call, so it is run only inside async(Dispatchers.IO) in initNet. It returns
     * null on any exception, or when "data" or "topPlayerList" is absent. On success each player
     * gets a "collected" flag of 1 or 0 from CollectManager's type-7 set, so rows bind with the
     * right icon.
     */
    fun getAllNet(): JSONArray? {
        val param = MainActivity.createCommonParams(activity, "getTeamPlayerRanking")
        try {
            val call = HttpHelper.instance().url(HttpController.CONTROLLER_COMPETITION).body(param.toJSONString()).newCall()
            val responseBody = call.execute().body!!.string()
            val object1 = JSON.parseObject(responseBody)
            val object_data = object1.getJSONObject("data")
            if (object_data != null) {
                val result = object_data.getJSONArray("topPlayerList")
                if (result != null) {
                    for (x in 0 until result.size) {
                        val object2 = result.getJSONObject(x)
                        val playerId = object2.getLongValue("id")
                        object2["collected"] = if (CollectManager.containsCollectId(7, playerId)) 1 else 0
                    }
                    return result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * b controls only whether the refresh spinner is started; onCreate and the pull listener pass
     * false. If the result is null or empty, the spinner stops and the empty view is enabled, but
     * the adapter data are left unchanged.
     */
    private fun initNet(b: Boolean = true) {
        if (b) {
            dataBinding.refreshLayout.startRefreshing()
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val asyncNet = async(Dispatchers.IO) { getAllNet() }
            val resultList = asyncNet.await()

            dataBinding.refreshLayout.stopRefreshing()

            // The empty view stays off until the first load finishes, so the empty-search layout
            // does not flash on start.
            adapter.isUseEmpty(true)
            if (resultList != null) {
                if (resultList.size > 0) {
                    moreArray = resultList.toJavaList(JSONObject::class.java)
                    // Show the first page, the rest is appended through the footer
                    val oKsize = Math.min(30, moreArray!!.size)

                    val dataList = ArrayList<JSONObject>()
                    dataList.addAll(moreArray?.subList(0, oKsize) ?: ArrayList())

                    adapter.setNewData(dataList)

                    // Index 0 becomes a label row with itemType 1, so each later offset into
                    // moreArray subtracts one from adapter.data.size.
                    if (adapter.data.size > 0) {
                        val object_itemType = JSONObject()
                        object_itemType["itemType"] = 1
                        object_itemType["name"] = getString(R.string.sort_value)
                        adapter.addData(0, object_itemType)
                    }
                    // Load more stays off while the footer pages; the footer turns it back on when
                    // every row has been shown.
                    adapter.setEnableLoadMore(false)
                    dataBinding.recyclerView.scrollToPosition(0)

                    val footerView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_collect_football_footer, null)
                    val moreView = footerView.findViewById<View>(R.id.moreView)
                    val moreMatch = footerView.findViewById<TextView>(R.id.moreMatch)
                    val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                    moreMatch.text = (getString(R.string.show_more)).uppercase(Locale.ROOT)
                    moreIv.visibility = View.VISIBLE

                    // Worked example with 75 players: the first page shows 30 plus the label, 31
                    // in all. The first click adds subList(30, 60), giving 61. The next click adds
                    // min(30, 15) = 15 via subList(60, 75), giving 76. Then 75 >= 75, so the
                    // footer is removed and load more is enabled.
                    moreView.setOnClickListener {
                        if (moreArray == null) return@setOnClickListener
                        if (adapter.data.size - 1 < moreArray!!.size) {
                            val oKsize1 = Math.min(30, moreArray!!.size - (adapter.data.size - 1))

                            // adapter.data.size is read before addData runs, so both subList
                            // bounds use the count from before this page was added.
                            adapter.addData(ArrayList<JSONObject>().apply { addAll(moreArray!!.subList(adapter.data.size - 1, adapter.data.size - 1 + oKsize1)) })

                            if (adapter.data.size - 1 >= moreArray!!.size) {
                                adapter.removeAllFooterView()
                                // The load-more listener only calls loadMoreEnd, so enabling it
                                // here just shows the end state of MyLoadMoreView under the last
                                // row.
                                adapter.setEnableLoadMore(true)
                            }
                        }
                    }

                    val padding = activity.dpToPx(16.0f)
                    footerView.findViewById<View>(R.id.itemMain).setPadding(0,padding,0,padding)
                    adapter.setFooterView(footerView)
                }
            }
        }
    }

    /**
     * The request sends the query twice: raw as "name" in the JSON body, and URL-encoded as the
     * "searchContent" parameter. The encoded value is read back from the request header and stored
     * in the parsed result. That lets the main-thread part drop a response whose query no longer
     * matches the input field.
     */
    private fun startSearchNet(inputValue: String) {
        dataBinding.refreshLayout.startRefreshing()
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Captured by the async block so the completion handler below can cancel the HTTP
            // call.
            var call: HttpCall? = null
            val asyncNet = async(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity, "searchLiveData")
                param["name"] = inputValue
                param["sportType"] = 1
                param["searchType"] = 4
                try {
                    call = HttpHelper.instance().url(HttpController.CONTROLLER_COMPETITION)
                            .addParam("searchContent", URLEncoder.encode(param.getString("name")))
                            .body(param.toJSONString()).newCall()
                    val res = call!!.execute()
                    val object1 = JSON.parseObject(res.body!!.string())
                    val object_data = object1.getJSONObject("data")
                    if (object_data != null) {
                        val object_searchData = object_data.getJSONObject("searchData")
                        if (object_searchData != null) {
                            val array = object_searchData.getJSONArray("4")
                            if (array != null) {
                                for (x in 0 until array.size) {
                                    val object2 = array.getJSONObject(x)
                                    val leagueId = object2.getLongValue("id")
                                    // Each search row gets the same 1 or 0 "collected" flag as the
                                    // ranking rows, from CollectManager's type-7 set.
                                    object2["collected"] = if (CollectManager.containsCollectId(7, leagueId)) 1 else 0
                                }
                            }
                        }
                    }
                    object1["searchContent"] = res.request.header("searchContent")
                    object1
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // If the deferred ends cancelled, for example because lifecycleScope is cancelled, the
            // pending HTTP call is cancelled too.
            asyncNet.invokeOnCompletion {
                if (asyncNet.isCancelled) {
                    call?.cancel()
                }
            }
            val object_result = asyncNet.await()

            dataBinding.refreshLayout.stopRefreshing()

            // Footer paging belongs only to the ranking list, so it is removed before any search
            // result is shown.
            adapter.removeAllFooterView()
            adapter.setEnableLoadMore(true)

            if (object_result != null) {
                // A response for an older query is discarded
                val searchContent = object_result.getString("searchContent")
                // Both sides are URL-encoded the same way, so "a b" typed now is compared as the
                // same encoded form the request sent. A stale response returns without touching
                // the list, though the spinner and footer have already been reset.
                if (searchContent != URLEncoder.encode(dataBinding.searchInput.text.toString().trim())) {
                    LogUtils.log("搜索已变动，丢弃数据！！！！！！！！！！！！！！")
                    return@launch
                } else {
                    val object_data = object_result.getJSONObject("data")
                    if (object_data != null) {
                        val object_searchData = object_data.getJSONObject("searchData")
                        if (object_searchData != null) {
                            val array = object_searchData.getJSONArray("4")
                            if (array != null) {
                                // Runs on every successful search, which resets the action icon's
                                // touch listener each time.
                                useSearchData()
                                adapter.setNewData(array.toJavaList(JSONObject::class.java))
                                return@launch
                            }
                        }
                    }
                }
            }
            // A parse failure or a missing "4" array clears the list.
            adapter.setNewData(null)
        }
    }

    /**
     * Turns the action icon into a close button. The first ACTION_DOWN clears the query, hides the
     * keyboard, restores the search icon and padding, and empties the list with the empty view
     * off. It then reloads the ranking and removes its own listener. Every touch event is
     * consumed, so no click reaches the icon while this listener is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun useSearchData() {
        val padding = activity.dpToPx(5.0f)
        val padding1 = activity.dpToPx(7.0f)
        dataBinding.actionIv.setImageResource(R.mipmap.ic_close)
        dataBinding.actionIv.setPadding(padding1,padding1,padding1,padding1)
        dataBinding.actionIv.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dataBinding.searchInput.setText("")
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)
                dataBinding.actionIv.setImageResource(R.mipmap.search_black_icon)
                dataBinding.actionIv.setPadding(padding,padding,padding,padding)
                adapter.isUseEmpty(false)
                adapter.setNewData(null)

                // Called with the default true, so the spinner shows while the ranking reloads.
                initNet()

                dataBinding.actionIv.setOnTouchListener(null)
            }
            return@setOnTouchListener true
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_search_fb_league
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh reloads the ranking without a second spinner start, but the layout is
        // disabled on the next line, so the gesture cannot be used.
        dataBinding.refreshLayout.setOnRefreshListener { initNet(false) }
        dataBinding.refreshLayout.isEnabled = false

        dataBinding.titleTv.text = getString(R.string.add)

        dataBinding.backIv.setOnClickListener { onBackPressed() }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        // The empty view and load-more view are set up after bindToRecyclerView, and the empty
        // view is kept off until a load result arrives.
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_search)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        dataBinding.searchInput.hint = getString(R.string.search_player)
        dataBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon and the search button's text color follow whether the trimmed text is
            // empty. This updates after clearIv's own setText("") and after the reset in
            // useSearchData.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.toString().trim().isNotEmpty()) {
                        dataBinding.clearIv.visibility = View.VISIBLE
                        dataBinding.startSearch.setTextColor(-16743712)
                    } else {
                        dataBinding.clearIv.visibility = View.INVISIBLE
                        dataBinding.startSearch.setTextColor(-6710887)
                    }
                }
            }
        })
        dataBinding.clearIv.visibility = View.INVISIBLE
        dataBinding.clearIv.setOnClickListener { dataBinding.searchInput.setText("") }
        dataBinding.startSearch.setOnClickListener { doSearch() }

        // The listener returns true for every editor action, so the IME search action triggers
        // doSearch and no action falls through to the default handling.
        dataBinding.searchInput.setOnEditorActionListener( TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            true
        })
        // Loads the ranking on open with no spinner.
        initNet(false)

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // LocalBroadcastManager keeps the receiver registered until it is removed, so it is
        // unregistered when the lifecycle moves to DESTROYED.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if(event.targetState === Lifecycle.State.DESTROYED){
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Binds the ranking rows, the search results and the single label row. Both listeners are
     * shared instances, and each finds its row through the view's tag, which convert sets on every
     * bind.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            multiTypeDelegate = ItemTypeDelegate()
            multiTypeDelegate.registerItemType(0, R.layout.item_search_league)
                    .registerItemType(1, R.layout.item_search_league_label)
        }

        private val collectClick = View.OnClickListener { onCollectClick(it) }
        val itemClick = View.OnClickListener { onItemClick(it) }

        /**
         * Only asks CollectManager to collect or cancel this id, based on the row's current flag.
         * The row's flag and icon change here only through doCollect when an
         * ACTION_COLLECT_CHANGED broadcast arrives.
         */
        private fun onCollectClick(view: View) {
            val object_with = view.tag as JSONObject
            val collected = object_with.getIntValue("collected")
            val id = object_with.getLongValue("id")
            val idArray = JSONArray()
            idArray.add(id)
            if (collected == 1) {
                CollectManager.cancelCollect(this@SearchFBPlayerActivity.activity, 7, idArray)
            } else {
                CollectManager.collect(this@SearchFBPlayerActivity.activity, 7, idArray)
            }
        }

        fun onItemClick(v:View){
            val obj = v.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(this@SearchFBPlayerActivity.activity, obj.getLongValue("id"), obj.getString("logo"), obj.getString("name"), null, null, 0)
        }

        /**
         * Type 1 is the label row, and its name goes through Html.fromHtml. Type 0 rows load the
         * logo with a placeholder and error image, show the collected icon, and tag the collect
         * icon and the row with the item.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (helper.itemViewType == 1) {
                helper.setText(R.id.textView, Html.fromHtml(item.getString("name")))
            } else
                if (helper.itemViewType == 0) {
                    val leagueLogo = helper.getView<ImageView>(R.id.leagueLogo)
                    Glide.with(this@SearchFBPlayerActivity.activity).load(item.getString("logo"))
                            .error(R.mipmap.no_login_user_logo).placeholder(R.mipmap.no_login_user_logo)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(leagueLogo)

                    val collectIv = helper.getView<ImageView>(R.id.collectIv)
                    if (item.getIntValue("collected") == 1) {
                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                    } else {
                        collectIv.setImageResource(R.mipmap.ic_collect)
                    }
                    collectIv.tag = item
                    collectIv.setOnClickListener(collectClick)

                    helper.setText(R.id.leagueName, item.getString("name"))

                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
                }
        }
    }
    /**
     * getIntValue returns 0 for rows with no "itemType", so ranking and search rows use layout 0
     * and only the inserted label uses layout 1.
     */
    private class ItemTypeDelegate : BaseTypeDelegate<JSONObject>() {
        override fun getItemType(t: JSONObject): Int {
            return t.getIntValue("itemType")
        }
    }
}
