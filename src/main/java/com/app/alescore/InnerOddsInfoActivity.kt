/*
 * Shows one bookmaker's odds history for one match and one market (handicap, over/under, 1X2 or
 * corners) as an overlay that slides up over a dimmed, transparent window. The static launcher
 * packs the match, sport, market and provider into the intent, and lazy properties read them back
 * once they are first used. onCreate picks the title and column labels from the market and sport,
 * binds a list adapter, plays the entry animation and loads page 1. initNet picks the API method
 * from the same two values and fills the adapter. Back presses play a reverse animation and finish
 * only when it ends.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonCallback

/**
 * Full-screen activity whose layout draws its own backdrop, so the window background is cleared
 * and every enter or exit transition is turned off.
 */
class InnerOddsInfoActivity : BaseActivity() {

    companion object {
        /** 亚盘  */
        const val TYPE_HDP = 1

        /** 大小  */
        const val TYPE_O_U = 2

        /** 独赢  */
        const val TYPE_1X2 = 3

        /** 角球 */
        const val TYPE_CORNER = 4

        /**
         * Packs the launch arguments under the same keys the lazy properties read, then turns off
         * the system transition so only the activity's own slide-in animation is seen.
         */
        @JvmStatic
        fun startActivity(activity: Activity, matchId: Long?, sportType: Int?, itemType: Int?, providerId: Long?, providerName: String?) {
            val intent = Intent(activity, InnerOddsInfoActivity::class.java)
            intent.putExtra("itemType", itemType)
            intent.putExtra("providerId", providerId)
            intent.putExtra("providerName", providerName)
            intent.putExtra("matchId", matchId)
            intent.putExtra("sportType", sportType)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Read from the intent when first used; a missing extra falls back to 1 (TYPE_HDP) here, to 0
     * for the ids and to 0 for sportType, which then takes the sportType == 0 branches everywhere.
     */
    private val itemType: Int by lazy { intent.getIntExtra("itemType", 1) }
    private val selectedProviderId: Long by lazy {  intent.getLongExtra("providerId", 0) }
    private val matchId: Long by lazy {  intent.getLongExtra("matchId", 0) }
    private val providerName: String? by lazy { intent.getStringExtra("providerName") }
    private val sportType: Int by lazy { intent.getIntExtra("sportType", 0) }

    /**
     * Lazy views are first touched here, after setContentView, because findViewById before that
     * would find nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.act_inner_zhi_shu_info)
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        refreshLayout.setOnRefreshListener { initNet(1) }
        closeIv.setOnClickListener { onBackPressed() }
        mainBackground.setOnClickListener { onBackPressed() }

        // Builds the header as "<providerName> - <market label>"; a null providerName prints as
        // the text "null", and an itemType outside 1..4 leaves only "<providerName> - " with the
        // layout's default column labels.
        var s = "$providerName - "
        when (itemType) {
            TYPE_HDP -> {
                if (sportType == 0) {
                    s += resources.getString(R.string.mid_hdp)
                    AppUtils.setActivityText(this, R.id.label01, resources.getString(R.string.home_team))
                    AppUtils.setActivityText(this, R.id.label02, resources.getString(R.string.asian_handicap_odds))
                    AppUtils.setActivityText(this, R.id.label03, resources.getString(R.string.away_team))
                    AppUtils.setTextBold(this, R.id.label02, true)
                } else {
                    s += resources.getString(R.string.asian_handicap_bk)
                    AppUtils.setActivityText(this, R.id.label01, resources.getString(R.string.away_team))
                    AppUtils.setActivityText(this, R.id.label02, resources.getString(R.string.asian_handicap_odds))
                    AppUtils.setActivityText(this, R.id.label03, resources.getString(R.string.home_team))
                    AppUtils.setTextBold(this, R.id.label02, true)
                }
            }
            TYPE_O_U -> {
                if (sportType == 0) {
                    s += resources.getString(R.string.mid_ou)
                } else {
                    s += resources.getString(R.string.total)
                }
                AppUtils.setActivityText(this, R.id.label01, resources.getString(R.string.o_odds))
                AppUtils.setActivityText(this, R.id.label02, resources.getString(R.string.total_goals))
                AppUtils.setActivityText(this, R.id.label03, resources.getString(R.string.u_odds))
                AppUtils.setTextBold(this, R.id.label02, true)
            }
            TYPE_1X2 -> {
                if (sportType == 0) {
                    s += resources.getString(R.string.mid_1x2)
                    AppUtils.setActivityText(this, R.id.label01, resources.getString(R.string.home_team))
                    AppUtils.setActivityText(this, R.id.label02, resources.getString(R.string.draw_odds))
                    AppUtils.setActivityText(this, R.id.label03, resources.getString(R.string.away_team))
                    AppUtils.setTextBold(this, R.id.label02, true)

                } else {
                    s += resources.getString(R.string.mid_1x2_bk)
                    AppUtils.setActivityText(this, R.id.label01, resources.getString(R.string.away_team))
                    AppUtils.setActivityText(this, R.id.label03, resources.getString(R.string.home_team))
                    AppUtils.setTextBold(this, R.id.label02, false)
                }
            }
                // Corners use the over/under column layout and also set label05, and the same text
                // applies for every sportType.
                TYPE_CORNER -> {
                s += resources.getString(R.string.corner)
                AppUtils.setActivityText(this, R.id.label01, resources.getString(R.string.o_odds))
                AppUtils.setActivityText(this, R.id.label02, resources.getString(R.string.total_goals))
                AppUtils.setActivityText(this, R.id.label03, resources.getString(R.string.u_odds))
                AppUtils.setActivityText(this, R.id.label05, resources.getString(R.string.corner))
                AppUtils.setTextBold(this, R.id.label02, true)
            }
        }
        name.text = s

        // The field is typed as ZhiShuInfoActivity.RightAdapter, so the other adapter must be
        // assignable to it; both take the market type as a string to pick their row layout.
        adapter = if(sportType == 0){
            ZhiShuInfoActivity.RightAdapter(itemType.toString())
        } else{
            BKZhiShuInfoActivity.RightAdapter(itemType.toString())
        }
        adapter.bindToRecyclerView(recyclerView)
        // The empty view is attached but turned off until the first request returns, so it does
        // not flash while data loads.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load more ends at once, because initNet asks for up to 5000 rows in one page.
        adapter.setOnLoadMoreListener({
            // 加载到底了
            adapter.loadMoreEnd()
        }, recyclerView)

        // Starts clear and fades to a half-dark scrim (0x88000000) over 300 ms while mainView
        // slides in; fillAfter keeps the slid-in position once the animation ends.
        mainBackground.setBackgroundColor(Color.TRANSPARENT)
        val animSet: Animation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        animSet.fillAfter = true
        mainView?.startAnimation(animSet)

        AppUtils.animateBackgroundColor(mainBackground, Color.TRANSPARENT, 0x88000000.toInt(), 300, null)
        initNet(1)
    }

    private val refreshLayout: SwipeRefreshLayout by lazy {
        findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout
    }

    private val closeIv: ImageView by lazy {
        findViewById<View>(R.id.closeIv) as ImageView
    }

    private val mainBackground: View by lazy {
        findViewById<View>(R.id.mainBackground)
    }

    private val name: TextView by lazy {
        findViewById<View>(R.id.name) as TextView
    }

    private val recyclerView: RecyclerView by lazy {
        findViewById<View>(R.id.recyclerView) as RecyclerView
    }

    private val mainView: View? by lazy {
        findViewById<View>(R.id.mainView)
    }

    private lateinit var adapter: ZhiShuInfoActivity.RightAdapter

    /**
     * Also turns off the exit transition, since the slide-out animation has already hidden the
     * content.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Back presses within 500 ms of the last one are ignored, so a second tap cannot start another
     * exit animation. The close icon and the backdrop tap also come through here.
     */
    override fun onBackPressed() {
        if(AppUtils.isRapidClickWithin(500)){
            return
        }
        try {
            val animSet: Animation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            animSet.fillAfter = true
            animSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // The real back action runs only after the slide-out finishes, so the activity
                // closes after the animation and not during it.
                override fun onAnimationEnd(animation: Animation) {
                    super@InnerOddsInfoActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            mainView?.startAnimation(animSet)
            // Fades the scrim from 0x88000000 back to clear over the same 300 ms as the slide-out.
            AppUtils.animateBackgroundColor(mainBackground,0x88000000.toInt(), 0, 300, null)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    /**
     * Holds the last page number that loaded; the shown code writes it but never reads it.
     */
    private var currentPage = 1
    /**
     * Chooses the API method from sportType and itemType. For example, sportType 0 with itemType 2
     * gives "getOneBigSmallDetailOdds", and sportType 1 with itemType 3 gives
     * "getBkMatchEuropeOddsChangeDetail". Any itemType that is not 1, 2 or 4 falls to the 1X2
     * method. Corners use "getCornerOddsDetailChange" for every sport.
     */
    private fun initNet(pageNo: Int) {
        val methodName =
                if (sportType == 0) {
                    if (TYPE_HDP == itemType) {
                        "getOneAsiaDetailOdds"
                    } else if (TYPE_O_U == itemType) {
                        "getOneBigSmallDetailOdds"
                    } else if (TYPE_CORNER == itemType) {
                        "getCornerOddsDetailChange"
                    } else {
                        "getOneEuropeOddsDetail"
                    }
                } else {
                    if (TYPE_HDP == itemType) {
                        "getBkLetMatchOddsChangeDetail"
                    } else if (TYPE_O_U == itemType) {
                        "getBkMatchBigsmallOddsChangeDetail"
                    } else if (TYPE_CORNER == itemType){
                        "getCornerOddsDetailChange"
                    } else {
                        "getBkMatchEuropeOddsChangeDetail"
                    }
                }

        val params = MainActivity.createCommonParams(activity, methodName)
        params.put("matchId", matchId)
        params.put("oddsProviderId", selectedProviderId)
        params.put("pageNo", pageNo)
        // 5000 rows per page so the whole history comes back in one response; the load-more
        // listener counts on this.
        params.put("pageSize", 5000)
        HttpClient.newRequest().url(ApiUrls.API_URL).body(params.toJSONString())
                .deal()
                .execute(object : JsonCallback<JSONObject>() {
                    // A failure still turns on the empty view so an empty list shows the
                    // placeholder; loadMoreFail is called only for pages after the first.
                    override fun onError(call: Call, e: Exception, index: Int) {
                        e.printStackTrace()
                        adapter.isUseEmpty(true)
                        if (pageNo > 1) {
                            adapter.loadMoreFail()
                        }
                    }

                    override fun onResponse(result: JSONObject?, index: Int) {
                        adapter.isUseEmpty(true)
                        if (result != null) {
                            val data = result.getJSONObject("data")
                            // Rows are read from data.list; a missing "data" or "list" gives null,
                            // which page 1 passes straight to setNewData.
                            val list = data?.getJSONArray("list")?.toJavaList(JSONObject::class.java)
                            // Page 1 replaces all rows, as on pull-to-refresh. Later pages append,
                            // or end load-more when they return no rows.
                            if (pageNo == 1) {
                                adapter.setNewData(list)
                                currentPage = pageNo
                            } else {
                                if (AppUtils.isNotEmptyCollection(list)) {
                                    adapter.addData(list!!)
                                    currentPage = pageNo
                                    adapter.loadMoreComplete()
                                } else {
                                    adapter.loadMoreEnd()
                                }
                            }

                        } else {
                            if (pageNo > 1) {
                                adapter.loadMoreFail()
                            }
                        }
                    }

                    // Runs after both success and error, so the pull-to-refresh spinner always
                    // stops.
                    override fun onAfter(index: Int) {
                        super.onAfter(index)
                        AppUtils.stopRefresh(refreshLayout)
                    }

                    // Parses the raw body text into a fastjson object; the !! throws if the
                    // response has no body.
                    override fun parseResponse(response: Response, index: Int): JSONObject {
                        return JSON.parseObject(response.body!!.string())
                    }
                })
    }

}
