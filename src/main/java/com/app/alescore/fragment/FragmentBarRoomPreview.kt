/*
 * Shows a read-only preview of a bar chat room, with a horizontal gallery of matches at the top
 * and a vertical list of three message cards below. onViewCreated builds both lists, wires the
 * collapse toggle and pull-to-refresh, and shows the not-logged-in bottom bar. initNet builds the
 * card list on the IO dispatcher and hands it to MyAdapter on the main thread. It runs when the
 * fragment first becomes visible and again on each refresh. Both lists read the shared static
 * BarPreviewActivity.barInfo. initNet uses adapter and dataBinding, so it must run after
 * onViewCreated.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarPreviewActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActBarChatRoomBinding
import com.app.alescore.databinding.ItemBarChatRoomBarmanPointBinding
import com.app.alescore.databinding.ItemBarChatRoomMatchBinding
import com.app.alescore.util.App
import com.app.alescore.util.BindingUtils
import com.bumptech.glide.Glide
import com.dxvs.android.R
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.JsonItemTypeDelegate
import com.effective.android.panel.PanelSwitchHelper

/***
 * 赛事预览
 */
class FragmentBarRoomPreview : DataBindingFragment<ActBarChatRoomBinding>() {
    /**
     * These values are written as itemType into each card JSONObject and are also registered as
     * view types in MyAdapter, so the two uses must stay in step.
     */
    companion object {
        private const val MSG_TYPE_WELCOME = 1
        private const val MSG_TYPE_ROOM_INIT = 2
        private const val MSG_TYPE_BARMAN_POINT = 3

        fun newInstance(): FragmentBarRoomPreview = FragmentBarRoomPreview()
    }

    override fun getLayoutResId() = R.layout.act_bar_chat_room

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MyAdapter

    /**
     * Builds, in order, a welcome card, a room-init card and a barman-point card. Any exception
     * inside the async block makes the block return null, so setNewData receives null instead of a
     * partial list.
     */
    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The list is built on the IO dispatcher; await resumes on lifecycleScope's
            // main-thread context before any view is touched.
            val data = async(Dispatchers.IO) {
                val list = ArrayList<JSONObject>()

                try {
                    val map1 = JSONObject()
                    map1["itemType"] = MSG_TYPE_WELCOME
                    list.add(map1)

                    val map2 = JSONObject()
                    map2["itemType"] = MSG_TYPE_ROOM_INIT
                    list.add(map2)

                    val map = JSONObject()
                    map["itemType"] = MSG_TYPE_BARMAN_POINT
                    val sb = StringBuilder()
                    // If barInfo or its matchList is missing, the loop is skipped and topContent
                    // ends up as an empty string.
                    val barMap = BarPreviewActivity.barInfo
                    val dataList = barMap?.getJSONArray("matchList")
                    // run gives the lambda the fragment as receiver, so activity inside it
                    // resolves to the fragment's property.
                    this@FragmentBarRoomPreview.run {
                        if (barMap != null && dataList != null) {
                            for (i in 0 until dataList.size) {
                                val matchMap = dataList.getJSONObject(i)
                                val leagueName = matchMap.getString("leagueName")
                                val dateStr = AppUtils.formatDate(
                                    matchMap.getLongValue(
                                        "matchTimeInMillis"
                                    ),
                                    "${
                                        activity.getString(R.string.date_format_3)
                                    } HH:mm"
                                )
                                // Matches after the first are separated by a blank line, for
                                // example "A<br/><b>..</b><br/><br/>B...".
                                if (i > 0) {
                                    sb.append("<br/>")
                                    sb.append("<br/>")
                                }
                                val homeName = matchMap.getString("homeName")
                                val awayName = matchMap.getString("awayName")
                                // isHomeFirst decides which team name is written first, and below
                                // it also decides which odds field is read.
                                if (App.instance.isHomeFirst(
                                        matchMap
                                    )
                                ) {
                                    sb.append("$leagueName $dateStr $homeName vs ${awayName}")
                                } else {
                                    sb.append("$leagueName $dateStr $awayName vs ${homeName}")
                                }
                                sb.append("<br/>")


                                val selectedGameType = matchMap.getIntValue("selectedGameType")
                                val selectedOption = matchMap.getString("selectedOption")


                                // oddsLet is split on ";" and read at index 4 when home is first,
                                // otherwise at index 1. For example, "x;1.5;x;x;-0.5" gives -0.5
                                // or 1.5. A null string, too few parts or a non-number falls back
                                // to 0.0.
                                val selectedLet = try {
                                    if (App.instance.isHomeFirst(
                                            matchMap
                                        )
                                    ) {
                                        matchMap.getString("oddsLet").split(";")[4].toDouble()
                                    } else {
                                        matchMap.getString("oddsLet").split(";")[1].toDouble()
                                    }
                                } catch (e: Exception) {
                                    0.0
                                }

                                // bigsmall is read with the same index rule and the same 0.0
                                // fallback as oddsLet.
                                val selectedBigsmall = try {
                                    if (App.instance.isHomeFirst(
                                            matchMap
                                        )
                                    ) {
                                        matchMap.getString("bigsmall").split(";")[4].toDouble()
                                    } else {
                                        matchMap.getString("bigsmall").split(";")[1].toDouble()
                                    }
                                } catch (e: Exception) {
                                    0.0
                                }

                                // Unlike the odds parsing, a failure while building the label
                                // aborts the whole list.
                                try {
                                    sb.append(
                                        "<b>${
                                            activity.getString(R.string.barman_view_point)
                                        }${
                                            App.instance.buildOddsLabel(
                                                selectedGameType,
                                                selectedOption,
                                                selectedLet,
                                                selectedBigsmall
                                            )
                                        }</b>"
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    return@async null
                                }
                            }
                        }
                    }

                    try {
                        // The point text from barInfo follows the barman_say_point heading after a
                        // line break; raw newlines in it are converted later in convertItem.
                        map["topContent"] = sb.toString()
                        map["bottomContent"] =
                            "${
                                activity.getString(R.string.barman_say_point)
                            }<br/>${BarPreviewActivity.barInfo?.getString("point")}"
                        list.add(map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@async null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
                return@async list
            }.await()

            // This runs whenever no exception escapes the coroutine, including when data is null,
            // so the refresh spinner still stops.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(data)
        }
    }

    /**
     * Only the first visibility triggers a load; later loads come from pull-to-refresh.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        dataBinding.titleView.visibility = View.GONE

        // Attaches a horizontal gallery layout to the match list, starting at position 0.
        GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL)
            .attach(dataBinding.matchRecycler, 0)
        matchAdapter = MatchAdapter()
        matchAdapter.bindToRecyclerView(dataBinding.matchRecycler)
        // matchList is converted to a List<JSONObject>; when barInfo or matchList is absent, null
        // is passed instead.
        matchAdapter.setNewData(BarPreviewActivity.barInfo?.getJSONArray("matchList")?.toJavaList(JSONObject::class.java))
        // Toggles the match gallery, with a bottom arrow when it is collapsed and a top arrow when
        // it is expanded.
        dataBinding.closeIv.setOnClickListener {
            if (dataBinding.matchRecycler.visibility == View.VISIBLE) {
                dataBinding.matchRecycler.visibility = View.GONE
                dataBinding.closeIv.setImageResource(R.mipmap.bottom_arrow)
            } else {
                dataBinding.matchRecycler.visibility = View.VISIBLE
                dataBinding.closeIv.setImageResource(R.mipmap.top_arrow)
            }
        }

        layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // Adds 15dp of bottom space under the last card only, so the final message is not flush
        // with the list edge.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = AppUtils.dpToPx(activity, 15f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // adapter is read at layout time rather than at construction, so assigning it
                // further down in this method is fine.
                val data = adapter.data
                if (pos == data.lastIndex) {
                    outRect.bottom = space
                }
            }
        })


        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // 显示没有登录布局
        dataBinding.bottomLayoutNoLogin.visibility = View.VISIBLE
        // The mute bar and the new-message indicator stay hidden in this preview.
        dataBinding.bottomLayoutMute.visibility = View.GONE
        dataBinding.newMsgView.visibility = View.INVISIBLE

        // Builds a panel switch helper for this fragment with content scrolling outside the panel
        // and log tracking turned off.
        PanelSwitchHelper.Builder(this)
            .contentScrollOutsideEnable(false)
            .logTrack(false)
            .build(false)

        // Each pull-to-refresh rebuilds all three cards from the current barInfo.
        BindingUtils.bindRefresh(dataBinding.refreshLayout) {
            initNet()
        }
    }

    /**
     * Picks a layout per card from itemType. Only the barman-point card binds data; the welcome
     * and init layouts are shown as they are.
     */
    inner class MyAdapter : BindingAdapter() {
        init {
            setMultiTypeDelegate(JsonItemTypeDelegate<JSONObject>().also { np ->
                np.registerItemType(MSG_TYPE_WELCOME, R.layout.item_bar_chat_room_welcome)
                np.registerItemType(MSG_TYPE_ROOM_INIT, R.layout.item_bar_chat_room_init)
                np.registerItemType(MSG_TYPE_BARMAN_POINT, R.layout.item_bar_chat_room_barman_point)
            })
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                MSG_TYPE_BARMAN_POINT -> {
                    (helper.dataBinding as? ItemBarChatRoomBarmanPointBinding)?.let {
                        // Html.fromHtml renders the <b> and <br/> tags written by initNet.
                        it.topTextView.text = Html.fromHtml(
                            item.getString("topContent")
                        )
                        // HTML rendering ignores plain newlines, so each "\n" in the point text
                        // becomes <br/> to keep its line breaks.
                        it.bottomTextView.text = Html.fromHtml(
                            item.getString("bottomContent").replace("\n", "<br/>")
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Set in onViewCreated before it is bound to matchRecycler.
     */
    private lateinit var matchAdapter: MatchAdapter

    inner class MatchAdapter : BindingAdapter(R.layout.item_bar_chat_room_match) {
        /**
         * Each match card is 90% of the screen width, for example 972px on a 1080px-wide screen.
         */
        private val itemWidth: Int = (AppUtils.getScreenWidth(activity) * 0.9).toInt()

        @SuppressLint("SetTextI18n")
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemBarChatRoomMatchBinding)?.apply {
                itemMain.layoutParams.width = itemWidth
                leagueName.text = item.getString("leagueName")
                timeTv.text =
                    AppUtils.formatDate(item.getLongValue("matchTimeInMillis"), "HH:mm")
                // The status label is the same will_status string for every match, whatever the
                // item holds.
                statusTv.text = activity.getString(R.string.will_status)
                homeName.text = item.getString("homeName")
                // Glide requests are tied to the fragment's lifecycle, and the default team logo
                // is shown while loading or on failure.
                Glide.with(this@FragmentBarRoomPreview).load(item.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(homeLogo)
                awayName.text = item.getString("awayName")
                Glide.with(this@FragmentBarRoomPreview).load(item.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(awayLogo)

                // A rank is shown in brackets, so "3" becomes "[3]". A null or empty rank clears
                // the text, which also wipes any value left over from a recycled holder.
                val homeRank = item.getString("homeRank")
                if (homeRank.isNullOrEmpty()) {
                    this.homeRank.text = ""
                } else {
                    this.homeRank.text = "[${homeRank}]"
                }
                val awayRank = item.getString("awayRank")
                if (awayRank.isNullOrEmpty()) {
                    this.awayRank.text = ""
                } else {
                    this.awayRank.text = "[${awayRank}]"
                }

                // Card icons, half and full scores and the animation label are hidden on every
                // item, because the match gallery only shows fixture details.
                homeHuangPai.visibility = View.GONE
                homeHongPai.visibility = View.GONE
                awayHuangPai.visibility = View.GONE
                awayHongPai.visibility = View.GONE

                // gone 半全场比分
                homeHalfScore.visibility = View.GONE
                homeFullScore.visibility = View.GONE
                awayHalfScore.visibility = View.GONE
                awayFullScore.visibility = View.GONE
                animTv.visibility = View.GONE
            }
        }
    }
}
