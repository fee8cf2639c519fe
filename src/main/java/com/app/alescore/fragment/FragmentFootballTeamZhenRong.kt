/*
 * Shows a football team's lineup as a vertical list of groups, with a coach group first and then
 * one group per player position. The team's id, name and logo arrive as a JSON string in the
 * fragment arguments and are parsed in onCreate. The first time the page becomes visible, and on
 * each pull-to-refresh, initNet fetches the lineup off the main thread, regroups it, and hands the
 * groups to MyAdapter. Each group row then passes its "data" array to a nested PlayerAdapter,
 * which draws the player cards and opens the player screen on tap.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient

class FragmentFootballTeamZhenRong : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    /**
     * Null until onCreate runs. After that it holds only the id, name and teamLogo that
     * createFragment copied into the arguments.
     */
    var info: JSONObject? = null

    private lateinit var adapter: MyAdapter

    /**
     * Updated only after a load succeeds, so it always names the last page that actually delivered
     * data.
     */
    private var currentPage = 1
    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the fragment was built through createFragment; without an "info" argument, info
        // stays null and the request is sent without a usable team id.
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The lineup is fetched lazily, on first visibility rather than on creation.
        initNet(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding!!.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding!!.refreshLayout.setOnRefreshListener { initNet(1) }
        dataBinding!!.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Stops the nested player lists from taking focus, so they cannot pull the outer list's
        // scroll position around.
        dataBinding!!.recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding!!.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until the first response arrives, so it does not flash while
        // loading; initNet turns it on.
        adapter.isUseEmpty(false)
        dataBinding!!.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first row gets the 10dp top gap, so the list starts below the screen
                // edge without spacing every group.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(activity, 10f)
                }
            }
        })
    }


    private fun initNet(page: Int) {
        val reqPage = page

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Read in the launching coroutine, before the work moves to the IO dispatcher, so the
            // label is ready to put into the coach group.
            val coach = getStringSafe(R.string.coach)
            val res = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getTeamLineup")
                // Calls getLongValue through a safe call, so if info is null the teamId sent is
                // null.
                params["teamId"] = info?.getLongValue("id")
                try {
                    val response = HttpClient.getClient().url(ApiUrls.TEAM_LINEUP_URL).jsonBody(params.toJSONString()).build().execute()
                    val body: ResponseBody? = response.body
                    // A missing body makes the !! throw; the catch below swallows that, and the
                    // block returns null.
                    val obj = JSON.parseObject(body!!.string())
                    val data = obj.getJSONObject("data")
                    if (null != data) {
                        val lineupList = data.getJSONArray("lineupList")
                        if (lineupList != null) {
                            val team = lineupList.toJavaList(JSONObject::class.java)
                            // Group players by position description, keeping the original order
                            val result = LinkedHashMap<String, MutableList<JSONObject>>()
                            // Example: players with pos_desc G, D, G give G → [first, third] and D
                            // → [second]. Group order follows first appearance, not the order of
                            // the positions.
                            for (item in team) {
                                val posDesc = item.getString("pos_desc")
                                val dList = result.getOrPut(posDesc) { mutableListOf() }
                                dList.add(item)
                            }

                            val list = JSONArray()
                            // The coach group is always added first, even when the coach fields
                            // are null. It uses "label" rather than "position", which is how
                            // MyAdapter tells it apart.
                            run {
                                val coachJson = JSONObject()
                                coachJson["label"] = coach
                                val coachData = JSONArray()
                                val coachItem = JSONObject()
                                coachItem["playerLogo"] = data.getString("coachLogo")
                                coachItem["name"] = data.getString("coachName")
                                coachData.add(coachItem)
                                coachJson["data"] = coachData
                                list.add(coachJson)
                            }
                            // Each position becomes {position: key, data: [players]}. With the
                            // example above, the final list is coach, G, D.
                            for (key in result.keys) {
                                val dList = result[key]
                                if (null != dList) {
                                    val map = JSONObject()
                                    map["position"] = key
                                    val ddd = JSONArray()
                                    ddd.addAll(dList)
                                    map["data"] = ddd
                                    list.add(map)
                                }

                            }
                            return@async list
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached when "data" or "lineupList" is missing or any exception was caught; the
                // caller reads null as a failed load.
                null

            }.await()
            // The spinner stops whether or not the load worked.
            AppUtils.stopRefresh(dataBinding!!.refreshLayout)
            adapter.isUseEmpty(true)
            if (null != res) {
                val playerList = res.toJavaList(JSONObject::class.java)
                // Page 1 replaces the whole list. Later pages append, or end load-more when they
                // come back empty.
                if (reqPage == 1) {
                    currentPage = reqPage
                    adapter.setNewData(playerList)
                } else {
                    if (AppUtils.isNotEmptyCollection(playerList)) {
                        currentPage = reqPage
                        adapter.addData(playerList)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            } else {
                if (reqPage > 1) {
                    adapter.loadMoreFail()
                } else {
                    // A failed first-page load clears the list, so the now-enabled empty view is
                    // shown.
                    adapter.setNewData(null)
                }
            }
        }

    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bk_team_zhen_rong) {

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val label = item.getString("label")
            // Only the coach group carries a label. Position groups turn their key into display
            // text through FragmentFootballZhenRong.getPositionString.
            if (AppUtils.isNotEmptyString(label)) {
                helper.setText(R.id.position, label)
            } else {
                helper.setText(R.id.position, FragmentFootballZhenRong.getPositionString(activity, item.getString("position")))
            }
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            // Rows are recycled, so an existing nested adapter is reused and only gets new data
            // instead of being rebuilt on every bind.
            var adapter = recyclerView.adapter as PlayerAdapter?
            if (adapter == null) {
                adapter = PlayerAdapter()
                adapter.bindToRecyclerView(recyclerView)
            }

            val jsonArray = item.getJSONArray("data")
            // A missing "data" array passes null, which clears the nested list.
            adapter.setNewData(jsonArray?.toJavaList(JSONObject::class.java))
        }
    }

    inner class PlayerAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bk_team_zhen_rong_player) {

        /**
         * One listener is shared by every card; it reads the clicked player from the view tag set
         * in convert.
         */
        private val itemClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            // The player's own id, logo and name are sent along with the team logo and name from
            // info.
            FootballPlayerInfoActivity.startActivity(activity, item.getLongValue("playerId"), item.getString("playerLogo"),
                    item.getString("name"), info?.getString("teamLogo"), info?.getString("name"), 0)
        }


        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val imageView = helper.getView<ImageView>(R.id.logo)
            Glide.with(this@FragmentFootballTeamZhenRong)
                    .load(item.getString("playerLogo"))
                    .error(R.mipmap.no_login_user_logo)
                    .placeholder(R.mipmap.no_login_user_logo)
                    .transform(GlideRoundTransform())
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(imageView)
            helper.setText(R.id.name, item.getString("name"))
            // A worth of exactly "0" is shown as "-"; any other value, null included, is passed
            // through unchanged.
            helper.setText(cn.jy.ad.sdk.R.id.desc, if (item.getString("worth") == "0") "-" else item.getString("worth"))
            // The number is hidden first because holders are recycled, and shown again only when
            // this player has a "num".
            helper.setGone(R.id.number, false)
            val number = item.getString("num")
            if (number != null) {
                helper.setGone(R.id.number, true)
                helper.setText(R.id.number, number)
                helper.setTextColor(R.id.number, 0xFF56AA4B.toInt())
            }
            // Coach entries have no playerId, so they get no tag and are made unclickable, while
            // player cards open the player screen.
            if (AppUtils.isNotEmptyString(item.getString("playerId"))) {
                helper.getView<View>(R.id.itemMain).tag = item
                helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
            } else {
                helper.getView<View>(R.id.itemMain).isClickable = false
            }
        }
    }


    companion object {
        /**
         * Kept as a static-style entry point that delegates to createFragment.
         */
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballTeamZhenRong {
            return createFragment(info)
        }

        fun createFragment(info: JSONObject): FragmentFootballTeamZhenRong {
            val fragment = FragmentFootballTeamZhenRong()
            val args = Bundle()
            val obj = JSONObject()
            // Only these three fields are kept; anything else in the passed team object is dropped
            // before it is stored in the arguments.
            obj.put("id", info["id"])
            obj.put("name", info["name"])
            obj.put("teamLogo", info["teamLogo"])
            args.putString("info", obj.toJSONString())
            fragment.arguments = args
            return fragment
        }
    }
}
