/*
 * Shows one football league's detail screen: a header, a season picker and a pager of tabs for
 * that league. onCreate fills the header from the intent extras, wires the collect, share and
 * season buttons, listens for collect-change broadcasts and then calls initNet. When the
 * getLeagueInfo response arrives, it is stored in info, the header is recoloured, and
 * notifyDataChanged refills the header and season list. notifyDataChanged then calls select, which
 * rebuilds tabList and the pager. The pager adapter reads tabList, info and selectSaiJi when it
 * builds pages, so select must update them before notifying it.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFbLeagueInfoBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentDataFootballPage
import com.app.alescore.fragment.FragmentFBLeagueGaiKuang
import com.app.alescore.fragment.FragmentFBLeagueMatchsKt
import com.app.alescore.fragment.FragmentFootballLianSaiQiuDui
import com.app.alescore.fragment.FragmentFootballLianSaiQiuYuan
import com.app.alescore.fragment.FragmentLeagueIntegral
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import okhttp3.Call
import okhttp3.Response
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient
import unnamed.JsonCallback

class FootballLeagueInfoActivity: DataBindingActivity<ActFbLeagueInfoBinding>() {

    //当前主题色
    private var currentMainColor= 0
    //AppBarLayout 滚动折叠时，可以渐变
    private var canAnimWithScroll = false
    //当前选中的赛季信息
    private var selectSaiJi: JSONObject? = null
    /**
     * The "data" object of the getLeagueInfo response; it stays null until a response arrives, and
     * until then the share button does nothing.
     */
    private var info: JSONObject? = null
    /**
     * Seasons taken from "listSeason"; null when that list is empty or absent, which keeps the
     * season popup from opening.
     */
    private var array: List<JSONObject>? = null

    /**
     * Page constants (PAGE_*) in display order; the adapter takes its count, pages and item ids
     * from this list, so it must be rebuilt before notifyDataSetChanged.
     */
    private val tabList = ArrayList<Int>()

    /**
     * Handles collect changes of type 3, the same type initCollect uses. The icon changes only
     * when the broadcast's "ids" list contains leagueId; a missing or empty list makes initCollect
     * re-read the state from CollectManager instead.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_COLLECT_CHANGED" == intent.action) {
                val type = intent.getIntExtra("type", -1)
                if (type == 3) {
                    // With the -1 default, any value other than 1 shows the uncollected icon.
                    val state = intent.getIntExtra("collected", -1).toLong()
                    val ids = intent.getStringExtra("ids")
                    val array = JSON.parseArray(ids)
                    if (AppUtils.isNotEmptyArray(array)) {
                        val iv = dataBinding.collectIv
                        for (i in 0 until array.size) {
                            val id = array.getLongValue(i)
                            if (id == leagueId) {
                                if (state.toInt() == 1) {
                                    iv.setImageResource(R.mipmap.ic_collect_full)
                                    iv.clearColorFilter()
                                } else {
                                    iv.setImageResource(R.mipmap.ic_collect)
                                    iv.setColorFilter(Color.WHITE)
                                }
                                // A failed scale animation is swallowed so that the icon change
                                // above still stands.
                                try {
                                    AppUtils.startScaleLoop(iv).start()
                                }catch (_: Exception) {}
                                // Stops at the first matching id, so a repeated id does not
                                // restart the animation.
                                break
                            }
                        }
                    }
                    else {
                        initCollect(leagueId)
                    }
                }
            }
        }
    }

    /**
     * Read from the intent on every access; 0 when the extra is missing.
     */
    val leagueId: Long
        get() = intent.getLongExtra("id", 0L)

    val leagueName: String?
        get() = intent.getStringExtra("name")

    val leagueLogo: String?
        get() = intent.getStringExtra("logo")

    /**
     * Animates from currentMainColor to the new color over 200 ms; currentMainColor is not changed
     * here.
     */
    private fun changeMainColor(color: Int) {
        val bar = dataBinding.appBarLayout
        AppUtils.animateBackgroundColor(bar, currentMainColor, color, 200, null)
    }

    /**
     * Sets the icon from CollectManager's current state. The click listener does not touch the
     * icon itself; the icon changes in localReceiver when the collect-change broadcast for this id
     * arrives.
     */
    private fun initCollect(id: Long) {
        if (CollectManager.instance.containsCollectId(3, id)) {
            dataBinding.collectIv.setImageResource(R.mipmap.ic_collect_full)
            dataBinding.collectIv.clearColorFilter()
        } else {
            dataBinding.collectIv.setImageResource(R.mipmap.ic_collect)
            dataBinding.collectIv.setColorFilter(Color.WHITE)
        }
        // The collected state is checked at click time, so the toggle follows the latest state
        // rather than the state when the listener was bound.
        dataBinding.collectIv.setOnClickListener {
            val array = JSONArray()
            array.add(id)
            val manager = CollectManager.instance
            if (manager.containsCollectId(3, id)) {
                manager.cancelCollect(activity, 3, array)
            }
            else {
                manager.collect(activity, 3, array, true)
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_fb_league_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gray is used until the server's mainLeagueColor replaces it.
        currentMainColor = Color.DKGRAY
        dataBinding.appBarLayout.setBackgroundColor(currentMainColor)

        dataBinding.backIv.setColorFilter(Color.WHITE)
        dataBinding.backIv.setOnClickListener {
            onBackPressed()
        }

        // The logo passed in the intent shows at once in both header logos; notifyDataChanged
        // later loads the server "icon" into the same views.
        val factory = MyApp.crossFadeFactory
        Glide.with(this).load(leagueLogo
        ).error(R.mipmap.fb_league_default).fitCenter().transition(DrawableTransitionOptions.with(factory)
        ).into(dataBinding.leagueLogo)
        Glide.with(this).load(leagueLogo
        ).error(R.mipmap.fb_league_default).fitCenter().transition(DrawableTransitionOptions.with(factory)
        ).into(dataBinding.leagueLogo2)
        dataBinding.leagueNameTv.text = leagueName
        dataBinding.leagueName2.text = leagueName


        val countryTv = findViewById<TextView>(R.id.countryName)
        val nameView2 = findViewById<View>(R.id.leagueNameView2)
        // The compact title starts hidden and fades in as the app bar collapses.
        nameView2.alpha = 0f
        // per = |verticalOffset| / totalScrollRange. For example, an offset of -150 with a range
        // of 300 gives 0.5, so the full-header views sit at 0.5 alpha and the compact title at
        // 0.5. This runs only after data loads, when canAnimWithScroll becomes true.
        dataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (canAnimWithScroll) {
                val total = appBarLayout.totalScrollRange
                val per = Math.abs((verticalOffset / total.toFloat()))
                dataBinding.logoFull.alpha = 1- per
                dataBinding.countryLogo.alpha= 1- per
                countryTv.alpha = 1 - per
                dataBinding.leagueNameTv.alpha= 1 -per
                nameView2.alpha = per
            }
        })

        initCollect((leagueId))

        // Sharing needs the fetched info; taps before the response arrives are ignored.
        dataBinding.shareIv.setOnClickListener {
            if (info != null) {
                MyApp.shareObject(activity, 4,
                    leagueId, info)
            }
        }
        if (AnalysisConfig.isShareHidden(activity)) {
            dataBinding.shareIv.visibility = View.GONE
        }

        // The header content stays invisible until onResponse fades it in.
        dataBinding.headContent.alpha = 0f

        // Opens the season popup only when seasons exist. A pick reads the season from the clicked
        // view's tag and calls select to rebuild the tabs. It then broadcasts the choice and
        // closes the DialogBuilder stored under tag_001. The arrow turns to 180 degrees on open
        // and back to 0 when the popup is dismissed.
        dataBinding.saiJi.setOnClickListener {
            if (AppUtils.isNotEmptyCollection(array)) {
                val title = getString(R.string.selection)
                showBottomOptionsPopup(title, array, selectSaiJi, View.OnClickListener { v ->
                    select(v.tag as JSONObject)
                    var intent = Intent(ACTION_ON_SAI_JI_SELECTED)
                    intent.putExtra("id", leagueId)
                    intent.putExtra("saiJi", selectSaiJi?.toJSONString())
                    intent.putExtra("sportType", 0)
                    // sendBroadcastSync delivers to all registered receivers before returning, so
                    // they see the new season before the popup closes.
                    LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
                    val builder = v.getTag(R.id.tag_001) as DialogBuilder
                    builder.dismiss()
                }, PopupWindow.OnDismissListener {
                    try {
                        AppUtils.animateRotation(dataBinding.downIv, 0f, 200,null)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                })

                try {
                    AppUtils.animateRotation(dataBinding.downIv, 180f, 200,null)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }

        // Registered here and unregistered once the lifecycle heads to DESTROYED, so the receiver
        // never outlives the activity.
        var filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })

        initNet()
    }

    private fun initNet() {
        // Common request params plus leagueId, sent as a JSON body.
        val params = MainActivity.createCommonParams(activity, "getLeagueInfo")
        params["leagueId"] = leagueId
        HttpClient.post().url(ApiUrls.API_URL).body(params.toJSONString()
        ).build().enqueue(object : JsonCallback<JSONObject>(){
            override fun onError(call: Call, e: Exception, id: Int) {
                e.printStackTrace()
            }
            // A null response is ignored. A missing or malformed mainLeagueColor makes parseColor
            // throw, which is swallowed, so the bar stays gray. canAnimWithScroll is set only if
            // notifyDataChanged completes without throwing.
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null) {
                    info = response.getJSONObject("data")
                    try {
                        changeMainColor(Color.parseColor(info?.getString("mainLeagueColor")))
                    }
                    catch (e: Exception){

                    }
                    try {
                        notifyDataChanged()
                        canAnimWithScroll = true
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                    // The fade-in runs only while the header is still partly transparent, in
                    // practice on the first response.
                    if (dataBinding.headContent.alpha<1){
                        AppUtils.animateAlpha(dataBinding.headContent, 1f, 200,null)
                    }
                }
            }

            // Returns null when the response has no body, and onResponse then does nothing.
            override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
                val body = response.body
                body?.let {
                    return JSON.parseObject(it.string())
                }
                return null
            }

        })
    }

    private fun notifyDataChanged() {
        // The local copy lets the null check smart-cast the mutable field for the rest of the
        // method.
        val info = this.info
        if (info != null) {
            val factory = MyApp.crossFadeFactory
            Glide.with(this).load(info.getString("icon")
            ).error(R.mipmap.fb_league_default).fitCenter().transition(DrawableTransitionOptions.with(factory)
            ).into(dataBinding.leagueLogo)
            Glide.with(this).load(info.getString("icon")
            ).error(R.mipmap.fb_league_default).fitCenter()
                .transition(DrawableTransitionOptions.with(factory)
                ).into(dataBinding.leagueLogo2)
            // "leageuName" is the key this response is read with; the header titles come from it,
            // not from the intent name.
            AppUtils.setActivityText(this, R.id.leagueNameTv,
                info.getString("leageuName"))
            AppUtils.setActivityText(this, R.id.leagueName2,
                info.getString("leageuName"))
            val leagueType = info.getIntValue("leagueType")
            val countryLogo = info.getString("countryLogo")
            // leagueType 1 shows the country logo and countryName. Any other type shows an area
            // logo chosen by continentId, with the continent name.
            if (leagueType == 1) {
                Glide.with(this).load(countryLogo
                ).error(R.mipmap.fb_icon_country).fitCenter().into(dataBinding.countryLogo)
                AppUtils.setActivityText(this, R.id.countryName,
                    info.getString("countryName"))
            }
            else{
                val continentId = info.getIntValue("continentId")
                FragmentDataFootballPage.setAreaLogo(activity,
                    dataBinding.countryLogo, continentId, countryLogo)
                AppUtils.setActivityText(this, R.id.countryName,
                    info.getString("continent"))
            }

            val seasons = info.getJSONArray("listSeason")
            if (AppUtils.isNotEmptyArray(seasons)) {
                array = seasons?.toJavaList(JSONObject::class.java)
                AppUtils.setViewVisible(this, R.id.saiJi,
                    true)
                // The default is the first season whose name equals currMatchSeason, else index 0.
                // For example, with seasons [A, B] and currMatchSeason B, the index is 1.
                var defaultSaiJi = 0
                if (array != null) {
                    for (i in array!!.indices){
                        val item = array!![i]
                        if (item.getString("name") != null &&
                            item.getString("name") == info.getString("currMatchSeason")){
                            defaultSaiJi = i
                            break
                        }
                    }
                    select(array!![defaultSaiJi])
                }
            }
            else {
                array = null
                AppUtils.setViewVisible(this, R.id.saiJi,
                    false)
                // With no season, select leaves tabList empty, so the pager shows no pages.
                select(null)
            }
        }
    }

    /**
     * Stores the season, shows its name and rebuilds tabList. The overview tab is added only when
     * hideGaiyaoTab is false and the chosen season is currMatchSeason. A past season therefore
     * gets four tabs: standings, fixtures, team and player.
     */
    private fun select(saiJi: JSONObject?) {
        selectSaiJi = saiJi
        if (selectSaiJi != null) {
            AppUtils.setActivityText(this, R.id.saiJiTv,
                selectSaiJi?.getString("name"))
        }
        tabList.clear()
        if (info != null && selectSaiJi != null) {
            if (!info?.getBooleanValue("hideGaiyaoTab")!!
                && selectSaiJi?.getString("name") == info?.getString("currMatchSeason")
            ) {
                tabList.add(PAGE_GAI_KUANG)
            }
            tabList.add(PAGE_JI_FEN)
            tabList.add(PAGE_SAI_CHENG)
            tabList.add(PAGE_TEAM)
            tabList.add(PAGE_PLAYER)
        }

        val magicIndicator = dataBinding.xTabLayout
        val viewPager = dataBinding.viewPager
        // A later call reuses the existing adapter. POSITION_NONE makes the pager re-check every
        // page on notifyDataSetChanged.
        if (viewPager.adapter != null) {
            viewPager.adapter?.notifyDataSetChanged()
        }
        else {
            viewPager.adapter = object : FragmentPagerAdapter(
                supportFragmentManager
            ) {
                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getItem(position: Int): Fragment {
                    // Pages are built from info and selectSaiJi as they are when the pager first
                    // asks for that position.
                    when (tabList[position]) {
                        PAGE_GAI_KUANG -> {
                            return FragmentFBLeagueGaiKuang.newInstance(
                                info?.getLongValue("id"),
                                selectSaiJi?.getLongValue("id")
                            )
                        }

                        PAGE_JI_FEN -> {
                            return FragmentLeagueIntegral.newInstance(info, selectSaiJi, 0, null)
                        }

                        PAGE_SAI_CHENG -> {
                            return FragmentFBLeagueMatchsKt.newInstance(info, selectSaiJi)
                        }

                        PAGE_TEAM -> {
                            return FragmentFootballLianSaiQiuDui.newInstance(info, selectSaiJi)
                        }

                        PAGE_PLAYER -> {
                            return FragmentFootballLianSaiQiuYuan.newInstance(info, selectSaiJi)
                        }

                        else -> {
                            return FragmentColor.newInstance()
                        }
                    }
                }

                // The item id is the page constant, not the position. FragmentPagerAdapter looks
                // up an already-added fragment by this id, so a page type keeps the same fragment
                // when tabs shift or a new season is chosen.
                override fun getItemId(position: Int): Long {
                    return tabList[position].toLong()
                }

                override fun getItemPosition(`object`: Any): Int {
                    return POSITION_NONE
                }
            }
        }
        
        // Keeps every tab's page alive, not just the neighbours of the current one.
        viewPager.offscreenPageLimit = tabList.size
        val labelList = ArrayList<String>(tabList.size)
        // Labels are built in tabList order so that each title matches its page.
        for (i in tabList.indices){
            val item = when(tabList[i]){
                PAGE_GAI_KUANG -> getString(R.string.overview_tab)
                PAGE_JI_FEN -> getString(R.string.standing)
                PAGE_SAI_CHENG -> getString(R.string.fixture)
                PAGE_TEAM ->  getString(R.string.team_stat)
                PAGE_PLAYER ->  getString(R.string.player_stat)
                else ->  ""
            }
            labelList.add(item)
        }
        UI.bindTabLayoutStyle(activity, magicIndicator, viewPager, labelList
        )
        // The "page" extra names a page constant, not an index. For example, page 3 (team) is
        // index 3 with the overview tab and index 2 without it. An absent page, or -1, opens the
        // first tab. This runs on every select, so picking a season jumps back to this page.
        val page = intent.getIntExtra("page", -1)
        viewPager.setCurrentItem(if (tabList.indexOf(page)==-1) 0 else tabList.indexOf(page), false)
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar(
        ).navigationBarColorInt(Color.WHITE).fitsSystemWindows(false).init()
    }

    override fun onPause() {
        super.onPause()
        // Any loading indicator still showing is closed when the screen goes to the background.
        closeLoading()
    }

    companion object {

        /**
         * Builds the intent that the leagueId, leagueName, leagueLogo and "page" reads in this
         * class expect.
         */
        fun buildIntent(context: Context?, id: Long, logo: String?, name: String?, page: Int): Intent {
            val intent = Intent(context, FootballLeagueInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("logo", logo)
            intent.putExtra("page", page)
            return intent
        }

        fun startActivity(context: Context, id: Long, logo: String?, name: String?, page: Int) {
            context.startActivity(buildIntent(context, id, logo, name, page))
        }

        /**
         * These values serve as tabList entries, adapter item ids and values of the "page" extra.
         */
        const val PAGE_GAI_KUANG = 0
        const val PAGE_JI_FEN = 1
        const val PAGE_SAI_CHENG = 2
        const val PAGE_TEAM = 3
        const val PAGE_PLAYER = 4

        /**
         * Sent synchronously when a season is picked; sportType is always 0 from this screen.
         */
        const val ACTION_ON_SAI_JI_SELECTED = "ACTION_ON_SAI_JI_SELECTED"
        //广播附带：
        //long id;  联赛 ID
        //int sportType;  运动类型
        //String saiJi;  当前选中的赛季
    }
}
