/*
 * Shows a team's player leaderboard for one chosen statistic, filtered by league and season.
 * onCreate parses the id-only team JSON from the arguments, and the first time the fragment
 * becomes visible it fetches the full team info. That info replaces info and calls
 * selectGroup(null, null), which defaults to the first league and that league's first season.
 * selectGroup redraws the header and calls initNet(1), which posts the league, season, stat code
 * and team id and fills the right-hand list. Category taps, pull-to-refresh and both picker popups
 * all go through selectGroup, sharing the four JSONObject fields.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbTeamPaiMingBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient

class FragmentFootballTeamPaiMing : DataBindingFragment<FFbTeamPaiMingBinding>() {

    /**
     * Team JSON: holds only "id" until getTeamInfo succeeds, then becomes that response's "data"
     * object, whose "listLeague" feeds the league picker.
     */
    private var info: JSONObject? = null
    /**
     * League shown in the header; its "listLagueSeason" array feeds the season picker, and its
     * "leagueId" is sent with each ranking request.
     */
    private var selectLeague: JSONObject? = null
    /**
     * Season shown in the header; its "seasonId" is sent with each ranking request.
     */
    private var selectSaiJi: JSONObject? = null
    /**
     * Statistic category picked in the left list; its "code" is sent as statsType.
     */
    private var selected: JSONObject? = null

    override fun getLayoutResId(): Int = R.layout.f_fb_team_pai_ming

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Refresh re-runs selectGroup with the current league and season, so the header is redrawn
        // and page 1 reloaded; before team info arrives, initNet only stops the spinner.
        dataBinding.refreshLayout.setOnRefreshListener {
            selectGroup(selectLeague, selectSaiJi)
        }
        dataBinding.label03.text = getStringSafe(R.string.players)
        val leftRecycler = findViewById(R.id.leftRecycler) as RecyclerView
        // The clicked view's tag carries its category JSONObject, which is marked selected; the
        // whole list is then redrawn and the ranking reloaded for the same league and season.
        leftAdapter = FragmentFootballLianSaiQiuDui.LeftAdapter(activity, {
            selected = it.tag as JSONObject
            leftAdapter.setSelected(selected)
            leftAdapter.notifyDataSetChanged()
            selectGroup(selectLeague, selectSaiJi)
        })
        leftAdapter.bindToRecyclerView(leftRecycler)
        // Each category has a display "name" and a "code" from 1 to 14 that is sent as statsType;
        // the list shows them in insertion order.
        val data = mutableListOf<JSONObject>()
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.goal))
            put("code", 1)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.assist))
            put("code", 2)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.shot))
            put("code", 3)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.shot_on_target_ov))
            put("code", 4)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.pass))
            put("code", 5)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.accurate_pass))
            put("code", 6)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.key_pass))
            put("code", 7)
        })

        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.tackle))
            put("code", 8)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.block_stat))
            put("code", 9)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.interception))
            put("code", 10)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.clearance))
            put("code", 11)
        })

        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.yellow_card))
            put("code", 12)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.red_card))
            put("code", 13)
        })
        data.add(JSONObject().apply {
            put("name", getStringSafe(R.string.play_time))
            put("code", 14)
        })
        // Preselects the first category (goal, code 1) so initNet's null check on selected passes
        // once team info arrives.
        selected = data[0]
        leftAdapter.setSelected(selected)
        leftAdapter.setNewData(data)
        rightAdapter = RightAdapter(activity)
        rightAdapter.bindToRecyclerView(dataBinding.rightRecycler)
        // The empty view is installed but kept hidden until the first response enables it, so it
        // does not flash while loading.
        rightAdapter.setEmptyView(R.layout.layout_empty)
        rightAdapter.isUseEmpty(false)
        rightAdapter.setLoadMoreView(MyLoadMoreView())
        // Every request here is page 1, so load-more is ended at once and the list is a single
        // page.
        rightAdapter.setOnLoadMoreListener({
            rightAdapter.loadMoreEnd()
        }, dataBinding.rightRecycler)


        // Does nothing until getTeamInfo has replaced info with an object holding a non-empty
        // "listLeague".
        dataBinding.leagueView.setOnClickListener {
            val data = info?.run {
                getJSONArray("listLeague")
            }
            if (data == null || data.size <= 0) {
                return@setOnClickListener
            }
            activity.showBottomOptionsPopup(
                getStringSafe(R.string.selection),
                data.toJavaList(JSONObject::class.java),
                selectLeague,
                {
                    // A picked league is passed with a null season, so selectGroup defaults to
                    // that league's first season.
                    val selectLeague = it.tag as JSONObject
                    //选择联赛，并且默认选择赛季第一个
                    selectGroup(selectLeague, null)
                    // The popup is stored on the clicked view under tag_001 so the row handler can
                    // close it.
                    val popup = it.getTag(R.id.tag_001) as EasyPopup
                    popup.dismiss()
                }, {
                    // On dismiss the arrow turns back to 90 degrees; if the animation throws, the
                    // rotation is set directly.
                    try {
                        AppUtils.animateRotation(dataBinding.downIv, 90f, 200L, null)
                    } catch (e: Exception) {
                        dataBinding.downIv.rotation = 90f
                    }
                })
            // Opening the popup turns the arrow to 270 degrees, using the same fallback.
            try {
                AppUtils.animateRotation(dataBinding.downIv, 270f, 200L, null)
            } catch (e: Exception) {
                dataBinding.downIv.rotation = 270f
            }
        }
        dataBinding.saiJi.setOnClickListener {
            // Seasons come from the league currently shown, so this picker stays closed until a
            // league has been resolved.
            val data = selectLeague?.run {
                getJSONArray("listLagueSeason")
            }
            if (data == null || data.size <= 0) {
                return@setOnClickListener
            }
            activity.showBottomOptionsPopup(
                getStringSafe(R.string.selection),
                data.toJavaList(JSONObject::class.java),
                selectSaiJi,
                {
                    // Keeps the current league and switches only the season.
                    val selectSaiJi = it.tag as JSONObject
                    //选择赛季
                    selectGroup(selectLeague, selectSaiJi)
                    val popup = it.getTag(R.id.tag_001) as EasyPopup
                    popup.dismiss()
                }, {
                    try {
                        AppUtils.animateRotation(dataBinding.downIv2, 90f, 200L, null)
                    } catch (e: Exception) {
                        dataBinding.downIv2.rotation = 90f
                    }
                })
            try {
                AppUtils.animateRotation(dataBinding.downIv2, 270f, 200L, null)
            } catch (e: Exception) {
                dataBinding.downIv2.rotation = 270f
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument string from newInstance holds only the team "id".
        info = JSON.parseObject(args.getString("info"))
    }

    /**
     * Both requests wait until the fragment is first shown to the user.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initInfoNet()
    }

    private lateinit var rightAdapter: RightAdapter

    /**
     * Loads the full team record, including its leagues and seasons, on the IO dispatcher; any
     * exception becomes a null result.
     */
    private fun initInfoNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val c = MainActivity.createCommonParams(activity, "getTeamInfo")
                c.put("teamId", info?.getLongValue("id"))
                c.put("teamLeague", true)
                try {
                    val response =
                        HttpClient.postString().url(ApiUrls.API_URL).content(c.toJSONString()).build().execute().body
                    JSON.parseObject(response!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // On failure, info keeps only its id and selectGroup is not called, so no league,
            // season or ranking is shown.
            val data = net.await() ?: return@launch
            // Later requests read the team id from this replaced object, not from the argument
            // JSON.
            info = data.getJSONObject("data")
            selectGroup(null, null)
        }
    }

    /**
     * Resolves the selection and reloads. A null league means the first entry of info's
     * "listLeague" and a cleared season; a null season means the first entry of that league's
     * "listLagueSeason". For example, selectGroup(L, null) keeps L and picks L's first season.
     */
    private fun selectGroup(selectLeague: JSONObject?, selectSaiJi: JSONObject?) {
        this.selectLeague = selectLeague
        this.selectSaiJi = selectSaiJi
        if (this.selectLeague == null) {
            // The season list belongs to a league, so a defaulted league also needs a defaulted
            // season.
            this.selectSaiJi = null
            info?.run {
                val array = getJSONArray("listLeague")
                if (AppUtils.isNotEmptyArray(array)) {
                    this@FragmentFootballTeamPaiMing.selectLeague = array.getJSONObject(0)
                }
            }
        }
        if (this.selectSaiJi == null) {
            this.selectLeague?.run {
                val array = getJSONArray("listLagueSeason")
                if (AppUtils.isNotEmptyArray(array)) {
                    this@FragmentFootballTeamPaiMing.selectSaiJi = array.getJSONObject(0)
                }
            }
        }
        // The league logo falls back to the default league image while loading or on error.
        this.selectLeague?.run {
            Glide.with(this@FragmentFootballTeamPaiMing)
                .load(getString("logo"))
                .placeholder(R.mipmap.fb_league_default)
                .error(R.mipmap.fb_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.leagueLogo)
            dataBinding.leagueName.text = this.getString("name")
        }
        this.selectSaiJi?.run {
            dataBinding.saiJiTv.text = this.getString("name")
        }
        // Every selection change restarts from page 1, replacing the list.
        initNet(1)
    }

    /**
     * Last page that produced data; it is set on page 1 and on each non-empty appended page.
     */
    private var currentPage = 1

    private fun initNet(page: Int) {
        // If a league or season list is empty, or team info has not arrived, the spinner stops and
        // no request is sent.
        if (info == null || selectLeague == null || selectSaiJi == null || selected == null) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val c = MainActivity.createCommonParams(activity, "getPlayerSeasonStangding")
                c.put("leagueId", selectLeague?.getString("leagueId"))
                c.put("seasonId", selectSaiJi?.getString("seasonId"))
                c.put("statsType", selected?.getIntValue("code"))
                c.put("teamId", info?.getLongValue("id"))
                try {
                    val response =
                        HttpClient.postString().url(ApiUrls.API_URL).content(c.toJSONString()).build().execute().body
                    JSON.parseObject(response!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val data = net.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // From the first answer on, an empty or failed result shows the empty layout.
            rightAdapter.isUseEmpty(true)
            if (data != null) {
                val jsonArray = data.getJSONObject("data")?.getJSONArray("listPlayer")
                // This is null when "data" or "listPlayer" is missing; setNewData(null) then
                // leaves the list empty.
                val list = jsonArray?.toJavaList(JSONObject::class.java)
                if (page == 1) {
                    currentPage = page
                    rightAdapter.setNewData(list)
                } else {
                    // A later page is appended only when it has rows; an empty page marks the end
                    // of loading.
                    if (AppUtils.isNotEmptyCollection(list)) {
                        currentPage = page
                        rightAdapter.addData(list!!)
                        rightAdapter.loadMoreComplete()
                    } else {
                        rightAdapter.loadMoreEnd()
                    }
                }
            } else {
                // On failure, page 1 clears the list, while a later page marks load-more as
                // failed.
                if (page > 1) {
                    rightAdapter.loadMoreFail()
                } else {
                    rightAdapter.setNewData(null)
                }
            }
        }
    }

    /**
     * Reuses FragmentFootballLianSaiQiuDui.RightAdapter's rows but binds player fields and opens
     * the player page.
     */
    inner class RightAdapter(activity: BaseActivity) : FragmentFootballLianSaiQiuDui.RightAdapter(activity) {

        override fun convertLogo(helper: BaseViewHolder, item: JSONObject) {
            // Shows the player photo, using the default avatar as placeholder and on error, and
            // hides the second logo view.
            val logo = helper.getView<ImageView>(R.id.logo)
            Glide.with(this@FragmentFootballTeamPaiMing)
                .load(item.getString("playerLogo"))
                .error(R.mipmap.no_login_user_logo)
                .placeholder(R.mipmap.no_login_user_logo)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)
            helper.getView<ImageView>(R.id.logo2).visibility = View.GONE
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Runs the base binding first, then overwrites tv02 with the player's name.
            super.convert(helper, item)
            helper.setText(R.id.tv02, item.getString("playerName"))
        }

        override fun onItemClick(item: JSONObject) {
            // Passes the row's player id, logo and name and its team logo and name to the player
            // page.
            FootballPlayerInfoActivity.startActivity(
                this@FragmentFootballTeamPaiMing.activity,
                item.getLongValue("playerId"),
                item.getString("playerLogo"),
                item.getString("playerName"),
                item.getString("teamLogo"),
                item.getString("teamName"),
                0
            )
        }

    }

    /**
     * Assigned in onViewCreated before any click or selection can reach it.
     */
    private lateinit var leftAdapter: FragmentFootballLianSaiQiuDui.LeftAdapter

    companion object {

        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballTeamPaiMing {
            val f = FragmentFootballTeamPaiMing()
            val args = Bundle()
            val j = JSONObject()
            j["id"] = info["id"]
            args.putString("info", j.toJSONString())
            f.arguments = args
            return f
        }
    }

}
