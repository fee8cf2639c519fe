/*
 * Runs a first-launch screen where the user picks teams to follow from a fetched team ranking,
 * then either skips or confirms and moves on to the main screen. onCreate builds the list with its
 * header and footer, wires the buttons and starts a refresh. initNet fetches the teams on the IO
 * dispatcher through getFootballNet, shows a first page, pre-marks the first rows and adds a
 * footer button that pages in more rows from moreArray. The selection is held as a "collected" int
 * on each JSONObject and is shared by the row click handler, initCollectButton, the select-all
 * toggle and okClick. initCollectButton must be called again after any change to those flags, so
 * that the confirm button and the counter match the list.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFirstCollectBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.ApiUrls as ApiConfig
import unnamed.HttpClient as OkHttpHelper
import unnamed.animBounce
import unnamed.autoRefresh
import unnamed.dp
import unnamed.finish
import unnamed.limit
import unnamed.setViewText

class FirstCollectTeamActivity : DataBindingActivity<ActFirstCollectBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FirstCollectTeamActivity::class.java))
        }

        const val TYPE_ITEM = 0
    }

    override fun getContentLayoutId() = R.layout.act_first_collect

    /**
     * Assigned at the start of onCreate. It must be set before the first initCollectButton call,
     * because that call reads adapter.data.
     */
    private lateinit var adapter: MoreAdapter
    /**
     * Holds the full fetched list. The adapter shows a leading slice of it. Both lists hold the
     * same JSONObject instances, so flags set through the adapter are also visible here.
     */
    private var moreArray: List<JSONObject>? = null

    /**
     * Back is ignored without calling super, so the screen can only be left through skip or ok.
     * Both of those go through doNext.
     */
    override fun onBackPressed() {}


    /**
     * Reuses the league adapter's rows and only changes how the logo is loaded.
     */
    inner class MoreAdapter(
        activity: BaseActivity,
        itemClick: View.OnClickListener
    ) : FirstCollectLeagueActivity.MyAdapter(activity, itemClick) {

        /**
         * Loads the item's "logo" URL with a cross-fade and falls back to the default team image
         * when loading fails.
         */
        override fun convertItemLogo(helper: BaseViewHolder, item: JSONObject) {
            val iconIv = helper.getView<ImageView>(R.id.countryLogo)
            Glide.with(activity).load(item.getString("logo"))
                .error(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(iconIv)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleTv.text = getString(R.string.my_teams)

        // The cast expects each row view's tag to be its JSONObject. Any other tag throws here.
        adapter = MoreAdapter(
            activity,
            { v ->
                val item = v.tag as JSONObject
                val collected = item.getIntValue("collected")
                val collectIv = v.findViewById<ImageView>(R.id.collectIv)
                val mainV = v.findViewById<View>(R.id.itemMain)
                val nameTv = v.findViewById<TextView>(R.id.leagueName)
                // Flips the flag and restyles only the tapped row in place, without notifying the
                // adapter. The flag and the styling must stay in agreement for later rebinds.
                if (collected == 1) {
                    item["collected"] = 0
                    collectIv.setImageResource(R.mipmap.ic_collect)
                    // A failing animation is swallowed, so the toggle and the recount still
                    // complete.
                    try {
                        collectIv.animBounce().start()
                    } catch (e: Exception) {
                    }
                    mainV.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
                    nameTv.paint.isFakeBoldText = false
                    nameTv.invalidate()
                } else {
                    item["collected"] = 1
                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                    try {
                        collectIv.animBounce().start()
                    } catch (e: Exception) {
                    }
                    mainV.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
                    nameTv.paint.isFakeBoldText = true
                    nameTv.invalidate()
                }
                initCollectButton()
            }
        )
        // The same 16dp value serves as the list's left padding and as the height of the blank
        // footer.
        val padding = activity.dp(16f)
        dataBinding.recyclerView.setPadding(padding, 0, 0, 0)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        val titleView =
            LayoutInflater.from(activity).inflate(R.layout.item_first_collect_label, null)
        titleView.setViewText(R.id.textView, getString(R.string.follow_team_hint))
        adapter.setHeaderView(titleView)

        // A blank spacer footer. initNet sets the "show more" footer once data arrive.
        val footerView = View(activity)
        val lp2 =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding)
        footerView.layoutParams = lp2
        adapter.setFooterView(footerView)

        dataBinding.skip.setOnClickListener { doNext() }
        dataBinding.okTv.setOnClickListener { okClick() }
        // At this point the list is still empty, so this call disables ok and hides the counter.
        initCollectButton()

        dataBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(
                R.color
                    .colorAccent
            )
        )
        // Pull-to-refresh and the initial refresh both reload through initNet. Each reload
        // replaces the list and resets the preselection.
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }
        dataBinding.refreshLayout.autoRefresh { initNet() }
    }

    /**
     * The screen is finished after navigating, so it does not stay in the back stack.
     */
    private fun doNext() {
        MainActivity.goToMain(activity)
        finish()
    }

    /**
     * Collects the ids of flagged rows currently in the adapter only. Rows not yet paged in from
     * moreArray are never sent. With no flagged rows, the collect call is skipped, but navigation
     * still happens.
     */
    private fun okClick() {
        val ids = JSONArray()
        adapter.data.forEach {
            if (it.getIntValue("collected") == 1) {
                ids.add(it.getLongValue("id"))
            }
        }
        if (ids.isNotEmpty())
            CollectManager.collect(activity, 5, ids, false)
        doNext()
    }


    /**
     * Counts flagged rows and sets the ok button, counter and icon to match. For example, with 6
     * flagged rows ok is enabled, the counter shows "6", and the icon clears all rows. With 0
     * flagged, the icon flags every shown row. The listener is set again on each call, so the icon
     * always does the opposite of the current state.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initCollectButton() {
        val c = adapter.data.count { it.getIntValue("collected") == 1 }
        if (c > 0) {
            dataBinding.okTv.isEnabled = true
            dataBinding.collectCount.visibility = View.VISIBLE
            dataBinding.collectCount.text = c.toString()
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
            dataBinding.collectCountIv.setOnClickListener {
                adapter.data.forEach {
                    it["collected"] = 0
                }
                // Every row is rebound so its styling follows the new flags.
                adapter.notifyDataSetChanged()
                initCollectButton()
            }
        } else {
            dataBinding.okTv.isEnabled = false
            dataBinding.collectCount.visibility = View.INVISIBLE
            dataBinding.collectCount.text = ""
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
            dataBinding.collectCountIv.setOnClickListener {
                adapter.data.forEach {
                    it["collected"] = 1
                }
                adapter.notifyDataSetChanged()
                initCollectButton()
            }
        }
    }


    /**
     * Runs in lifecycleScope, so the work is cancelled with the activity. The blocking request
     * runs on IO, and the UI work after await runs on the main thread.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val fbNet = async(Dispatchers.IO) { getFootballNet() }
            val data = fbNet.await()
            // The refresh indicator stops before the data check, so it also stops when the result
            // is null or empty.
            dataBinding.refreshLayout.finish()
            // A null or empty result leaves the current list and footer as they are.
            if (null != data && data.isNotEmpty()) {
                moreArray = data.toJavaList(JSONObject::class.java)
                // The slice is copied into an ArrayList. Without the copy, the adapter would hold
                // a subList view, and adding rows to it would write into moreArray.
                adapter.setNewData(ArrayList(moreArray?.subList(
                    0,
                    30.limit(index = moreArray!!.size)
                ) ?: arrayListOf())
                )
                // Built-in load-more stays off while the footer button does the paging.
                adapter.setEnableLoadMore(false)
                dataBinding.recyclerView.scrollToPosition(0)

                // Pre-marks the first rows as collected. The count comes from 6.limit against the
                // shown size.
                val initCollectedCount =
                    6.limit(index = adapter.data.size)
                for (i in 0 until initCollectedCount) {
                    val item = adapter.data[i]
                    item["collected"] = 1
                }
                initCollectButton()

                val footerView = LayoutInflater.from(adapter.activity).inflate(
                    R.layout.layout_empty_collect_football_footer, null
                )
                val moreView = footerView.findViewById<View>(R.id.moreView)
                val moreMatch = footerView.findViewById<TextView>(R.id.moreMatch)
                val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                moreMatch.text = getString(R.string.show_more).uppercase()
                moreIv.visibility = View.VISIBLE
                // Shows the next page of teams; once all are shown, the footer gives way to a load-more end view
                moreView.setOnClickListener {
                    // Each click requests up to 30 more rows.
                    val step = 30
                    val total = moreArray?.size ?: 0
                    if (adapter.data.size < total) {
                        val addMaxCount =
                            moreArray!!.size - adapter.data.size
                        val addCount = step.limit(index = addMaxCount)
                        // The adapter holds an in-order prefix of moreArray, so its size is the
                        // next index to take. For example, with 90 total and 30 shown, the next
                        // slice starts at 30.
                        adapter.addData(
                            moreArray!!.subList(
                                adapter.data.size, adapter.data.size + addCount
                            )
                        )
                        initCollectButton()
                        // Once every row is shown, the button footer is removed, and load-more
                        // only reports that the end has been reached.
                        if (adapter.data.size >= total) {
                            adapter.removeAllFooterView()
                            adapter.setLoadMoreView(MyLoadMoreView())
                            adapter.setOnLoadMoreListener(
                                {
                                    adapter.loadMoreEnd()
                                }, dataBinding.recyclerView
                            )
                        }
                    }
                }

                val padding = adapter.activity.dp(16f)
                val itemMain = footerView.findViewById<View>(R.id.itemMain)
                itemMain.setPadding(0, padding, 0, padding)
                adapter.setFooterView(footerView)
                // Recounts the flags, which now include the preselected rows.
                initCollectButton()
            }
        }
    }

    /**
     * Makes a blocking POST and must not be called on the main thread. It returns null on any
     * exception or when "data" or "topTeamList" is missing. It returns a new array holding the
     * leading part of topTeamList, whose length comes from 90.limit.
     */
    fun getFootballNet(): JSONArray? {
        val params =
            MainActivity.createCommonParams(activity, "getTeamRanking")
        params["needRecommend"] = true
        try {
            val response = OkHttpHelper.postString().url(ApiConfig.API_URL)
                .content(params.toJSONString()).build().execute()
            // A null body throws here, and the catch below turns that into a null return.
            val root = JSON.parseObject(response.body!!.string())
            if (null != root) {
                val data = root.getJSONObject("data")
                if (null != data) {
                    val topTeamList = data.getJSONArray("topTeamList")
                    if (topTeamList != null) {
                        val end = 90.limit(index = topTeamList.size)
                        val result = JSONArray()
                        result.addAll(topTeamList.subList(0, end))
                        return result
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
