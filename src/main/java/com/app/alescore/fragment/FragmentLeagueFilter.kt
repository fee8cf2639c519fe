/*
 * Builds a selectable, letter-grouped list of leagues for a filter screen and returns the chosen
 * league ids to the calling activity. When the fragment first becomes visible, the shared league
 * options are copied, narrowed by the page number and tagged with an uppercase initial from
 * PinyinUtils. They are then sorted and interleaved with label rows before going to the adapter.
 * Item rows carry a mutable "selected" flag. Select-all, invert and per-row clicks change that
 * flag in place, then refresh the whole list and recheck whether the OK button is enabled. The
 * side bar jumps to a letter's first row, and OK writes the selected ids, an all-selected flag and
 * the page into the activity result.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbLeagueFilterBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.CollectionUtils
import unnamed.CollectionsSorter
import unnamed.PinyinUtils

class FragmentLeagueFilter : DataBindingFragment<FFbLeagueFilterBinding>() {
    private val leagueOpts = LeagueAndCountryFilterActivity.getLeagueOpts()
    /**
     * Null unless the "useSelected" argument is true; a null or empty array makes every league
     * start selected in loadLeagueList.
     */
    private val leagueSelectedArray by lazy {
        if (args.getBooleanValue("useSelected"))
            return@lazy LeagueAndCountryFilterActivity.getLeagueSelectedArray()
        else
            return@lazy null
    }
    private val selectedPage by lazy {
        args.getIntValue("selectedPage")
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_LABEL = 1

        fun newInstance(useSelected: Boolean, selectedPage: Int) =
            FragmentLeagueFilter().apply {
                arguments = Bundle().apply {
                    putBoolean("useSelected", useSelected)
                    putInt("selectedPage", selectedPage)
                }
            }
    }

    /**
     * Pages 4, 5 and 6 read their own count fields; every other page, including 1 and 2, reads the
     * generic "matchCount".
     */
    private fun getMatchCountBySelectedPage(it: JSONObject) = when (this.selectedPage) {
        4 -> it.getIntValue("matchCountJC")
        5 -> it.getIntValue("matchCountBD")
        6 -> it.getIntValue("matchCountR14")
        else -> it.getIntValue("matchCount")
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    private fun initNet() {
        // The adapter data is set before initSumCount and the scroll because both read or show the
        // new rows; adapter must already exist here, since it is a lateinit assigned in
        // onViewCreated.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val async = async { loadLeagueList() }
            adapter.setNewData(async.await())
            initSumCount()
            scrollToPosition(0)
        }
    }

    /**
     * Enables OK only when at least one item row is selected; with no item rows, or none selected,
     * it stays disabled.
     */
    @SuppressLint("SetTextI18n")
    private fun initSumCount() {
        var allAutoSelected = false
        adapter.data.forEach {
            if (it.getIntValue("itemType") == TYPE_ITEM) {
                if (it.getBooleanValue("selected")) {
                    allAutoSelected = true
                } else {
                    getMatchCountBySelectedPage(it)
                }
            }
        }
        dataBinding.ok.isEnabled = allAutoSelected
    }

    private fun loadLeagueList(): ArrayList<JSONObject>? {
        val leagueOpts = leagueOpts ?: return null

        // Serialising and reparsing gives new objects, so the removals and the "tag", "itemType"
        // and "selected" fields added below do not touch the shared leagueOpts.
        val jsonArray = JSON.parseArray(leagueOpts.toJSONString())
        // Page 1 keeps "simple", 2 keeps "top", 4 "jc", 5 "bd", 6 "r14"; any other page keeps all;
        // an entry lacking the flag reads false and is removed.
        when (selectedPage) {
            1 -> CollectionUtils.removeIf(jsonArray) {
                !(it as JSONObject).getBooleanValue("simple")
            }
            2 -> CollectionUtils.removeIf(jsonArray) {
                !(it as JSONObject).getBooleanValue("top")
            }
            4 -> CollectionUtils.removeIf(jsonArray) {
                !(it as JSONObject).getBooleanValue("jc")
            }
            5 -> CollectionUtils.removeIf(jsonArray) {
                !(it as JSONObject).getBooleanValue("bd")
            }
            6 -> CollectionUtils.removeIf(jsonArray) {
                !(it as JSONObject).getBooleanValue("r14")
            }
        }
        val jsonArraySize = jsonArray.size
        for (i in 0 until jsonArraySize) {
            val jsonObject = jsonArray.getJSONObject(i)
            var leagueName = jsonObject.getString("name") ?: "#"
            if (leagueName.isEmpty()) {
                leagueName = "#"
            }
            var tag = "#"
            try {
                // The first pinyin letter of the name's first character is uppercased; a name
                // starting with "B" gives "B", while a result such as "1", which fails the A–Z
                // check, or any exception becomes "#".
                tag = PinyinUtils.toPinyin(leagueName[0])[0].toString().uppercase(Locale.ROOT)
                if (!(tag >= "A" && tag <= "Z")) {
                    tag = "#"
                }
            } catch (e: Exception) {
                tag = "#"
            }
            jsonObject["tag"] = tag
        }
        if (jsonArray.size > 1) {
            CollectionsSorter.sort(jsonArray, TagComparator())
        }

        // leagues without a letter tag go to the end
        val temp = ArrayList<JSONObject>()
        // Pulling the "#" entries out after sorting and appending them keeps their relative order
        // while placing them last.
        jsonArray.forEach {
            if (((it as JSONObject).getString("tag")) == "#")
                temp.add(it)
        }
        jsonArray.removeAll(temp)
        jsonArray.addAll(temp)

        // A label row is emitted each time the tag differs from the previous row's, so tags A, A,
        // B, # yield label A, item, item, label B, item, label #, item.
        val list = ArrayList<JSONObject>()
        var tag = ""

        val jsonArraySize1 = jsonArray.size
        for (i in 0 until jsonArraySize1) {
            val jsonObject = jsonArray.getJSONObject(i)
            val newTag = jsonObject.getString("tag")
            if (tag != newTag) {
                tag = newTag
                val map = JSONObject()
                map["tag"] = tag
                map["itemType"] = TYPE_LABEL
                list.add(map)
            }

            jsonObject["itemType"] = TYPE_ITEM
            list.add(jsonObject)

            val array = this.leagueSelectedArray
            // Without a usable selection array every league is selected; otherwise each league id
            // is searched linearly in the array and compared as a long.
            jsonObject["selected"] =
                if (array == null || array.size <= 0)
                    true
                else run {
                    var selected = false
                    for (j in 0 until array.size) {
                        val longValue = array.getLongValue(j)
                        if (longValue == jsonObject.getLongValue("id")) {
                            selected = true
                            break
                        }
                    }
                    return@run selected
                }
        }

        return list
    }

    /**
     * An offset of 0 pins the target row to the top instead of scrolling only until it is visible.
     */
    private fun scrollToPosition(position: Int) {
        val layoutManager = dataBinding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager)
            layoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fb_league_filter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The load-more request is ended at once, so the whole list is shown as one page with no
        // further loading.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        // find == 0 jumps to the top; otherwise the first row whose tag equals the touched letter
        // is used, which is its label row since labels precede their items; no match leaves the
        // list where it is.
        dataBinding.sideBar.setOnTouchingLetterChangedListener { find, s ->
            var position = -1
            if (find == 0) {
                position = 0
            } else {
                val data = adapter.data
                var i = 0
                val dataSize = data.size
                while (i < dataSize) {
                    if (s == data[i].getString("tag")) {
                        position = i
                        break
                    }
                    i++
                }
            }
            if (position >= 0)
                scrollToPosition(position)
        }

        dataBinding.selectAll.text = getStringSafe(R.string.select_all).uppercase(Locale.ROOT)
        // Only item rows get the flag; label rows never carry "selected".
        dataBinding.selectAll.setOnClickListener {
            adapter.data.forEach {
                if (it.getIntValue("itemType") == TYPE_ITEM)
                    it["selected"] = true
            }
            adapter.notifyDataSetChanged()
            initSumCount()
        }

        dataBinding.selectInvert.text = getStringSafe(R.string.reverse).uppercase(Locale.ROOT)
        dataBinding.selectInvert.setOnClickListener {
            adapter.data.forEach {
                if (it.getIntValue("itemType") == TYPE_ITEM)
                    it["selected"] = !it.getBooleanValue("selected")
            }
            adapter.notifyDataSetChanged()
            initSumCount()
        }

        dataBinding.ok.text = getStringSafe(R.string.ok).uppercase(Locale.ROOT)
        // isAll stays true only when every item row is selected; the ids go back as a JSON array
        // string under "leagueJsonArray".
        dataBinding.ok.setOnClickListener {
            val intent = Intent()
            val idArray = JSONArray()
            var isAll = true
            adapter.data.forEach {
                if (it.getIntValue("itemType") == TYPE_ITEM) {
                    if (it.getBooleanValue("selected")) {
                        idArray.add(it.getLongValue("id"))
                    } else {
                        isAll = false
                    }
                }
            }
            intent.putExtra("leagueJsonArray", idArray.toJSONString())
            intent.putExtra("isAll", isAll)
            intent.putExtra("selectedPage", selectedPage)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Assigned in onViewCreated; any use before then throws, as with every lateinit.
     */
    private lateinit var adapter: MyAdapter

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // Each row type constant gets its own layout; which type a row has is left to
            // ItemTypeDelegate.
            multiTypeDelegate = ItemTypeDelegate()
            multiTypeDelegate.registerItemType(TYPE_ITEM, R.layout.item_fb_league_filter)
                .registerItemType(TYPE_LABEL, R.layout.item_fb_league_filter_label)
        }

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener {
            val c = it.tag as JSONObject
            c["selected"] = !c.getBooleanValue("selected")
            notifyDataSetChanged()
            initSumCount()
        }

        /**
         * Falls back to "leagueLogo" when "logo" is null or empty.
         */
        fun getLogo(item: JSONObject): String? {
            val logo = item.getString("logo")
            return if (TextUtils.isEmpty(logo)) {
                item.getString("leagueLogo")
            } else {
                logo
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    if (item.getBooleanValue("selected"))
                        helper.setImageResource(
                            R.id.selectedIv,
                            R.mipmap.selected_icon
                        )
                    else
                        helper.setImageResource(
                            R.id.selectedIv,
                            R.mipmap.unselected_icon
                        )

                    val view = helper.getView<ImageView>(R.id.leagueLogo)
                    // Loading through the fragment ties the request to its lifecycle; a failed or
                    // null URL shows the default league icon.
                    Glide.with(this@FragmentLeagueFilter)
                        .load(getLogo(item))
                        .error(R.mipmap.fb_league_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(view)

                    helper.setText(R.id.leagueName, item.getString("name"))
                    // The count follows the page, so on page 5 a league with matchCountBD 3 shows
                    // "(3)".
                    helper.setText(
                        R.id.countTv,
                        "(" + this@FragmentLeagueFilter.getMatchCountBySelectedPage(item).toString() + ")"
                    )

                    // Rows are recycled, so the tag is reset on every bind to keep the click bound
                    // to the item now shown.
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
                }

                TYPE_LABEL -> {
                    helper.setText(R.id.textView, item.getString("tag"))
                }
            }
        }
    }
}
