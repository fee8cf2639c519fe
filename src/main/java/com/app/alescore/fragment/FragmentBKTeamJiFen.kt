/*
 * Shows a team's standings by league and season. The user picks a league and a season from bottom
 * popups, the server returns that season's stage groups as tabs, and the chosen tab's table is
 * placed as a child fragment in the frame layout. Control runs from selectGroup, which fills in
 * default selections and the header, through initNet to either an empty view or
 * startListNetForCup, which fetches the groups on IO, orders them by TYPE_ARRAY and picks a tab
 * through selectType. selectLeague, selectSaiJi and group are the shared state; selectType
 * dereferences both selections, so it only gets a non-null tab after both are set.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FBkTeamJiFenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ApiUrls
import unnamed.ToastUtils

class FragmentBKTeamJiFen : DataBindingFragment<FBkTeamJiFenBinding>() {
    /**
     * Tab adapter shared with FragmentBKLianSaiJiFen; it is assigned in onViewCreated, so
     * selectType must not run before the view exists.
     */
    private lateinit var adapter: FragmentBKLianSaiJiFen.TabAdapter
    /**
     * Argument JSON as built by newInstance (listLeague, id, name); may be null, which makes
     * initNet show the empty state.
     */
    private var info: JSONObject? = null
    /**
     * Current stage tab; its integer "id" decides which child fragment selectType shows.
     */
    private var group: JSONObject? = null
    /**
     * Object taken from info's listLeague; its "listLagueSeason" array feeds the season popup.
     */
    var selectLeague: JSONObject? = null
    var selectSaiJi: JSONObject? = null

    override fun getLayoutResId(): Int {
        return R.layout.f_bk_team_ji_fen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed once here so that every later selection reads the same objects.
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the popup only when listLeague has entries; the arrow icon turns to 270 while the
        // popup is open and back to 90 when it is dismissed.
        dataBinding.leagueView.setOnClickListener {
            val listLeague = info?.getJSONArray("listLeague")
            if (listLeague != null && listLeague.size > 0) {
                val title = getStringSafe(R.string.selection)
                activity.showBottomOptionsPopup(
                    title,
                    listLeague.toJavaList(JSONObject::class.java),
                    selectLeague,
                    { it ->
                        val item = it.tag as JSONObject
                        // Passing a null season makes selectGroup default to the new league's
                        // first season.
                        selectGroup(item, null)
                        (it.getTag(R.id.tag_001) as EasyPopup).dismiss()
                    }, {
                        // If the animation helper throws, the rotation is set directly so the
                        // arrow still ends in the right position.
                        try {
                            AppUtils.animateRotation(dataBinding.downIv, 90f, 200L, null)
                        } catch (e: Exception) {
                            dataBinding.downIv.rotation = 90f
                        }
                    }
                )
                try {
                    AppUtils.animateRotation(dataBinding.downIv, 270f, 200L, null)
                } catch (e: Exception) {
                    dataBinding.downIv.rotation = 270f
                }
            }
        }
        dataBinding.saiJi.setOnClickListener {
            // The seasons come from the current league, so the tap does nothing until a league
            // with seasons is selected.
            val list = selectLeague?.getJSONArray("listLagueSeason")
            if (list != null && list.size > 0) {
                activity.showBottomOptionsPopup(getStringSafe(R.string.selection),
                    list.toJavaList(JSONObject::class.java),
                    selectSaiJi,
                    {
                        val item = it.tag as JSONObject
                        // Keeps the current league and replaces only the season.
                        selectGroup(selectLeague, item)
                        (it.getTag(R.id.tag_001) as EasyPopup).dismiss()
                    },
                    {
                        try {
                            AppUtils.animateRotation(dataBinding.downIv2, 90f, 200L, null)
                        } catch (e: Exception) {
                            dataBinding.downIv2.rotation = 90f
                        }
                    }
                )
                try {
                    AppUtils.animateRotation(dataBinding.downIv2, 270f, 200L, null)
                } catch (e: Exception) {
                    dataBinding.downIv2.rotation = 270f
                }
            }
        }

        // The clicked tab view carries its stage JSON object as its tag.
        adapter = FragmentBKLianSaiJiFen.TabAdapter(activity) {
            val type = it.tag as JSONObject
            selectType(type)
        }
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // 10 dp spacing, converted to pixels once and captured by the decoration below.
        val d = AppUtils.dpToPx(activity, 10f)
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Only the first tab gets a left inset and every tab gets a right one, so the gap
                // between two tabs stays 10 dp instead of 20.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = d
                }
                outRect.top = d
                outRect.right = d
                outRect.bottom = d
            }
        })
    }

    /**
     * Nothing is loaded until the page first becomes visible; it then starts from the default
     * league and season.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        selectGroup(null, null)
    }

    private fun initNet() {
        // Without info or both selections there is nothing to query, so the stage area is cleared
        // instead.
        if (info == null || selectSaiJi == null || selectLeague == null) {
            selectType(null)
        } else {
            startListNetForCup()
        }
    }

    /**
     * Fills in defaults. A null league resets the season and takes the first entry of listLeague.
     * A league with a null season takes that league's first season. If the lists are empty, the
     * selections stay null and the header keeps its old text.
     */
    private fun selectGroup(newSelectLeague: JSONObject?, newSelectSaiJi: JSONObject?) {
        selectLeague = newSelectLeague
        selectSaiJi = newSelectSaiJi
        if (selectLeague == null) {
            selectSaiJi = null
            val listLeague = info?.getJSONArray("listLeague")
            if (AppUtils.isNotEmptyArray(listLeague)) {
                selectLeague = listLeague!!.getJSONObject(0)
            }
        }
        if (selectSaiJi == null && selectLeague != null) {
            val listLagueSeason = selectLeague!!.getJSONArray("listLagueSeason")
            if (AppUtils.isNotEmptyArray(listLagueSeason)) {
                selectSaiJi = listLagueSeason!!.getJSONObject(0)
            }
        }
        if (selectLeague != null) {
            // A null or failing logo URL falls back to the default league image.
            Glide.with(this).load(selectLeague!!.getString("logo"))
                .placeholder(R.mipmap.bk_league_default).error(R.mipmap.bk_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.leagueLogo)
            dataBinding.leagueName.text = selectLeague!!.getString("name")
        }
        if (selectSaiJi != null) {
            dataBinding.saiJiTv.text = selectSaiJi!!.getString("name")
        }
        initNet()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectType(type: JSONObject?) {
        // Skips the work while the fragment is leaving, when its views and child manager are no
        // longer usable.
        if (isDetached || isRemoving) return
        group = type
        // The adapter compares against this object to highlight a tab, so the whole list is
        // redrawn.
        adapter.selected = group
        adapter.notifyDataSetChanged()
        // No tab means the tab row is hidden and FragmentEmpty fills the frame.
        if (group == null) {
            dataBinding.recyclerView.visibility = View.GONE
            childFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, FragmentEmpty.newInstance())
                .commitAllowingStateLoss()
            return
        }
        dataBinding.recyclerView.visibility = View.VISIBLE
        // Copies leagueId and seasonId into "id" on the selected objects themselves, which also
        // sit inside info's arrays. getLongValue yields 0 when a key is missing.
        selectLeague!!["id"] = selectLeague!!.getLongValue("leagueId")
        selectSaiJi!!["id"] = selectSaiJi!!.getLongValue("seasonId")
        val fragment = run {
            // Stage 5 gives FragmentBKJiFenChangGuiSai, which also gets info's id. Stage 6 gives
            // FragmentBKJiFenJiHouSai. Any other id gives FragmentColor.
            when (group!!.getIntValue("id")) {
                5 -> FragmentBKJiFenChangGuiSai.newInstance(
                    selectLeague!!.getLongValue("id"),
                    selectSaiJi!!.getLongValue("id"),
                    info?.getString("id")
                )

                6 -> FragmentBKJiFenJiHouSai.newInstance(
                    selectLeague!!.getLongValue("id"),
                    selectSaiJi!!.getLongValue("id")
                )

                else -> {
                    FragmentColor.newInstance()
                }
            }
        }
        // Any exception from the commit is swallowed, so the frame keeps its previous child.
        try {
            childFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment)
                .commitAllowingStateLoss()
        }catch (e:Exception){}
    }

    private fun startListNetForCup() {
        // Runs on lifecycleScope, so the job is cancelled with the fragment. Uncaught errors go to
        // MainActivity's shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val groupInfo = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(
                    activity, "getBkLeagueSeasonStageList"
                )
                // Both ids are also sent as request headers, so the finished call can be checked
                // against the selection current at that time.
                params["leagueId"] = selectLeague?.getString("leagueId")
                params["seasonId"] = selectSaiJi?.getLongValue("seasonId")
                params["tabId"] = 1
                try {
                    val resultCall =
                        HttpClient.getInstance().request(ApiUrls.API_URL).addHeader(
                            "leagueId", params.getString("leagueId") ?: ""
                        ).addHeader(
                            "seasonId", params.getString("seasonId") ?: ""
                        ).body(params.toJSONString()).build().execute()
                    // Drop the response if the league or season changed while loading
                    if (resultCall.request.header("leagueId") == selectLeague?.getString("leagueId")) {
                        if (resultCall.request.header("seasonId") == selectSaiJi?.getString("seasonId")) {
                            val jsonStr = resultCall.body!!.string()
                            jsonStr.let {
                                val resultJson = JSON.parseObject(jsonStr)
                                resultJson?.getJSONObject("data")?.let { data ->
                                    val groupList = data.getJSONArray("groupList")
                                    val groupList2 = JSONArray()
                                    // Builds groups in TYPE_ARRAY order and keeps the first match
                                    // per id. For example, a server list [5, 6, 7] becomes [6, 5]:
                                    // 7 is dropped, and a repeated id keeps only its first entry.
                                    for (typeId in TYPE_ARRAY) {
                                        for (i in 0 until groupList.size) {
                                            val aj = groupList.getJSONObject(i)
                                            val id = aj.getIntValue("id")
                                            if (typeId == id) {
                                                groupList2.add(aj)
                                                break
                                            }
                                        }
                                    }
                                    data["groupList"] = groupList2
                                    // Dropped responses, a missing data object and exceptions all
                                    // fall through to the null result below.
                                    return@async data
                                }
                            }
                        } else {
                            ToastUtils.show("赛季已改变，丢弃数据！！！")
                        }
                    } else {
                        ToastUtils.show("联赛已改变，丢弃数据！！！")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            // Resumes on the main thread, so the adapter and fragments are updated there.
            val data = groupInfo.await()
            val groupList = data?.getJSONArray("groupList")?.toJavaList(JSONObject::class.java)
            // A null list empties the adapter, which leads to the empty state in the else branch.
            adapter.setNewData(groupList)
            if (adapter.data.isNotEmpty()) {
                // The tab whose id equals the server's stageId is preselected, otherwise the first
                // tab is. For example, with tabs [6, 5] and stageId 5, position becomes 1. A
                // missing stageId reads as 0.
                val type = data?.getLongValue("stageId")
                var position = 0
                for (i in 0 until adapter.data.size) {
                    val item = adapter.data[i]
                    val id = item.getLongValue("id")
                    if (type == null || type != id) {
                        continue
                    } else {
                        position = i
                        break
                    }
                }
                selectType(adapter.data[position])
            } else {
                selectType(null)
            }
        }
    }

    companion object {
        @JvmStatic
        val TYPE_ARRAY = intArrayOf(6, 5)

        @JvmStatic
        fun newInstance(info: JSONObject): FragmentBKTeamJiFen {
            val fragment = FragmentBKTeamJiFen()
            val bundle = Bundle()
            val data = JSONObject().apply {
                put("listLeague", info["listLeague"])
                put("id", info["id"])
                put("name", info["name"])
            }
            bundle.putString("info", data.toJSONString())
            fragment.arguments = bundle
            return fragment
        }
    }
}
