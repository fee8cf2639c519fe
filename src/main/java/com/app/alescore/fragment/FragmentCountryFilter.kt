/*
 * Builds a country picker list grouped under letter headers, lets the user toggle countries, and
 * returns the chosen ids to the calling activity. On first visibility, initNet copies the shared
 * country options and gives each country an uppercase initial tag, with "#" as the fallback. It
 * sorts by that tag, moves "#" countries to the end, inserts a label row before each new tag and
 * marks each country's selection. The adapter's data list is the shared state: row clicks,
 * select-all, invert and the side bar all read or change its "selected" and "tag" fields.
 * initSumCount re-checks the OK button after each change.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FFbCountryFilterBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.PinyinUtils as LetterConverter

class FragmentCountryFilter : DataBindingFragment<FFbCountryFilterBinding>() {

    /**
     * Read once when the fragment is constructed; if it is null, initNet sets null data and the
     * list stays empty.
     */
    private val countryOpts: JSONArray? = LeagueAndCountryFilterActivity.getCountryOpts()
    /**
     * Only used when the "useSelected" argument is true; otherwise every country starts selected.
     */
    private val countrySelectedArray: JSONArray? by lazy {
        if (args.getBooleanValue("useSelected")) LeagueAndCountryFilterActivity.getCountrySelectedArray() else null
    }

    /**
     * Returned unchanged in the OK result so the caller can tell which page this filter belongs
     * to.
     */
    private val selectedPage: Int by lazy {
        args.getIntValue("selectedPage")
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fb_country_filter
    }

    private lateinit var adapter: MyAdapter

    /**
     * Loading waits until the fragment is first visible and uses adapter, which onViewCreated must
     * already have set.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            adapter.setNewData(async {
                if (countryOpts != null) {
                    // Round-tripping through a JSON string gives a separate array, so adding tag,
                    // itemType and selected leaves the shared options untouched.
                    val countries = JSON.parseArray(countryOpts.toJSONString())
                    for (i in 0 until countries.size) {
                        val country = countries.getJSONObject(i)
                        // A missing or empty name falls back to "#", which the range check below
                        // keeps as "#".
                        var tag = country.getString("name")?:"#"
                        if (tag.isEmpty()){
                            tag="#"
                        }
                        try {
                            // Takes the first character of LetterConverter's result for the name's
                            // first character and uppercases it; any exception here makes the tag
                            // "#".
                            tag = LetterConverter.toLetters(tag[0])[0].toString().uppercase()
                            // The tag is a single character, so this string range acts as a plain
                            // A-to-Z test; digits and symbols become "#".
                            tag = if (tag !in "A".."Z") {
                                "#"
                            } else {
                                tag
                            }
                        }catch (e:Exception){
                            tag = "#"
                        }
                        country.put("tag", tag)
                    }

                    if (countries.size > 1) {
                        // Sorts by tag only; countries that share a tag keep no particular order
                        // by name.
                        countries.sortWith(TagComparator())
                    }
                    // Entries without a letter tag go to the end of the list
                    val specialLeague = countries.filter {
                        (it as JSONObject).getString("tag") == "#"
                    }
                    // "#" sorts before letters, so these countries would otherwise sit at the top;
                    // filter keeps their sorted order when they are re-appended.
                    countries.removeAll(specialLeague)
                    countries.addAll(specialLeague)

                    val itemData = ArrayList<JSONObject>()
                    // Starting from an empty tag guarantees a label before the first country; for
                    // example, tags A, A, B give label A, A1, A2, label B, B1.
                    var tag = ""
                    for (i in 0 until countries.size) {
                        val country = countries.getJSONObject(i)
                        if (tag != country.getString("tag")) {
                            tag = country.getString("tag")
                            val item = JSONObject()
                            item["tag"] = tag
                            item["itemType"] = FragmentCountryFilter.TYPE_LABEL
                            itemData.add(item)
                        }
                        country.put("itemType", FragmentCountryFilter.TYPE_ITEM)
                        itemData.add(country)

                        // A null or empty selected array leaves every country selected; otherwise
                        // only ids found in it are selected.
                        var isSelected = true
                        countrySelectedArray?.let {
                            if (it.size > 0) {
                                isSelected = false
                                for (k in 0 until it.size) {
                                    val select = it.getLongValue(k)
                                    if (select == country.getLongValue("id")) {
                                        isSelected = true
                                        break
                                    }
                                }
                            }
                        }
                        country.put("selected", isSelected)
                    }
                    itemData
                } else null
            }.await())

            // Runs after the new data is set, so the OK state reflects the fresh selections and
            // the list starts at the top.
            initSumCount()
                scrollToPosition(0)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initSumCount() {
        // True when at least one country row is selected; label rows never count.
        val numChecked = adapter.data.any {
            it.getIntValue("itemType") == TYPE_ITEM
                    && it.getBooleanValue("selected")
        }

        dataBinding.ok.isEnabled = numChecked
    }

    /**
     * An offset of 0 puts the target row at the very top rather than just bringing it into view.
     */
    private fun scrollToPosition(position: Int){
        (dataBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position,0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // There is no paging, so every load-more request ends at once and the footer shows its end
        // state.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)



        // Side bar position 0 jumps to the top. Other letters jump to the first row with that tag,
        // which is the label row because labels come before their countries. A letter with no rows
        // gives -1, and the list does not scroll.
        dataBinding.sideBar.setOnTouchingLetterChangedListener { pos, leagueName ->
            val index: Int = if (pos != 0) {
                adapter.data.run {
                    for (i in 0 until this.size){
                        val item = this[i]
                        if (leagueName == item.getString("tag")) {
                            return@run i
                        }
                    }
                    -1
                }
            } else 0

            if (index >= 0) {
                scrollToPosition(index)
            }
        }


        dataBinding.selectAll.text = getStringSafe(R.string.select_all).uppercase()
        dataBinding.selectAll.setOnClickListener {
            // Only country rows carry a selection; label rows are skipped.
            for (item in adapter.data) {
                if (item.getIntValue("itemType") == TYPE_ITEM) {
                    item["selected"] = true
                }
            }
            adapter.notifyDataSetChanged()
            initSumCount()
        }

        dataBinding.selectInvert.text = getStringSafe(R.string.reverse).uppercase()
        // Flips each country row on its own, so with A selected and B not, B ends up as the only
        // selected row.
        dataBinding.selectInvert.setOnClickListener {
            for (item in adapter.data) {
                if (item.getIntValue("itemType") == TYPE_ITEM) {
                    item["selected"] = !item.getBooleanValue("selected")
                }
            }
            adapter.notifyDataSetChanged()
            initSumCount()
        }

        dataBinding.ok.text = getStringSafe(R.string.ok).uppercase()
        // Sends the selected ids as a JSON string, plus isAll, which becomes false as soon as any
        // country row is unselected.
        dataBinding.ok.setOnClickListener {
            val intent = Intent()
            val leagueIds = JSONArray()
            var isAll = true
            for (item in adapter.data) {
                if (item.getIntValue("itemType") == TYPE_ITEM) {
                    if (item.getBooleanValue("selected")) {
                        leagueIds.add(item.getLongValue("id"))
                    } else {
                        isAll = false
                    }
                }
            }
            intent.putExtra("countryJsonArray", leagueIds.toJSONString())
            intent.putExtra("isAll", isAll)
            intent.putExtra("selectedPage", selectedPage)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    companion object {
        /**
         * These values are stored under "itemType" in each row and read by ItemTypeResolver to
         * choose the layout.
         */
        private const val TYPE_ITEM = 0
        private const val TYPE_LABEL = 1
        
        /**
         * The arguments are read lazily by the useSelected and selectedPage properties.
         */
        fun newInstance(useSelected: Boolean, selectedPage: Int): FragmentCountryFilter {
            val fragment = FragmentCountryFilter()
            val bundle = Bundle()
            bundle.putBoolean("useSelected", useSelected)
            bundle.putInt("selectedPage", selectedPage)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * One data list holds both label and country rows as JSONObjects, told apart by their
     * itemType.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            multiTypeDelegate = ItemTypeResolver()
            multiTypeDelegate
                .registerItemType(
                    TYPE_ITEM, R.layout.item_fb_country_filter
                )
                .registerItemType(
                    TYPE_LABEL, R.layout.item_fb_league_filter_label
                )
        }

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener { v ->
            val country = v.tag as JSONObject
            country["selected"] = !country.getBooleanValue("selected")
            notifyDataSetChanged()
            initSumCount()
        }

        override fun convert(helper: BaseViewHolder, country: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    if (country.getBooleanValue("selected")) {
                        helper.setImageResource(R.id.selectedIv, R.mipmap.selected_icon)
                    } else {
                        helper.setImageResource(R.id.selectedIv, R.mipmap.unselected_icon)
                    }

                    // A missing or failing logo shows the default country icon.
                    Glide.with(this@FragmentCountryFilter)
                        .load(country.getString("logo"))
                        .error(R.mipmap.fb_icon_country)
                        .into(helper.getView<ImageView>(R.id.leagueLogo))

                    helper.setText(R.id.leagueName, country.getString("name"))

                    if (country.getIntValue("matchCount") > 0) {
                        helper.setText(R.id.countTv, "(${country.getString("matchCount")})")
                    } else {
                        helper.setText(R.id.countTv, "(${country.getString("matchCount")})")
                    }

                    // The tag and listener are set again on every bind because row views are
                    // recycled between countries.
                    helper.getView<View>(R.id.itemMain).tag = country
                    helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
                }
                TYPE_LABEL -> {
                    helper.setText(R.id.textView, country.getString("tag"))
                }
            }
        }
    }

}
