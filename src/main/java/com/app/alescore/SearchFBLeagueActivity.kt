/*
 * Shows a list of leagues, lets the user search it by name, and lets them toggle each league's
 * collected flag. On creation, initNet loads the default list on the IO dispatcher through
 * getAllLeagueNet, which marks each row collected or not and adds a label row at the top. doSearch
 * replaces that list with results from startSearchNet, and useSearchData turns the action icon
 * into a one-time reset that reloads the default list. Each row is one mutable JSONObject, held
 * both by the adapter data and by view tags, so doCollect can change its collected field when a
 * local broadcast arrives and redraw the visible icons in place.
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
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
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
import com.app.alescore.fragment.FragmentDataFootball
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

class SearchFBLeagueActivity : DataBindingActivity<LayoutSearchFbLeagueBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchFBLeagueActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_search_fb_league
    }

    /**
     * Both are assigned in onCreate before the first initNet call, which is the first code that
     * reads adapter.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(
                com.mobile.auth.R.color.colorAccent
            )
        )
        // The pull gesture is disabled on the next line, so the layout only shows progress when
        // startRefresh and stopRefresh are called from code.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet(false)
        }
        dataBinding.refreshLayout.isEnabled = false

        dataBinding.titleTv.text = getString(R.string.add)
        dataBinding.backIv.setOnClickListener {
            onBackPressed()
        }

        layoutManager = LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_search)
        // The empty view stays hidden until the first load finishes; initNet turns it back on, so
        // the empty layout appears only for a response that has no rows.
        adapter.isUseEmpty(false)

        dataBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A query of only spaces trims to empty, so the clear button is hidden and the search
            // label turns grey; any other character shows the button and turns the label blue.
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                if (s.toString().trim().isNotEmpty()) {
                    dataBinding.clearIv.visibility = View.VISIBLE
                    dataBinding.startSearch.setTextColor(0XFF0082E0.toInt())
                } else {
                    dataBinding.clearIv.visibility = View.INVISIBLE
                    dataBinding.startSearch.setTextColor(0XFF999999.toInt())
                }
            }

        })

        dataBinding.clearIv.visibility = View.INVISIBLE
        dataBinding.clearIv.setOnClickListener {
            // Setting empty text runs afterTextChanged, which then hides this button again.
            dataBinding.searchInput.setText("")
        }
        dataBinding.startSearch.setOnClickListener {
            doSearch()
        }
        // Every editor action is consumed by returning true, but only the search action starts a
        // query.
        dataBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            true
        }

        // The first load runs without the spinner.
        initNet(false)

        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED")
        // localReceiver is a property initializer, so it already exists here even though it is
        // declared below onCreate.
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(localReceiver, filter)

        // ON_DESTROY has DESTROYED as its target state, so the receiver registered above is
        // removed exactly once, when the activity is destroyed.
        this.lifecycle.addObserver(LifecycleEventObserver { _, event: Lifecycle.Event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(this.activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_COLLECT_CHANGED") {
                doCollect(intent)
            }
        }
    }

    /**
     * Only broadcasts with type 3 change anything. A missing "collected" extra becomes -1, which
     * is stored on the row and shows the empty icon, the same as 0.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids: JSONArray? = JSON.parseArray(intent.getStringExtra("ids"))

        if (type == 3) {
            // 更新每一个条目的数据
            ids?.let {
                for (index in 0 until ids.size) {
                    val oneId = ids.getString(index)
                    // Rows are matched by the string form of "id", and only the first match
                    // changes. The label row has no id, so it never matches.
                    val oneJb = adapter.data.firstOrNull { oneJb ->
                        oneJb.getString("id") == oneId
                    }
                    oneJb?.let {
                        oneJb["collected"] = collected
                        // 可见范围内立即刷新，不可见范围则由onBind触发自动刷新
                        for (i in 0 until dataBinding.recyclerView.childCount) {
                            val viewGroup = dataBinding.recyclerView.getChildAt(i) ?: continue
                            // convert tags collectIv and itemMain with the row object itself, so
                            // this finds the views bound to this row.
                            val boundView = viewGroup.findViewWithTag<View>(oneJb) ?: continue
                            val collectIv = boundView.findViewById<ImageView>(R.id.collectIv)
                                ?: continue
                            if (collected == 1) {
                                collectIv.setImageResource(R.mipmap.ic_collect_full)
                            } else {
                                collectIv.setImageResource(R.mipmap.ic_collect)
                            }
                            // A failing animation is ignored, so the remaining ids and children
                            // are still processed.
                            try {
                                AppUtils.startScaleLoop(collectIv).start()
                            } catch (ignored: Exception) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A blank query does nothing. Otherwise the keyboard is closed before the request starts.
     */
    private fun doSearch() {
        val searchText = dataBinding.searchInput.text.toString().trim()
        if (AppUtils.isNotEmptyString(searchText)) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)

            startSearchNet(searchText)
        }
    }

    private fun startSearchNet(searchText: String) {
        AppUtils.startRefresh(dataBinding.refreshLayout)
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Written on the IO thread once the call is built, and read in invokeOnCompletion so a
            // cancelled search can also cancel the HTTP call.
            var httpCall: HttpCall? = null
            val deferred = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "searchLiveData")
                params["name"] = searchText
                params["sportType"] = 1
                params["searchType"] = 2

                try {
                    val call = HttpClient.instance().url(ApiUrls.dataUrl)
                        .param("searchContent", URLEncoder.encode(params.getString("name")))
                        .body(params.toJSONString())
                        .call()
                    httpCall = call
                    val response = call.execute()
                    // A missing body throws here, and the catch below turns that into a null
                    // result.
                    val body = response.body!!
                    val jb = JSON.parseObject(body.string())
                    // 得到数据，解析出具体有关信息
                    jb.getJSONObject("data")?.getJSONObject("searchData")?.getJSONArray("2")?.let {
                        for (i in 0 until it.size) {
                            val oj = it.getJSONObject(i)
                            oj["collected"] =
                                if (CollectManager.containsCollectId(
                                        3,
                                        oj.getLongValue("id")
                                    )
                                ) 1 else 0
                        }
                    }
                    // 把原始查询条件放入到内容中
                    jb["searchContent"] = response.request.header("searchContent")
                    jb
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            deferred.invokeOnCompletion {
                // 通过invokeOnCompletion监听当前协程是否已经取消，如果已取消，则继续取消HttpCall
                if (deferred.isCancelled) {
                    httpCall?.cancel()
                }
            }
            // If lifecycleScope is cancelled, await throws, and none of the UI updates below run.
            val jb = deferred.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            if (jb != null) {
                // 如果搜索内容已经变了则数据丢弃不更新UI
                if (jb.getString("searchContent") != URLEncoder.encode(dataBinding.searchInput.text.toString().trim())) {
                    ToastUtils.show("搜索已变动，丢弃数据！！！！！！！！！！！！！！")
                    return@launch
                } else {
                    jb.getJSONObject("data")?.getJSONObject("searchData")?.getJSONArray("2")?.let {
                        useSearchData()
                        adapter.setNewData(it.toJavaList(JSONObject::class.java))
                        // Returning here skips the clear below. A null result or a missing
                        // array ends with an empty list.
                        return@launch
                    }
                }
            }
            adapter.setNewData(null)
        }
    }

    /**
     * The action icon becomes a close button with wider padding. Its touch listener reacts only to
     * ACTION_DOWN, consumes every event, and removes itself, so it resets the screen once per
     * successful search.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun useSearchData() {
        val padding = AppUtils.dpToPx(this.activity, 5f)
        val clearPadding = AppUtils.dpToPx(this.activity, 7f)
        dataBinding.actionIv.setImageResource(R.mipmap.ic_close)
        dataBinding.actionIv.setPadding(clearPadding, clearPadding, clearPadding, clearPadding)
        dataBinding.actionIv.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dataBinding.searchInput.setText("")
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)
                dataBinding.actionIv.setImageResource(R.mipmap.search_black_icon)
                dataBinding.actionIv.setPadding(padding, padding, padding, padding)
                // The empty view is hidden while the default list reloads with the spinner;
                // initNet shows the empty view again when the load finishes.
                adapter.isUseEmpty(false)
                adapter.setNewData(null)
                initNet()
                dataBinding.actionIv.setOnTouchListener(null)
            }
            true
        }

    }

    /**
     * The default of true shows the spinner; only the first load in onCreate and the disabled
     * refresh listener pass false.
     */
    private fun initNet(showAni: Boolean = true) {
        if (showAni) {
            AppUtils.startRefresh(dataBinding.refreshLayout)
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // 使用async进行异步请求，使用await进行结果接收
            val data = async(Dispatchers.IO) {
                getAllLeagueNet()
            }.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            // A null result from getAllLeagueNet clears the list, and because the empty view was
            // just enabled, it becomes visible.
            adapter.setNewData(data?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * This makes a blocking network call, so it must run off the main thread, as initNet does. It
     * returns null on any exception or when "data" or "listLeague" is missing, and otherwise
     * returns the array it changed.
     */
    internal fun getAllLeagueNet(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "memberAttentionNotLeagueList")
        // The key is sent with a null value.
        params["leagueIdList"] = null
        try {
            val call = HttpClient.instance()
                .url(ApiUrls.dataUrl)
                .body(params.toJSONString())
                .call()
            val response = call.execute()
            val jb = JSON.parseObject(response.body!!.string())
            jb.getJSONObject("data")?.let { data ->
                data.getJSONArray("listLeague")?.let { listLeague ->
                    for (i in 0 until listLeague.size) {
                        val jbSub = listLeague.getJSONObject(i)
                        val leagueId = jbSub.getLongValue("id")
                        val collected =
                            if (CollectManager.containsCollectId(
                                    3,
                                    leagueId
                                )
                            ) 1 else 0
                        jbSub["collected"] = collected
                    }
                    // 插入一条标题数据
                    val jbLabel = JSONObject()
                    // League rows have no "itemType", so fastjson's getIntValue gives 0 for them
                    // and they use the league layout; this row uses 1 for the label layout.
                    jbLabel["itemType"] = 1
                    jbLabel["name"] =
                        resources.getString(R.string.popular_league).uppercase(Locale.ROOT)
                    // The label goes at index 0 after the loop, so the loop only ever sees league
                    // rows.
                    listLeague.add(0, jbLabel)

                    return listLeague
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .transparentStatusBar().navigationBarColorInt(Color.WHITE).fitsSystemWindows(false)
            .init()
    }

    /**
     * The adapter starts with no data; initNet and startSearchNet fill it through setNewData.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            // ItemTypeDelegate reads "itemType", and these two registrations map 0 and 1 to their
            // layouts; search results have no label row, so all of them use type 0.
            multiTypeDelegate = ItemTypeDelegate()
            multiTypeDelegate
                .registerItemType(0, R.layout.item_search_league)
                .registerItemType(1, R.layout.item_search_league_label)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Label rows only show their name.
            if (helper.itemViewType == 1) {
                helper.setText(R.id.textView, item.getString("name"))
            }
            // 联赛
            else if (helper.itemViewType == 0) {
                // 联赛班旗
                val leagueLogoIv = helper.getView<ImageView>(R.id.leagueLogo)
                Glide.with(this@SearchFBLeagueActivity.activity)
                    .load(item.getString("logo")).error(R.mipmap.fb_league_default)
                    .placeholder(R.mipmap.fb_league_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(leagueLogoIv)
                // 收藏标记
                val collectIv: ImageView = helper.getView(R.id.collectIv)
                if (item.getIntValue("collected") == 1) {
                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                } else {
                    collectIv.setImageResource(R.mipmap.ic_collect)
                }
                // The row object is stored as the tag so the shared click listeners and doCollect
                // can find the row behind a view.
                collectIv.tag = item
                collectIv.setOnClickListener(collectClick)
                // 联赛名称
                helper.setText(R.id.leagueName, item.getString("name"))

                helper.getView<View>(R.id.itemMain).tag = item
                helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
            }
        }

        /**
         * One listener is shared by every row, and it finds the row through the view's tag.
         */
        val collectClick = View.OnClickListener {
            onCollectClick(it)
        }

        /**
         * Only CollectManager is called; the row and its icon are left unchanged here and change
         * when doCollect handles a matching broadcast.
         */
        fun onCollectClick(view: View) {
            val jb = view.tag as JSONObject
            val collected = jb.getIntValue("collected")
            val fbLeagueId = jb.getLongValue("id")
            val idList = JSONArray()
            idList.add(fbLeagueId)
            if (collected == 1) {
                // 取消收藏
                CollectManager.cancelCollect(
                    this@SearchFBLeagueActivity.activity,
                    3,
                    idList
                )
            } else {
                // 收藏
                CollectManager.collect(
                    this@SearchFBLeagueActivity.activity,
                    3,
                    idList
                )
            }
        }

        val itemClick = View.OnClickListener {
            onItemClick(it)
        }

        /**
         * Opens the league detail screen with the tagged row's id, logo and name.
         */
        fun onItemClick(view: View) {
            val jb = view.tag as JSONObject
            FragmentDataFootball.openLeagueInfoAndRecord(
                this@SearchFBLeagueActivity.activity,
                jb.getLongValue("id"),
                jb.getString("logo"),
                jb.getString("name")
            )
        }

    }

}
