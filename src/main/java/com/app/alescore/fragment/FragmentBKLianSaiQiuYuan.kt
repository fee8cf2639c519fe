/*
 * Shows one basketball league season's player rankings, with a left list of thirteen stat
 * categories, a horizontal strip of season stages and a right list of ranked players. When the
 * fragment first becomes visible, initNet fetches the season's stages and keeps those with ids 8,
 * 6, 5 or 4. It then selects the stage matching the returned stageId, and selectGroup calls
 * initListNet for page 1 of the rankings under the current stat code and stage. League and season
 * ids come from the arguments, and a local broadcast can switch the season. Both requests copy
 * their request headers into the parsed response, so callbacks can drop results for a season, stat
 * or stage that is no longer selected.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballPlayerInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbLianSaiQiuDuiBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.ArrayList
import java.util.Locale
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.ToastUtils

@SuppressLint("NotifyDataSetChanged")
class FragmentBKLianSaiQiuYuan : DataBindingFragment<FFbLianSaiQiuDuiBinding>() {

    /**
     * League id from the arguments; it is null when the argument was 0, and a null value makes
     * initNet and initListNet return without sending anything.
     */
    private var info: Long? = null
    /**
     * Season id, first taken from the arguments and then replaced by matching broadcasts; null
     * blocks both requests just like info.
     */
    private var selectSaiJi: Long? = null
    /**
     * Code of the selected stat category; it is sent as statsType, and RightAdapter.convert reads
     * it to decide on percent formatting.
     */
    private var statsType = 0
    /**
     * Set when a matching season broadcast arrives while the fragment is hidden; onUserVisible
     * clears it and reloads.
     */
    private var needRefresh = false

    /**
     * Stage ids kept by initNet. The kept stages follow the server's order, not this array's
     * order.
     */
    val typeArray by lazy {
        intArrayOf(8, 6, 5, 4)
    }


    /**
     * Handles ACTION_ON_SAI_JI_SELECTED_BK. The "id" extra must equal info, and the "saiJi" extra
     * is a JSON string whose "id" becomes the selected season. Broadcasts for other leagues are
     * ignored.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val saiShiInfoId = intent.getLongExtra("id", 0L)
            val cur = JSON.parseObject(intent.getStringExtra("saiJi"))
            info?.let {
                if (it == saiShiInfoId){
                    selectSaiJi = cur.getLongValue("id")
                    // If the fragment is visible, stages reload at once; otherwise the reload
                    // waits for the next onUserVisible.
                    if (userVisibleHint) {
                        onFirstUserVisible()
                    } else {
                        needRefresh = true
                    }
                }
            }
        }
    }

    /**
     * A click reads the category JSONObject from the view tag, makes it the selection and
     * statsType, repaints the marks, and reloads page 1 of the rankings.
     */
    private val leftAdapter: FragmentFootballLianSaiQiuDui.LeftAdapter by lazy {
        FragmentFootballLianSaiQiuDui.LeftAdapter(activity) {
            leftSelected = it.tag as JSONObject
            statsType = leftSelected.getIntValue("code")
            leftAdapter.setSelected(leftSelected)
            leftAdapter.notifyDataSetChanged()
            initListNet(1)
        }
    }
    /**
     * Set to the first category in onViewCreated. initListNet reads its code for the request
     * header and the response check, so it must be assigned before any list request.
     */
    private lateinit var leftSelected: JSONObject

    private val rightAdapter by lazy { RightAdapter(activity) }
    /**
     * Page of the last successful load: reset to 1 when page 1 arrives, and set to target only
     * when a later page brings rows.
     */
    private var currentPage = 1

    /**
     * Stage tabs; clicking one selects that stage and reloads page 1 of the rankings through
     * selectGroup.
     */
    private val subAdapter by lazy {
        FragmentBKLianSaiJiFen.TabAdapter(activity) {
            val group = it.tag as JSONObject
            selectGroup(group, true)
        }
    }

    /**
     * Selected stage, whose id is sent as round and compared with the echoed round; null when the
     * season has no kept stage.
     */
    private var group: JSONObject? = null
    private var groupList: JSONArray? = null

    /**
     * Loads rankings for the current league, season, stat and stage. A target of 1 replaces the
     * list, and a larger target appends to it.
     */
    private fun initListNet(target: Int) {
        if (info == null || selectSaiJi == null) {
            return
        }
        val param = MainActivity.createCommonParams(activity, "getBkTeamPlayerRankList")
        param.put("leagueId", info)
        param.put("seasonId", selectSaiJi)
        param.put("statsType", statsType)
        // Without a selected group, the round value comes from a null stage.
        param.put("round", group?.getLongValue("id"))
        // the request headers are echoed back so that stale responses can be recognised
        HttpClient.post().url(ApiUrls.API_URL).header("selectIndex", ApiUrls.asString(leftSelected.getString("code")))
            .header("round", ApiUrls.asString(param.getString("round"))).content(param.toJSONString()).build()
            .execute(object : JsonCallback<JSONObject>() {
                // Runs after both success and error, so the pull-to-refresh spinner stops in
                // either case.
                override fun onAfter(index: Int) {
                    super.onAfter(index)
                    AppUtils.stopRefresh(dataBinding!!.refreshLayout)
                }

                override fun onError(call: Call, e: Exception, index: Int) {
                    e.printStackTrace()
                    // The empty view is switched on only once a request has finished, so it is not
                    // shown before the first load.
                    rightAdapter.isUseEmpty(true)
                    if (target > 1) {
                        rightAdapter.loadMoreFail()
                    } else {
                        rightAdapter.setNewData(null)
                    }
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    // These two values are written in parseNetworkResponse from the headers this
                    // request was sent with.
                    val oldSelectIndex = response.getString("selectIndex")
                    val oldRound = response.getString("round")
                    // A response is dropped when either its stat code or its round differs from
                    // the current ones.
                    if (AppUtils.isNotEmptyString(oldSelectIndex)) {
                        // Example: a request goes out with code 1, and the user taps code 2 before
                        // the reply arrives. The echoed "1" differs from "2", so the reply is
                        // dropped. When the echoed code is empty, no check is made, and an empty
                        // echoed round skips only the round check.
                        if (oldSelectIndex != leftSelected.getString("code") ||
                            (AppUtils.isNotEmptyString(oldRound) && oldRound != group?.getString(
                                    "id"
                                ))
                        ) {
                            // Shows a fixed toast and returns, leaving the list exactly as it was.
                            ToastUtils.show("\u6280\u672f\u7c7b\u578b\u6216\u8d5b\u4e8b\u9636\u6bb5\u5df2\u8fc7\u671f\uff0c\u4e22\u5f03\u6570\u636e\uff01\uff01\uff01\uff01")
                            return
                        }
                    }
                    rightAdapter.isUseEmpty(true)
                    var list: List<JSONObject>? = null
                    // Code "1" means success here, and it also covers a server "2", which
                    // parseNetworkResponse rewrites to "1".
                    if ("1" == response.getString("code")) {
                        val dataO = response.getJSONObject("data")
                        if (dataO != null) {
                            val array = dataO.getJSONArray("list")
                            if (array != null) {
                                list = array.toJavaList(JSONObject::class.java)
                            }
                        }
                        // Page 1 replaces all rows, and load more is switched off when the rows do
                        // not fill the screen.
                        if (target == 1) {
                            rightAdapter.setNewData(list)
                            rightAdapter.disableLoadMoreIfNotFullPage()
                            currentPage = target
                        } else {
                            // A later page with no rows ends loading; one with rows is appended
                            // and becomes currentPage.
                            if (AppUtils.isNotEmptyCollection(list)) {
                                rightAdapter.addData(list!!)
                                currentPage = target
                                rightAdapter.loadMoreComplete()
                            } else {
                                rightAdapter.loadMoreEnd()
                            }
                        }
                    } else {
                        // On a server failure code, a later page reports a load-more failure,
                        // while page 1 clears the list so the empty view shows.
                        if (target > 1) {
                            rightAdapter.loadMoreFail()
                        } else {
                            rightAdapter.setNewData(null)
                        }
                    }
                }

                // Runs before onResponse. It maps code "2" to "1" so both count as success, and it
                // attaches the request's selectIndex and round headers for the staleness check.
                @Throws(Exception::class)
                override fun parseNetworkResponse(response: Response, index: Int): JSONObject {
                    val ret = JSON.parseObject(response.body!!.string())
                    if ("2" == ret.getString("code")) {
                        ret["code"] = "1"
                    }
                    ret["selectIndex"] = response.request.header("selectIndex")
                    ret["round"] = response.request.header("round")
                    return ret
                }
            })
    }

    /**
     * Fetches the season's stage list with tabId 3. The season id travels as a header so the reply
     * can be matched to the season still selected.
     */
    private fun initNet() {
        if (info == null || selectSaiJi == null) {
            return
        }
        val param = MainActivity.createCommonParams(activity, "getBkLeagueSeasonStageList")
        param.put("leagueId", info)
        param.put("seasonId", selectSaiJi)
        param.put("tabId", 3)
        HttpClient.post().url(ApiUrls.API_URL).header("seasonId", ApiUrls.asString(param.getString("seasonId"))).content(param.toJSONString()).build()
            .execute(object : JsonCallback<JSONObject>() {
                override fun onError(call: Call, e: Exception, index: Int) {
                    e.printStackTrace()
                    showToast(ApiUrls.ERROR_MESSAGE)
                }

                override fun onResponse(response: JSONObject, index: Int) {
                    val str = response.getString("seasonId")
                    // Example: the stages for season 5 are requested, and a broadcast switches to
                    // season 6 before the reply. The echoed "5" differs from the current "6", so
                    // the reply is dropped with a toast.
                    if (AppUtils.isNotEmptyString(str) && str != ApiUrls.asString(selectSaiJi)) {
                        ToastUtils.show("\u8d5b\u5b63\u5df2\u8fc7\u671f\uff0c\u4e22\u5f03\u6570\u636e\uff01\uff01\uff01\uff01")
                        return
                    }
                    var stageId: Long = 0
                    var dataO = response.getJSONObject("data")
                    if (dataO != null) {
                        val array = dataO.getJSONArray("groupList")
                        if (array != null) {
                            val needArray = JSONArray()
                            var index: JSONObject
                            var id: Int
                            val len = array.size
                            // Keeps each stage whose id appears in typeArray. If the server sends
                            // ids 1, 4 and 8, needArray holds 4 and 8 in that order.
                            for (i in 0 until len) {
                                index = array.getJSONObject(i)
                                id = index.getIntValue("id")
                                for (needId in typeArray) {
                                    if (needId == id) {
                                        needArray.add(index)
                                        break
                                    }
                                }
                            }
                            // With at least one kept stage, the strip is refilled and faded in.
                            // The try block swallows any exception from the fade, including a null
                            // binding.
                            if (needArray.size > 0) {
                                subAdapter.data.clear()
                                subAdapter.data.addAll(needArray.toJavaList(JSONObject::class.java))
                                try {
                                    AppUtils.animateAlpha(dataBinding!!.subRecyclerView, 1f, 300L, null)
                                } catch (e: Exception) {
                                }

                                // Finds the stageId in the kept stages. For example, a stageId of
                                // 8 with stages [4, 8] gives position 1.
                                stageId = dataO.getLongValue("stageId")
                                val len2 = needArray.size
                                var position = 0
                                while (position < len2) {
                                    if (stageId == needArray.getJSONObject(position).getLongValue("id")) {
                                        break
                                    }
                                    ++position
                                }
                                // fall back to the first stage when stageId is not in the list
                                if (position >= len2) {
                                    position = 0
                                }

                                // Selecting the stage also loads page 1 of the rankings. The
                                // return skips the clearing step below.
                                selectGroup(needArray.getJSONObject(position), true)
                                return;
                            }
                            groupList = needArray
                        }
                    }
                    // Reached when data, groupList or every kept stage is missing; the strip and
                    // the ranking list are cleared without a request.
                    selectGroup(null, false)
                }

                @Throws(Exception::class)
                override fun parseNetworkResponse(response: Response, index: Int): JSONObject {
                    val ret = JSON.parseObject(response.body!!.string())
                    if ("2" == ret.getString("code")) {
                        ret["code"] = "1"
                    }
                    ret["seasonId"] = response.request.header("seasonId")
                    return ret
                }
            })
    }

    /**
     * A null cur clears the stage, empties and fades out the strip, and empties the ranking list
     * without sending any request. Otherwise it marks cur as selected and, when asked, loads page
     * 1.
     */
    private fun selectGroup(cur: JSONObject?, needInitNetData: Boolean) {
        if (cur == null) {
            group = null
            subAdapter.setSelected(null)
            subAdapter.setNewData(null)

            try {
                AppUtils.animateAlpha(dataBinding!!.subRecyclerView, 0f, 300L, null)
            } catch (e: Exception) {
            }

            rightAdapter.isUseEmpty(true)
            rightAdapter.setNewData(null)
            return
        }
        // The stored group is what initListNet sends as round and what its callback compares
        // against.
        group = cur
        subAdapter.setSelected(group)
        subAdapter.notifyDataSetChanged()
        if (needInitNetData) initListNet(1)
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fb_lian_sai_qiu_dui
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value of 0, which newInstance writes for a missing id, turns back into null here.
        info = args.getLongValue("info").takeIf { v -> v != 0L }
        selectSaiJi = args.getLongValue("saiJi").takeIf { v -> v != 0L }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so broadcasts stop reaching the receiver
        // once the fragment is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    /**
     * Every entry point that reloads stages goes through here: first visibility, a visible
     * broadcast and a deferred refresh.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads only when a season broadcast arrived while the fragment was hidden; the flag is
        // cleared first so each broadcast reloads once.
        if (needRefresh) {
            needRefresh = false
            onFirstUserVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding!!.label03.text = getStringSafe(R.string.players)
        dataBinding!!.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull to refresh reloads page 1 of the rankings for the current stat and stage; it does
        // not reload the stage list.
        dataBinding!!.refreshLayout.setOnRefreshListener { initListNet(1) }
        leftAdapter.bindToRecyclerView(dataBinding!!.leftRecycler)
        // Builds the categories with codes 1 to 13. The percent formatting in RightAdapter depends
        // on these codes, so changing them must stay in step with convert.
        val list: MutableList<JSONObject> = ArrayList()
        var item: JSONObject
        item = JSONObject()
        item["name"] = getStringSafe(R.string.pts)
        item["code"] = 1
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.reb)
        item["code"] = 2
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.ast)
        item["code"] = 3
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.bs)
        item["code"] = 4
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.stl)
        item["code"] = 5
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.tov)
        item["code"] = 6
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.pf)
        item["code"] = 7
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.min)
        item["code"] = 8
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.fg_pct)
        item["code"] = 9
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.pm3)
        item["code"] = 10
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.p3)
        item["code"] = 11
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.ftm)
        item["code"] = 12
        list.add(item)
        item = JSONObject()
        item["name"] = getStringSafe(R.string.ft_pct)
        item["code"] = 13
        list.add(item)
        // The first category (code 1) starts selected, and statsType is set to match before any
        // request.
        leftSelected = list[0]
        leftAdapter.setSelected(leftSelected)
        leftAdapter.setNewData(list)
        statsType = leftSelected.getIntValue("code")

        rightAdapter.bindToRecyclerView(dataBinding!!.rightRecycler)
        rightAdapter.setEmptyView(R.layout.layout_empty)
        // Keeps the empty view hidden until the first ranking response or error turns it on.
        rightAdapter.isUseEmpty(false)
        rightAdapter.setLoadMoreView(MyLoadMoreView())
        // Reaching the end of the list marks it fully loaded at once; no further page is requested
        // from here.
        rightAdapter.setOnLoadMoreListener(
            { rightAdapter.loadMoreEnd() },
            dataBinding!!.rightRecycler
        )

        subAdapter.bindToRecyclerView(dataBinding!!.subRecyclerView)
        dataBinding!!.subRecyclerView.visibility = View.VISIBLE
        // The strip takes up space but stays transparent until initNet finds stages and fades it
        // in.
        dataBinding!!.subRecyclerView.alpha = 0f
        val space = AppUtils.dpToPx(activity, 10f)
        dataBinding!!.subRecyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first item gets left spacing, while every item gets top, right and
                // bottom spacing, so the gaps between items are one space wide.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space
                }
                outRect.top = space
                outRect.right = space
                outRect.bottom = space
            }
        })

        // Unregistering first means a recreated view never leaves the receiver registered twice;
        // LocalBroadcastManager ignores a receiver it does not hold.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        val filter = IntentFilter("ACTION_ON_SAI_JI_SELECTED_BK")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            info: Long?,
            saiJi: Long?
        ): FragmentBKLianSaiQiuYuan {
            // Null ids are stored as 0, which onCreate reads back as null.
            val fragment = FragmentBKLianSaiQiuYuan()
            val bundle = Bundle()
            bundle.putLong("info", info ?: 0)
            bundle.putLong("saiJi", saiJi ?: 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Changes the football row to a basketball one: it adds a team logo, opens the basketball
     * player screen on click, and formats the stat value.
     */
    inner class RightAdapter( activity: BaseActivity) : FragmentFootballLianSaiQiuDui.RightAdapter( activity) {
        override fun convertLogo(helper: BaseViewHolder, item: JSONObject) {
            val logo = helper.getView<ImageView>(R.id.logo)
            // Loads the player photo with a cross-fade; a failed load shows the default user
            // image.
            Glide.with(this@FragmentBKLianSaiQiuYuan).load(item.getString("playerLogo")).error(
                R.mipmap.no_login_user_logo
            ).transition(
                DrawableTransitionOptions.with(
                    MyApp.crossFadeFactory
                )
            ).into(logo)

            val logo2 = helper.getView<ImageView>(R.id.logo2)
            // Shows the second logo slot and fills it with the team logo, falling back to the
            // default team image.
            logo2.visibility = View.VISIBLE
            Glide.with(this@FragmentBKLianSaiQiuYuan).load(item.getString("teamLogo")).error(R.mipmap.fb_team_default).transition(
                DrawableTransitionOptions.with(
                    MyApp.crossFadeFactory
                )
            ).into(logo2)
        }

        override fun onItemClick(item: JSONObject) {
            // Opens the player screen with the id, logo, name, team logo and team name from the
            // row.
            BasketballPlayerInfoActivity.startActivity(
                this@FragmentBKLianSaiQiuYuan.activity, item.getLongValue("playerId"), item.getString("playerLogo"), item.getString(
                    "playerName"
                ), item.getString("teamLogo"), item.getString("teamName"), 0
            )
        }

        @SuppressLint("DefaultLocale")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            super.convert(helper, item)
            helper.setText(R.id.tv02, item.getString("playerName"))
            // US symbols make the decimal separator a dot on every device. The "#.##" pattern
            // keeps up to two decimals and drops trailing zeros, so 45.5 prints as "45.5" and 3.0
            // prints as "3".
            val symbols = DecimalFormatSymbols(
                Locale.US
            )
            val df: Format = DecimalFormat("#.##", symbols)
            when (statsType) {
                // Codes 9, 11 and 13 are the fg_pct, p3 and ft_pct categories, which get a percent
                // sign; stat 9 with a count of 45.5 shows "45.5%". The code is read from the
                // fragment when a row binds.
                9, 11, 13 -> {
                    helper.setText(
                        R.id.tv03, df.format(item.getFloatValue("count")) + "%"
                    )
                }
                else -> {
                    helper.setText(
                        R.id.tv03, df.format(item.getFloatValue("count"))
                    )
                }
            }
        }
    }
}
