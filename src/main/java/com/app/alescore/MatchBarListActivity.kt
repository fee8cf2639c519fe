/*
 * Shows one match's ball-bar plan list as a sheet that slides up over a dimmed, see-through
 * window. startActivity passes the match id and sport type as extras, and onCreate wires the list,
 * the close handlers and the entry animations before the first initNet. initNet fetches the plans
 * on the IO dispatcher, marks each one, then fills the header through notifyDataChanged and the
 * list through the adapter on the main thread. Every close path goes through onBackPressed, which
 * plays the exit animation first and only leaves when it ends.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentBallBar
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.BindingUtils
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.ApiUrls

class MatchBarListActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, matchId: String?, sportType: Int) {
            val intent = Intent(activity, MatchBarListActivity::class.java)
            intent.putExtra("matchId", matchId)
            intent.putExtra("sportType", sportType)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    /** 比赛id */
    private val matchId: String? by lazy { intent.getStringExtra("matchId") }

    /** 球类型: 1-足球，其他-篮球 */
    private val sportType: Int by lazy { intent.getIntExtra("sportType", 1) }

    /**
     * These lazy views are resolved on first access, so none may be read before setContentView in
     * onCreate.
     */
    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.refreshLayout) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }

    private val closeView: View by lazy { findViewById(R.id.closeView) }
    private val mainBackground: View by lazy { findViewById(R.id.mainBackground) }
    /**
     * Nullable, and every use goes through ?., so without this view the slide animations are
     * skipped.
     */
    private val mainView: View? by lazy { findViewById(R.id.mainView) }
    private val matchView: View by lazy { findViewById(R.id.matchView) }
    private val close: View by lazy { findViewById(R.id.close) }

    private val lotteryNumber: TextView by lazy { findViewById(R.id.lotteryNumber) }
    private val leagueName: TextView by lazy { findViewById(R.id.leagueName) }
    private val time: TextView by lazy { findViewById(R.id.time) }

    private val status: TextView by lazy { findViewById(R.id.status) }
    private val leftName: TextView by lazy { findViewById(R.id.leftName) }
    private val rightName: TextView by lazy { findViewById(R.id.rightName) }

    /**
     * Assigned in onCreate before the first initNet, whose completion writes into it.
     */
    private lateinit var adapter: FragmentBallBar.BallBarAdapter

    /**
     * Returns the short name when the stored basketball name preference equals 1; any other value
     * gives the full name, and either may be null if the key is absent.
     */
    private fun getBKAwayName(obj: JSONObject): String? {
        if (SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) {
            return obj.getString("awayNameShort")
        } else {
            return obj.getString("awayName")
        }
    }

    private fun getBKHomeName(obj: JSONObject): String? {
        if (SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) {
            return obj.getString("homeNameShort")
        } else {
            return obj.getString("homeName")
        }
    }

    /**
     * Same rule as the basketball helpers but reads the football preference, so the two sports
     * switch independently.
     */
    private fun getFBAwayName(obj: JSONObject): String? {
        if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) {
            return obj.getString("awayNameShort")
        } else {
            return obj.getString("awayName")
        }
    }

    private fun getFBHomeName(obj: JSONObject): String? {
        if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) {
            return obj.getString("homeNameShort")
        } else {
            return obj.getString("homeName")
        }
    }

    /**
     * A null matchVo leaves the header as it was, which is what a failed request produces.
     */
    private fun notifyDataChanged(matchVo: JSONObject?) {
        if (null != matchVo) {
            val issueNumJC = matchVo.getString("issueNumJC")
            // A null or empty issue number hides the label rather than showing blank text.
            if (issueNumJC.isNullOrEmpty()) {
                lotteryNumber.visibility = View.GONE
            } else {
                lotteryNumber.visibility = View.VISIBLE
                lotteryNumber.setText(issueNumJC)
            }
            leagueName.text = matchVo.getString("leagueName")
            // The localized date pattern gets " HH:mm" appended, so the time shows as date plus
            // 24-hour clock.
            val format = activity.getString(R.string.date_format_3)+" "+"HH:mm"
            time.text = AppUtils.formatDate(matchVo.getLongValue("matchTime"), format)
            // Reset first so a label shown by an earlier refresh does not linger when the status
            // code is no longer 0.
            status.visibility = View.GONE
            if (App.isFootballMatch(matchVo)) {
                // With isSame 1 the home team goes left and away right; any other value, including
                // a missing key read as 0, swaps them.
                if (matchVo.getIntValue("isSame") == 1) {
                    leftName.text = getFBHomeName(matchVo)
                    rightName.text = getFBAwayName(matchVo)
                } else {
                    leftName.text = getFBAwayName(matchVo)
                    rightName.text = getFBHomeName(matchVo)
                }
                val statusCode = FragmentMainFootballPage.getStatusCode(matchVo.getIntValue("status"))
                if (0 == statusCode) {
                    status.visibility = View.VISIBLE
                }
            } else {
                // Basketball always shows away left and home right using the full names, ignoring
                // the name preference.
                leftName.text = matchVo.getString("awayName")
                rightName.text = matchVo.getString("homeName")
                val statusCode = FragmentMainBasketballPage.getStatusCode(matchVo.getIntValue("status"))
                if (0 == statusCode) {
                    status.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Request and parsing run on IO and are awaited on the main thread; any exception inside is
     * caught and yields null, so the refresh indicator still stops and the list is cleared.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val jsonObjectAsync = async(Dispatchers.IO) {
                var dataObject: JSONObject? = null;
                // The common request parameters are extended with the sport type and match id, so
                // each call fetches only this match.
                val jsonObject: JSONObject = MainActivity.createCommonParams(activity, "getBallBarPlanListByMatchId")
                jsonObject.put("sportType", sportType)
                jsonObject.put("matchId", matchId)
                try {
                    val response = HttpClient.post().url(ApiUrls.BALL_BAR_PLAN_URL)
                        .content(jsonObject.toJSONString())
                        .build().execute()
                    // A missing body throws here and is caught below, giving a null result.
                    val responseBody = response.body!!
                    val jsonObject2 = JSON.parseObject(responseBody.string())
                    if (null != jsonObject2) {
                        val data = jsonObject2.getJSONObject("data")
                        if (null != data) {
                            val barPlanList = data.getJSONArray("barPlanList")
                            if (null != barPlanList) {
                                // Each plan object is changed in place, so the list later passed
                                // to the adapter carries itemType 0 and open true on every entry.
                                barPlanList.indices.forEach {
                                    val jsonObject1 = barPlanList.getJSONObject(it)
                                    jsonObject1.put("itemType", 0)
                                    jsonObject1.put("open", true)
                                }
                            }
                            // data is kept even without barPlanList, so the header can still fill
                            // while the list ends up null.
                            dataObject = data;
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async dataObject
            }
            val dataObject = jsonObjectAsync.await()
            AppUtils.finishRefresh(refreshLayout)
            notifyDataChanged(dataObject?.getJSONObject("matchVo"))
            // A missing array gives null here, which is passed straight to setNewData.
            adapter.setNewData(dataObject?.getJSONArray("barPlanList")?.toJavaList(JSONObject::class.java))
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent window lets the screen underneath show through the animated dim
        // background.
        this.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.act_match_bar_list)
        // Pull-to-refresh reruns the same request, replacing both header and list.
        BindingUtils.bindRefresh(refreshLayout) {
            initNet()
        }
        adapter = FragmentBallBar.BallBarAdapter(activity)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once: the whole list comes in one response, so there is no paging.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            adapter.loadMoreEnd()
        }, recyclerView)
        // The fast-click guard stops double launches; a null matchId does nothing, and a
        // non-numeric one throws in toLong.
        matchView.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            matchId?.let {
                val toLong = it.toLong()
                if (sportType == 1) {
                    FBMatchInfoActivity.startActivity(
                        activity,
                        toLong
                    )
                } else {
                    BKMatchInfoActivity.startActivity(
                        activity,
                        toLong
                    )
                }
            }
        }
        close.setOnClickListener {
            onBackPressed()
        }
        // Every touch event on this view calls onBackPressed and is consumed; repeated events in
        // one gesture are filtered by the 500 ms guard there.
        closeView.setOnTouchListener{
                v: View?, event: MotionEvent? ->
            onBackPressed()
            true
        }
        mainBackground.setOnClickListener {
            onBackPressed()
        }
        // The background starts transparent and fades over 300 ms to black with alpha 0x88,
        // matching the sheet sliding in.
        mainBackground.setBackgroundColor(Color.TRANSPARENT)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom);
        // fillAfter keeps the sheet at its final position after the animation ends instead of
        // snapping back.
        animation.fillAfter = true
        mainView?.startAnimation(animation);
        AppUtils.animateBackgroundColor(mainBackground, Color.TRANSPARENT, 0x88000000.toInt(), 300, null)
        initNet()
    }

    /**
     * Disables the exit transition, since onBackPressed has already animated the sheet out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0) // 关闭掉界面切换动画
    }

    /**
     * Calls within 500 ms of the last one are ignored, so several close triggers firing together
     * start only one exit animation.
     */
    override fun onBackPressed() {
        if (AppUtils.isFastClickWithin(500)) {
            return
        }
        try {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // The real back navigation runs only after the slide-out finishes, so the
                    // sheet is seen leaving before the activity closes.
                    super@MatchBarListActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            mainView?.startAnimation(animation);
            // Reverses the entry fade over the same 300 ms so the dim clears while the sheet
            // slides down.
            AppUtils.animateBackgroundColor(mainBackground, 0x88000000.toInt(), Color.TRANSPARENT, 300, null)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the exit animation cannot be set up, the screen closes at once without it.
            super.onBackPressed()
        }
    }

}
