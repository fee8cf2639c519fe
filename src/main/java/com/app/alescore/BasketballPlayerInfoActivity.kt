/*
 * Shows a basketball player's profile screen whose header is first filled from intent extras and
 * then refreshed from a network response, with two tabbed fragments built only after that response
 * arrives. onCreate binds the views, wires the app-bar scroll fade, the collect button and a local
 * broadcast receiver, and then calls initNet. initNet fetches the player on the IO dispatcher,
 * stores the "data" object in info, refreshes the header through notifyDataChanged, enables the
 * scroll fade and attaches the ViewPager adapter and tabs. The collect icon is driven by
 * CollectManager entries of type 8 and kept in sync by ACTION_COLLECT_CHANGED broadcasts, while
 * startActivity packs the extras this screen reads.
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
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentBKPlayerSaiCheng
import com.app.alescore.fragment.FragmentBKPlayerXinXi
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
import unnamed.AppUtils as AnimUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonArrayConverter
import unnamed.SpHelper as NameSettings
import kotlin.math.abs

class BasketballPlayerInfoActivity : LoadingActivity() {

    /**
     * Read from the intent on every access and defaults to 0L when the extra is missing, in which
     * case 0 is sent as playerId and used for the collect lookups.
     */
    private val id: Long
        get() = intent.getLongExtra("id", 0L)

    private val intentLogo: String?
        get() = intent.getStringExtra("logo")

    private val intentName: String?
        get() = intent.getStringExtra("name")

    private val intentTeamLogo: String?
        get() = intent.getStringExtra("teamLogo")

    private val intentTeamName: String?
        get() = intent.getStringExtra("teamName")

    /**
     * Stays false until a response has been handled, so scrolling before data arrives leaves the
     * header alphas as onCreate set them.
     */
    private var canAnimWithScroll = false

    private val collectIv by lazy {
        findViewById<ImageView>(R.id.collectIv)
    }
    private val backIv by lazy {
        findViewById<ImageView>(R.id.backIv)
    }
    private val playerLogo by lazy {
        findViewById<ImageView>(R.id.playerLogo)
    }
    private val playerLogo2 by lazy {
        findViewById<ImageView>(R.id.playerLogo2)
    }
    private val playerName by lazy {
        findViewById<TextView>(R.id.playerName)
    }
    private val playerName2 by lazy {
        findViewById<TextView>(R.id.playerName2)
    }
    private val teamLogo by lazy {
        findViewById<ImageView>(R.id.teamLogo)
    }
    private val teamName by lazy {
        findViewById<TextView>(R.id.teamName)
    }
    private val nameView by lazy {
        findViewById<View>(R.id.nameView)
    }
    private val appBarLayout by lazy {
        findViewById<AppBarLayout>(R.id.appBarLayout)
    }
    private val shareIv by lazy {
        findViewById<ImageView>(R.id.shareIv)
    }
    private val viewPager by lazy {
        findViewById<ViewPager>(R.id.viewPager)
    }
    private val xTabLayout by lazy {
        findViewById<DslTabLayout>(R.id.xTabLayout)
    }

    /**
     * Holds the response's "data" object with playerId added; both tab fragments receive it, and
     * it stays null when the request fails or the response has no "data".
     */
    private var info: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bk_player_info)
        backIv?.setColorFilter(Color.WHITE)
        backIv?.setOnClickListener {
            onBackPressed()
        }

        // The same intent logo goes into both avatar views so that the expanded and collapsed
        // headers show something before the network result replaces it.
        Glide.with(this)
            .load(intentLogo)
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(playerLogo)
        Glide.with(this)
            .load(intentLogo)
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(playerLogo2)
        playerName?.text = intentName
        playerName2?.text = intentName
        // isInvisible hides the team logo but keeps its layout space when no team logo was passed.
        teamLogo?.isInvisible = TextUtils.isEmpty(intentTeamLogo)
        Glide.with(this)
            .load(intentTeamLogo)
            .error(R.mipmap.bk_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(teamLogo)
        teamName?.text = intentTeamName

        // Starts transparent to match the fully expanded state, where the fade fraction is 0.
        nameView?.alpha = 0f
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (canAnimWithScroll) {
                    // p is the collapsed fraction, because verticalOffset runs from 0 down to
                    // minus totalScrollRange; for example an offset of -150 with a range of 300
                    // gives p = 0.5, so the expanded views and nameView all sit at alpha 0.5.
                    val p = abs(
                        verticalOffset.toFloat() / this@BasketballPlayerInfoActivity.appBarLayout.totalScrollRange
                    )
                    playerLogo2?.alpha = 1 - p
                    teamLogo?.alpha = 1 - p
                    teamName?.alpha = 1 - p
                    playerName?.alpha = 1 - p
                    nameView.alpha = p
                }
            }
        })
        initCollect(id)
        initShare(id)
        // Registered here and unregistered by the observer below, so the receiver lives exactly as
        // long as this activity.
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only the ON_DESTROY event has DESTROYED as its target state, so this runs once,
                // at teardown.
                if (event.targetState === Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
        initNet()
    }

    /**
     * As a property initializer this runs during construction, so the receiver already exists when
     * onCreate registers it.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    // Type 8 matches the collect type used by initCollect, so broadcasts for other
                    // collect types are ignored.
                    if (intent.getIntExtra("type", -1) == 8) {
                        val collected = intent.getIntExtra("collected", -1)
                        // ids is a JSON array string of affected ids; if this player is listed,
                        // the icon follows the collected flag and plays its animator, whose
                        // failures are swallowed.
                        val ids = JSON.parseArray(intent.getStringExtra("ids"))
                        if (ids != null) {
                            for (i in 0 until ids.size) {
                                if (ids.getLongValue(i) == id) {
                                    if (collected == 1) {
                                        collectIv?.setImageResource(R.mipmap.ic_collect_full)
                                        collectIv?.clearColorFilter()
                                    } else {
                                        collectIv?.setImageResource(R.mipmap.ic_collect)
                                        collectIv?.setColorFilter(Color.WHITE)
                                    }
                                    try {
                                        AnimUtils.createAnimator(collectIv).start()
                                    } catch (e: Exception) {

                                    }
                                    // Stops at the first match, since one update per broadcast is
                                    // enough.
                                    break
                                }
                            }
                        }
                        // With no usable id list, the icon is re-read from CollectManager's stored
                        // state instead.
                        if (ids == null || ids.isEmpty()) {
                            initCollect(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * The icon is set from the stored state, and the click only toggles the entry in
     * CollectManager with a one-element id array; the icon itself changes later, through
     * localReceiver or the next call here.
     */
    private fun initCollect(id: Long) {
        if (CollectManager.containsCollectId(8, id)) {
            collectIv?.setImageResource(R.mipmap.ic_collect_full)
            collectIv?.clearColorFilter()
        } else {
            collectIv?.setImageResource(R.mipmap.ic_collect)
            collectIv?.setColorFilter(Color.WHITE)
        }
        collectIv?.setOnClickListener {
            if (CollectManager.containsCollectId(8, id)) {
                CollectManager.cancelCollect(activity, 8, JSONArray(JsonArrayConverter.toList(id)))
            } else {
                CollectManager.collect(activity, 8, JSONArray(JsonArrayConverter.toList(id)))
            }
        }
    }

    private fun initNet() {
        // Runs in lifecycleScope, so the coroutine is cancelled with the activity, and uncaught
        // errors go to MainActivity's shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Any exception during the request, the null-body assertion or the parse is caught and
            // turns into null, so the UI branch below is skipped without feedback.
            val job = async(Dispatchers.IO) {
                val jsonObject =
                    MainActivity.createCommonParams(activity, "getBkTeamPlayerDeatilMessage")
                jsonObject.put("playerId", id)
                try {
                    val responseBody = HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(jsonObject.toJSONString())
                        .build()
                        .execute()
                        .body
                    JSON.parseObject(responseBody!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val jsonObject = job.await()
            if (jsonObject != null) {
                // getJSONObject yields null when "data" is absent, which skips the header refresh
                // and triggers the early return below.
                info = jsonObject.getJSONObject("data")
                try {
                    info?.run {
                        put("playerId", id)
                        notifyDataChanged(this)
                    }
                    // Set only if notifyDataChanged did not throw; it is also reached when info is
                    // null, so the fade can start even without data.
                    canAnimWithScroll = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (info == null) {
                    return@launch
                }
                // A limit of 2 with two pages keeps both fragments alive when switching tabs.
                viewPager?.offscreenPageLimit = 2
                // The adapter is created only after info is known to be non-null, and info is not
                // reassigned afterwards, so the info!! in getItem holds.
                viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                    override fun getCount(): Int {
                        return 2
                    }

                    override fun getItem(position: Int): Fragment {
                        return when (position) {
                            0 -> {
                                FragmentBKPlayerXinXi.newInstance(info!!)
                            }
                            1 -> {
                                FragmentBKPlayerSaiCheng.newInstance(info!!)
                            }
                            else -> {
                                // getCount is 2, so positions other than 0 and 1 are not
                                // requested.
                                FragmentColor.newInstance()
                            }
                        }
                    }
                }
                xTabLayout.setupViewPager(object : ViewPager1Delegate(viewPager, xTabLayout) {

                    override fun onSetCurrentItem(
                        from: Int, to: Int, animate: Boolean, fromUser: Boolean
                    ) {
                        // Switches pages without animation, so a tab tap jumps straight to the
                        // chosen page.
                        viewPager.setCurrentItem(to, false)
                    }
                })
                // The "page" extra picks the starting tab and defaults to 0.
                viewPager?.setCurrentItem(intent.getIntExtra("page", 0), false)
            }
        }
    }

    private fun initShare(id: Long) {
        // The id parameter is not read; the share button is simply hidden.
        shareIv?.isGone = true
    }

    override fun onInitImmersionBar() {
        // Light status-bar icons on a transparent bar, with fitsSystemWindows off so the header
        // image draws behind the status bar, and a white navigation bar.
        ImmersionBar
            .with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the loading indicator inherited from LoadingActivity whenever the screen
        // leaves the foreground.
        closeLoading()
    }

    /**
     * Replaces the intent-supplied header with the server fields logo, nameCn, teamLogo and
     * teamName or teamNameShort; unlike onCreate, the team logo also gets a placeholder while it
     * loads.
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
        playerName?.text = info.getString("nameCn")
        playerName2?.text = info.getString("nameCn")
        teamLogo?.isInvisible = TextUtils.isEmpty(info.getString("teamLogo"))
        Glide.with(this)
            .load(info.getString("teamLogo"))
            .error(R.mipmap.bk_team_default)
            .placeholder(R.mipmap.bk_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(teamLogo)
        teamName?.text = getTeamNameText(info)
    }

    // Name style 1 shows the short team name
    private fun getTeamNameText(info: JSONObject): CharSequence? {
        // Any other name style falls back to the full "teamName" field.
        return if (NameSettings.getNameStyle(activity) == 1) {
            info.getString("teamNameShort")
        } else {
            info.getString("teamName")
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            id: Long,
            logo: String?,
            name: String?,
            teamLogo: String?,
            teamName: String?,
            page: Int
        ) {
            // The extra keys must match the getters at the top of the class, and "page" is read
            // once the tabs are built in initNet.
            val intent = Intent(context, BasketballPlayerInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("logo", logo)
            intent.putExtra("teamLogo", teamLogo)
            intent.putExtra("teamName", teamName)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }
}
