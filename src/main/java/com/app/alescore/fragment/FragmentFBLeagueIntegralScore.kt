/*
 * Shows a football league's standings table in a pull-to-refresh list for one league id and one
 * stage, both passed in through the arguments bundle. If the stage is flagged as a group stage,
 * getGroupNet posts a cup query and flattens every group's teams into one list. Otherwise getNet
 * posts a standings query for the overall, home or away tab chosen in the top bar. Both paths copy
 * the request's season and tab back into the parsed JSON, so onSuccess can drop answers that no
 * longer match the current stage or tab. Rows go to ScoreAdapter, which picks a layout from each
 * row's itemType and numbers, colours and heads rows by comparing each one with the row before it.
 */
package com.app.alescore.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BaseAdapter
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbLianSaiJiFenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.ChartScale
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.SpHelper
import unnamed.ToastUtils

class FragmentFBLeagueIntegralScore
    : DataBindingFragment<FFbLianSaiJiFenBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            info: Long,
            stage: JSONObject?,
            targetTeamId: Long?
        ): FragmentFBLeagueIntegralScore {
            // The stage object is stored as a JSON string, and a null target team is stored as -1
            // because a Bundle long cannot hold null. onCreate and targetTeamId read these same
            // keys back.
            val fragment = FragmentFBLeagueIntegralScore()
            val bundle = Bundle()

            bundle.putLong("info", info)
            bundle.putString("stage", stage?.toJSONString())
            bundle.putLong("targetTeamId", targetTeamId ?: -1)

            fragment.arguments = bundle
            return fragment
        }
    }

    //联赛id
    private var infoId: Long? = null

    //阶段信息
    private var stage: JSONObject? = null

    //目标身份ID
    private val targetTeamId by lazy {
        // Read from the arguments on first use; it is -1 when newInstance received null, and
        // MyAdapter compares it with each row's id.
        args.getLongValue("targetTeamId")
    }


    //组网络
    private fun getGroupNet() {
        // Group-stage request: asks for the cup standings of every group in the stage in a single
        // call.
        val jsonObject =
            MainActivity.createCommonParams(
                activity,
                "queryTeamSeasonsScoreListForCup"
            )
        jsonObject.put("leagueId", infoId)
        jsonObject.put("leagueSeasonId", stage?.getLongValue("seasonId"))

        // Collects the id of every entry in the stage's groupList. A missing list still sends
        // stageIdList, as an empty array.
        val stageIdList = stage?.getJSONArray("groupList")?.map {
            (it as JSONObject).getLongValue("id")
        }
        jsonObject.put("stageIdList", JSONArray(stageIdList ?: emptyList<Long>()))

        // The season id is also sent as a header, so parseNetworkResponse can copy it from the
        // request into the result and tie each answer to the season it was asked for.
        HttpClient.postString()
            .url(ApiUrls.API_URL)
            .addHeader("leagueSeasonId", jsonObject.getString("leagueSeasonId") ?: "")
            .content(jsonObject.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject?>() {
                override fun onSuccess(result: JSONObject?, i: Int) {
                    // A null result, a missing data object or a missing list all end as a null
                    // list, which shows the empty view.
                    val list: MutableList<JSONObject>? = if (result != null) {
                        val leagueSeasonIdRes =
                            result.getString("leagueSeasonId")

                        // Stale-answer guard: if the stage is null, or the season copied from the
                        // request header differs from the current stage's seasonId, the response
                        // is dropped with a toast and the list stays as it was.
                        if (null == stage) {
                            ToastUtils.show("已过期，丢弃数据！！！！")
                            return
                        } else {
                            if (leagueSeasonIdRes != stage?.getString("seasonId")) {
                                ToastUtils.show("已过期，丢弃数据！！！！")
                                return
                            }
                        }

                        val data = result.getJSONObject("data")
                        if (data != null) {
                            val leagueIntroduce = data.getString("leagueIntroduce")
                            val array = data.getJSONArray("list")
                            if (array != null) {
                                // Team rows carry no itemType, so they use layout type 0. A
                                // non-empty league introduction is appended after them as one type
                                // 3 row.
                                array.toJavaList(JSONObject::class.java)
                                    .apply {
                                        if (!leagueIntroduce.isNullOrEmpty()) {
                                            val infoJsonObject = JSONObject().apply {
                                                put("itemType", 3)
                                                put("content", leagueIntroduce)
                                            }
                                            add(infoJsonObject)
                                        }
                                    }
                            } else null
                        } else null
                    } else null

                    // The empty view is switched on only once a result arrives, so it does not
                    // appear while the first load is pending.
                    adapter.isUseEmpty(true)
                    adapter.setNewData(list)
                }

                // On failure the list is cleared and the empty view is shown.
                override fun onError(call: Call, e: Exception, i: Int) {
                    e.printStackTrace()
                    adapter.isUseEmpty(true)
                    adapter.setNewData(null)
                }

                // AppUtils.stopRefresh is called on the refresh layout here in onBefore, not after
                // the result arrives.
                override fun onBefore(i: Int) {
                    super.onBefore(i)
                    AppUtils.stopRefresh(
                        dataBinding.refreshLayout,
                    )
                }

                // Runs on the raw response before onSuccess. Each entry of data.mapList adds its
                // teams array to one flat data.list; for example, two groups of four teams give
                // eight rows in group order.
                override fun parseNetworkResponse(response: Response, i: Int): JSONObject? {
                    if (response.body != null) {
                        val json = JSON.parseObject(response.body?.string())
                        val data = json.getJSONObject("data")
                        if (data != null) {
                            val teams = JSONArray()
                            data.getJSONArray("mapList")?.apply {
                                for (i in 0 until size) {
                                    val jsonObject = getJSONObject(i)
                                    jsonObject?.getJSONArray("teams")?.let {
                                        teams.addAll(it)
                                    }
                                }
                            }

                            data.put("list", teams)
                        }
                        // The request's own leagueSeasonId header is copied into the result, and
                        // onSuccess compares it with the current stage.
                        json.put("leagueSeasonId", response.request.header("leagueSeasonId"))
                        return json
                    } else {
                        return null
                    }
                }
            })
    }

    // League request for one stage, split by the tab tag kept on zongBang.
    private fun getNet() {
        val jsonObject =
            MainActivity.createCommonParams(activity, "queryLeagueFootballTeamScore")
        jsonObject.put("leagueId", infoId)
        jsonObject.put("leagueSeasonId", stage?.getLongValue("seasonId"))
        jsonObject.put("stageId", stage?.getLongValue("id"))
        // The tab tag is the string "0", "1" or "2" set by the three tab buttons;
        // ApiUrls.toIntValue converts it for the request body.
        jsonObject.put(
            "leagueSessionType",
            ApiUrls.toIntValue(dataBinding.zongBang.tag)
        )

        // Season id and tab are both sent as headers, so the response can be matched to the
        // request that produced it.
        HttpClient.postString()
            .url(ApiUrls.API_URL)
            .addHeader("leagueSeasonId", jsonObject.getString("leagueSeasonId") ?: "")
            .addHeader("leagueSessionType", jsonObject.getString("leagueSessionType") ?: "")
            .content(jsonObject.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject?>() {
                override fun onSuccess(result: JSONObject?, i: Int) {
                    val list: MutableList<JSONObject>? =
                        if (result != null) {
                            val leagueSeasonId =
                                result.getString("leagueSeasonId")
                            val leagueSessionType =
                                result.getString("leagueSessionType")

                            if (null == stage) {
                                ToastUtils.show("已过期，丢弃数据！！！！")
                                return
                            } else {
                                if (leagueSeasonId != stage?.getString("seasonId")) {
                                    ToastUtils.show("已过期，丢弃数据！！！！")
                                    return
                                }
                            }

                            // Second guard, for the tab: if the user switched tabs while this
                            // request was in flight, the echoed leagueSessionType no longer equals
                            // the tag and the result is dropped.
                            if (dataBinding.zongBang.tag != null) {
                                if (leagueSessionType != dataBinding.zongBang.tag as String) {
                                    ToastUtils.show("已过期，丢弃数据！！！！")
                                    return
                                }
                            }

                            val data = result.getJSONObject("data")
                            if (data != null) {
                                val leagueIntroduce = data.getString("leagueIntroduce")
                                val array = data.getJSONArray("footballTeamScoreVoList")
                                if (array != null) {
                                    // Unlike the group path, one trailing row is always added: a
                                    // type 2 spacer when there is no introduction, otherwise a
                                    // type 3 row holding the introduction text.
                                    array.toJavaList(JSONObject::class.java)
                                        ?.apply {
                                            if (leagueIntroduce.isNullOrEmpty()) {
                                                val zhengChangJsonObject = JSONObject().apply {
                                                    put("itemType", 2)
                                                }
                                                add(zhengChangJsonObject)
                                            } else {
                                                val infoJsonObject = JSONObject().apply {
                                                    put("itemType", 3)
                                                    put("content", leagueIntroduce)
                                                }
                                                add(infoJsonObject)
                                            }
                                        }
                                } else null
                            } else null
                        } else null

                    adapter.isUseEmpty(true)
                    adapter.setNewData(list)
                }

                override fun onError(call: Call, e: Exception, i: Int) {
                    e.printStackTrace()
                    adapter.isUseEmpty(true)
                    adapter.setNewData(null)
                }

                override fun onBefore(i: Int) {
                    super.onBefore(i)
                    AppUtils.stopRefresh(
                        dataBinding.refreshLayout
                    )
                }

                // Copies both request headers into the parsed body, so onSuccess can check season
                // and tab.
                override fun parseNetworkResponse(response: Response, i: Int): JSONObject? {
                    if (response.body != null) {
                        val json = JSON.parseObject(response.body?.string())
                        json.put("leagueSeasonId", response.request.header("leagueSeasonId"))
                        json.put(
                            "leagueSessionType",
                            response.request.header("leagueSessionType")
                        )
                        return json
                    } else {
                        return null
                    }
                }
            })
    }

    // Declared lateinit and set in onViewCreated. Every callback touches it, so a request must not
    // complete before the view is created.
    private lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.args
        // Arguments are read once here; stage is parsed back from the string that newInstance
        // stored.
        this.infoId = bundle.getLongValue("info")
        this.stage = JSON.parseObject(bundle.getString("stage"))
    }

    private fun initNet() {
        // Without a league or a stage nothing is requested; only the refresh indicator is stopped.
        if (infoId == null || stage == null) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }

        if (isGroup()) {
            getGroupNet()
        } else {
            getNet()
        }
    }

    // A stage whose isGroup field equals 1 uses the group request and hides the tab bar. Any other
    // value, or a missing field, counts as not a group.
    private fun isGroup() =
        stage?.getIntValue("isGroup") == 1

    // Single entry point for tab clicks and first visibility; it passes through the same checks as
    // pull-to-refresh.
    private fun startNet() = initNet()

    override fun getLayoutResId() = R.layout.f_fb_lian_sai_ji_fen

    // The first load waits until the fragment is first shown to the user; onViewCreated does not
    // start it.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(com.mobile.auth.R.color.colorAccent)
        )
        // Pull-to-refresh repeats the request for the current stage and tab.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        adapter = MyAdapter().apply {
            bindToRecyclerView(dataBinding.recyclerView)
        }

        // The empty layout is registered here but kept off until a response or an error arrives.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        // Group stages have no home/away split, so the top card and header are hidden and no tab
        // listeners or tab tag are set.
        if (isGroup()) {
            dataBinding.topCard.visibility = View.GONE
            //顶部
            dataBinding.topView.root.visibility = View.GONE
        } else {
            dataBinding.topCard.visibility = View.VISIBLE
            //顶部
            dataBinding.topView.root.visibility = View.VISIBLE

            // Each tab highlights itself, greys the other two, stores its session type on
            // zongBang.tag and reloads. The tag lives on zongBang for all three tabs because
            // getNet reads it only from there.
            dataBinding.zongBang.setOnClickListener {
                dataBinding.zongBang.setTextColor(0xFF0082E0.toInt())
                dataBinding.zhuChang.setTextColor(0xFF7F8C8D.toInt())
                dataBinding.keChang.setTextColor(0xFF7F8C8D.toInt())
                dataBinding.zongBang.tag = "0"
                startNet()
            }

            dataBinding.zhuChang.setOnClickListener {
                dataBinding.zongBang.setTextColor(0xFF7F8C8D.toInt())
                dataBinding.zhuChang.setTextColor(0xFF0082E0.toInt())
                dataBinding.keChang.setTextColor(0xFF7F8C8D.toInt())
                dataBinding.zongBang.tag = "1"
                startNet()
            }

            dataBinding.keChang.setOnClickListener {
                dataBinding.zongBang.setTextColor(0xFF7F8C8D.toInt())
                dataBinding.zhuChang.setTextColor(0xFF7F8C8D.toInt())
                dataBinding.keChang.setTextColor(0xFF0082E0.toInt())
                dataBinding.zongBang.tag = "2"
                startNet()
            }
            //默认总榜
            dataBinding.zongBang.setTextColor(0xFF0082E0.toInt())
            dataBinding.zhuChang.setTextColor(0xFF7F8C8D.toInt())
            dataBinding.keChang.setTextColor(0xFF7F8C8D.toInt())
            // The default tab is the overall table, type "0". It is set before the first load, so
            // getNet always sends a tab.
            dataBinding.zongBang.tag = "0"
        }
    }

    // Standings adapter with open hooks, so subclasses can change numbering, headers, colours or
    // click handling. Setting showColor to false turns off the per-row status tint and label.
    open class ScoreAdapter(
        val activity: BaseActivity,
        val showColor: Boolean = true
    ) :
        BaseAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            // ItemTypeDelegate chooses the layout from each row's itemType: 0 is a team row, 1 a
            // colour legend, 3 a text description and 2 an empty spacer.
            multiTypeDelegate = ItemTypeDelegate()
            multiTypeDelegate
                .registerItemType(
                    0,
                    R.layout.item_football_bei_sai_ji_fen
                )
                .registerItemType(
                    1,
                    R.layout.item_league_integral_color_theme
                )
                .registerItemType(
                    3,
                    R.layout.item_league_integral_desc
                )
                .registerItemType(
                    2,
                    R.layout.item_view_space
                )
        }

        /**
         * Legend row: a circle tinted with the row's color, its text, and a top padding taken in
         * dp from the top field.
         */
        open fun convertColorTheme(helper: BaseViewHolder, item: JSONObject) {
            val imageView = helper.getView<ImageView>(R.id.imageView)
            imageView.setImageResource(R.drawable.shape_circle_bg_eeeeee)
            imageView.setColorFilter(Color.parseColor(item.getString("color")))
            helper.setText(R.id.textView, item.getString("text"))
            helper.getView<View>(R.id.itemMain)
                .setPadding(0, AppUtils.dpToPx(activity, item.getFloatValue("top")), 0, 0)
        }

        /**
         * Section header: all three parts are shown first, then hidden again if the previous row
         * has the same groupName, so only the first row of each group shows them. Two rows with no
         * group name also count as the same group, and row 0 always shows the header.
         */
        open fun convertTitle(helper: BaseViewHolder, item: JSONObject) {
            helper.setGone(R.id.itemTitleView, true)
            helper.setGone(R.id.itemTitleLine, true)
            helper.setGone(R.id.topSpace, true)

            val groupName = item.getString("groupName")
            helper.setText(R.id.groupName, groupName)

            //itemTitleView
            val adapterPosition = helper.adapterPosition
            if (adapterPosition >= 1) {
                val targetItem = data[adapterPosition - 1]
                val targetGroupName = targetItem.getString("groupName")
                if ((groupName == null && targetGroupName == null)
                    || (groupName != null
                            && groupName == targetGroupName)
                ) {
                    helper.setGone(R.id.itemTitleView, false)
                    helper.setGone(R.id.itemTitleLine, false)
                    helper.setGone(R.id.topSpace, false)
                }
            }
        }

        /**
         * Uses the short name when the stored team-name preference is 1, and the full name
         * otherwise.
         */
        private fun getTeamName(item: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(activity) == 1) {
                item.getString("nameCnShort")
            } else {
                item.getString("nameCn")
            }
        }

        /**
         * teamUpgradeStatus is a |-separated string: part 0 is a colour, part 1 the default label
         * and part 2 the label for the zht language. For "#33AA55|A|B" this returns A, or B under
         * zht. Under zht, if part 2 is missing the out-of-range lookup throws and is caught,
         * leaving A; if part 2 is empty, part 1 is read again.
         */
        private fun getTeamStatusName(item: JSONObject): String? {
            var status: String? = null
            try {
                status =
                    item.getString("teamUpgradeStatus")?.split("|")?.get(1)
            } catch (e: Exception) {
            }

            if (SpHelper.getLanguage(activity) == "zht") {
                try {
                    status =
                        item.getString("teamUpgradeStatus")?.split("|")?.get(2)
                } catch (e: Exception) {
                }

                //繁体不存在时使用默认值
                if (status.isNullOrEmpty()) {
                    try {
                        status =
                            item.getString("teamUpgradeStatus")?.split("|")?.get(1)
                    } catch (e: Exception) {
                    }
                }
            }

            return status
        }

        open fun convertScore(helper: BaseViewHolder, item: JSONObject) {
            convertTitle(helper, item)

            val groupName = item.getString("groupName")

            //计list算顺序
            val adapterPosition = helper.adapterPosition

            // The rank restarts at 1 on the first row and at each change of groupName; otherwise
            // it is the previous row's stored index plus one. The result is written back into the
            // item so the next row can read it. A previous row that was never bound reads as 0,
            // which gives rank 1.
            val index = if (adapterPosition >= 1) {
                val targetItem = data[adapterPosition - 1]
                val targetGroupName = targetItem.getString("groupName")
                if ((groupName == null && targetGroupName == null)
                    || (groupName != null
                            && groupName == targetGroupName)
                ) {
                    targetItem.getIntValue("index") + 1
                } else {
                    1
                }
            } else {
                1
            }

            item.put("index", index)


            helper.setText(R.id.number, item.getString("index"))

            // Part 0 of teamUpgradeStatus is the status colour; it is null when the field is
            // missing.
            val color: String? = try {
                item.getString("teamUpgradeStatus")?.split("|")?.get(0)
            } catch (e: Exception) {
                null
            }

            val teamStatusName = getTeamStatusName(item)

            val isColorString = AppUtils.isColorString(color)
            // A valid colour string tints the row at alpha 102 of 255 (about 40%), but only when
            // showColor is on. Otherwise the row is made transparent, so a recycled view drops any
            // earlier tint.
            if (isColorString && showColor) {
                val alpha = 102
                val rgb = Color.parseColor(color)
                helper.setBackgroundColor(
                    R.id.itemMain,
                    ColorUtils.setAlphaComponent(rgb, alpha)
                )
            } else {
                helper.setBackgroundColor(R.id.itemMain, Color.TRANSPARENT)
            }

            // The status label is hidden first so recycled views do not keep it. It is then shown
            // only on the first row of a run with the same status name; for example, three
            // consecutive rows labelled A show the label once, on the first.
            helper.setVisible(R.id.teamStatusName, false)
            helper.setVisible(R.id.teamStatusNameBg, false)
            if (isColorString && showColor && !teamStatusName.isNullOrEmpty()) {
                val isUse =
                    if (adapterPosition <= 0) {
                        true
                    } else {
                        val targetItem = data[adapterPosition - 1]
                        val targetTeamUpgradeStatus =
                            getTeamStatusName(
                                targetItem
                            )
                        teamStatusName != targetTeamUpgradeStatus
                    }

                if (isUse) {
                    helper.setVisible(R.id.teamStatusName, true)
                    helper.setVisible(R.id.teamStatusNameBg, true)
                    helper.setText(R.id.teamStatusName, teamStatusName)
                    // The label background is the status colour darkened by 0x20 per channel, with
                    // 0 given to ChartScale.clampMin as the minimum. For example, #8040A0 becomes
                    // #602080.
                    helper.getView<ImageView>(R.id.teamStatusNameBg)
                        .setColorFilter(
                            Color.parseColor(color).let {
                                Color.rgb(
                                    ChartScale.clampMin(
                                        0,
                                        ((it shr 16) and 0xFF) - 0x20
                                    ),
                                    ChartScale.clampMin(
                                        0,
                                        ((it shr 8) and 0xFF) - 0x20
                                    ),
                                    ChartScale.clampMin(
                                        0,
                                        ((it shr 0) and 0xFF) - 0x20
                                    )
                                )
                            }
                        )
                }
            }

            val imageView = helper.getView<ImageView>(R.id.logo)
            val mainLogoUrl = item.getString("teamLogo")
            // The logo is loaded with a circle crop, showing the default team image while loading
            // and on error.
            Glide.with(activity)
                .load(mainLogoUrl)
                .error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default)
                .transform(CircleCrop())
                .transition(
                    DrawableTransitionOptions.with(
                        MyApp.crossFadeFactory
                    )
                )
                .into(imageView)

            helper.setText(R.id.name, getTeamName(item))
            helper.setText(R.id.changchi, item.getString("played"))
            helper.setText(
                R.id.shengpingfu,
                String.format(
                    "%s/%s/%s",
                    item.getString("win"),
                    item.getString("draw"),
                    item.getString("lose")
                )
            )
            helper.setText(
                R.id.jinshi,
                String.format(
                    "%s/%s",
                    item.getString("goalsFor"),
                    item.getString("goalsAgainst")
                )
            )
            helper.setText(R.id.jifen, item.getString("point"))

            // The row's JSON is stored as the card's tag, so the shared itemClick listener can
            // tell which team was tapped.
            helper.getView<View>(R.id.cardView).tag = item
            helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)
        }

        /**
         * Opens the team page with the row's id, teamLogo, nameCn and country fields, passing 0 as
         * the last argument.
         */
        open fun onItemClick(item: JSONObject) {
            FootballTeamInfoActivity.startActivity(
                activity, item.getLongValue("id"),
                item.getString("teamLogo"),
                item.getString("nameCn"),
                item.getString("countryLogo"),
                item.getString("countryName"), 0
            )
        }

        /**
         * Type 3 only sets its text, and type 2 needs no binding. Type 0, and any type not matched
         * here, falls through to convertScore.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                1 -> {
                    convertColorTheme(helper, item)
                }

                3 -> {
                    helper.setText(R.id.textView, item.getString("content"))
                }

                2 -> {

                }

                else -> {
                    convertScore(helper, item)
                }
            }
        }

        private val itemClick = View.OnClickListener {
            val vh = it.tag as JSONObject
            onItemClick(vh)
        }
    }

    // Per-fragment adapter: it shows the team passed as targetTeamId in red and all other names in
    // black, and shows group headers only for group stages.
    inner class MyAdapter : ScoreAdapter(activity) {
        override fun convertScore(helper: BaseViewHolder, item: JSONObject) {
            super.convertScore(helper, item)
            val id = item.getLongValue("id")
            // Both colours are set on every bind, so recycled rows do not keep the highlight.
            if (targetTeamId == null || id != targetTeamId) {
                helper.setTextColor(R.id.name, Color.BLACK)
            } else {
                helper.setTextColor(R.id.name, 0xFFFE3844.toInt())
            }
        }

        /**
         * Outside group stages every header part is hidden, because the league table forms a
         * single section.
         */
        override fun convertTitle(helper: BaseViewHolder, item: JSONObject) {
            if (isGroup()) {
                super.convertTitle(helper, item)
            } else {
                helper.setGone(R.id.itemTitleView, false)
                helper.setGone(R.id.topSpace, false)
                helper.setGone(R.id.itemTitleLine, false)
            }
        }
    }

}
