/*
 * Shows a team's league standings tab. Once the fragment is first visible, it fetches the team
 * info with its leagues, picks a league and a season, and embeds a standings child fragment for
 * that pair. selectGroup is the central routine: it clears the content frame, fills in default
 * choices, updates the header views, and adds the child only once a season is known. If a league
 * has no season list, getSeasonByNet fetches the league details, merges them into that same league
 * object, and re-runs selectGroup. Bottom popups on the league and season views re-run selectGroup
 * with the user's choice.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbTeamJiFenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.DialogBuilder
import unnamed.HttpClient

class FragmentFootballTeamJiFen: DataBindingFragment<FFbTeamJiFenBinding>() {
    /**
     * The "data" object of the getTeamInfo response; its listLeague feeds the league picker and
     * its "id" is passed to the standings child.
     */
    private var info:JSONObject? = null
    private var selectLeague: JSONObject? = null
    private var selectSaiJi: JSONObject? = null
    /**
     * Current league and season objects; they are references into info's arrays, so changes made
     * to them also change info.
     */
    override fun getLayoutResId(): Int {
        return R.layout.f_fb_team_ji_fen
    }

    /**
     * The network load waits until the tab is first shown rather than running when the fragment is
     * created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Sends the league's "id" as leagueId; selectGroup copies "leagueId" into "id" before calling
     * this.
     */
    private fun getSeasonByNet(league: JSONObject?){
        val leagueId = league?.getLongValue("id")
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val job = async(Dispatchers.IO) {
                var ret:JSONObject? = null
                val commParams = MainActivity.createCommonParams(activity, "getLeagueInfo")
                commParams["leagueId"] = leagueId
                try {
                    val response =
                        HttpClient.postString().url(ApiUrls.BASE_URL).content(commParams.toJSONString()).build().execute()
                    val mResult =
                        JSON.parseObject(response.body?.string())
                    // Stays null when the body is missing or has no "data"; any exception is
                    // printed and also yields null.
                    ret = mResult?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ret
            }
            val net = job.await()
            if(net != null){
                // Merging in place adds listSeason to the same object held in info, so later picks
                // of this league find their seasons without another request.
                league?.putAll(net)
            }
            val jsonArray = league?.getJSONArray("listSeason")
            // The refresh runs only when seasons actually arrived. Otherwise selectGroup would
            // find the list empty and call this method again, without end.
            if(!jsonArray.isNullOrEmpty()){
                //用于刷新
                selectGroup(selectLeague,null)
            }
        }
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            val job = async(Dispatchers.IO) {
                var ret:JSONObject? = null
                val commParams = MainActivity.createCommonParams(activity, "getTeamInfo")
                commParams["teamId"] = args.getLongValue("infoId")
                commParams["teamLeague"] = true
                try {
                    val response =
                        HttpClient.postString().url(ApiUrls.BASE_URL).content(commParams.toJSONString()).build().execute()
                    val mResult =
                        JSON.parseObject(response.body!!.string())
                    ret = mResult
                }catch (e: Exception) {
                    e.printStackTrace()
                }
                ret
            }

            val net = job.await()
            if(net != null){
                info = net.getJSONObject("data")
                // Both arguments null, so selectGroup picks the first league and its default
                // season.
                selectGroup(null,null)
            }
        }
    }

    /**
     * Order matters: the old child is removed first, defaults are resolved next, then the header
     * is updated, and a new child is added last.
     */
    private fun selectGroup(selectLeague: JSONObject?, selectSaiJi: JSONObject?){
        this.selectLeague = selectLeague
        // The frame is cleared even when no season can be chosen yet, so an outdated table never
        // stays on screen while seasons load.
        childFragmentManager.findFragmentById(R.id.frameLayoutContent)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        this.selectSaiJi = selectSaiJi
        dataBinding.saiJiTv.text = ""

        // With no league given, the first entry of listLeague is used, and any season passed in is
        // dropped because it belonged to another league.
        if (this.selectLeague == null) {
            this.selectSaiJi = null
            info?.let {
                val listLeague = it.getJSONArray("listLeague")
                if (AppUtils.isNotEmptyArray(listLeague)) {
                    this.selectLeague = listLeague.getJSONObject(0)
                }
            }
        }

        // The default season is the one whose name equals the league's currMatchSeason, or index 0
        // if none matches. For example, names ["A","B"] with currMatchSeason "B" give index 1, and
        // "C" gives index 0.
        if (this.selectSaiJi == null && this.selectLeague != null) {
            this.selectLeague?.let {
                val listSeason = it.getJSONArray("listSeason")
                if (AppUtils.isNotEmptyArray(listSeason)) {
                    var index = 0
                    for (i in listSeason.indices) {
                        val season = listSeason.getJSONObject(i)
                        if (season.getString("name") != null && season.getString("name")== it.getString("currMatchSeason")) {
                            index = i
                            break
                        }
                    }
                    this.selectSaiJi = listSeason.getJSONObject(index)
                } else {//请求一次详情拿到赛季
                    // getSeasonByNet reads "id", so the league's "leagueId" is copied there first.
                    it["id"] = it.getLongValue("leagueId")
                    getSeasonByNet(it)
                }
            }
        }

        this.selectLeague?.let {
            // The same normalisation runs on every call, so the league passed to the child carries
            // "id".
            it["id"] = it.getLongValue("leagueId")
            Glide.with(this)
                .load(it.getString("logo"))
                .placeholder(R.mipmap.fb_league_default)
                .error(R.mipmap.fb_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.leagueLogo)
            dataBinding.leagueName.text = it.getString("name")
        }

        this.selectSaiJi?.let {
            dataBinding.saiJiTv.text = it.getString("name")
        }

        // Arguments to the child are league, season, 0, and the team's "id" from info.
        if (this.selectSaiJi != null) {
            childFragmentManager.beginTransaction().replace(
                R.id.frameLayoutContent,
                FragmentLeagueIntegral.LeagueIntegralFactory.create(
                    this.selectLeague,
                    this.selectSaiJi,
                    0,
                    info?.getLongValue("id")
                )
            ).commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * A null infoId leaves the key out of the Bundle, so the arguments are empty.
         */
        fun createInstance(infoId:Long?):FragmentFootballTeamJiFen{
            val fragment = FragmentFootballTeamJiFen()
            val args = Bundle()
            if(infoId != null){
                args.putLong("infoId",infoId)
            }
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(infoId:Long?):FragmentFootballTeamJiFen{
            return createInstance(infoId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The popup puts the picked JSONObject in the row's tag and its DialogBuilder under
        // tag_001. The arrow turns to 270 when the popup opens and back to 90 in the second
        // callback, and is set directly if the animation throws.
        dataBinding.leagueView.setOnClickListener {
            info?.let {
                val listLeague = it.getJSONArray("listLeague")
                if (null != listLeague && listLeague.size > 0) {
                    activity.showBottomOptionsPopup(getStringSafe(R.string.selection),
                        listLeague.toJavaList(JSONObject::class.java),
                        selectLeague, { view ->
                            val select = view.tag as JSONObject
                            // Passing a null season lets selectGroup pick the new league's default
                            // season.
                            selectGroup(select, null)
                            val popup: DialogBuilder = view.getTag(R.id.tag_001) as DialogBuilder
                            popup.dismiss()
                        }, {
                            try {
                                AppUtils.animateRotation(dataBinding.downIv, 90.0f, 200L, null)
                            }catch (e: Exception) {
                                dataBinding.downIv.rotation = 90.0f
                            }
                        })
                    try {
                        AppUtils.animateRotation(dataBinding.downIv, 270.0f, 200L, null)
                    }catch (e: Exception) {
                        dataBinding.downIv.rotation = 270.0f
                    }
                }
            }
        }

        // Lists only the seasons of the current league and keeps that league when a season is
        // picked.
        dataBinding.saiJi.setOnClickListener {
            selectLeague?.let {
                val listSeason = it.getJSONArray("listSeason")
                if (null != listSeason && listSeason.size > 0) {
                    activity.showBottomOptionsPopup(getStringSafe(R.string.selection),listSeason.toJavaList(JSONObject::class.java),
                        selectSaiJi, { view ->
                            val select = view.tag as JSONObject
                            selectGroup(selectLeague, select)
                            val popup: DialogBuilder = view.getTag(R.id.tag_001) as DialogBuilder
                            popup.dismiss()
                        }, {
                            try {
                                AppUtils.animateRotation(dataBinding.downIv2, 90.0f, 200L, null)
                            }catch (e: Exception) {
                                dataBinding.downIv2.rotation = 90.0f
                            }
                        })
                    try {
                        AppUtils.animateRotation(dataBinding.downIv2, 270.0f, 200L, null)
                    }catch (e: Exception) {
                        dataBinding.downIv2.rotation = 270.0f
                    }
                }
            }
        }
    }
}
