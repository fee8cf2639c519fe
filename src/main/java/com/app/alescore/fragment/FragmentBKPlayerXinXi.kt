/*
 * Shows one basketball player's profile and their season-by-season averages, split into
 * regular-season and playoff tables. The player JSON is passed in as a string argument, parsed in
 * onCreate, and used in onViewCreated to fill the header views. onViewCreated also creates the
 * four adapters, and initNet reads them, so they must be assigned before any load finishes. A load
 * posts one request on the IO dispatcher, then on the main thread hands each season array to
 * doTable. doTable splits each array into a left column of season rows and a right column of
 * per-stat value arrays.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BasketballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FBkPlayerXinXiBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.SpHelper

class FragmentBKPlayerXinXi : DataBindingFragment<FBkPlayerXinXiBinding>() {
    companion object{
        @JvmStatic
        fun getPositionDesc(context: Context, position: String?): String {
            if (null == position) {
                return ""
            }
            var positionDesc = position
            when(position.uppercase()){
                "PG"->{
                    positionDesc = context.getString(R.string.guard)
                }
                "PF"->{
                    positionDesc = context.getString(R.string.center_forward)
                }
                "C"->{
                    positionDesc = context.getString(R.string.center)
                }
                "SG"->{
                    positionDesc = context.getString(R.string.forward_guard)
                }
                "SF"->{
                    positionDesc = context.getString(R.string.forward)
                }
            }
            return positionDesc
        }
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentBKPlayerXinXi {
            val mFragmentBkPlayerXin = FragmentBKPlayerXinXi()
            val args = Bundle()
            args.putString("data", info.toJSONString())
            mFragmentBkPlayerXin.arguments = args
            return mFragmentBkPlayerXin
        }
    }
    /**
     * The JiHou pair is filled from playoffsSeassonList and the ChangGui pair from
     * regularSeassonList. All four are assigned in onViewCreated, and reading one before that
     * throws.
     */
    private lateinit var leftAdapterJiHou: LeftAdapter
    private lateinit var rightAdapterJiHou: RightAdapter
    private lateinit var leftAdapterChangGui: LeftAdapter
    private lateinit var rightAdapterChangGui: RightAdapter
    /**
     * Stays null when parsing yields no object. The header fill and initNet both check for that
     * before using it.
     */
    var info: JSONObject? = null
    override fun getLayoutResId(): Int {
        return R.layout.f_bk_player_xin_xi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val infoStr=args.getString("data")
        info=JSON.parseObject(infoStr)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh repeats the whole season request.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        // The header views are only filled when a player object exists; otherwise they keep their
        // layout defaults.
        if (info!=null){
            Glide.with(this)
                .load(info!!.getString("teamLogo"))
                .error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.teamLogo)
            dataBinding.teamName.text=getTeamName(info!!)
            // Opens the team page with the team id, logo and the same name choice as the header.
            // The trailing null, null, 0 arguments are passed as they are.
            dataBinding.teamLogo.setOnClickListener {
                BasketballTeamInfoActivity.startActivity(
                    activity,
                    info!!.getLongValue("teamId"),
                    info!!.getString("teamLogo"),
                    getTeamName(info!!),
                    null,null, 0
                )
            }
            // A null or empty end time shows "-" after the label.
            if (TextUtils.isEmpty(info!!.getString("endTime"))){
                dataBinding.endDateTv.text="${getStringSafe(R.string.contract_expire)}: -"
            }else{
                dataBinding.endDateTv.text="${getStringSafe(R.string.contract_expire)}: ${info!!.getString("endTime")}"
            }
            dataBinding.shenJiaTv.text=info!!.getString("salary")
            dataBinding.age.text="${info!!.getString("age")} ${getStringSafe(R.string.year)}"
            try {
                dataBinding.birthday.text=info!!.getString("birthDay")
            }catch (e: Exception){
                e.printStackTrace()
            }
            dataBinding.shenGao.text="${info!!.getString("height")}cm"
            dataBinding.tiZhong.text="${info!!.getString("weight")}kg"
            dataBinding.xuanXiu.text=info!!.getString("drafted")
            // Converts the raw position code to its localized label through getPositionDesc.
            dataBinding.weiZhi.text= getPositionDesc(activity,info!!.getString("position"))
            dataBinding.number.text=info!!.getString("shirtNum")
        }

        leftAdapterChangGui= LeftAdapter()
        leftAdapterChangGui.bindToRecyclerView(dataBinding.leftRecyclerChangGui)

        rightAdapterChangGui= RightAdapter()
        rightAdapterChangGui.bindToRecyclerView(dataBinding.rightRecyclerChangGui)

        leftAdapterJiHou= LeftAdapter()
        leftAdapterJiHou.bindToRecyclerView(dataBinding.leftRecyclerJiHou)

        rightAdapterJiHou= RightAdapter()
        rightAdapterJiHou.bindToRecyclerView(dataBinding.rightRecyclerJiHou)
    }
    /**
     * A stored name type of 1 selects the short team name, and any other value selects the full
     * name. Both the header and every season row use this.
     */
    private fun getTeamName(obj: JSONObject):String{
        return if (SpHelper.getBKTeamNameType(activity) == 1) {
            obj.getString("teamNameShort")
        } else{
            obj.getString("teamName")
        }
    }
    private fun initNet() {
        // With no player object there is nothing to request, but the refresh indicator is still
        // stopped so it does not stay visible.
        if (info==null){
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        initLSSJNet()
    }
    private fun initLSSJNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Returns the response's "data" object, or null when it is absent. Any exception from
            // the post, the body or the parsing is caught and printed, which also yields null.
            val res = async(Dispatchers.IO) {
                val map= MainActivity.createCommonParams(activity,"getBkPlayerStandingGroupBySeasson")
                // The player id comes from the "id" field; getLongValue gives 0 when that field is
                // missing.
                map["playerId"]=info?.getLongValue("id")
                try {
                    val responseBody: ResponseBody =
                        HttpClient.postString().url(ApiUrls.API_URL)
                            .content(map.toJSONString()).build().execute().body!!
                    val result =
                        JSON.parseObject(responseBody.string())
                    val data = result.getJSONObject("data")
                    if (null != data) {
                        return@async data
                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }
                null
            }.await()

            // Runs on the main thread after await, so the indicator stops whether or not the
            // request produced data.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // When the result is null the adapters keep whatever they held before, and the
            // empty-view checks below reflect that earlier state.
            if (null != res) {
                val regularArray= res.getJSONArray("regularSeassonList")
                doTable(regularArray,leftAdapterChangGui,rightAdapterChangGui)

                val playoffsArray= res.getJSONArray("playoffsSeassonList")
                doTable(playoffsArray,leftAdapterJiHou,rightAdapterJiHou)
            }


            // A non-empty season array always adds a header row, so the left list is empty only
            // when the array was missing or empty.
            if (leftAdapterChangGui.data.isEmpty()){
                dataBinding.emptyViewChangGui.visibility= View.VISIBLE
            }else{
                dataBinding.emptyViewChangGui.visibility= View.GONE
            }

            if (leftAdapterJiHou.data.isEmpty()){
                dataBinding.emptyViewJiHou.visibility= View.VISIBLE
            }else{
                dataBinding.emptyViewJiHou.visibility= View.GONE
            }
        }
    }

    /**
     * Transposes the season rows into stat columns. For two seasons, leftData is [header, season1,
     * season2]. rightData holds nine arrays such as pts = [label, avgScore1, avgScore2]. Index 0
     * of each stat array lines up with the header row, and index i lines up with season i.
     */
    private fun doTable(list:JSONArray?,leftAdapter:LeftAdapter?,rightAdapter:RightAdapter?){
        val leftData = ArrayList<JSONObject>()
        //组装右侧内容
        val rightData = ArrayList<JSONArray>()

        // A null or empty list leaves both lists empty, so setNewData clears the adapters.
        if (AppUtils.isNotEmptyArray(list)) {
            //添加表头
            val headObj= JSONObject()
            headObj["type"]=0
            leftData.add(headObj)

            val p = JSONArray()
            p.add(activity.getString(R.string.p_ps))
            val pts = JSONArray()
            pts.add(activity.getString(R.string.pts_ps))
            val tot = JSONArray()
            tot.add(activity.getString(R.string.tot_ps))
            val ast = JSONArray()
            ast.add(activity.getString(R.string.ast_ps))
            val st = JSONArray()
            st.add(activity.getString(R.string.st_ps))
            val bs = JSONArray()
            bs.add(activity.getString(R.string.bs_ps))
            val start = JSONArray()
            start.add(activity.getString(R.string.start_ps))
            val to = JSONArray()
            to.add(activity.getString(R.string.to_ps))
            val pf = JSONArray()
            pf.add(activity.getString(R.string.pf_ps))


            for (i in 0 until list!!.size){
                val obj=list.getJSONObject(i)
                // Marks the response object in place: type 0 selects the header layout and type 1
                // a season row.
                obj["type"]=1
                leftData.add(obj)

                p.add(obj.getString("played"))
                pts.add(obj.getString("avgScore"))
                tot.add(obj.getString("avgRebound"))
                ast.add(obj.getString("avgAssist"))
                st.add(obj.getString("avgRob"))
                bs.add(obj.getString("avgCover"))
                start.add(obj.getString("first"))
                to.add(obj.getString("avgMisplay"))
                pf.add(obj.getString("avgFoul"))

            }
            // The order of these adds fixes the order of the stat columns in the right table.
            rightData.add(p)
            rightData.add(pts)
            rightData.add(tot)
            rightData.add(ast)
            rightData.add(st)
            rightData.add(bs)
            rightData.add(start)
            rightData.add(to)
            rightData.add(pf)
        }
        // The adapters are nullable here, so a null adapter is skipped rather than causing a
        // crash.
        leftAdapter?.setNewData(leftData)
        rightAdapter?.setNewData(rightData)
    }
    inner class LeftAdapter : FragmentBasketballStat.LeftAdapter(activity) {
        init {
            // Binds type 0, the header object added by doTable, to the team header layout.
            multiTypeDelegate.registerItemType(0, R.layout.item_bk_tong_ji_team_left)
        }

        override fun convertHeader(helper: BaseViewHolder, item: JSONObject) {
            val number = helper.getView<TextView>(R.id.number)
            val name = helper.getView<TextView>(R.id.name)
            // Header cells are grey with the season and team labels, while season rows use black
            // text.
            number.setTextColor(0xFF999999.toInt())
            number.text = activity.getString(R.string.season)

            name.setTextColor(0xFF999999.toInt())
            AppUtils.removeFakeBold(name)
            name.text = activity.getString(R.string.team)
            name.setTextAppearance(activity, R.style.normalText)
            name.gravity = Gravity.CENTER
        }

        override fun convertItem(helper: BaseViewHolder, item: JSONObject) {
            val number = helper.getView<TextView>(R.id.number)
            val name = helper.getView<TextView>(R.id.name)

            number.setTextColor(0xFF000000.toInt())
            number.text = item.getString("seassonName")
            name.setTextColor(0xFF000000.toInt())
            // Season rows use the same short or full team name choice as the player header.
            name.text=getTeamName(item)
            name.setTextAppearance(activity, R.style.normalText)
            name.gravity = Gravity.CENTER_VERTICAL
        }
    }

    inner class RightAdapter : FragmentBasketballStat.RightAdapter(activity) {
        override fun convert(helper: BaseViewHolder, item: JSONArray) {
            val mRecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            // A recycled holder keeps its nested adapter, so a new adapter is only created and
            // bound the first time. Later binds just replace its data.
            var rightItemAdapter =
                mRecyclerView.adapter as RightItemAdapter?
            if (null == rightItemAdapter) {
                rightItemAdapter = RightItemAdapter()
                rightItemAdapter.bindToRecyclerView(mRecyclerView)
            }
            // Each stat array is converted to a string list: the label first, then one value per
            // season.
            rightItemAdapter.setNewData(item.toJavaList(String::class.java))
        }
    }

    inner class RightItemAdapter : FragmentBasketballStat.RightItemAdapter(activity) {
        override fun convert(helper: BaseViewHolder, item: String) {
            super.convert(helper, item)
            val tv = helper.getView<TextView>(R.id.textView)
            // Only the last cell of each stat list, which lines up with the last season row, is
            // switched to black normal text.
            if (helper.adapterPosition == data.size - 1) {
                tv.setTextColor(Color.BLACK)
                tv.setTextAppearance(activity, R.style.normalText)
            }
        }
    }
}
