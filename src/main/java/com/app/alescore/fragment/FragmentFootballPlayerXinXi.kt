/*
 * Shows a football player's profile (team, contract end, value, country, age, birth date, height
 * and weight, preferred foot, position and shirt number) from a JSON object passed in the fragment
 * arguments, plus a card of transfer records. newInstance serializes a copy of the object into the
 * Bundle, and onCreate parses it back into info. On first user visibility, and on every
 * pull-to-refresh, initNet posts a getPlayerTransferRecord request on the IO dispatcher. The full
 * returned list is kept in zhls and the first three records go to the card. The transfer-history
 * button opens a popup that lists the whole stored list with another ZHLSAdapter, while the
 * honours button fills its popup with five rows that carry only a random id.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.FootballTeamTransferRecordActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentFootballPlayerXinXiBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.DialogBuilder
import unnamed.HttpClient
import unnamed.SpHelper
import java.util.Date
import java.util.UUID

class FragmentFootballPlayerXinXi :
    DataBindingFragment<FragmentFootballPlayerXinXiBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballPlayerXinXi {
            val fragment = FragmentFootballPlayerXinXi()
            val args = Bundle()
            val newInfo = JSONObject()
            newInfo.putAll(info)
            // The incoming object is copied into a new map, so the caller's object keeps its
            // listLeague. With fastjson's default settings a null value is left out of
            // toJSONString, so the argument string carries no listLeague entry.
            newInfo["listLeague"] = null
            args.putString("info", newInfo.toJSONString())
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both adapters are created in onViewCreated and must exist before any network result is
     * delivered to them.
     */
    private lateinit var zhlsAdapter: ZHLSAdapter

    private lateinit var qdryAdapter: QDRYAdapter

    /**
     * Binds one transfer record (team logo, team name, transfer time and value or transfer type)
     * and opens that team's page on tap. It is used both for the card and for the full-history
     * popup.
     */
    inner class ZHLSAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_football_player_zhls) {

        /**
         * A single listener is shared by all rows. It reads the row's record from the view tag, so
         * convert must set the tag before a click can arrive.
         */
        private val itemClick = View.OnClickListener { view ->

            val obj = view.tag as JSONObject
            FootballTeamInfoActivity.startActivity(
                this@FragmentFootballPlayerXinXi.activity, obj.getLongValue("teamId"), obj.getString("teamLogo"), getTeamName(
                obj), null, null, 0
            )
        }

        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val logo = helper.getView<ImageView>(R.id.logo)
            Glide.with(this@FragmentFootballPlayerXinXi).load(item.getString("teamLogo"))
                .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo)

            helper.setText(R.id.name, getTeamName(item) ?: "-")
            helper.setText(
                R.id.time, AppUtils.formatDateTime(
                    Date(item.getLongValue("transferTime")), getStringSafe(R.string.date_format_2)
                )
            )
            // A positive marketValue is shown as a formatted amount with its currency. Zero or a
            // missing value (getDoubleValue gives 0) shows the description for the integer type
            // code instead. Any exception in either branch is swallowed and leaves the desc text
            // unchanged.
            val value = item.getDoubleValue("marketValue")
            try {
                if (value > 0) {
                    helper.setText(
                        R.id.desc, MainActivity.formatVolume(
                            this@FragmentFootballPlayerXinXi.activity, item.getDoubleValue("marketValue"), item.getString(
                            "marketValueCurrency")
                        )
                    )
                } else {
                    helper.setText(
                        R.id.desc, FootballTeamTransferRecordActivity.getTypeDesc(resources, item.getIntValue("type"))
                    )
                }
            } catch (_: Exception) {
            }

            // The tag is reset on every bind, so a recycled row always opens the team of the
            // record it now shows.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }

        /**
         * A stored team-name type of 1 selects teamNameShort; any other value selects teamName.
         */
        private fun getTeamName(obj: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(this@FragmentFootballPlayerXinXi.activity) == 1) obj.getString("teamNameShort")
            else obj.getString("teamName")
        }
    }

    /**
     * Set once in onCreate from the "info" argument. When it is null, the profile binding is
     * skipped, and initNet only stops the refresh indicator.
     */
    var info: JSONObject? = null
    /**
     * Holds the complete transfer list from the last response that contained a list. A failed or
     * list-less response leaves the earlier value in place.
     */
    var zhls: JSONArray? = null
    override fun getLayoutResId(): Int = R.layout.fragment_football_player_xin_xi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("info"))
    }

    /**
     * Loading waits until the fragment is first shown to the user, not until it is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding!!.refreshLayout.setColorSchemeColors(
            resources.getColor(R.color.colorAccent)
        )
        // Each pull-to-refresh runs the same load as the first display.
        dataBinding!!.refreshLayout.setOnRefreshListener { initNet() }
        // The card stays hidden until a response arrives with at least one record.
        dataBinding!!.historyCard.visibility = View.GONE
        if (info != null) {
            Glide.with(this).load(info!!.getString("teamLogo"))
                .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default)
                .into(dataBinding!!.teamLogo)
            dataBinding!!.teamName.text = getTeamName(info!!)
            dataBinding!!.teamLogo.setOnClickListener {
                FootballTeamInfoActivity.startActivity(
                    activity, info!!.getLongValue("teamId"), info!!.getString("teamLogo"), getTeamName(info!!),
                    null, null, 0
                )
            }
            // endTime is read in seconds and multiplied by 1000 for Date. For example,
            // 1,700,000,000 becomes 1,700,000,000,000 ms. The text is set only when the raw string
            // is non-empty and the number is above zero; otherwise the field is cleared.
            val endTime = info!!.getLongValue("endTime")
            if (AppUtils.isNotEmptyString(info!!.getString("endTime")) && endTime > 0) {
                dataBinding!!.endDateTv.text =
                    getStringSafe(R.string.contract_expire) + ": " + AppUtils.formatDateTime(
                        Date(endTime * 1000), getStringSafe(R.string.date_format_2)
                    )
            } else {
                dataBinding!!.endDateTv.text = ""
            }
            // A worth of exactly "0" is shown as empty; any other string is shown unchanged.
            dataBinding!!.shenJiaTv.text = if (info!!.getString("worth") != "0") info!!.getString("worth") else ""
            Glide.with(this).load(info!!.getString("countryLogo"))
                .error(R.mipmap.fb_icon_country).placeholder(R.mipmap.fb_icon_country)
                .into(dataBinding!!.countryLogo)
            dataBinding!!.countryName.text = info!!.getString("country")
            dataBinding!!.age.text = info!!.getString("age") + " " + getStringSafe(R.string.year)
            // birthDate goes to Date as milliseconds, with no scaling. A formatting failure is
            // printed, and the birthday view keeps its layout text.
            try {
                dataBinding!!.birthday.text = AppUtils.formatDateTime(
                    Date(info!!.getLongValue("birthDate")), getStringSafe(R.string.date_format_2)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dataBinding!!.shenGaoTiZhong.text = info!!.getString("height") + "cm/" + info!!.getString("weight") + "kg"
            // The foot code maps "0" to unknown, "1" to left, "2" to right and "3" to both. See
            // getFeetDesc.
            dataBinding!!.guanYongJiao.text = getFeetDesc(info!!.getString("feet"))
            dataBinding!!.weiZhi.text =
                FragmentFootballZhenRong.getPositionString(this@FragmentFootballPlayerXinXi.activity, info!!.getString("position"))
            dataBinding!!.number.text = info!!.getString("shirtNum")
        }

        //ZHLS
        zhlsAdapter = ZHLSAdapter()
        zhlsAdapter.bindToRecyclerView(dataBinding!!.zhlsRecycler)
        zhlsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // If an adapter receives an empty list, its list area shows the shared empty layout.
        zhlsAdapter.setEmptyView(R.layout.layout_empty)

        //QDRY
        qdryAdapter = QDRYAdapter()
        qdryAdapter.bindToRecyclerView(dataBinding!!.qdryRecycler)
        qdryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        qdryAdapter.setEmptyView(R.layout.layout_empty)
        // Tapping does nothing until a load has stored a transfer list in zhls.
        dataBinding!!.zhuanHuiView.setOnClickListener {
            if (zhls != null) {
                showZhuanHuiPopup(zhls!!)
            }
        }
        // Builds five entries, each holding only a random UUID. The popup adapter's convert binds
        // nothing, so each row shows its layout as it stands.
        dataBinding!!.rongYuView.setOnClickListener {
            val array = JSONArray()
            run {
                val obj = JSONObject()
                obj.put("id", UUID.randomUUID().toString())
                array.add(obj)
            }
            run {
                val obj = JSONObject()
                obj.put("id", UUID.randomUUID().toString())
                array.add(obj)
            }
            run {
                val obj = JSONObject()
                obj.put("id", UUID.randomUUID().toString())
                array.add(obj)
            }
            run {
                val obj = JSONObject()
                obj.put("id", UUID.randomUUID().toString())
                array.add(obj)
            }
            run {
                val obj = JSONObject()
                obj.put("id", UUID.randomUUID().toString())
                array.add(obj)
            }
            showRongYuPopup(array)
        }
    }

    /**
     * A null code and any code outside "0" to "3" give an empty string.
     */
    private fun getFeetDesc(str: String?): String {
        return when (str) {
            null -> {
                ""
            }
            "0" -> {
                getStringSafe(R.string.unknown)
            }
            "1" -> {
                getStringSafe(R.string.left_foot)
            }
            "2" -> {
                getStringSafe(R.string.right_foot)
            }
            "3" -> {
                getStringSafe(R.string.left_right_foot)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The preference is read on every call, so a changed setting takes effect at the next bind.
     */
    private fun getTeamName(obj: JSONObject): String? {
        return if (SpHelper.getFBTeamNameType(activity) == 1) obj.getString("teamNameShort")
        else obj.getString("teamName")
    }

    /**
     * convert binds nothing, so every item renders item_football_team_qdry unchanged.
     */
    inner class QDRYAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_football_team_qdry) {
        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
        }
    }

    /**
     * Without player info there is nothing to request. The refresh indicator is still stopped so a
     * pull gesture does not keep spinning.
     */
    private fun initNet() {
        if (info != null) {
            initZHLSNet()
        } else {
            AppUtils.stopRefresh(dataBinding!!.refreshLayout)
        }
    }

    /**
     * Builds three entries on the IO dispatcher, each holding only a random UUID. It then hands
     * them to qdryAdapter on the main thread and stops the refresh indicator.
     */
    private fun initQDRYNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val array = JSONArray()
                run {
                    val obj = JSONObject()
                    obj.put("id", UUID.randomUUID().toString())
                    array.add(obj)
                }
                run {
                    val obj = JSONObject()
                    obj.put("id", UUID.randomUUID().toString())
                    array.add(obj)
                }
                run {
                    val obj = JSONObject()
                    obj.put("id", UUID.randomUUID().toString())
                    array.add(obj)
                }
                array
            }


            val data = net.await()
            qdryAdapter.setNewData(data.toJavaList(JSONObject::class.java))
            AppUtils.stopRefresh(dataBinding!!.refreshLayout)
        }
    }


    private fun initZHLSNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getPlayerTransferRecord")
                // info is non-null here because initNet checks it first. The safe call would
                // otherwise put a null playerId into the request.
                params.put("playerId", info?.getLongValue("playerId"))


                try {
                    // execute() blocks, which is why the request runs inside async on
                    // Dispatchers.IO.
                    val response = HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
                    val body = response.body
                    // A missing body, unparsable JSON or a network error all end in the catch,
                    // which returns null. A response without "data" or "list" also yields null,
                    // through the safe calls.
                    val jsonObject = JSON.parseObject(body!!.string())
                    val data = jsonObject.getJSONObject("data")
                    val list = data?.getJSONArray("list")
                    if (list != null) {
                        // zhls is assigned on the IO thread and read later by the history button's
                        // click listener on the main thread.
                        zhls = list
                    }
                    list
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // lifecycleScope runs on the main dispatcher, so the code after await can touch views.
            val data = net.await()
            // The indicator is stopped before the result is checked, so it also stops on failure
            // or an empty result.
            AppUtils.stopRefresh(dataBinding!!.refreshLayout)


            // The card shows at most the first three transfer records
            val dataList = ArrayList<JSONObject>()
            // The card is hidden again on each load. A refresh that returns nothing or fails
            // therefore hides a card that an earlier load showed.
            dataBinding!!.historyCard.visibility = View.GONE
            if (data != null) {
                if (data.isNotEmpty()) dataBinding!!.historyCard.visibility = View.VISIBLE
                // For example, 5 records give size 3 (indexes 0 to 2), and 2 records give size 2.
                var size = data.size
                if (size > 3)
                    size = 3
                for (index in 0 until size) {
                    dataList.add(data.getJSONObject(index))
                }
            }
            // A null or empty result passes an empty list, which shows the adapter's empty view.
            zhlsAdapter.setNewData(dataList)
        }
    }

    /**
     * Shows the honours popup, sized to 80% of screen width and 70% of screen height. The window's
     * decor view is dimmed with black at 0.5, and tapping outside closes it. Each entry of max
     * becomes one row.
     */
    private fun showRongYuPopup(max: JSONArray) {
        val popup = DialogBuilder.create()
            .setContentView(activity, R.layout.layout_football_team_rong_yu_popup)
            .setAnimationStyle(R.style.DialogPopAnim)
            .setWidth((AppUtils.getScreenWidth(activity) * 0.8).toInt())
            .setHeight((AppUtils.getScreenHeight(activity) * 0.7).toInt()).setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true).setDimValue(0.5f).setDimColor(Color.BLACK)
            .setDimView(activity.window.decorView as ViewGroup).setOnDismissListener(null).build()

        AppUtils.setViewText(popup.getContentView(), R.id.labelTv, getStringSafe(R.string.champion_team))

        // The popup layout must contain a RecyclerView with this id, or the cast fails.
        val mRecyclerView = popup.findViewById(R.id.recyclerView) as RecyclerView
        val adapter: BaseQuickAdapter<JSONObject, BaseViewHolder> =
            object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_football_team_qdry_popup) {
                public override fun convert(helper: BaseViewHolder, item: JSONObject) {
                }
            }
        adapter.bindToRecyclerView(mRecyclerView)
        adapter.setNewData(max.toJavaList(JSONObject::class.java))

        // The close label dismisses the popup; no other action is taken on dismiss.
        popup.findViewById<View>(R.id.closeTv).setOnClickListener { popup.dismiss() }

        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Reuses the honours popup layout with the transfer-history title and a height that wraps its
     * content. Rows are bound by a new ZHLSAdapter, so they look and click like the card rows. It
     * lists every stored record, not just the first three.
     */
    private fun showZhuanHuiPopup(max: JSONArray) {
        val popup = DialogBuilder.create()
            .setContentView(activity, R.layout.layout_football_team_rong_yu_popup)
            .setAnimationStyle(R.style.DialogPopAnim)
            .setWidth((AppUtils.getScreenWidth(activity) * 0.8).toInt())
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true).setDimValue(0.5f).setDimColor(Color.BLACK)
            .setDimView(activity.window.decorView as ViewGroup).setOnDismissListener(null).build()

        AppUtils.setViewText(popup.getContentView(), R.id.labelTv, getStringSafe(R.string.transfer_his))

        val mRecyclerView = popup.findViewById(R.id.recyclerView) as RecyclerView
        val adapter: ZHLSAdapter = ZHLSAdapter()
        adapter.bindToRecyclerView(mRecyclerView)
        // The full zhls list is shown here, unlike the card's capped copy.
        adapter.setNewData(max.toJavaList(JSONObject::class.java))

        popup.findViewById<View>(R.id.closeTv).setOnClickListener { popup.dismiss() }

        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }
}
