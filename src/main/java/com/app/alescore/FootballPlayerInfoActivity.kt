/*
 * Shows a football player's detail screen. The header is filled first from the intent extras, then
 * replaced with server data once the player fetch in initNet returns. Only then are the three tab
 * fragments built, all from the same fetched object. A collapsing app bar fades the large header
 * out and a compact name bar in, but only after data has loaded. The collect icon reads its state
 * from CollectManager under type 7 and stays in sync through a local broadcast receiver that is
 * registered in onCreate and removed when the activity is destroyed.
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
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentFootballPlayerSaiCheng
import com.app.alescore.fragment.FragmentFootballPlayerTongJi
import com.app.alescore.fragment.FragmentFootballPlayerXinXi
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
import unnamed.JsonArrayConverter
import unnamed.SpHelper
import kotlin.math.abs

/**
 * 足球球员信息
 */
class FootballPlayerInfoActivity : LoadingActivity() {

    /**
     * Packs the arguments into extras that the property getters below read back; page is the tab
     * index selected after loading.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            id: Long,
            logo: String?,
            name: String?,
            teamLogo: String?,
            teamName: String?,
            page: Int? = -1
        ) {
            val intent = Intent(context, FootballPlayerInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("logo", logo)
            intent.putExtra("teamLogo", teamLogo)
            intent.putExtra("teamName", teamName)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }

    /**
     * These getters read the intent on every access rather than caching it; a missing id extra
     * yields 0.
     */
    private val id: Long
        get() = intent.getLongExtra("id", 0)

    private val logo: String?
        get() = intent.getStringExtra("logo")

    private val name: String?
        get() = intent.getStringExtra("name")

    private val tLogo: String?
        get() = intent.getStringExtra("teamLogo")

    private val tName: String?
        get() = intent.getStringExtra("teamName")

    /**
     * Lazy lookups only resolve after setContentView in onCreate, so they must not be touched
     * before it.
     */
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val playerLogo by lazy { findViewById<ImageView>(R.id.playerLogo) }
    private val playerLogo2 by lazy { findViewById<ImageView>(R.id.playerLogo2) }
    private val playerName by lazy { findViewById<TextView>(R.id.playerName) }
    private val playerName2 by lazy { findViewById<TextView>(R.id.playerName2) }
    private val teamLogo by lazy { findViewById<ImageView>(R.id.teamLogo) }
    private val teamName by lazy { findViewById<TextView>(R.id.teamName) }
    private val nameView by lazy { findViewById<View>(R.id.nameView) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val shareIv by lazy { findViewById<ImageView>(R.id.shareIv) }
    private val collectIv by lazy { findViewById<ImageView>(R.id.collectIv) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val xTabLayout by lazy { findViewById<DslTabLayout>(R.id.xTabLayout) }

    /**
     * Holds the response's "data" object, with the id added; it stays null until a load succeeds,
     * and every tab fragment is built from it.
     */
    private var info: JSONObject? = null

    /**
     * Stays false until a fetch returns, so the offset listener leaves the initial alphas alone
     * while there is nothing but extras to show.
     */
    private var canAnimWithScroll: Boolean = false

    /**
     * A transparent status bar with light icons lets the colored header draw behind it.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_fb_player_info)

        backIv?.setColorFilter(Color.WHITE)
        backIv?.setOnClickListener {
            onBackPressed()
        }

        // Both player logo views, the large header and the compact bar, are loaded from the extra
        // so the header shows before the network reply.
        Glide.with(this)
            .load(logo)
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(playerLogo)

        Glide.with(this)
            .load(logo)
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(playerLogo2)

        playerName?.text = name
        playerName2?.text = name

        // INVISIBLE rather than GONE keeps the team logo's space, so the layout does not shift
        // when a logo arrives later.
        teamLogo?.visibility =
            if (TextUtils.isEmpty(tLogo)) View.INVISIBLE else View.VISIBLE

        Glide.with(this)
            .load(tLogo)
            .error(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(teamLogo)

        teamName?.text = tName

        // The compact name bar starts hidden and fades in as the header collapses.
        nameView?.alpha = 0f

        appBarLayout?.setBackgroundColor(resources.getColor(R.color.color_football_header))

        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (canAnimWithScroll) {
                // The offset runs from 0 down to -totalScrollRange, so p is the collapsed
                // fraction. For example, offset -150 with range 300 gives p 0.5, and both sets sit
                // at half alpha; when fully collapsed, p is 1, which hides the header parts and
                // fully shows nameView.
                val p = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                playerLogo2?.alpha = 1 - p
                teamLogo?.alpha = 1 - p
                teamName?.alpha = 1 - p
                playerName?.alpha = 1 - p
                nameView.alpha = p
            }
        })

        // initCollect sets the icon and the click handler, while the receiver keeps the icon
        // current when collect state changes elsewhere.
        initCollect(id)
        initShare(id)
        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // Unregisters once the lifecycle targets DESTROYED, pairing with the registration just
        // above so the receiver lives exactly as long as the activity.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })

        initNet()
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    // 7 is the collect type used for players
                    if (type == 7) {
                        // Only 1 means collected; any other value, including the -1 used when the
                        // extra is missing, shows the uncollected icon.
                        val c = intent.getIntExtra("collected", -1)
                        // ids is a JSON array string of the affected ids. The icon changes and
                        // pulses only if this player's id appears in it, and the loop stops at the
                        // first match.
                        val ids = JSON.parseArray(intent.getStringExtra("ids"))
                        if (ids != null && collectIv != null) {
                            for (index in 0 until ids.size) {
                                if (ids.getLongValue(index) == id) {
                                    if (c == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        collectIv.clearColorFilter()
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                        collectIv.setColorFilter(Color.WHITE)
                                    }
                                    try {
                                        AppUtils.startScaleLoop(collectIv).start()
                                    } catch (ignored: Exception) {
                                    }
                                    break
                                }
                            }
                        }
                        // A missing or empty id list carries no per-id answer, so the state is
                        // re-read from CollectManager instead.
                        if (ids == null || ids.isEmpty()) {
                            initCollect(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the player is collected, the filled icon is shown without a tint; otherwise the outline
     * icon is tinted white. The click handler only calls collect or cancel with a one-element id
     * array and does not change the icon itself; the icon updates when an ACTION_COLLECT_CHANGED
     * broadcast reaches localReceiver.
     */
    private fun initCollect(id: Long) {
        if (CollectManager.containsCollectId(
                7,
                id
            )
        ) {
            collectIv?.setImageResource(R.mipmap.ic_collect_full)
            collectIv?.clearColorFilter()
        } else {
            collectIv?.setImageResource(R.mipmap.ic_collect)
            collectIv?.setColorFilter(Color.WHITE)
        }
        collectIv?.setOnClickListener {
            if (CollectManager.containsCollectId(
                    7,
                    id
                )
            ) {
                CollectManager.cancelCollect(
                    activity,
                    7,
                    JSONArray(JsonArrayConverter.toList(id))
                )
            } else {
                CollectManager.collect(
                    activity,
                    7,
                    JSONArray(JsonArrayConverter.toList(id))
                )
            }
        }
    }

    private fun initShare(id: Long) {
        // The share button is always hidden, and the id argument is not used.
        shareIv?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any loading indicator when the screen leaves the foreground.
        closeLoading()
    }


    private fun initNet() {
        // Runs on lifecycleScope, so the request is cancelled with the activity; errors that
        // escape go to the shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // On IO, builds the common parameters for the player-detail method, adds playerId, and
            // posts them as JSON. It returns the parsed object, or null on any exception,
            // including a network failure, a null body hitting the !!, or unparsable JSON.
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getPlayerDeatilMessage")
                params["playerId"] = id
                try {
                    val json = HttpClient.getInstance()
                        .url(ApiUrls.API_URL)
                        .jsonBody(params.toJSONString())
                        .build()
                        .execute()
                        .body!!.string()
                    return@async JSON.parseObject(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            // Resumes on lifecycleScope's main dispatcher, so the view updates below run on the UI
            // thread.
            val result = net.await()
            if (result != null) {
                info = result.getJSONObject("data")
                try {
                    info?.let {
                        // The id is written into the data so each fragment receives it along with
                        // the server fields.
                        it["id"] = id
                        notifyDataChanged(it)
                    }
                    // This is set whenever a response arrives, even with no "data" object; an
                    // exception while refreshing the header leaves the scroll animation off.
                    canAnimWithScroll = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A response without "data" stops here, leaving the pager with no adapter and no
                // tabs.
                if (info == null) {
                    return@launch
                }

                // With only three pages, a limit of 3 keeps every tab alive once created, so
                // switching tabs never rebuilds a fragment.
                viewPager?.offscreenPageLimit = 3
                // FragmentPagerAdapter asks getItem once per position and then reuses that
                // fragment; all three share the same info object.
                viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                    override fun getCount(): Int {
                        return 3
                    }

                    override fun getItem(position: Int): Fragment {
                        return when (position) {
                            0 -> FragmentFootballPlayerXinXi.newInstance(info!!)
                            1 -> FragmentFootballPlayerTongJi.createFragment(info!!)
                            2 -> FragmentFootballPlayerSaiCheng.createInstance(info!!)
                            else -> {
                                FragmentColor.newInstance()
                            }
                        }
                    }
                }

                // Tab taps jump straight to the page without a smooth scroll.
                xTabLayout.setupViewPager(object : ViewPager1Delegate(viewPager, xTabLayout) {
                    override fun onSetCurrentItem(
                        fromIndex: Int,
                        toIndex: Int,
                        fromUser: Boolean,
                        anim: Boolean
                    ) {
                        viewPager.setCurrentItem(toIndex, false)
                    }
                })
                // Opens the tab requested by the caller's page extra.
                viewPager?.setCurrentItem(intent.getIntExtra("page", 0), false)
            }
        }
    }

    /**
     * Overwrites the header built from the extras with the server's logo, name and team values.
     */
    private fun notifyDataChanged(info: JSONObject) {
        Glide.with(this)
            .load(info.getString("logo"))
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(playerLogo)
        Glide.with(this)
            .load(info.getString("logo"))
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(playerLogo2)

        playerName?.text = info.getString("name")
        playerName2?.text = info.getString("name")

        // The team logo visibility is re-evaluated against the server value, since it may differ
        // from the extra used at start.
        teamLogo?.visibility =
            if (TextUtils.isEmpty(info.getString("teamLogo"))) View.INVISIBLE else View.VISIBLE
        Glide.with(this)
            .load(info.getString("teamLogo"))
            .error(R.mipmap.fb_team_default)
            .placeholder(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(teamLogo)
        teamName?.text = getTeamName(info)
    }

    /**
     * Returns the short team name when the saved preference is 1, and the full name for any other
     * value.
     */
    private fun getTeamName(data: JSONObject): CharSequence {
        val type = SpHelper.getFBTeamNameType(activity)
        return if (type == 1) {
            data.getString("teamNameShort")
        } else {
            data.getString("teamName")
        }
    }

}
