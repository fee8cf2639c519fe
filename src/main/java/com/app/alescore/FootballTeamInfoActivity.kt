/*
 * Shows a football team's detail screen whose header is first filled from the launch extras and
 * then refreshed from a "getTeamInfo" request, above a five-page tabbed pager. The companion packs
 * the extras, and onCreate uses them to fill the header, hook up collapse fading, set the collect
 * toggle and register a local broadcast receiver before calling initNet. initNet fetches on the IO
 * dispatcher and stores the response's "data" in info. It then recolors the app bar, refreshes the
 * header and only then installs the pager, whose pages are built from info. Collect state lives in
 * CollectManager under type 5, and the receiver redraws the icon when a change event lists this
 * team's id.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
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
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentFootballTeamGaiKuang
import com.app.alescore.fragment.FragmentFootballTeamJiFen
import com.app.alescore.fragment.FragmentFootballTeamPaiMing
import com.app.alescore.fragment.FragmentFootballTeamSaiCheng
import com.app.alescore.fragment.FragmentFootballTeamZhenRong
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.AppUtils.animateBackgroundColor
import unnamed.getFBTeamNameType
import unnamed.isRapidClick
import unnamed.AppUtils.startScaleLoop

class FootballTeamInfoActivity : LoadingActivity() {

    companion object {

        @JvmStatic
        fun startActivity(
            context: Context, id: Long, logo: String?, name: String?,
            countryLogo: String?, countryName: String?,
            fragmentPageIndex: Int
        ) {
            // When isRapidClick reports true the call returns without starting anything.
            if (isRapidClick()) return
            context.startActivity(
                Intent(context, FootballTeamInfoActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("name", name)
                    putExtra("logo", logo)
                    putExtra("countryLogo", countryLogo)
                    putExtra("countryName", countryName)
                    // Read in initNet to pick the first tab once the pager exists; an absent extra
                    // gives tab 0.
                    putExtra("page", fragmentPageIndex)
                }
            )
        }
    }

    /**
     * These getters read the activity's current intent on every access rather than caching a
     * value.
     */
    private val cLogo get() = intent.getStringExtra("countryLogo")
    private val cName get() = intent.getStringExtra("countryName")
    private val logo get() = intent.getStringExtra("logo")
    private val name get() = intent.getStringExtra("name")
    /**
     * Falls back to 0 when the extra is missing.
     */
    private val id get() = intent.getLongExtra("id", 0)

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val collectIv by lazy { findViewById<ImageView>(R.id.collectIv) }
    private val shareIv by lazy { findViewById<ImageView>(R.id.shareIv) }

    private val teamName by lazy { findViewById<TextView>(R.id.teamName) }
    private val teamLogo by lazy { findViewById<ImageView>(R.id.teamLogo) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val countryName by lazy { findViewById<TextView>(R.id.countryName) }
    private val countryLogo by lazy { findViewById<ImageView>(R.id.countryLogo) }
    private val leagueLogo2 by lazy { findViewById<ImageView>(R.id.leagueLogo2) }
    private val teamName2 by lazy { findViewById<TextView>(R.id.teamName2) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val xTabLayout by lazy { findViewById<DslTabLayout>(R.id.xTabLayout) }
    private val nameView by lazy { findViewById<View>(R.id.nameView) }


    /**
     * Reacts only to collect-change events of type 5; "ids" is a JSON array string, and the icon
     * is redrawn only when this team's id is among them.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    if (type == 5) {
                        val collected = intent.getIntExtra("collected", -1)
                        val jtArr = JSON.parseArray(intent.getStringExtra("ids"))
                        if (jtArr != null && collectIv != null) {
                            for (i in 0 until jtArr.size) {
                                if (jtArr.getLongValue(i) == id) {
                                    // A collected flag of 1 shows the filled icon; any other
                                    // value, including the -1 default, shows the outline icon
                                    // tinted white.
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        collectIv.clearColorFilter()
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                        collectIv.setColorFilter(-0x1)
                                    }
                                    // Exceptions from the scale animation are swallowed, so the
                                    // icon change above still stands.
                                    try {
                                        val set = startScaleLoop(collectIv)
                                        set.start()
                                    } catch (e: Exception) {
                                    }
                                    // Stops at the first matching id, so duplicates redraw the
                                    // icon only once.
                                    break
                                }
                            }
                        }
                        // Covers both an unparsable or missing "ids" and an empty array;
                        // initCollect re-reads the state from CollectManager and sets the click
                        // listener again.
                        if (jtArr.isNullOrEmpty()) {
                            //没有收藏了，需要刷新
                            initCollect(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the response's "data" object; it stays null until initNet succeeds, and every pager
     * page is built from it.
     */
    var info: JSONObject? = null

    /**
     * Start color for changeMainColor's animation; it is set only in onCreate, so the animation
     * always starts from that grey.
     */
    private var currentMainColor: Int = 0
    private fun changeMainColor(newColor: Int) {
        animateBackgroundColor(appBarLayout, currentMainColor, newColor, 200, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_fb_team_info)
        // -0xbbbbbc is 0xFF444444, an opaque dark grey, used until the team color arrives.
        currentMainColor = -0xbbbbbc
        appBarLayout?.setBackgroundColor(currentMainColor)
        backIv?.setColorFilter(-0x1)
        backIv?.setOnClickListener { onBackPressed() }
        // Both logo views start from the logo extra and are replaced in notifyDataChanged once
        // server data arrives.
        Glide.with(this)
            .load(logo)
            .error(R.mipmap.fb_team_default)
            .placeholder(R.mipmap.fb_team_default)
            .into(teamLogo)
        Glide.with(this)
            .load(logo)
            .error(R.mipmap.fb_team_default)
            .placeholder(R.mipmap.fb_team_default)
            .into(leagueLogo2)

        teamName?.text = name
        teamName2?.text = name
        // INVISIBLE rather than GONE keeps the flag's space in the layout when there is no URL.
        countryLogo?.visibility = if (cLogo.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        Glide.with(this)
            .load(cLogo)
            .error(R.mipmap.fb_icon_country)
            .placeholder(R.mipmap.fb_icon_country)
            .into(countryLogo)
        countryName?.text = cName
        nameView?.alpha = 0f
        // percent is |verticalOffset| / totalScrollRange, which is 0 when expanded and 1 when
        // collapsed; for example, an offset of -150 with a range of 300 gives 0.5, so the header
        // views fade to 0.5 while nameView rises to 0.5.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (canAnimWithScroll) {
                val percent = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                leagueLogo2?.alpha = 1 - percent
                countryLogo?.alpha = 1 - percent
                countryName?.alpha = 1 - percent
                teamName?.alpha = 1 - percent

                // nameView starts at alpha 0, so the collapsed title appears as the header fades.
                nameView.alpha = percent

            }
        })

        // Sets the collect icon before any broadcast can arrive.
        initCollect(id)
        initShare(id)

        // The receiver is registered here and removed by the observer below on ON_DESTROY, whose
        // target state is DESTROYED, so registration and removal pair once per activity instance.
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        localBroadcastManager.registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
                localBroadcastManager.unregisterReceiver(localReceiver)
            }
        })
        initNet()
    }

    private var canAnimWithScroll = false

    private fun initNet() {
        // The request runs in async on IO, and any exception there, including a null body hitting
        // !!, is printed and yields null, which skips all UI updates below.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val def = async(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity, "getTeamInfo")
                param.put("teamId", id)
                param.put("teamLeague", false)
                try {
                    val resp =
                        HttpClient.postString().url(ApiUrls.API_URL).content(param.toJSONString()).build().execute()
                    val body = resp.body
                    return@async JSON.parseObject(body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
            val obj = def.await()
            if (obj != null) {
                // "listLeague" is cleared to null before info is handed to the header and pages.
                info = obj.getJSONObject("data")
                info?.put("listLeague", null)
                try {
                    // parseColor throws on a null or malformed color string; that exception is
                    // ignored, so the app bar keeps its grey.
                    changeMainColor(Color.parseColor(info?.getString("mainTeamColor")))
                } catch (e: Exception) {
                }
                try {
                    info?.let {
                        notifyDataChanged(it)
                    }
                    // Scroll fading is enabled only if the header refresh did not throw.
                    canAnimWithScroll = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Without a "data" object no adapter is set, so the pager stays empty.
                info ?: return@launch

                viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

                    // The count is fixed at 5, so positions 0 to 4 are the only ones requested.
                    override fun getCount(): Int {
                        return 5
                    }

                    override fun getItem(position: Int): Fragment {
                        return when (position) {
                            0 -> FragmentFootballTeamGaiKuang.newInstance(info!!)
                            1 -> {
                                // This page receives only the team's id from info, while the other
                                // pages receive the whole object.
                                FragmentFootballTeamJiFen.createInstance(
                                    info?.getLongValue(
                                        "id"
                                    )
                                )
                            }
                            2 -> FragmentFootballTeamSaiCheng.newInstance(info!!)
                            3 -> FragmentFootballTeamZhenRong.createFragment(
                                info!!
                            )
                            4 -> FragmentFootballTeamPaiMing.newInstance(info!!)
                            else -> FragmentColor.newInstance()

                        }
                    }
                }
                // A limit of 5 on each side keeps all five pages alive after they are first
                // created.
                viewPager?.offscreenPageLimit = 5
                xTabLayout.setupViewPager(object : ViewPager1Delegate(viewPager, xTabLayout) {
                    override fun onSetCurrentItem(
                        fromIndex: Int,
                        toIndex: Int,
                        reselect: Boolean,
                        fromUser: Boolean
                    ) {
                        // Tab taps jump straight to the page without a smooth scroll.
                        viewPager.setCurrentItem(toIndex, false)
                    }
                })
                // Applied after the adapter and tab setup so the requested page index exists.
                viewPager?.setCurrentItem(intent.getIntExtra("page", 0), false)
            }
        }
    }

    /**
     * Draws the icon from CollectManager's current state; the click handler only calls collect or
     * cancelCollect and does not touch the icon, whose later changes come from the broadcast
     * receiver.
     */
    private fun initCollect(id: Long) {
        if (CollectManager.containsCollectId(5, id)) {
            collectIv?.setImageResource(R.mipmap.ic_collect_full)
            collectIv?.clearColorFilter()
        } else {
            collectIv?.setImageResource(R.mipmap.ic_collect)
            collectIv?.setColorFilter(-0x1)
        }
        collectIv?.setOnClickListener {
            if (CollectManager.containsCollectId(5, id)) {
                CollectManager.cancelCollect(activity, 5, JSONArray(listOf(id)))
            } else {
                CollectManager.collect(activity, 5, JSONArray(listOf(id)))
            }
        }
    }

    private fun initShare(id: Long) {
        // The share button is hidden for every team, whatever the id.
        shareIv?.visibility = View.GONE
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onPause() {
        super.onPause()
        // Any loading dialog is closed whenever the screen leaves the foreground.
        closeLoading()
    }

    /**
     * Replaces the header values taken from the extras with the server fields teamLogo,
     * countryLogo and countryName, plus a name chosen by getTeamName.
     */
    private fun notifyDataChanged(teamData: JSONObject) {
        Glide.with(this)
            .load(teamData.getString("teamLogo"))
            .error(R.mipmap.fb_team_default)
            .placeholder(R.mipmap.fb_team_default)
            .into(teamLogo)
        Glide.with(this)
            .load(teamData.getString("teamLogo"))
            .error(
                R.mipmap.fb_team_default
            )
            .placeholder(R.mipmap.fb_team_default)
            .into(leagueLogo2)

        teamName?.text = getTeamName(teamData)
        teamName2?.text = getTeamName(teamData)
        // As in onCreate, an empty country logo hides the flag but keeps its space.
        countryLogo?.visibility =
            if (teamData.getString("countryLogo").isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        Glide.with(this)
            .load(teamData.getString("countryLogo"))
            .error(R.mipmap.fb_icon_country)
            .placeholder(R.mipmap.fb_icon_country)
            .into(countryLogo)
        countryName?.text = teamData.getString("countryName")
    }

    private fun getTeamName(data: JSONObject): String? {
        // A type of 1 shows "nameShort"; any other value shows "name".
        val type = getFBTeamNameType(activity)
        return if (type == 1) {
            data.getString("nameShort")
        } else {
            data.getString("name")
        }
    }
}
