/*
 * Shows recommended football teams and searches teams by name, and lets the user open a team or
 * toggle whether it is collected. onCreate loads the team ranking on Dispatchers.IO and shows it
 * as one list. A search replaces that list with the server's matches and turns the action icon
 * into a close button, which clears the text and reloads the ranking. Collect taps go to
 * CollectManager with type 5, and icons are redrawn from ACTION_COLLECT_CHANGED local broadcasts
 * received between onCreate and destroy. latestSearchKeyWords holds the text of the newest search,
 * so replies to earlier searches are dropped.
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
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutSearchFbLeagueBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Response
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import unnamed.ToastUtils

/**
 * Shares its layout binding with SearchBKPlayerActivity, but adds no label row, no paging footer
 * and no load-more view.
 */
class SearchFBTeamActivity : DataBindingActivity<LayoutSearchFbLeagueBinding>(){

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter:MyAdapter
    /**
     * Set by startSearchNet before each request and never cleared. Search replies are checked
     * against it rather than against the current input.
     */
    private var latestSearchKeyWords: String?=null

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
            }
        }
    }

    /**
     * Only type 5 (football teams) is handled; a missing "collected" extra reads as -1 and is
     * shown as not collected.
     */
    private fun doCollect( intent: Intent){
        val type=intent.getIntExtra("type", -1)
        val collected=intent.getIntExtra("collected", -1)
        val ids=JSON.parseArray(intent.getStringExtra("ids"))
        when (type) {
            5 -> {
                if(ids!=null){
                    for(i in 0 until ids.size){
                        val id= ids.getString(i)

                        // firstOrNull stops at the first row whose "id" string equals the
                        // broadcast id; ids with no matching row are skipped.
                        var league=adapter.data.firstOrNull {
                            it.getString("id")==id
                        }

                        if(league!=null){
                            // Stored on the row so that a later rebind, including for rows that
                            // are not attached now, draws the new state.
                            league.put("collected", collected)

                            val recyclerView= getDataBinding().recyclerView
                            // Only attached children are searched. convert tags both itemMain and
                            // collectIv with this object, so findViewWithTag finds one of them and
                            // findViewById reaches the icon.
                            for(j in 0 until recyclerView.childCount){
                                val child=recyclerView.getChildAt(j)
                                if(child!=null){
                                    val tagView=child.findViewWithTag<View>(league)
                                    if(tagView!=null){
                                        val collectIv=tagView.findViewById<ImageView>(R.id.collectIv)
                                        if(collectIv!=null){
                                            if(collected==1){
                                                collectIv.setImageResource(R.mipmap.ic_collect_full)
                                            }else{
                                                collectIv.setImageResource(R.mipmap.ic_collect)
                                            }

                                            // Animation errors are ignored so the remaining ids
                                            // are still processed.
                                            try {
                                                AppUtils.startScaleLoop(collectIv).start()
                                            }catch (e:Exception){

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun doSearch() {
        // Trimmed text that isNotEmptyString rejects does nothing. Otherwise the keyboard is
        // hidden and the text is searched.
        val keyWords=getDataBinding().searchInput.text.toString().trim()
        if(AppUtils.isNotEmptyString(keyWords)){
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(getDataBinding().searchInput.windowToken, 0)

            startSearchNet(keyWords)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getDataBinding().refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        getDataBinding().refreshLayout.setOnRefreshListener {
            initNet(false)
        }
        // The refresh listener stays wired, but the layout is disabled, so the user cannot pull to
        // refresh; reloads come only from initNet calls.
        getDataBinding().refreshLayout.isEnabled=false

        getDataBinding().titleTv.text=getString(R.string.add)
        getDataBinding().backIv.setOnClickListener {
            onBackPressed()
        }
        layoutManager= LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        getDataBinding().recyclerView.layoutManager=layoutManager
        adapter= MyAdapter()
        adapter.bindToRecyclerView(getDataBinding().recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_search)
        // The empty view stays off until the first load completes, so no empty message shows while
        // it runs.
        adapter.isUseEmpty(false)

        getDataBinding().searchInput.hint=getString(R.string.search_teams)
        getDataBinding().searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if(editable!=null){
                    // The clear icon and the search button's color follow whether the trimmed text
                    // is non-empty.
                    if(editable.toString().trim().isNotEmpty()){
                        getDataBinding().clearIv.visibility=View.VISIBLE
                        getDataBinding().startSearch.setTextColor(0xFF0082E0.toInt())
                    } else{
                        getDataBinding().clearIv.visibility=View.INVISIBLE
                        getDataBinding().startSearch.setTextColor(0xFF999999.toInt())
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        getDataBinding().clearIv.visibility=View.INVISIBLE
        getDataBinding().clearIv.setOnClickListener{
            getDataBinding().searchInput.setText("")
        }

        getDataBinding().startSearch.setOnClickListener {
            doSearch()
        }

        // Consumes every editor action, and only the search action starts a search.
        getDataBinding().searchInput.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }

            true
        }

        initNet(false)

        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver,
            IntentFilter("ACTION_COLLECT_CHANGED")
        )

        // Unregistering when the target state is DESTROYED pairs with the registration just above.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Blocking network call; it must run off the main thread, as initNet does with Dispatchers.IO.
     * Loads the team ranking the collect screens recommend from; any exception, including a null
     * body, yields null.
     */
    fun getAllNet(): JSONArray? {
        val json: JSONObject = MainActivity.createCommonParams(activity, "getTeamRanking")
        json["needRecommend"] = true

            try {
                // Posts the parameters as a JSON body to MAIN_API_URL and blocks for the reply.
                val response: Response = HttpClient.getInstance().url(ApiUrls.MAIN_API_URL)
                    .json(json.toJSONString()).build().execute()
                val responseData = response.body!!
                val resp=JSON.parseObject(responseData.string())
                val data=resp.getJSONObject("data")
                // A missing "data" gives null. A "data" without "topTeamList" also ends as null,
                // since topTeamList is returned as it is.
                return if(data!=null){
                    val topTeamList=data.getJSONArray("topTeamList")
                    if(topTeamList!=null){
                        // Marks each team 1 or 0 from CollectManager type 5 so the icons start in
                        // the right state.
                        for (i in 0 until topTeamList.size) {
                            val team = topTeamList.getJSONObject(i)
                            team.put(
                                "collected",
                                if (CollectManager.instance.containsCollectId(5, team.getLongValue("id"))) 1 else 0
                            )
                        }
                    }
                    topTeamList
                } else{
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        return null
    }


    /**
     * showLoadingView starts the spinner. onCreate and pull-to-refresh pass false, and
     * useSearchData uses the default true.
     */
    private fun initNet(showLoadingView:Boolean=true){
        if(showLoadingView){
            AppUtils.startRefresh(getDataBinding().refreshLayout)
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            val asyncNet=async(Dispatchers.IO){
                getAllNet()
            }
            val data=asyncNet.await()

            AppUtils.stopRefresh(getDataBinding().refreshLayout)

            adapter.isUseEmpty(true)
            // A null result sets an empty list, which now shows layout_empty_search. A non-empty
            // ranking is shown all at once, with no paging.
            adapter.setNewData(data?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Rows are typed by "itemType" through ItemTypeDelegate. Server rows lack the key and read 0,
     * the team row laid out by item_search_league.
     */
    inner class MyAdapter: BaseQuickAdapter<JSONObject,BaseViewHolder>(null) {

        init {
            multiTypeDelegate =
                object : ItemTypeDelegate<JSONObject>() {
                    override fun getItemType(entity: JSONObject): Int {
                        return entity.getIntValue("itemType")
                    }
                }

            multiTypeDelegate.registerItemType(
                0,
                R.layout.item_search_league
            )
            multiTypeDelegate.registerItemType(
                1,
                R.layout.item_search_league_label
            )
        }


        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if(helper.itemViewType==1){
                // Type 1 rows show "name" as plain text.
                helper.setText(R.id.textView,item.getString("name"))
            }else if(helper.itemViewType==0){
                val logo=helper.getView<ImageView>(R.id.leagueLogo)
                // fb_team_default is shown while the logo loads and if it fails.
                Glide.with(activity)
                    .load(item.getString("logo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(logo)

                val collectIv=helper.getView<ImageView>(R.id.collectIv)
                if(item.getIntValue("collected")==1){
                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                }else{
                    collectIv.setImageResource(R.mipmap.ic_collect)
                }
                // The tag on collectIv and itemMain is the row object itself, which
                // onCollectClick, onItemClick and doCollect all read back.
                collectIv.tag=item
                collectIv.setOnClickListener(collectClick)

                helper.setText(R.id.leagueName,item.getString("name"))

                helper.getView<View>(R.id.itemMain).tag=item

                helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
            }
        }

        val collectClick=View.OnClickListener { v ->
            onCollectClick(v)
        }

        val itemClick = View.OnClickListener { v ->
            onItemClick(v)
        }

        /**
         * Asks CollectManager, type 5, to cancel the collect if the flag is 1 and to add it
         * otherwise. The row and icon are not changed here; doCollect redraws them when the
         * ACTION_COLLECT_CHANGED broadcast arrives.
         */
        fun onCollectClick(v: View) {
            val league=v.tag as JSONObject
            val collected=league.getIntValue("collected")
            val leagueId=league.getLongValue("id")
            val ids=JSONArray()
            ids.add(leagueId)
            if(collected==1){
                CollectManager.instance.cancelCollect(
                    activity,
                    5,
                    ids
                )
            }else{
                CollectManager.instance.collect(
                    activity,
                    5,
                    ids
                )
            }
        }

        fun onItemClick(v: View) {
            // Opens the team screen with the row's id, logo and name, two nulls and 0.
            val team=v.tag as JSONObject
            FootballTeamInfoActivity.startActivity(
                activity,
                team.getLongValue("id"),
                team.getString("logo"),
                team.getString("name"),
               null,
                null,
                0
            )
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_search_fb_league
    }

        @SuppressLint("ClickableViewAccessibility")
        private fun useSearchData() {
            val normalPadding=AppUtils.dpToPx(activity,5f)
            val iconPadding=AppUtils.dpToPx(activity,7f)

            getDataBinding().actionIv.setImageResource(R.mipmap.ic_close)
            getDataBinding().actionIv.setPadding(iconPadding,iconPadding,iconPadding,iconPadding)
            getDataBinding().actionIv.setOnTouchListener{ _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    getDataBinding().searchInput.setText("")
                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(getDataBinding().searchInput.windowToken, 0)

                    getDataBinding().actionIv.setImageResource(R.mipmap.search_black_icon)
                    getDataBinding().actionIv.setPadding(normalPadding,normalPadding,normalPadding,normalPadding)

                    adapter.isUseEmpty(false)
                    adapter.setNewData(null)

                    initNet()


                    getDataBinding().actionIv.setOnTouchListener(null)
                }
                true
            }
        }

        /**
         * Each call starts a new coroutine; earlier searches are not cancelled, and a reply for an
         * older search text is dropped.
         */
        private fun startSearchNet(keyWords: String) {
            AppUtils.startRefresh(getDataBinding().refreshLayout)
            // Recorded before the request goes out, so a reply still in flight for earlier text
            // fails the check below.
            latestSearchKeyWords=keyWords

            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
                var httpCall: HttpCall?=null
                val asyncRequest=async(Dispatchers.IO){
                    // Searches football (sportType 1) with searchType 3; matches come back in
                    // data.searchData under key "3".
                    val json: JSONObject = MainActivity.createCommonParams(activity, "searchLiveData")
                    json["name"] = keyWords
                    json["sportType"]= 1
                    json["searchType"]=3
                    try {
                        httpCall=HttpClient.getInstance().url(ApiUrls.MAIN_API_URL).param("searchContent",
                            URLEncoder.encode(json.getString("name"))).json(json.toJSONString()).build()
                        val response: Response = httpCall!!.execute()
                        val responseData= response.body!!


                        val jsonResponse= JSON.parseObject(responseData.string())
                        val jsonData=jsonResponse.getJSONObject("data")
                        if(jsonData!=null){
                            val searchData=jsonData.getJSONObject("searchData")
                            if(searchData!=null){
                                val leagues=searchData.getJSONArray("3")
                                if(leagues!=null){
                                    for (i in 0 until leagues.size) {
                                        val league: JSONObject = leagues.getJSONObject(i)
                                        // Sets the collected flag to 1 or 0 from CollectManager
                                        // type 5 so that result icons start in the right state.
                                        league["collected"] = if (CollectManager.instance.containsCollectId(
                                                5, league.getLongValue(
                                                    "id"
                                                )
                                            )
                                        ) {
                                            1
                                        } else {
                                            0
                                        }
                                    }
                                }
                            }
                        }

                        // The encoded text sent as "searchContent" is read back from the request
                        // header and stored in the result for the staleness check.
                        jsonResponse["searchContent"]=response.request.header("searchContent")
                        return@async jsonResponse
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return@async null
                }
                // Cancel the HTTP call when the request job is cancelled
                asyncRequest.invokeOnCompletion {
                    if(asyncRequest.isCancelled){
                        httpCall?.cancel()
                    }
                }
                var searchRespnse=asyncRequest.await()

                // The spinner stops on every reply, including ones that are dropped below.
                AppUtils.stopRefresh(getDataBinding().refreshLayout)

                if(searchRespnse!=null){
                    // Drop results that belong to an older search text
                    if(searchRespnse.getString("searchContent")!=URLEncoder.encode(latestSearchKeyWords ?: keyWords)){
                        ToastUtils.showToast("搜索已变动，丢弃数据！！！！！！！！！！！！！！")
                        return@launch
                    }
                    else{
                        val searchData=searchRespnse.getJSONObject("data")
                        if(searchData!=null){
                            val leagues=searchData.getJSONObject("searchData")
                            if(leagues!=null){
                                val leaguesList=leagues.getJSONArray("3")
                                if(leaguesList!=null){
                                    // actionIv is switched to close mode only when results arrive;
                                    // the rows are then replaced wholesale.
                                    useSearchData()
                                    adapter.setNewData(leaguesList.toJavaList(JSONObject::class.java))
                                    return@launch
                                }
                            }
                        }
                    }
                }
                // A failed request or a missing list ends in an empty list, and
                // actionIv keeps its current state.
                adapter.setNewData( null)
            }
        }

    override fun onInitImmersionBar() {
        // Dark status bar icons on a transparent status bar with a white navigation bar; the
        // content is not inset by fitsSystemWindows.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    companion object{
        @JvmStatic
        fun startActivity(context: Context){
            // Starts the screen with no extras; onCreate loads everything it shows.
            val intent= Intent(context,SearchFBTeamActivity::class.java)
            context.startActivity(intent)
        }
    }
}
