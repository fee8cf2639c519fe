/*
 * Shows one member's profile: avatar, nickname, intro, league tags, streaks, hit rate, profit,
 * recent results, a fan count and a follow toggle, above a tabbed pager. onCreate sets the views'
 * starting state, locks AppBarLayout scrolling and registers a local receiver for follow changes.
 * Every onResume calls initNet. initNet fetches the member record, builds the pager and tabs only
 * on the first successful load, fills the header through notifyInfoChanged, then calls showFirst,
 * which unlocks scrolling once its animation ends. Follow state lives in isCollected and
 * fansCountValue, which both the network load and the broadcast receiver update.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentExploreProgram
import com.app.alescore.fragment.FragmentUserExpertPlan
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.app.alescore.widget.TagLayout
import com.app.alescore.widget.VipUserLogo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

import unnamed.DialogBuilder
import unnamed.animateAlpha
import unnamed.dpToPx
import unnamed.isNotEmptyArray
import unnamed.isNotEmptyString
import unnamed.isRapidClick
import unnamed.setActivityText
import unnamed.setViewText

class ExploreHomeActivity : BaseActivity() {
    companion object {
        const val PAGE_PLAN = 0

        /**
         * page is a tab type, not a pager index; initNet looks it up in tabList, so the default -1
         * matches no tab and leaves the pager on its first page.
         */
        fun createIntent(context: Context, memberId: Long, page: Int = -1): Intent {
            val intent = Intent(context, ExploreHomeActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("page", page)
            return intent
        }

        fun startActivity(context: Context, memberId: Long, page: Int = -1) {
            context.startActivity(createIntent(context, memberId, page))
        }

        /**
         * Opens the profile with the default page of -1, so no tab switch happens.
         */
        fun start(context: Context, memberId: Long) = startActivity(context, memberId)
    }

    /**
     * Read from the intent on first use; a missing extra yields -1, which is then used as is for
     * the network call and the follow checks.
     */
    private val memberId by lazy {
        intent.getLongExtra("memberId", -1)
    }

    /**
     * Stays false until showFirst's animation ends, so the offset listener in onCreate does not
     * change header alphas before the first data load.
     */
    private var canAnimWithScroll = false

    /**
     * The child's original scroll flags are saved in appBarLayout.tag before being zeroed, because
     * enableAppBarLayoutScroll casts that tag back to Int to restore them.
     */
    private fun disableAppBarLayoutScroll() {
        val layoutParams = appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
        appBarLayout.tag = layoutParams.scrollFlags
        layoutParams.scrollFlags = 0
        appBarLayout.requestLayout()
    }

    private fun enableAppBarLayoutScroll() {
        val layoutParams = appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = appBarLayout.tag as Int
        appBarLayout.requestLayout()
    }

    /**
     * Mirrors CollectManager's state for this member and is set by initCollectUser; the receiver
     * compares it with incoming broadcasts to decide whether the fan count should move.
     */
    private var isCollected = false
    private val collectUserClick = View.OnClickListener {
        // collectUserAction starts at alpha 0 and only reaches 1 when the app bar is fully
        // collapsed, so taps on a partly faded button are ignored.
        if (it.alpha != 1F)
            return@OnClickListener

        // Both CollectManager calls take an array of ids with type 0, the same type that
        // initCollectUser and the receiver check for members.
        val collectUserIds = JSONArray()
        collectUserIds.add(memberId)
        // Toggles the follow: cancels it when CollectManager already holds this id, otherwise adds
        // it. The UI is updated later by the ACTION_COLLECT_CHANGED broadcast, not here.
        if (CollectManager.containsCollectId(0, memberId)) {
            CollectManager.cancelCollect(
                activity,
                0,
                collectUserIds
            )
        } else {
            CollectManager.collect(
                activity,
                0,
                collectUserIds
            )
        }
    }

    /**
     * Handles follow changes for any id list. Only type 0 broadcasts whose ids include memberId
     * are acted on, and the loop stops at the first match.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    val collected = intent.getIntExtra("collected", -1)
                    // A broadcast missing any of its three extras is dropped. The -1 sentinels
                    // stand for an absent type or collected flag.
                    if (type == -1 || ids == null || collected == -1)
                        return
                    if (type == 0) {
                        for (i in 0 until ids.size) {
                            if (ids.getLongValue(i) == memberId) {
                                // The count moves only when the broadcast flips the stored state.
                                // For example, with isCollected true, collected 0 and 12 fans, the
                                // count becomes 11. A repeated broadcast that matches the current
                                // state leaves the count alone.
                                if (isCollected && collected == 0) {
                                    fansCountValue -= 1
                                    // Clamps the count at zero so a local decrement never shows a
                                    // negative fan count.
                                    if (fansCountValue < 0)
                                        fansCountValue = 0
                                    initFansCount()
                                } else if (!isCollected && collected == 1) {
                                    fansCountValue += 1
                                    if (fansCountValue < 0)
                                        fansCountValue = 0
                                    initFansCount()
                                }
                                // Runs after the comparison above because it re-reads
                                // CollectManager and overwrites isCollected.
                                initCollectUser()
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    //Ui
    private val fansCount by lazy {
        findViewById<TextView>(R.id.fansCount)
    }
    private val backIv by lazy {
        findViewById<ImageView>(R.id.backIv)
    }
    private val headView by lazy {
        findViewById<View>(R.id.headView)
    }
    private val userDesc by lazy {
        findViewById<TextView>(R.id.userDesc)
    }
    private val goodAtLeague by lazy {
        findViewById<View>(R.id.goodAtLeague)
    }
    private val nearResultView by lazy {
        findViewById<View>(R.id.nearResultView)
    }
    private val topUserLogo by lazy {
        findViewById<VipUserLogo>(R.id.topUserLogo)
    }
    private val topUserNick by lazy {
        findViewById<TextView>(R.id.topUserNick)
    }
    private val appBarLayout by lazy {
        findViewById<AppBarLayout>(R.id.appBarLayout)
    }
    private val collectUser by lazy {
        findViewById<TextView>(R.id.collectUser)
    }
    private val collectUserAction by lazy {
        findViewById<TextView>(R.id.collectUserAction)
    }
    private val nearResultRecycler by lazy {
        findViewById<RecyclerView>(R.id.nearResultRecycler)
    }
    /**
     * Created in onCreate; notifyInfoChanged uses it without a check, which relies on onCreate
     * running before the first onResume.
     */
    private lateinit var nearResultAdapter: FragmentExploreProgram.NearResultAdapter
    private val expertFlag by lazy {
        findViewById<ImageView>(R.id.expertFlag)
    }
    /**
     * Styles both follow buttons identically from CollectManager's current state and records that
     * state in isCollected.
     */
    private fun initCollectUser() {
        if (CollectManager.containsCollectId(0, memberId)) {
            isCollected = true
            collectUser.setBackgroundResource(R.drawable.c_100_line_eee_bg_f8f8f8)
            collectUser.setTextColor(Color.parseColor("#999999"))
            collectUser.text = activity.getString(R.string.following)

            collectUserAction.setBackgroundResource(R.drawable.c_100_line_eee_bg_f8f8f8)
            collectUserAction.setTextColor(Color.parseColor("#999999"))
            collectUserAction.text = activity.getString(R.string.following)
        } else {
            isCollected = false
            collectUser.setBackgroundResource(R.drawable.selector_c_100_line_009223_bg_f5fff7)
            collectUser.setTextColor(Color.parseColor("#009223"))
            collectUser.text = activity.getString(R.string.add_collect)

            collectUserAction.setBackgroundResource(R.drawable.selector_c_100_line_009223_bg_f5fff7)
            collectUserAction.setTextColor(Color.parseColor("#009223"))
            collectUserAction.text = activity.getString(R.string.add_collect)
        }
    }
    /**
     * Formats the x_fans string with fansCountValue; call it after every change to the count.
     */
    private fun initFansCount() {
        fansCount?.apply {
            text = String.format(
                activity.getString(R.string.x_fans),
                fansCountValue.toString()
            )
        }
    }
    /**
     * Seeded from the server's fansCount on each successful initNet and adjusted locally by the
     * receiver between loads.
     */
    private var fansCountValue = 0
    // Data
    private var info: JSONObject? = null
    /**
     * A null response is ignored, so the header keeps whatever it showed before. An empty tabList
     * marks the first successful load; later resumes only refresh the header data.
     */
    private fun initNet() {
        Net.getMemberBaseRecord(activity, memberId.toString()) {
            if (it == null)
                return@getMemberBaseRecord
            info = it

            if (tabList.isEmpty()) {
                tabList.add(PAGE_PLAN)
                viewPager?.apply {
                    // Maps tab types to fragments. Only PAGE_PLAN is ever added, so each page is
                    // FragmentUserExpertPlan for this member.
                    adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                        override fun getItem(position: Int): Fragment {
                            val type = tabList[position]
                            return if (type == PAGE_PLAN)
                                FragmentUserExpertPlan.newInstance(memberId)
                            else
                                FragmentColor.newInstance()
                        }

                        override fun getCount() = tabList.size
                    }
                }
                // Keeps every tab's fragment alive, one page per tab type.
                viewPager.offscreenPageLimit = tabList.size
                initTabLayout(tabList)
                // Tab selection switches pages without the paging animation.
                xTabLayout.setupViewPager(object :
                    ViewPager1Delegate(viewPager, xTabLayout) {
                    override fun onSetCurrentItem(
                        oldItem: Int,
                        newItem: Int,
                        anim: Boolean,
                        fromUser: Boolean
                    ) {
                        viewPager.setCurrentItem(newItem, false)
                    }
                })

                // 切换指定的页面
                val targetPage = intent.getIntExtra("page", -1)
                // For example, page 0 (PAGE_PLAN) gives index 0 and the pager switches to it,
                // while the default -1 gives -1 and nothing changes.
                val index = tabList.indexOf(targetPage)
                if (index >= 0 && index < tabList.size) {
                    viewPager.setCurrentItem(index, false)
                }
            }
            // Replaces any locally adjusted count with the server value before the header is
            // redrawn.
            fansCountValue = it.getIntValue("fansCount")
            notifyInfoChanged(it)
            // Runs after the header is filled so the first reveal shows loaded data.
            showFirst()
        }
    }

    //UI
    private var planTabTv: TextView? = null
    private val userNick by lazy {
        findViewById<TextView>(R.id.userNick)
    }
    private val userLogoBg by lazy {
        findViewById<ImageView>(R.id.userLogoBg)
    }
    private val tagLayout by lazy {
        findViewById<TagLayout>(R.id.tagLayout)
    }
    private val winningStreak by lazy {
        findViewById<TextView>(R.id.winningStreak)
    }
    private val winningStreakDesc by lazy {
        findViewById<TextView>(R.id.winningStreakDesc)
    }
    private val winningStreakHistory by lazy {
        findViewById<TextView>(R.id.winningStreakHistory)
    }
    private val winningStreakHistoryDesc by lazy {
        findViewById<TextView>(R.id.winningStreakHistoryDesc)
    }
    private val allAndWin by lazy {
        findViewById<TextView>(R.id.allAndWin)
    }
    private val profitDesc by lazy {
        findViewById<TextView>(R.id.profitDesc)
    }
    private val nearResultLabel by lazy {
        findViewById<TextView>(R.id.nearResultLabel)
    }

    /**
     * Fills every header section from the member record. Each section with no data is hidden, or
     * shows zero or "-" values.
     */
    @SuppressLint("SetTextI18n")
    private fun notifyInfoChanged(info: JSONObject) {
        // planTabTv exists only after initTabLayout has run, which initNet does before calling
        // this method.
        planTabTv?.text = activity.getString(R.string.tip_for_you)

        val logo = info.getString("logo")
        // The same avatar goes into both the large header logo and the collapsed toolbar logo.
        // Glide then draws it centre-cropped as the background, with the login avatar as the error
        // fallback.
        vipUserLogo?.refresh(true, logo, false)
        topUserLogo?.refresh(true, logo, false)
        Glide.with(this).load(logo)
            .error(App.getLoginAvatarRes())
            .centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(userLogoBg)
        userNick?.text = info.getString("nickName")
        topUserNick?.text = info.getString("nickName")

        // The intro row is shown only for a non-empty introduce value and is hidden otherwise.
        if (isNotEmptyString(info.getString("introduce"))) {
            userDesc?.visibility = View.VISIBLE
            userDesc?.text = info.getString("introduce")
        } else {
            userDesc?.visibility = View.GONE
        }

        initFansCount()

        // leagueList is converted to strings; a missing or empty list hides the whole league
        // section.
        val leagueList = info.getJSONArray("leagueList")?.toJavaList(String::class.java)
        if (leagueList.isNullOrEmpty()) {
            goodAtLeague?.visibility = View.GONE
        } else {
            goodAtLeague?.visibility = View.VISIBLE
            tagLayout?.apply {
                // Posted so tagLayout's width is measured before tag widths are computed. The old
                // tags are cleared first so repeated resumes do not duplicate them.
                post {
                    tagLayout?.removeAllViews()
                    val paddingHorizontal = dpToPx(activity, 4f)
                    val paddingVertical = dpToPx(activity, 1f)
                    val marginSize = dpToPx(activity, 5f)
                    leagueList.forEach {
                        val tag = TextView(activity)
                        tag.text = it
                        tag.maxLines = 1
                        tag.ellipsize = TextUtils.TruncateAt.END
                        tag.textSize = 12f
                        tag.setTextColor(Color.WHITE)
                        tag.setTextAppearance(activity, R.style.normalText)
                        tag.setPadding(
                            paddingHorizontal, paddingVertical,
                            paddingHorizontal, paddingVertical
                        )
                        tag.setBackgroundResource(R.drawable.shape_c_2_line_ffffff)
                        val params =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        params.leftMargin = marginSize
                        params.topMargin = marginSize
                        // Caps each tag at the row width minus its left margin so a long name ends
                        // in an ellipsis. For example, a 300px row with a 15px margin allows
                        // 285px.
                        tag.maxWidth = width - params.leftMargin
                        tagLayout.addView(tag, params)
                    }
                }
            }
        }

        // lhCount drives the current-streak label; zero or missing hides both the value and its
        // caption.
        if (info.getIntValue("lhCount") > 0) {
            winningStreak?.visibility = View.VISIBLE
            winningStreakDesc?.visibility = View.VISIBLE
            winningStreak?.text = String.format(
                activity.getString(R.string.rank_x_wins, info.getString("lhCount"))
            )
        } else {
            winningStreak?.visibility = View.GONE
            winningStreakDesc?.visibility = View.GONE
        }

        // Same rule for maxLhCount, the best-streak label and its caption.
        if (info.getIntValue("maxLhCount") > 0) {
            winningStreakHistory?.visibility = View.VISIBLE
            winningStreakHistoryDesc?.visibility = View.VISIBLE
            winningStreakHistory?.text = String.format(
                activity.getString(R.string.rank_x_wins, info.getString("maxLhCount"))
            )
        } else {
            winningStreakHistory?.visibility = View.GONE
            winningStreakHistoryDesc?.visibility = View.GONE
        }

        if (info.getIntValue("allCount") > 0) {
            allAndWin?.text =
                UI.formatWinCount(activity, info.getIntValue("winCount"), info.getIntValue("allCount"))
            // winCount is read as a double so the division is not integer division. For example, 7
            // wins out of 10 gives 70.0, which formats to "70%".
            val ratio =
                (info.getDoubleValue("winCount") / info.getIntValue("allCount")) * 100
            try {
                val ratioStr = String.format("%.0f%%", ratio)
                setActivityText(
                    R.id.allAndWinDesc,
                    String.format(activity.getString(R.string.hit_rate_x), ratioStr)
                )
            } catch (e: Exception) {
                setActivityText(R.id.allAndWinDesc, "-")
            }
        } else {
            // The zero case passes the literal "0%%" into hit_rate_x. The outer String.format then
            // collapses %% to %, so the label reads 0%.
            allAndWin?.text = UI.formatWinCount(activity, 0, 0)
            try {
                setActivityText(
                    R.id.allAndWinDesc,
                    String.format(activity.getString(R.string.hit_rate_x, "0%%"))
                )
            } catch (e: Exception) {
                setActivityText(R.id.allAndWinDesc, "-")
            }
        }

        if (info.getIntValue("ratePlanCount") > 0) {
            try {
                // moneyRate is rounded to a whole number and a percent sign is appended. For
                // example, 12.6 becomes "13%". A formatting failure shows "-".
                val ratio = info.getDoubleValue("moneyRate")
                val ratioStr = String.format("%.0f", ratio)
                setActivityText(R.id.profitTv, "${ratioStr}%")
            } catch (e: Exception) {
                setActivityText(R.id.profitTv, "-")
            }

            profitDesc?.text =
                String.format(
                    activity.getString(R.string.profit_last_x, info.getString("ratePlanCount"))
                )
        } else {
            setActivityText(R.id.profitTv, "0%")

            profitDesc?.text =
                String.format(activity.getString(R.string.profit_last_x, "0"))
        }

        // winList feeds both the label's match count and the adapter, which receives the entries
        // as Ints; a missing or empty list hides the section.
        if (isNotEmptyArray(info.getJSONArray("winList"))) {
            nearResultView?.visibility = View.VISIBLE

            nearResultLabel?.apply {
                text = "${
                    String.format(
                        getString(R.string.last_x_match),
                        info.getJSONArray("winList").size
                    )
                }${getString(R.string.colon)}"
            }
            nearResultAdapter.setNewData(info.getJSONArray("winList")?.toJavaList(Int::class.java) as List<Any>?)
        } else {
            nearResultView?.visibility = View.GONE
        }
    }

    //Ui
    private val viewPager by lazy {
        findViewById<ViewPager>(R.id.viewPager)
    }
    private val xTabLayout by lazy {
        findViewById<DslTabLayout>(R.id.xTabLayout)
    }
    /**
     * Guards showFirst so the reveal animation and the scroll unlock happen only once, even though
     * initNet runs on every resume.
     */
    private var showFirst = true
    private fun showFirst() {
        if (showFirst) {
            showFirst = false
            // The scroll-linked alpha and AppBarLayout scrolling are enabled only when this
            // animation ends, so the two alpha sources never overlap.
            headView.animateAlpha(0f, 300, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    canAnimWithScroll = true
                    enableAppBarLayoutScroll()
                }
            })
        }
    }

    /**
     * Holds tab types, not indexes, in display order. It is empty until the first successful
     * initNet, which is what makes the pager setup run only once.
     */
    private val tabList = arrayListOf<Int>()

    /**
     * Inflates one tab view per entry in list. The PAGE_PLAN tab's TextView is kept in planTabTv
     * so notifyInfoChanged can retitle it; any other type gets the s_info title.
     */
    @SuppressLint("CutPasteId")
    private fun initTabLayout(list: ArrayList<Int>) {
        list.forEachIndexed { _, it ->
            if (it == PAGE_PLAN) {
                val textView =
                    LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, xTabLayout, false)
                planTabTv = textView.findViewById(R.id.textView)
                planTabTv?.apply {
                    text = getString(R.string.tip_for_you)
                }
                xTabLayout.addView(textView)
            } else {
                val textView =
                    LayoutInflater.from(activity).inflate(R.layout.item_tab_layout, xTabLayout, false)
                textView.setViewText(R.id.textView, resources.getString(R.string.s_info))
                xTabLayout.addView(textView)
            }
        }
    }

    private val vipUserLogo by lazy {
        findViewById<VipUserLogo>(R.id.vipUserLogo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_home)

        backIv.setOnClickListener {
            onBackPressed()
        }

        // Initial state before data arrives: the header is fully opaque, optional sections are
        // hidden, and the collapsed-toolbar logo, nick and action button are invisible.
        headView.alpha = 1f
        userDesc.visibility = View.GONE
        goodAtLeague.visibility = View.GONE
        nearResultView?.visibility = View.GONE
        topUserLogo.alpha = 0f
        topUserNick.alpha = 0f

        collectUserAction.alpha = 0f
        val layoutParams = appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
        // Stores the original scroll flags in the tag so enableAppBarLayoutScroll can restore
        // them.
        appBarLayout.tag = layoutParams.scrollFlags
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (canAnimWithScroll) {
                // Alpha follows how far the bar is collapsed. For example, an offset of -150 with
                // a scroll range of 300 gives 0.5, and full collapse gives 1, which is also the
                // only state where collectUserAction accepts taps.
                val alpha = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                headView?.alpha = alpha
                topUserLogo?.alpha = alpha
                topUserNick?.alpha = alpha
                collectUserAction?.alpha = alpha
            }
        })

        // Scrolling stays locked until showFirst's animation finishes after the first data load.
        disableAppBarLayoutScroll()

        expertFlag.setOnClickListener {
            // isRapidClick stops quick repeated taps from stacking several popups.
            if (isRapidClick())
                return@setOnClickListener

            val decorView = activity.window.decorView
            val dialog = DialogBuilder.newInstance()
                .layout(activity, R.layout.layout_auth_expert_popup)
                .animStyle(R.style.DialogPopAnim)
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .cancelable(true)
                .cancelOnTouchOutside(false)
                .dimAmount(0.5f)
                .backgroundColor(Color.BLACK)
                .show(decorView as ViewGroup)
                .listener(null)
                .build()
            // The popup is anchored under expertFlag, shifted 2 pixels to the right.
            dialog.showAsDropDown(expertFlag, 2, 0)
        }

        // Styles the follow buttons from CollectManager's local state before any network data
        // arrives.
        initCollectUser()
        collectUserAction.setOnClickListener(collectUserClick)
        collectUser.setOnClickListener(collectUserClick)

        // Must be bound here, before onResume triggers initNet, because notifyInfoChanged feeds
        // this adapter directly.
        nearResultAdapter = FragmentExploreProgram.NearResultAdapter()
        nearResultAdapter.bindToRecyclerView(nearResultRecycler)

        // Listens for follow changes for as long as the activity exists; the lifecycle observer
        // below unregisters the receiver on ON_DESTROY.
        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Reloads the profile on every resume so stats and fan count refresh after returning from
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        initNet()
    }
}
