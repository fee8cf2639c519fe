/*
 * Shows a ranking of one basketball team's players for a chosen statistic, league and season. The
 * fragment arguments carry a trimmed team JSON, which onCreate parses into info. The first time
 * the fragment becomes visible, selectGroup picks default selections, updates the header and calls
 * initNet. initNet fetches the ranking on the IO dispatcher and fills the right-hand list on the
 * main thread. Tapping a stat type, choosing a league or season from a bottom popup, and
 * pull-to-refresh all go through selectGroup, which shares selectLeague, selectSaiJi, selected and
 * statsType with initNet and RightAdapter.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballPlayerInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbTeamPaiMingBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

/**
 * The left adapter's click handler redraws the whole list with notifyDataSetChanged, which this
 * annotation allows.
 */
@SuppressLint("NotifyDataSetChanged")
class FragmentBKTeamPaiMing : DataBindingFragment<FFbTeamPaiMingBinding>() {
    
    companion object {
        /**
         * Only listLeague, id and name are copied into a fresh object and stored as a JSON string,
         * so the bundle holds just the keys this fragment reads later.
         */
        fun createInstance(info: JSONObject): FragmentBKTeamPaiMing {
            val fragment = FragmentBKTeamPaiMing()
            val bundle = Bundle()
            val small = JSONObject()
            small["listLeague"] = info["listLeague"]
            small["id"] = info["id"]
            small["name"] = info["name"]
            bundle.putString("info", small.toJSONString())
            fragment.arguments = bundle
            return fragment
        }
    
        /**
         * JvmStatic lets Java callers write FragmentBKTeamPaiMing.newInstance without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentBKTeamPaiMing {
            return createInstance(info)
        }
    }
    
    /**
     * Parsed from the arguments in onCreate; initNet stops without a request while this is null.
     */
    var info: JSONObject? = null
    /**
     * The current league; selectGroup is the only place in this file that assigns it.
     */
    var selectLeague: JSONObject? = null
    /**
     * The current season within selectLeague; selectGroup resets it to null whenever the league
     * falls back to its default.
     */
    var selectSaiJi: JSONObject? = null
    /**
     * The highlighted stat-type entry; it starts as the first type and is replaced when a row is
     * tapped in the left list.
     */
    private var selected : JSONObject? = null
    /**
     * The code of the selected stat type. It is sent as the request's statsType, and
     * RightAdapter.convert reads it to decide on the percent sign.
     */
    var statsType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Passing two nulls makes selectGroup choose the first league and that league's first
        // season, then load page 1.
        selectGroup(null, null)
    }
    
    override fun getLayoutResId(): Int {
        return R.layout.f_fb_team_pai_ming
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Refresh keeps the current league and season and reloads page 1 through selectGroup.
        dataBinding.refreshLayout.setOnRefreshListener { selectGroup(selectLeague, selectSaiJi) }

        dataBinding.label03.text = getStringSafe(R.string.players)
        
        leftAdapter.bindToRecyclerView(dataBinding.leftRecycler)
        // Codes 1 to 13 follow the display order. Each code is sent to the server unchanged, and
        // convert treats codes 9, 11 and 13 as percentages.
        val types: MutableList<JSONObject> = ArrayList()
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.pts)
            this["code"] = 1
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.reb)
            this["code"] = 2
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.ast)
            this["code"] = 3
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.bs)
            this["code"] = 4
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.stl)
            this["code"] = 5
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.tov)
            this["code"] = 6
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.pf)
            this["code"] = 7
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.min)
            this["code"] = 8
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.fg_pct)
            this["code"] = 9
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.pm3)
            this["code"] = 10
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.p3)
            this["code"] = 11
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.ftm)
            this["code"] = 12
        })
        types.add(JSONObject().apply {
            this["name"] = getStringSafe(R.string.ft_pct)
            this["code"] = 13
        })

        // Preselecting the first type (code 1) gives selected a value, so initNet's null check on
        // it passes.
        selected = types[0]
        leftAdapter.setSelected(selected)
        leftAdapter.setNewData(types)
      
        statsType = selected!!.getIntValue("code")
        
        rightAdapter.bindToRecyclerView(dataBinding.rightRecycler)
        rightAdapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until the first response arrives; initNet switches it on.
        rightAdapter.isUseEmpty(false)
        rightAdapter.setLoadMoreView(MyLoadMoreView())
        // Load-more is ended as soon as it triggers, so the list keeps only what selectGroup's
        // page-1 load returned.
        rightAdapter.setOnLoadMoreListener({
            rightAdapter.loadMoreEnd()
        }, dataBinding.rightRecycler)

        dataBinding.leagueView.setOnClickListener {
            val allList = info?.getJSONArray("listLeague")
            // The league popup opens only when listLeague has entries.
            if (allList != null && allList.size > 0) {
                activity.showBottomOptionsPopup(
                    getStringSafe(R.string.selection),
                    allList.toJavaList(JSONObject::class.java),
                    selectLeague,
                    { v ->
                        val sl = v.tag as JSONObject
                        // A null season lets selectGroup pick the chosen league's first season.
                        selectGroup(sl, null)
                        // The popup stores itself under tag_001 on each option view, so the click
                        // handler can dismiss it.
                        val popup = v.getTag(R.id.tag_001) as EasyPopup
                        popup.dismiss()
                    }, {
                        // When the popup closes, the arrow turns back to 90 degrees. If the
                        // animation throws, the rotation is set directly.
                        try {
                            AppUtils.animateRotation(dataBinding.downIv, 90f, 200, null)
                        } catch (e : Exception) {
                            dataBinding.downIv.rotation = 90f
                        }
                    }
                )
                // The arrow turns to 270 degrees while the popup is open, with the same fallback
                // if the animation throws.
                try {
                    AppUtils.animateRotation(dataBinding.downIv, 270f, 200, null)
                } catch (e : Exception) {
                    dataBinding.downIv.rotation = 270f
                }
            }
        }

        dataBinding.saiJi.setOnClickListener { _ ->
            val cur = selectLeague
            // Seasons belong to a league, so nothing opens until a league is selected.
            if (cur == null) return@setOnClickListener
            val allList = cur.getJSONArray("listLagueSeason")
            if (allList != null && allList.size > 0) {
                activity.showBottomOptionsPopup(
                    getStringSafe(R.string.selection),
                    allList.toJavaList(JSONObject::class.java),
                    selectSaiJi,
                    { v ->
                        val sl = v.tag as JSONObject
                        // This keeps the current league and replaces only the season.
                        selectGroup(selectLeague, sl)
                        val popup = v.getTag(R.id.tag_001) as EasyPopup
                        popup.dismiss()
                    }, {
                        try {
                            AppUtils.animateRotation(dataBinding.downIv2, 90f, 200, null)
                        } catch (e : Exception) {
                            dataBinding.downIv2.rotation = 90f
                        }
                    }
                )
                try {
                    AppUtils.animateRotation(dataBinding.downIv2, 270f, 200, null)
                } catch (e : Exception) {
                    dataBinding.downIv2.rotation = 270f
                }
            }
        }
        
    }

    /**
     * Resolves defaults before loading. Example: selectGroup(null, someSeason) discards
     * someSeason, takes listLeague[0], then takes that league's first listLagueSeason entry. A
     * null season with a league set only fills in that league's first season.
     */
    private fun selectGroup(selectLeague: JSONObject?, selectSaiJi: JSONObject?) {
        this.selectLeague = selectLeague
        this.selectSaiJi = selectSaiJi
        if (this.selectLeague == null) {
            this.selectSaiJi = null
            val allList = info?.getJSONArray("listLeague")
            if (AppUtils.isNotEmptyArray(allList)) {
                this.selectLeague = allList?.getJSONObject(0)
            }
        }
        if (this.selectSaiJi == null) {
            val group = this.selectLeague
            group?.let {
                val allList = group.getJSONArray("listLagueSeason")
                if (AppUtils.isNotEmptyArray(allList)) {
                    this.selectSaiJi = allList?.getJSONObject(0)
                }
            }
        }
        // The header changes only for a non-null selection; otherwise the previous logo, league
        // name and season text stay.
        val group = this.selectLeague
        if (group != null) {
            Glide.with(this)
                .load(group.getString("logo"))
                .placeholder(R.mipmap.bk_league_default)
                .error(R.mipmap.bk_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.leagueLogo)
            dataBinding.leagueName.text = group.getString("name")
        }
        val saiJi = this.selectSaiJi
        if (saiJi != null) {
            dataBinding.saiJiTv.text = saiJi.getString("name")
        }
        // Every selection change reloads from page 1.
        initNet(1)
    }
    
    private val leftAdapter : FragmentFootballLianSaiQiuDui.LeftAdapter by lazy { 
        // The adapter is shared with the football league screen. Its click handler reads the
        // tapped entry from the view tag, updates selected and statsType, and redraws the
        // highlights. It then reloads with the current league and season.
        FragmentFootballLianSaiQiuDui.LeftAdapter(activity) {
            val v = it.tag as JSONObject
            selected = v
            statsType = v.getIntValue("code")
            leftAdapter.setSelected(selected)
            leftAdapter.notifyDataSetChanged()
            selectGroup(selectLeague, selectSaiJi)
        }
    }
    
    private val rightAdapter : RightAdapter by lazy { RightAdapter(activity) }

    /**
     * The adapter is an inner class so that convert can read the fragment's statsType and Glide
     * can be tied to this fragment.
     */
    inner class RightAdapter(activity: BaseActivity) : FragmentFootballLianSaiQiuDui.RightAdapter(activity) {
    
        /**
         * Shows the player's photo with a default image for loading and errors, and hides the
         * second logo slot that the base row layout provides.
         */
        override fun convertLogo(helper: BaseViewHolder, item: JSONObject) {
            val playerLogo = helper.getView<ImageView>(R.id.logo)
            Glide.with(this@FragmentBKTeamPaiMing)
                .load(item.getString("playerLogo"))
                .error(R.mipmap.no_login_user_logo)
                .placeholder(R.mipmap.no_login_user_logo)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(playerLogo)
            helper.getView<ImageView>(R.id.logo2).visibility = View.GONE
        }

        /**
         * Opens the player detail screen using the playerId, names and logos from the row.
         */
        override fun onItemClick(item: JSONObject) {
            BasketballPlayerInfoActivity.startActivity(
                this@FragmentBKTeamPaiMing.activity,
                item.getLongValue("playerId"),
                item.getString("playerLogo"),
                item.getString("playerName"),
                item.getString("teamLogo"),
                item.getString("teamName"),
                0
            )
        }

        @SuppressLint("DefaultLocale")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            super.convert(helper, item)
            helper.setText(R.id.tv02, item.getString("playerName"))

            // US symbols keep a dot as the decimal separator on any device locale. "#.##" prints
            // up to two decimals without trailing zeros, so 3.456 becomes "3.46" and 7.0 becomes
            // "7".
            val symbols = DecimalFormatSymbols(Locale.US)
            val df = DecimalFormat("#.##", symbols)
            // Percentage stats (field goal, three-point, free throw) get a percent sign
            if (statsType == 9 || statsType == 11 || statsType == 13) {
                helper.setText(R.id.tv03, df.format(item.getFloatValue("count")) + "%")
            } else {
                helper.setText(R.id.tv03, df.format(item.getFloatValue("count")))
            }
        }
    }
    
    /**
     * The last page loaded successfully; it changes only when a response is applied.
     */
    private var currentPage = 1

    /**
     * Cancelling the previous job stops an older response from overwriting the list after the
     * selection has changed.
     */
    private var netJob: Job? = null
    
    private fun initNet(page: Int) {
        // Each missing input stops the refresh spinner and returns without sending a request.
        if (info != null) {
        } else {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        if (selectLeague != null) {
        } else {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        if (selectSaiJi != null) {
        } else {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        if (selected != null) {
        } else {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        netJob?.cancel()
        // The coroutine is bound to the fragment's lifecycle scope and uses the shared error
        // handler.
        netJob = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                // The request fields are read from the fragment's state when the IO block runs,
                // not when initNet is called.
                val body = MainActivity.createCommonParams(activity, "getBkTeamPlayerRankList")
                body.put("leagueId", selectLeague?.getString("leagueId"))
                body.put("seasonId", selectSaiJi?.getString("seasonId"))
                body.put("statsType", statsType)
                body.put("teamId", info?.getLongValue("id"))
                var result: JSONObject? = null
                // Any failure in the call, the body read or the parse leaves result null, and that
                // null is handled as a failed load below.
                try {
                    val response = HttpClient.postString().url(ApiUrls.API_URL).content(body.toJSONString()).build().execute()
                    result = JSON.parseObject(response.body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result
            }
            val result = deferred.await()
    
            // The spinner is stopped and the empty view enabled before the rows change, so an
            // empty result shows the empty layout.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            rightAdapter.isUseEmpty(true)
            
            // A missing data object or list leaves list null. On page 1 that clears the rows; on
            // later pages it ends load-more.
            if (result != null) {
                val data = result.getJSONObject("data")
                var list: MutableList<JSONObject>? = null
                if (data != null) {
                    val jsonArray = data.getJSONArray("list")
                    if (jsonArray != null) {
                        list = jsonArray.toJavaList(JSONObject::class.java)
                    }
                }
                // Page 1 replaces the rows. A later page appends only a non-empty list and then
                // advances currentPage.
                if (page == 1) {
                    currentPage = page
                    rightAdapter.setNewData(list)
                } else {
                    if (AppUtils.isNotEmptyCollection(list)) {
                        currentPage = page
                        rightAdapter.addData(list!!)
                        rightAdapter.loadMoreComplete()
                    } else {
                        rightAdapter.loadMoreEnd()
                    }
                }
            } else {
                // A failed request marks load-more as failed for later pages and clears the list
                // for page 1.
                if (page > 1) {
                    rightAdapter.loadMoreFail()
                } else {
                    rightAdapter.setNewData(null)
                }
            }
        }
    }
    
}
