/*
 * Fetches intelligence entries for one match over HTTP and shows them in a pull-to-refresh list.
 * initNet runs the request on the IO dispatcher and flattens the response into one JSONArray of
 * rows, each tagged with an "itemType": spacers, one row per single entry, and at most one team
 * block. It then passes that array to MatchGenAdapter on the main thread. The team block owns a
 * nested TeamGenAdapter whose rows depend on the block's "selected" value, which the three filter
 * buttons change in place before a full redraw. A load starts on first visibility, on
 * pull-to-refresh, and on resume once data is already shown.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemMatchGenBinding
import com.app.alescore.databinding.ItemMatchTeamGenBinding
import com.app.alescore.databinding.ItemTeamGenItemBinding
import com.app.alescore.databinding.ItemViewSpaceBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HtmlImageGetter
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import unnamed.JsonItemTypeDelegate
import unnamed.SpHelper

class FragmentMatchGen : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object {
        /**
         * Only "matchId" is read back in this class, through args.
         */
        fun newInstance(matchId: Long, sportType: Int): FragmentMatchGen {
            val fragmentMatchGen = FragmentMatchGen()
            fragmentMatchGen.arguments = Bundle().apply {
                putLong("matchId", matchId)
                putInt("sportType", sportType)
            }
            return fragmentMatchGen
        }
    }

    /**
     * Created in onViewCreated; onResume reads adapter.data, so onResume must not run before
     * onViewCreated or this lateinit throws.
     */
    private lateinit var adapter: MatchGenAdapter

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }
    /**
     * Read from the fragment arguments on first access and cached; the IO coroutine in initNet is
     * normally the first reader.
     */
    private val matchId by lazy {
        args.getLongValue("matchId")
    }

    /**
     * The first load happens here rather than in onViewCreated, so no request is made until the
     * fragment is first shown.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }


    /**
     * Reloads only when rows are already shown. An empty list, whether not yet loaded or left
     * empty by a failed load, is not retried here; the first load stays with onFirstUserVisible.
     */
    override fun onResume() {
        super.onResume()
        if (adapter.data.isNotEmpty()) {
            initNet()
        }
    }

    /**
     * Each call starts an independent request, and whichever finishes last replaces the list. On
     * any failure the list is set from null and the spinner still stops.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The blocking network call runs on IO; the deferred yields the built row array, or
            // null when the body is missing, has no "data" object, or any exception is thrown.
            val r = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(
                    activity,
                    "getMatchInfomation"
                )
                params["matchId"] = matchId
                try {
                    val call = HttpClient.postString().url(ApiUrls.MATCH_INFO_URL)
                        .content(params.toJSONString())
                        .build().execute()
                    val response = call.body
                    val obj = JSON.parseObject(response?.string())

                    obj?.getJSONObject("data")?.let { data ->
                        val array = JSONArray()

                        // One spacer instance is added before every section, so the array holds
                        // the same object several times. Example: two single entries plus a team
                        // list give space, gen, space, gen, space, team, which is six rows and
                        // three references to one spacer.
                        val space = JSONObject()
                        space["itemType"] = MatchGenAdapter.TYPE_SPACE
                        space["dp"] = 10.0f

                        val listInfomationOnly = data.getJSONArray("listInfomationOnly")
                        listInfomationOnly?.let {
                            for (i in 0 until it.size) {
                                val item = it.getJSONObject(i)
                                item["itemType"] = MatchGenAdapter.TYPE_GEN
                                // The HTML content is formatted once here, so convertMatchGen can
                                // render the stored value directly.
                                item["content"] = UI.formatHtmlContent(item.getString("content"))
                                array.add(space)
                                array.add(item)
                            }
                        }

                        // Any non-null "listInfomation", even an empty one, adds exactly one team
                        // block holding the whole list.
                        val listInfomation = data.getJSONArray("listInfomation")
                        listInfomation?.let {
                            array.add(space)
                            val item = JSONObject()
                            item["itemType"] = MatchGenAdapter.TYPE_TEAM_GEN
                            // A name type of 1 picks the short home and away names; any other
                            // value picks the full names.
                            item["homeName"] = if (SpHelper.getFBTeamNameType(activity) == 1) {
                                data.getString("homeNameShort")
                            } else {
                                data.getString("homeName")
                            }
                            item["awayName"] = if (SpHelper.getFBTeamNameType(activity) == 1) {
                                data.getString("awayNameShort")
                            } else {
                                data.getString("awayName")
                            }
                            // 0 means show all entries, 1 only home entries, and any other value
                            // only away entries; see convertTeamGen.
                            item["selected"] = 0
                            // Sorted once so entries with "home" of 1 come first; filtering later
                            // keeps this order.
                            item["list"] = it.sortedWith(HomeDescComparator())
                            array.add(item)
                        }
                        // Leaves the async block with the array. When "data" is absent, the let is
                        // skipped and control falls through to null.
                        return@async array
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
            val array = r.await()
            // Runs after every request, successful or not, so the refresh spinner never stays on.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            // The empty view is switched on only after a load finishes, so it does not show while
            // the first request is still pending.
            adapter.isUseEmpty(true)
            adapter.setNewData(array?.toJavaList(JSONObject::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(
            activity.resources.getColor(
                com.mobile.auth.R.color.colorAccent
            )
        )
        // Pull-to-refresh reruns the same full request instead of paging.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = MatchGenAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All rows arrive in one response, so any load-more request is ended at once.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, dataBinding.recyclerView)
    }

    /**
     * Rows are JSONObjects whose "itemType" picks the layout through the delegate registered
     * below; the three type constants must match the values initNet writes.
     */
    open class MatchGenAdapter(val activity: BaseActivity) :
        BindingAdapter() {
        companion object {
            const val TYPE_GEN = 0
            const val TYPE_TEAM_GEN = 1
            const val TYPE_SPACE = 2
        }

        init {
            val delegate: ItemTypeDelegate<JSONObject> = JsonItemTypeDelegate()
            delegate.registerItemType(TYPE_GEN, R.layout.item_match_gen)
            delegate.registerItemType(TYPE_TEAM_GEN, R.layout.item_match_team_gen)
            delegate.registerItemType(TYPE_SPACE, R.layout.item_view_space)
            multiTypeDelegate = delegate
        }

        private val vipClick = View.OnClickListener {
            VipCenterActivity.startActivity(activity)
        }

        /**
         * The clicked view's tag holds the team block row. Changing "selected" and redrawing every
         * row makes convertTeamGen recolor the buttons and refilter the nested list.
         */
        @SuppressLint("NotifyDataSetChanged")
        private val filterAllClick = View.OnClickListener {
            val item = it.tag as JSONObject
            item["selected"] = 0
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        private val filterHomeClick = View.OnClickListener {
            val item = it.tag as JSONObject
            item["selected"] = 1
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        private val filterAwayClick = View.OnClickListener {
            val item = it.tag as JSONObject
            item["selected"] = 2
            notifyDataSetChanged()
        }

        /**
         * Paid entries ("ispay" of 1) get VIP styling and open the VIP center on label click. When
         * their content is null or empty, the lock layout replaces the content.
         */
        private fun convertMatchGen(binding: ItemMatchGenBinding?, item: JSONObject) {
            binding?.let { bin ->
                Glide.with(activity)
                    .load(item.getString("logo"))
                    .placeholder(R.mipmap.intelligence_qdxs_icon)
                    .error(R.mipmap.intelligence_qdxs_icon)
                    .into(bin.labelIv)
                bin.labelTv.text = item.getString("title")

                // Views are reused across rows, so both layouts are first reset to the unlocked
                // state; otherwise a recycled holder from a locked entry would keep its content
                // hidden.
                bin.lockLayout.visibility = View.GONE
                bin.contentLayout.visibility = View.VISIBLE
                if (item.getIntValue("ispay") == 1) {
                    bin.labelView.setOnClickListener(vipClick)
                    bin.vipTv.visibility = View.VISIBLE
                    bin.vipNextIv.visibility = View.VISIBLE
                    bin.contentLayout.setBackgroundResource(R.drawable.shape_t_ffe5e5_to_b_ffffff)
                    bin.payHint.visibility = View.VISIBLE
                    bin.labelTv.setTextColor(0xFFE00600.toInt())

                    // Example: an entry with "ispay" 1 and empty "content" shows the lock layout
                    // with an unlock button; the same entry with non-empty content shows that HTML
                    // on the tinted background.
                    val content = item.getString("content")
                    if (content.isNullOrEmpty()) {
                        bin.lockLayout.visibility = View.VISIBLE
                        bin.contentLayout.visibility = View.GONE
                        bin.unlock.setOnClickListener(vipClick)
                    } else {
                        bin.contentTv.setHtml(content, HtmlImageGetter(bin.contentTv, null, true))
                    }
                } else {
                    bin.labelView.isClickable = false
                    bin.vipTv.visibility = View.INVISIBLE
                    bin.vipNextIv.visibility = View.INVISIBLE
                    bin.contentLayout.setBackgroundColor(0xFFFFFFFF.toInt())
                    bin.payHint.visibility = View.GONE
                    bin.labelTv.setTextColor(0xFF000000.toInt())

                    val content = item.getString("content")
                    bin.contentTv.setHtml(content, HtmlImageGetter(bin.contentTv, null, true))
                }

            }
        }

        /**
         * Binds the team block: button colors follow "selected", every button carries the row as
         * its tag for the click listeners, and the nested list shows the filtered entries.
         */
        private fun convertTeamGen(binding: ItemMatchTeamGenBinding?, item: JSONObject) {
            binding?.let { bin ->
                bin.homeName.text = item.getString("homeName")
                bin.awayName.text = item.getString("awayName")
                // Any value other than 0 or 1 highlights the away button, matching the away filter
                // below.
                when (item.getIntValue("selected")) {
                    0 -> {
                        bin.all.setTextColor(0xFFffffff.toInt())
                        bin.homeName.setTextColor(0xFF7F8C8D.toInt())
                        bin.awayName.setTextColor(0xFF7F8C8D.toInt())
                        bin.all.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                        bin.homeName.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
                        bin.awayName.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
                    }
                    1 -> {
                        bin.all.setTextColor(0xFF7F8C8D.toInt())
                        bin.homeName.setTextColor(0xFFffffff.toInt())
                        bin.awayName.setTextColor(0xFF7F8C8D.toInt())
                        bin.all.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
                        bin.homeName.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                        bin.awayName.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
                    }
                    else -> {
                        bin.all.setTextColor(0xFF7F8C8D.toInt())
                        bin.homeName.setTextColor(0xFF7F8C8D.toInt())
                        bin.awayName.setTextColor(0xFFffffff.toInt())
                        bin.all.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
                        bin.homeName.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
                        bin.awayName.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    }
                }

                bin.all.tag = item
                bin.all.setOnClickListener(filterAllClick)
                bin.homeName.tag = item
                bin.homeName.setOnClickListener(filterHomeClick)
                bin.awayName.tag = item
                bin.awayName.setOnClickListener(filterAwayClick)

                // The nested adapter is created once per RecyclerView and reused on later binds,
                // so a redraw only swaps its data.
                var recyclerAdapter: TeamGenAdapter? =
                    bin.genRecycler.adapter as? TeamGenAdapter
                if (recyclerAdapter == null) {
                    recyclerAdapter = TeamGenAdapter(activity)
                    recyclerAdapter.bindToRecyclerView(bin.genRecycler)
                }
                // Example: a sorted list with home values 1, 1, 0 shows all three rows for
                // selected 0, two rows for 1, and one row for 2. A missing "list" passes null.
                recyclerAdapter.setNewData(
                    item.getJSONArray("list")?.toJavaList(
                        JSONObject::class.java
                    )?.let { arrayList ->
                        arrayList.filter { gen ->
                            when (item.getIntValue("selected")) {
                                0 -> {
                                    true
                                }
                                1 -> {
                                    gen.getIntValue("home") == 1
                                }
                                else -> {
                                    gen.getIntValue("home") == 0
                                }
                            }
                        }
                    }
                )
            }
        }

        /**
         * Dispatches on the holder's view type. A binding of an unexpected class fails the safe
         * cast and the row is left unbound.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_GEN -> {
                    convertMatchGen(helper.dataBinding as? ItemMatchGenBinding, item)
                }
                TYPE_TEAM_GEN -> {
                    convertTeamGen(helper.dataBinding as? ItemMatchTeamGenBinding, item)
                }
                TYPE_SPACE -> {
                    (helper.dataBinding as? ItemViewSpaceBinding)?.let { space ->
                        item.getFloat("dp")?.let {
                            val dp = AppUtils.dpToPx(activity, it)
                            space.viewSpace.layoutParams.height = dp
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-layout adapter for team entries: one marker drawable for entries with "home" of 1,
     * another for all other entries, plus the entry's text.
     */
    open class TeamGenAdapter(val activity: BaseActivity) :
        BindingAdapter(R.layout.item_team_gen_item) {
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemTeamGenItemBinding)?.let { binding ->
                if (item.getIntValue("home") == 1) {
                    binding.teamIv.setImageResource(R.drawable.shape_c_100_fe3844)
                } else {
                    binding.teamIv.setImageResource(R.drawable.shape_c_100_0082e0)
                }
                binding.textView.text = item.getString("content")
            }
        }
    }
}
