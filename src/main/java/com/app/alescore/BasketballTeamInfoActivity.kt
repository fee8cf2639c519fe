/*
 * Shows a basketball team's detail screen. The header is first filled from the intent extras
 * written by startActivity, then overwritten by the detail JSON that initNet fetches, and that
 * same JSON is handed to every page of the tabbed ViewPager. The team's collect state, stored
 * under type 6, is read from CollectManager and toggled by the collect icon. A local broadcast
 * receiver, registered in onCreate and unregistered when the lifecycle reaches DESTROYED, keeps
 * that icon in sync. The header only fades with app bar scrolling after the detail has been
 * applied.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentBKTeamGaiKuang
import com.app.alescore.fragment.FragmentBKTeamJiFen
import com.app.alescore.fragment.FragmentBKTeamMatchs
import com.app.alescore.fragment.FragmentBKTeamPaiMing
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.SpHelper

class BasketballTeamInfoActivity : LoadingActivity() {

    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val collectIv by lazy { findViewById<ImageView>(R.id.collectIv) }
    private val teamLogo by lazy { findViewById<ImageView>(R.id.teamLogo) }
    private val leagueLogo2 by lazy { findViewById<ImageView>(R.id.leagueLogo2) }
    private val countryLogo by lazy { findViewById<ImageView>(R.id.countryLogo) }
    private val shareIv by lazy { findViewById<ImageView>(R.id.shareIv) }
    private val teamName by lazy { findViewById<TextView>(R.id.teamName) }
    private val teamName2 by lazy { findViewById<TextView>(R.id.teamName2) }
    private val countryName by lazy { findViewById<TextView>(R.id.countryName) }
    private val nameView by lazy { findViewById<View>(R.id.nameView) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val xTabLayout by lazy { findViewById<DslTabLayout>(R.id.xTabLayout) }
    /**
     * Holds the "data" object from the detail response. It stays null until initNet succeeds, and
     * if it is still null after the request, no pages are built.
     */
    var info: JSONObject?=null
    /**
     * Read from the intent on every access, so it is 0 when the "id" extra is missing.
     */
    private val id: Long
        get() = intent.getLongExtra("id", 0)

    private val logo: String?
        get() = intent.getStringExtra("logo")

    private val name: String?
        get() = intent.getStringExtra("name")

    private val cLogo: String?
        get() = intent.getStringExtra("countryLogo")

    private val cName: String?
        get() = intent.getStringExtra("countryName")

    /**
     * Stays false until the server detail has been applied without error, so the offset listener
     * changes no alpha before then.
     */
    private var canAnimWithScroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bk_team_info)
        appBarLayout?.setBackgroundColor(resources.getColor(R.color.color_basketball_header))
        backIv?.setColorFilter(Color.WHITE)
        backIv?.setOnClickListener { onBackPressed() }
        Glide.with(this)
            .load(logo)
            .error(R.mipmap.bk_team_default)
            .placeholder(R.mipmap.bk_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(teamLogo)
        // Loads the same team logo URL into the second header image, with the same placeholder and
        // error drawable.
        Glide.with(this)
            .load(logo)
            .error(R.mipmap.bk_team_default)
            .placeholder(R.mipmap.bk_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(leagueLogo2)
        teamName?.text = name
        teamName2?.text = name
        // INVISIBLE rather than GONE keeps the flag's space in the layout when there is no country
        // logo.
        countryLogo?.visibility = if (TextUtils.isEmpty(cLogo)) View.INVISIBLE else View.VISIBLE
        Glide.with(this)
            .load(cLogo)
            .error(R.mipmap.fb_icon_country)
            .placeholder(R.mipmap.fb_icon_country)
            .into(countryLogo)
        countryName?.text = cName

        // The collapsed-title view starts fully transparent and becomes opaque as the app bar
        // collapses.
        nameView?.alpha=0f
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            if (!canAnimWithScroll) {
                return@OnOffsetChangedListener
            }
            // The offset runs from 0 down to minus the scroll range, so pro runs from 0 to 1. For
            // example, an offset of -150 with a range of 300 gives pro 0.5, which sets the
            // expanded header views and nameView each to alpha 0.5.
            val pro = Math.abs(i * 1.0f / appBarLayout.totalScrollRange)
            leagueLogo2?.alpha = 1 - pro
            countryLogo?.alpha = 1 - pro
            countryName?.alpha = 1 - pro
            teamName?.alpha = 1 - pro
            nameView.alpha = pro
        })
        // Sets the icon from the stored state before the receiver starts listening for later
        // changes.
        initCollect(id)
        initShare(id)
        val filter =
            IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, filter)
        // Unregisters the receiver once the activity is being destroyed, pairing with the
        // registration just above.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
        initNet()

    }
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }
    /**
     * Calls the base class closeLoading every time the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        closeLoading()
    }
    /**
     * Reacts only to collect changes of type 6. The "ids" extra is a JSON array string, and the
     * icon is updated only when one of its entries equals this team's id.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    if (type == 6) {
                        val flag = intent.getIntExtra("collected", -1)
                        val ids = intent.getStringExtra("ids")
                        val array = JSON.parseArray(ids)
                        if (null != array) {
                            for (i in 0 until array.size) {
                                val collectId = array.getLongValue(i)
                                if (collectId == id) {
                                    // A "collected" flag of 1 shows the filled icon without a
                                    // tint. Any other value, including a missing extra (-1), shows
                                    // the outline icon tinted white.
                                    if (flag == 1) {
                                        collectIv?.setImageResource(R.mipmap.ic_collect_full)
                                        collectIv?.clearColorFilter()
                                    } else {
                                        collectIv?.setImageResource(R.mipmap.ic_collect)
                                        collectIv?.setColorFilter(Color.WHITE)
                                    }
                                    // The scale animation is decoration only, so any exception it
                                    // throws is swallowed.
                                    try {
                                        AppUtils.startScaleLoop(collectIv).start()
                                    } catch (ignored: Exception) {
                                    }
                                    break
                                }
                            }
                        }
                        // When the ids are missing or empty, the changed team cannot be
                        // identified, so the state is re-read from CollectManager instead.
                        if (null == array || array.isEmpty()) {
                            initCollect(id)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Sets the icon from the current stored state and attaches the toggle. The click handler
     * re-checks containsCollectId at click time, so it cancels or collects according to the state
     * at that moment. The icon itself changes later, through the broadcast.
     */
    private fun initCollect(collectId: Long) {
        val collectManager = CollectManager
        if (collectManager.containsCollectId(6, collectId)) {
            collectIv?.setImageResource(R.mipmap.ic_collect_full)
            collectIv?.clearColorFilter()
        } else {
            collectIv?.setImageResource(R.mipmap.ic_collect)
            collectIv?.setColorFilter(Color.WHITE)
        }
        collectIv?.setOnClickListener {
            val collectManager1 = CollectManager
            if (collectManager1.containsCollectId(
                    6,
                    collectId
                )
            ) {
                collectManager1.cancelCollect(
                    activity,
                    6,
                    JSONArray(listOf(collectId))
                )
            } else {
                collectManager1.collect(
                    activity, 6,
                    JSONArray(listOf(collectId))
                )
            }
        }
    }

    private fun initShare(teamId: Long) {
        // The share icon is always hidden.
        shareIv?.visibility=View.GONE
    }

    /**
     * Runs the detail request on the IO dispatcher and then applies the result on the main thread
     * within lifecycleScope. Any failure inside the request yields null, which leaves the header
     * as filled from the extras and builds no pages.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val async = async(Dispatchers.IO) {
                val jsonObject =
                    MainActivity.createCommonParams(activity, "getBkTeamDetailMessage")
                jsonObject["teamId"] = id
                jsonObject["teamLeague"] = true
                try {
                    val body = HttpClient.post().url(ApiUrls.DATA_API)
                        .content(jsonObject.toJSONString())
                        .build().execute().body
                    // A null body throws here and is caught below, so it is treated the same as a
                    // network or parse error.
                    JSON.parseObject(body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val await = async.await()
            if (null != await) {
                info = await.getJSONObject("data")
                try {
                    info?.apply {
                        notifyDataChanged(this)
                    }
                    // Reached only if notifyDataChanged completed, so a failure while filling the
                    // header keeps the scroll fade disabled.
                    canAnimWithScroll = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (info == null) return@launch

                // The page count is the number of tab views inside xTabLayout. Setting the
                // offscreen limit to that count keeps every page alive once it has been created.
                viewPager?.offscreenPageLimit = xTabLayout!!.childCount
                viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                    override fun getCount(): Int {
                        return xTabLayout!!.childCount
                    }

                    // Positions 0 to 3 map to the four team fragments, each given the same info
                    // object. Any extra tab view gets a FragmentColor page.
                    override fun getItem(i: Int): Fragment {
                        return when (i) {
                            0 -> FragmentBKTeamGaiKuang.newInstance(info!!)
                            1 -> FragmentBKTeamJiFen.newInstance(info!!)
                            2 -> FragmentBKTeamMatchs.newInstance(info!!)
                            3 -> FragmentBKTeamPaiMing.createInstance(info!!)
                            else -> FragmentColor.newInstance()
                        }
                    }
                }
                // Links the tabs and the pager through the delegate, whose override switches pages
                // without the smooth scroll.
                xTabLayout.setupViewPager(object :
                    ViewPager1Delegate(viewPager, xTabLayout) {
                    override fun onSetCurrentItem(
                        side: Int,
                        index: Int,
                        partIn: Boolean,
                        prev: Boolean
                    ) {
                        // switch pages without the smooth scroll animation
                        viewPager.setCurrentItem(index, false)
                    }
                })
                // Opens the tab index passed as "page", which defaults to 0. It runs after the
                // adapter is set so the index maps to an existing page.
                viewPager?.setCurrentItem(intent.getIntExtra("page", 0), false)

            }
        }
    }

    /**
     * Overwrites the header with server values, taking the logo from "teamLogo", the name through
     * getTeamName, and the country from "countryLogo" and "countryName".
     */
    private fun notifyDataChanged(jsonObject: JSONObject) {
        Glide.with(this)
            .load(jsonObject.getString("teamLogo"))
            .error(R.mipmap.bk_team_default)
            .placeholder(R.mipmap.bk_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(teamLogo)
        Glide.with(this)
            .load(jsonObject.getString("teamLogo"))
            .error(R.mipmap.bk_team_default)
            .placeholder(R.mipmap.bk_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(leagueLogo2)
        teamName?.text = getTeamName(jsonObject);
        teamName2?.text = getTeamName(jsonObject);
        countryLogo?.visibility =
            if (TextUtils.isEmpty(jsonObject.getString("countryLogo"))) View.INVISIBLE else View.VISIBLE
        Glide.with(this)
            .load(jsonObject.getString("countryLogo"))
            .error(R.mipmap.fb_icon_country)
            .placeholder(R.mipmap.fb_icon_country)
            .into(countryLogo)
        countryName?.text = jsonObject.getString("countryName");
    }

    companion object {
        /**
         * Starts the screen unless AppUtils reports a rapid repeat click. The tab argument is
         * stored as the "page" extra that selects the initial pager page.
         */
        @JvmStatic
        fun startActivity(
            context: Context, teamId: Long, teamLogo: String?, teamName: String?,
            countryLogo: String?, countryName: String?, tab: Int
        ) {
            if (AppUtils.isRapidClick()) return
            val intent = Intent(context, BasketballTeamInfoActivity::class.java)
            intent.putExtra("id", teamId)
            intent.putExtra("name", teamName)
            intent.putExtra("logo", teamLogo)
            intent.putExtra("countryLogo", countryLogo)
            intent.putExtra("countryName", countryName)
            intent.putExtra("page", tab)
            context.startActivity(intent)
        }
    }

    /**
     * A stored name-type preference of 1 selects "nameShort". Any other value selects "name".
     */
    private fun getTeamName(matchInfo: JSONObject): String? {
        return if (SpHelper.getBKTeamNameType(activity) == 1) {
            matchInfo.getString("nameShort")
        } else {
            matchInfo.getString("name")
        }
    }
}
