/*
 * Shows a ranked list of national teams for one team type, filtered by confederation and by
 * publication time. The first time the page becomes visible it fetches the available publication
 * times, then selects the first confederation and the first time, which starts the ranking
 * request. Choosing another option from a bottom popup, or pulling to refresh, repeats the ranking
 * request using the shared selectedArea and selectedDate. initNet reads the lateinit adapter and
 * dataBinding, so it relies on onViewCreated having run. Each row shows position, logo, name,
 * points and a rank-change marker, and opens the team's info screen when tapped.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FFifaCountryPageBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup
import java.util.Date
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentFiFaCountryPage: DataBindingFragment<FFifaCountryPageBinding>() {

    companion object {
        /**
         * Puts teamType into the fragment arguments, where onCreate reads it back into the
         * teamType field.
         */
        fun newInstance(teamType:Int): FragmentFiFaCountryPage {
            val fragment = FragmentFiFaCountryPage()
            val args = Bundle()
            args.putInt("teamType", teamType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Defaults to 1 until onCreate overwrites it. Both requests send this value as "teamType".
     */
    internal var teamType = 1
    private lateinit var adapter:MyAdapter
    /**
     * Confederation options for the area popup. The first entry has a null code, so the ranking
     * request sends a null regionId for it. initDateNet picks index 0 as the default, so that
     * entry must stay first.
     */
    private val areaArray by lazy {
        JSONArray().apply {
            this.add(JSONObject().apply { this["code"] = null;this["name"] = getStringSafe(R.string.all_confed) })
            this.add(JSONObject().apply { this["code"] = 1;this["name"] = getStringSafe(R.string.uefa) })
            this.add(JSONObject().apply { this["code"] = 2;this["name"] = getStringSafe(R.string.conmebal) })
            this.add(JSONObject().apply { this["code"] = 3;this["name"] = getStringSafe(R.string.concacaf) })
            this.add(JSONObject().apply { this["code"] = 4;this["name"] = getStringSafe(R.string.caf) })
            this.add(JSONObject().apply { this["code"] = 5;this["name"] = getStringSafe(R.string.afc) })
            this.add(JSONObject().apply { this["code"] = 6;this["name"] = getStringSafe(R.string.ofc) })
        }
    }
    /**
     * Both selections must be non-null before initNet sends a request.
     */
    internal var selectedArea:JSONObject? = null
    /**
     * Stays null if the time-list request fails, so onUserVisible retries on the next visit. An
     * empty response leaves it non-empty-checked but non-null, so no retry happens.
     */
    private var dateArray :JSONArray?= null
    internal  var selectedDate:JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamType= args.getIntValue("teamType")
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fifa_country_page
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Loads the time list only once per successful fetch, rather than on every visibility
        // change.
        if(dateArray==null)
            initDateNet()
    }

    private fun initDateNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Runs off the main thread. Any exception is printed and leaves result null, which
            // callers treat as "nothing loaded".
            val net=async(Dispatchers.IO){
                var result:JSONArray?=null
                val params= MainActivity.createCommonParams(activity,"getCountryPositionChangedPubTime")
                params["teamType"]=teamType
                try {
                    val response= HttpClient.instance.post(ApiUrls.apiUrl).json(params.toJSONString()).call().execute()
                    val resultData=JSON.parseObject(response.body!!.string())
                    val temp=resultData?.getJSONObject("data")?.getJSONArray("listPubTime")
                    if(temp!=null){
                        // pubTime is in seconds and is multiplied by 1000 for Date. For example,
                        // 60 becomes 60000 ms. The formatted text is stored as "name" because the
                        // labels and the popup display that key.
                        temp.forEach {it as JSONObject
                            it["name"]= AppUtils.formatDateTime(Date(it.getLongValue("pubTime")*1000),getStringSafe(R.string.date_format_2))
                        }
                        result=temp
                    }
                }catch (e :Exception){e.printStackTrace()}
                return@async result
            }
            dateArray=net.await()
            // With no times returned, neither selection is made, so later refreshes stop at the
            // guard in initNet.
            if(dateArray!=null&&dateArray!!.size>0){
                selectArea(areaArray.getJSONObject(0),dateArray!!.getJSONObject(0))
            }
        }
    }
    /**
     * Updates both filters and their labels, then always reloads. A null argument clears the
     * selection but leaves the old label text in place.
     */
    private fun selectArea(area:JSONObject?,date:JSONObject?){
        selectedArea=area
        selectedDate=date
        if(selectedArea!=null)
            dataBinding.areaName.text=selectedArea!!.getString("name")
        if(selectedDate!=null)
            dataBinding.dateName.text=selectedDate!!.getString("name")
        initNet()
    }
    private fun initNet(){
        // Stops the spinner here, or a pull-to-refresh without filters would keep spinning.
        if(selectedArea==null||selectedDate==null) {
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net=async(Dispatchers.IO){
                var result:JSONArray?=null
                val params= MainActivity.createCommonParams(activity,"getCountryTeamRanking")
                params["teamType"]=teamType
                // A missing time falls back to 0. The "all" confederation sends a null regionId.
                params["pubTime"]=selectedDate?.getLongValue("pubTime")?:0L
                params["regionId"]=selectedArea?.getInteger("code")
                try {
                    val response= HttpClient.instance.post(ApiUrls.apiUrl).json(params.toJSONString()).call().execute()
                    val resultData=JSON.parseObject(response.body!!.string())
                    val temp=resultData?.getJSONObject("data")?.getJSONArray("topCountryList")
                    if(temp!=null){
                        result=temp
                    }
                }catch (e :Exception){e.printStackTrace()}
                return@async result
            }
            val list=net.await()
            // The empty view is enabled only after the first response, so it does not flash before
            // any data has arrived. A failed request passes null to the adapter.
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(list?.toJavaList(JSONObject::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshRecycler.refreshLayout.setOnRefreshListener {
            initNet()
        }
        // The popup lists areaArray. The tapped option carries its JSONObject as its tag and its
        // EasyPopup under R.id.tag_001. The arrow turns to 270 when the popup opens and back to 90
        // in the dismiss callback. If animation throws, the rotation is set directly.
        dataBinding.areaView.setOnClickListener {
            activity.showBottomOptionsPopup(getStringSafe(R.string.selection),areaArray.toJavaList(JSONObject::class.java),selectedArea,{ optionView ->
                val area=optionView.tag as JSONObject
                selectArea(area,selectedDate)
                (optionView.getTag(R.id.tag_001) as EasyPopup).dismiss()
            },{
                try { AppUtils.animateRotation(dataBinding.downIv,90f,200,null) }catch (e:Exception){dataBinding.downIv.rotation=90f}
            })
            try { AppUtils.animateRotation(dataBinding.downIv,270f,200,null) }catch (e:Exception){dataBinding.downIv.rotation=270f}
        }
        // Does nothing until the time list has loaded.
        dataBinding.dateView.setOnClickListener {
            if(dateArray!=null){
                activity.showBottomOptionsPopup(getStringSafe(R.string.selection),dateArray!!.toJavaList(JSONObject::class.java),selectedDate,{ optionView ->
                    val date=optionView.tag as JSONObject
                    selectArea(selectedArea,date)
                    (optionView.getTag(R.id.tag_001) as EasyPopup).dismiss()
                },{
                    try { AppUtils.animateRotation(dataBinding.downIv2,90f,200,null) }catch (e:Exception){dataBinding.downIv2.rotation=90f}
                })
                try { AppUtils.animateRotation(dataBinding.downIv2,270f,200,null) }catch (e:Exception){dataBinding.downIv2.rotation=270f}
            }
        }

        dataBinding.refreshRecycler.recyclerView.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        adapter= MyAdapter()
        adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Kept off until initNet's first result arrives.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole ranking comes in one response, so load-more ends immediately.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.refreshRecycler.recyclerView)
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_fifa_country) {
        /**
         * Reads the row's JSONObject from the tag that convert sets on itemMain.
         */
        private val itemClick = View.OnClickListener{
            val item=it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(activity,item.getLongValue("id"),null,item.getString("name"),item.getString("logo"),item.getString("name"),0)
        }
        /**
         * 85% of the screen width minus 34+27+22+45 = 128 dp for the other row parts. For example,
         * on a 1080 px screen where 128 dp is 384 px: 918 − 384 = 534 px. It is computed once, on
         * first use.
         */
        private val  maxWidth by lazy {
            (AppUtils.getScreenWidth(activity)*0.85-
                AppUtils.dpToPx(activity,34f)- AppUtils.dpToPx(activity,27f)- AppUtils.dpToPx(activity,22f)- AppUtils.dpToPx(activity,45f)
            ).toInt()
        }
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.getView<TextView>(R.id.name).apply {
                (layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth=maxWidth
                requestLayout()
            }
            // The rank shown is position + 1, so it depends entirely on the order the server
            // returns.
            helper.setText(R.id.number,"${helper.absoluteAdapterPosition+1}")
            Glide.with(this@FragmentFiFaCountryPage).load(item.getString("logo"))
                .error( R.mipmap.fb_icon_country).into(helper.getView<ImageView>(R.id.logo))
            helper.setText(R.id.name,item.getString("name"))
            helper.setText(R.id.jiFen,item.getString("points"))
            // getIntValue yields 0 when the key is absent. The marker is first reset to visible,
            // because row views are recycled. It is then configured by sign. For example, −3 keeps
            // rotation 0, uses the second color and shows "3". +2 rotates the marker 180 degrees,
            // uses the first color and shows "2".
            item.getIntValue("positionChanged").let {
                helper.getView<ImageView>(R.id.upDownIv).apply {
                    visibility=View.VISIBLE
                    setImageResource(R.mipmap.down_sj)
                    helper.setVisible(R.id.upDownTv,true)
                }
                // Zero hides both the marker and its text. INVISIBLE keeps the space so rows stay
                // aligned.
                if(it==0){
                    helper.getView<ImageView>(R.id.upDownIv).apply {
                        visibility= View.INVISIBLE
                    }
                    helper.setVisible(R.id.upDownTv,false)
                }else if(it>0){
                    helper.getView<ImageView>(R.id.upDownIv).apply {
                        rotation=180f
                        setColorFilter(-0xff6ddd)
                    }
                    helper.setText(R.id.upDownTv,"${it.absoluteValue}")
                    helper.setTextColor(R.id.upDownTv, -0xff6ddd)
                }else{
                    helper.getView<ImageView>(R.id.upDownIv).apply {
                        rotation=0f
                        setColorFilter(-0x1ffa00)
                    }
                    helper.setText(R.id.upDownTv,"${it.absoluteValue}")
                    helper.setTextColor(R.id.upDownTv, -0x1ffa00)
                }
            }
            // The tag links the click back to this row's data for itemClick.
            helper.getView<View>(R.id.itemMain).apply {
                tag=item
                setOnClickListener(itemClick)
            }
        }
    }

}
