/*
 * Shows a football team's overview page: header facts taken from the fragment arguments, the last
 * five results as icons plus a connecting trend line, upcoming matches with favorite toggles, a
 * transfer summary with up to three arrival and three departure avatars, and a player market-value
 * ranking. Loading starts on first user visibility and again on pull-to-refresh; initNet then
 * starts four independent coroutine requests whose results feed the adapters created in
 * onViewCreated. A local broadcast receiver, registered in onViewCreated and unregistered when the
 * lifecycle heads to DESTROYED, keeps the upcoming-match favorite icons in step through doCollect.
 * getResult turns a score into loss, draw or win for both recent-result adapters.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.FootballTeamTransferRecordActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentFootballTeamGaiKuangBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import java.util.Date
import java.util.UUID

class FragmentFootballTeamGaiKuang:DataBindingFragment<FragmentFootballTeamGaiKuangBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballTeamGaiKuang {
            val fragment=FragmentFootballTeamGaiKuang()
            val data=Bundle()
            val obj=JSONObject()
            obj["id"]=info["id"]
            obj["countryLogo"]=info["countryLogo"]
            obj["countryName"]=info["countryName"]
            obj["coach"]=info["coach"]
            obj["setupTime"]=info["setupTime"]
            obj["venue"]=info["venue"]
            data.putString("data",obj.toJSONString())
            fragment.arguments=data
            return fragment
        }
    }

    /**
     * Parsed from the "data" argument in onCreate; its "id" is the team id sent with every request
     * and used by getResult to tell which side is this team. It may be null, and then initNet only
     * stops the refresh spinner.
     */
    private var info: JSONObject?=null

    /**
     * All five adapters are created in onViewCreated; the network callbacks and doCollect touch
     * them, so those must only run after the view exists.
     */
    private lateinit var zjbsAdapter:ZJBSAdapter
    private lateinit var tjbsAdapter:TJBSAdapter
    private lateinit var zjbsLineAdapter: ZJBSLineAdapter
    private lateinit var qdryAdapter:QDRYAdapter
    private lateinit var sjAdapter: SJAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_football_team_gai_kuang
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds the six-key object written by newInstance.
        info=JSON.parseObject(args.getString("data"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Network loading is started here rather than in onViewCreated, so nothing is requested
        // until the page is first shown to the user.
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // A pull-to-refresh re-runs all four requests; each one stops the spinner on its own, so
        // it hides as soon as the fastest request finishes.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        info?.run {
            Glide.with(this@FragmentFootballTeamGaiKuang)
                .load(getString("countryLogo"))
                .error(R.mipmap.fb_icon_country)
                .placeholder(R.mipmap.fb_icon_country)
                .into(dataBinding.countryLogo)

            dataBinding.countryName.text=getString("countryName")

            // Each header field first shows "-" and is replaced only when the argument holds a
            // non-null string; countryName has no such fallback.
            dataBinding.zhuJiaoLianTv.text="-"
            getString("coach")?.run {
                dataBinding.zhuJiaoLianTv.text=this
            }

            dataBinding.chengLiShiJianTv.text="-"
            getString("setupTime")?.run {
                dataBinding.chengLiShiJianTv.text=this
            }

            dataBinding.qiuChangTv.text="-"
            getString("venue")?.run {
                dataBinding.qiuChangTv.text=this
            }
        }

        // Both recent-result adapters get the same list in initZJBSNet; neither has an empty view,
        // unlike the three lists below.
        zjbsLineAdapter= ZJBSLineAdapter()
        zjbsLineAdapter.bindToRecyclerView(dataBinding.zjbsLineRecycler)
        zjbsLineAdapter.openLoadAnimation(1)

        zjbsAdapter= ZJBSAdapter()
        zjbsAdapter.bindToRecyclerView(dataBinding.zjbsRecycler)
        zjbsAdapter.openLoadAnimation(1)

        tjbsAdapter= TJBSAdapter()
        tjbsAdapter.bindToRecyclerView(dataBinding.tjbsRecycler)
        tjbsAdapter.openLoadAnimation(1)
        // The empty layout appears when the list is empty, for example after a failed request.
        tjbsAdapter.setEmptyView(R.layout.layout_empty)

        qdryAdapter=QDRYAdapter()
        qdryAdapter.bindToRecyclerView(dataBinding.qdryRecycler)
        qdryAdapter.openLoadAnimation(1)
        qdryAdapter.setEmptyView(R.layout.layout_empty)

        sjAdapter=SJAdapter()
        sjAdapter.bindToRecyclerView(dataBinding.sjRecycler)
        sjAdapter.openLoadAnimation(1)
        sjAdapter.setEmptyView(R.layout.layout_empty)

        // Opens the transfer record screen with only the team id, which is the default mode;
        // zhuanChu in initJQZHNet passes 1 instead.
        dataBinding.zhuanHuiView.setOnClickListener {
            info?.run {
                FootballTeamTransferRecordActivity.startActivity(activity,getLongValue("id"))
            }
        }

        // Builds five objects that hold nothing but a random UUID "id" and passes them to
        // showRongYuPopup, whose row binding reads no fields.
        dataBinding.rongYuView.setOnClickListener {
            val array= JSONArray()

            var item=JSONObject()
            item["id"]=UUID.randomUUID().toString()
            array.add(item)

            item=JSONObject()
            item["id"]=UUID.randomUUID().toString()
            array.add(item)

            item=JSONObject()
            item["id"]=UUID.randomUUID().toString()
            array.add(item)

            item=JSONObject()
            item["id"]=UUID.randomUUID().toString()
            array.add(item)

            item=JSONObject()
            item["id"]=UUID.randomUUID().toString()
            array.add(item)

            showRongYuPopup(array)
        }

        // Transfer content starts hidden behind the empty view; initJQZHNet switches it on when
        // either the arrival or the departure list has entries.
        dataBinding.zhuanHuiContent.visibility=View.GONE
        dataBinding.zhuanHuiEmpty.visibility=View.VISIBLE

        val intentFilter = IntentFilter().apply {
            addAction("ACTION_COLLECT_CHANGED")
        }
        // Registration happens on every onViewCreated; the observer below removes the receiver
        // when the fragment lifecycle moves to DESTROYED, so broadcasts are not delivered to a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver (object :LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Lifecycle.Event.ON_DESTROY is the event whose targetState is DESTROYED.
                if(event.targetState==Lifecycle.State.DESTROYED){
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }

        })
    }

    /**
     * Only "ACTION_COLLECT_CHANGED" is handled; any other action is ignored.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                else -> {

                }
            }
        }

    }

    /**
     * Applies a favorite-state change to the upcoming-match list without rebinding it. Each id in
     * the "ids" JSON array is matched against the adapter items, the item's "collected" field is
     * overwritten, and any on-screen row showing that item has its star icon swapped and animated.
     * The data is changed before the view, so later rebinds in TJBSAdapter.convert show the same
     * state.
     */
    private fun doCollect(intent: Intent){
        // Only type 1 is handled, which is also the type TJBSAdapter and initTJBSNet pass to
        // CollectManager; other types and a missing extra (-1) do nothing.
        val type=intent.getIntExtra("type",-1)
        if(type==1){
            // A missing "collected" extra gives -1, which is written into the item and shown as
            // the empty star because only 1 means favorited.
            val newState=intent.getIntExtra("collected",-1)
            val ids=JSON.parseArray(intent.getStringExtra("ids"))
            if(AppUtils.isNotEmptyArray(ids)){
                val size=ids.size
                for(i in 0 until size){
                    val id=ids.getLongValue(i)

                    // Linear search for the first item whose matchId equals id; ids not in the
                    // list give null and are skipped.
                    val map=run {
                        var result: JSONObject?=null
                        for (item in tjbsAdapter.data) {
                            if(item.getLongValue("matchId")==id){
                                result=item
                                break
                            }
                        }
                        result
                    }

                    if(map!=null){
                        //更新状态
                        map["collected"]=newState

                        //更新item视图
                        val recycler: ViewGroup = dataBinding.tjbsRecycler
                        val childCount=recycler.childCount
                        for(ti:Int in 0 until childCount) {
                            val view=recycler.getChildAt(ti)
                            if(view!=null){
                                // TJBSAdapter.convert tags itemMain and collectView with the item,
                                // so a row showing this item has a descendant whose tag equals it.
                                // Rows off screen are not children and are refreshed by convert
                                // when rebound.
                                val target=view.findViewWithTag<View>(map)
                                if(target!=null){
                                    val collectIv=target.findViewById<ImageView>(R.id.collectIv)
                                    if(collectIv!=null){
                                        // Same icon choice as TJBSAdapter.convert: 1 shows the
                                        // full star, any other value the empty one.
                                        if(newState==1){
                                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        }else{
                                            collectIv.setImageResource(R.mipmap.ic_collect)
                                        }

                                        //执行更新动画
                                        try{
                                            // Any exception from starting the animation is ignored
                                            // so the icon change still stands.
                                            AppUtils.startScaleLoop(collectIv).start()
                                        }catch (e:Exception){
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The four requests run in separate coroutines on lifecycleScope, so they finish in any order
     * and are cancelled with the fragment. Without info no request is made and only the spinner is
     * stopped.
     */
    private fun initNet(){
        if (info!=null){
            initZJBSNet()
            initTJBSNet()
            initJQZHNet()
            initSJNet()
        }else{
            AppUtils.stopRefresh(dataBinding.refreshLayout)
        }
    }

    private fun initZJBSNet(){
        // Fetches the five most recent matches. The request runs on Dispatchers.IO; any exception
        // is printed and leaves the list null, and the rest runs after await on the scope's main
        // dispatcher.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
           val deferred = async(Dispatchers.IO) {
                var list: JSONArray? = null
                val commonParams =
                    MainActivity.createCommonParams(activity, "getTeamNearExploits")
                // number 5 matches the five slots ZJBSAdapter sizes; isHomeAway 0 is sent as is.
                commonParams.put("teamId", info?.getLongValue("id"))
                commonParams.put("number", 5)
                commonParams.put("isHomeAway", 0)
                try {
                    val postResult: Response =
                        HttpClient.getInstance().post(ApiUrls.apiUrl)
                            .json(commonParams.toJSONString())
                            .build()
                            .execute()
                    val responseData = JSON.parseObject(postResult.body!!.string())
                    // Any missing level of data.homeNearStatus.list gives null rather than an
                    // exception.
                    list=responseData.getJSONObject("data")?.getJSONObject("homeNearStatus")?.getJSONArray("list")
               } catch (e: Exception) {
                    e.printStackTrace()
                }
                list
            }

            val result = deferred.await()
            // Stopped even when the request failed, so a failure never leaves the spinner running.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            // The same list feeds the icon row and the trend line; the line adapter compares each
            // item with the one before it.
            val data=result?.toJavaList(JSONObject::class.java)
            zjbsLineAdapter.setNewData(data)
            zjbsAdapter.setNewData(data)
        }
    }

    /**
     * Fetches the next three matches and marks each with its current favorite state before the
     * list reaches the adapter.
     */
    private fun initTJBSNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                var list: JSONArray? = null
                val commonParams = MainActivity.createCommonParams(activity, "getFutureMatchs")
                commonParams.put("homeTeamId", info?.getLongValue("id"))
                commonParams.put("number", 3)
                try {
                    val postResult: Response = HttpClient.getInstance().post(ApiUrls.apiUrl)
                        .json(commonParams.toJSONString()).build().execute()
                    val responseData=JSON.parseObject(postResult.body!!.string())

                    responseData.getJSONObject("data")?.getJSONArray("homeVoList")?.run {
                        val size=this.size
                        for(i in 0 until size){
                            val item=this.getJSONObject(i)
                            val matchId=item.getLongValue("matchId")
                            // Computed on the IO thread from CollectManager, so convert and
                            // doCollect can read a plain 1 or 0 from the item.
                            item["collected"]=if(CollectManager.containsCollectId(1,matchId)) 1 else 0
                        }
                        list=this
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                list
            }

            val result = deferred.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            val data=result?.toJavaList(JSONObject::class.java)
            tjbsAdapter.setNewData(data)
        }
    }

    /**
     * Fetches transfer records and splits them into arrivals ("zr") and departures ("zc") inside
     * the response's data object. If data has no "list", reading its size throws, the exception is
     * caught and json stays null, so nothing on screen changes.
     */
    private fun initJQZHNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                var json: JSONObject? = null
                val commonParams = MainActivity.createCommonParams(activity, "getTeamTransferRecord")
                commonParams.put("teamId", info?.getLongValue("id"))
                commonParams.put("recordType", 0)
                try {
                    val postResult: Response = HttpClient.getInstance().post(ApiUrls.apiUrl)
                        .json(commonParams.toJSONString()).build().execute()
                    val responseData=JSON.parseObject(postResult.body!!.string())
                    val data=responseData.getJSONObject("data")

                    if(data!=null){
                        val jsonArray=data.getJSONArray("list")

                        val resultIn=JSONArray()
                        val resultOut=JSONArray()

                        val size=jsonArray.size
                        for(i in 0 until size){
                            val item=jsonArray.getJSONObject(i)
                            // status 1 goes to arrivals and status 2 to departures; any other
                            // status is dropped from both.
                            if(item.getIntValue("status")==1){
                                resultIn.add(item)
                            }else if(item.getIntValue("status")==2){
                                resultOut.add(item)
                            }
                        }

                        // The split lists are stored on the same object that is returned, next to
                        // the server's own count fields.
                        data.put("zr",resultIn)
                        data.put("zc",resultOut)
                        json=data
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                json
            }

            val result = deferred.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            if(result!=null){
                // The counts come from the server's toNumber and fromNumber fields, not from the
                // sizes of the split lists.
                dataBinding.zrTv.text=String.format(getStringSafe(R.string.arrival_x),result.getString("toNumber"))
                dataBinding.zcTv.text=String.format(getStringSafe(R.string.departure_x),result.getString("fromNumber"))

                dataBinding.zhuanRu.setOnClickListener {
                    info?.run {
                        FootballTeamTransferRecordActivity.startActivity(activity,getLongValue("id"))
                    }
                }
                dataBinding.zhuanChu.setOnClickListener {
                    info?.run {
                        // The extra argument 1 opens the transfer screen in departure mode;
                        // zhuanRu uses the default.
                        FootballTeamTransferRecordActivity.startActivity(activity,getLongValue("id"),1)
                    }
                }

                // All six avatar slots are reset before filling, so a refresh with fewer records
                // hides old avatars; INVISIBLE keeps their space in the layout.
                dataBinding.zr01.visibility=View.INVISIBLE
                dataBinding.zr02.visibility=View.INVISIBLE
                dataBinding.zr03.visibility=View.INVISIBLE

                dataBinding.zc01.visibility=View.INVISIBLE
                dataBinding.zc02.visibility=View.INVISIBLE
                dataBinding.zc03.visibility=View.INVISIBLE

                //转入
                result.getJSONArray("zr")?.run {
                    // Either non-empty list is enough to show the content and hide the empty view.
                    if(AppUtils.isNotEmptyArray(this)){
                        dataBinding.zhuanHuiContent.visibility=View.VISIBLE
                        dataBinding.zhuanHuiEmpty.visibility=View.GONE

                        // Slots fill from the first three records in order; for example two
                        // arrivals show zr01 and zr02 and leave zr03 invisible.
                        if(this.size>0){
                            getJSONObject(0).run {
                                dataBinding.zr01.visibility=View.VISIBLE
                                Glide.with(this@FragmentFootballTeamGaiKuang)
                                    .load(getString("playerLogo"))
                                    .error(R.mipmap.no_login_user_logo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .transform(GlideRoundTransform())
                                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                    .into(dataBinding.zr01)
                            }
                        }

                        if(this.size>1){
                            getJSONObject(1).run {
                                dataBinding.zr02.visibility=View.VISIBLE
                                Glide.with(this@FragmentFootballTeamGaiKuang)
                                    .load(getString("playerLogo"))
                                    .error(R.mipmap.no_login_user_logo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .transform(GlideRoundTransform())
                                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                    .into(dataBinding.zr02)
                            }
                        }

                        if(this.size>2){
                            getJSONObject(2).run {
                                dataBinding.zr03.visibility=View.VISIBLE
                                Glide.with(this@FragmentFootballTeamGaiKuang)
                                    .load(getString("playerLogo"))
                                    .error(R.mipmap.no_login_user_logo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .transform(GlideRoundTransform())
                                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                    .into(dataBinding.zr03)
                            }
                        }
                    }
                }

                //转出
                result.getJSONArray("zc")?.run {
                    if(AppUtils.isNotEmptyArray(this)){
                        dataBinding.zhuanHuiContent.visibility=View.VISIBLE
                        dataBinding.zhuanHuiEmpty.visibility=View.GONE

                        if(this.size>0){
                            getJSONObject(0).run {
                                dataBinding.zc01.visibility=View.VISIBLE
                                Glide.with(this@FragmentFootballTeamGaiKuang)
                                    .load(getString("playerLogo"))
                                    .error(R.mipmap.no_login_user_logo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .transform(GlideRoundTransform())
                                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                    .into(dataBinding.zc01)
                            }
                        }

                        if(this.size>1){
                            getJSONObject(1).run {
                                dataBinding.zc02.visibility=View.VISIBLE
                                Glide.with(this@FragmentFootballTeamGaiKuang)
                                    .load(getString("playerLogo"))
                                    .error(R.mipmap.no_login_user_logo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .transform(GlideRoundTransform())
                                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                    .into(dataBinding.zc02)
                            }
                        }

                        if(this.size>2){
                            getJSONObject(2).run {
                                dataBinding.zc03.visibility=View.VISIBLE
                                Glide.with(this@FragmentFootballTeamGaiKuang)
                                    .load(getString("playerLogo"))
                                    .error(R.mipmap.no_login_user_logo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .transform(GlideRoundTransform())
                                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                    .into(dataBinding.zc03)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Produces three objects holding only a random UUID "id" on the IO dispatcher and hands them
     * to qdryAdapter, whose convert binds nothing; initNet does not call it.
     */
    private fun initQDRYNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                val array=JSONArray()
                var item=JSONObject()
                item.put("id",UUID.randomUUID().toString())
                array.add(item)

                item=JSONObject()
                item.put("id",UUID.randomUUID().toString())
                array.add(item)

                item=JSONObject()
                item.put("id",UUID.randomUUID().toString())
                array.add(item)

                array
            }

            val result = deferred.await()

            qdryAdapter.setNewData(result.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Fetches the team's player value ranking from data.topPlayerList; a failure or missing field
     * gives null, handled like the other lists.
     */
    private fun initSJNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                var json: JSONArray? = null
                val commonParams = MainActivity.createCommonParams(activity, "getTeamPlayerValueRanking")
                commonParams.put("teamId", info?.getLongValue("id"))
                try {
                    val postResult: Response = HttpClient.getInstance().post(ApiUrls.apiUrl)
                        .json(commonParams.toJSONString()).build().execute()
                    val responseData=JSON.parseObject(postResult.body!!.string())
                    json=responseData.getJSONObject("data")?.getJSONArray("topPlayerList")

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                json
            }

            val result = deferred.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            val data=result?.toJavaList(JSONObject::class.java)
            sjAdapter.setNewData(data)
        }
    }

    private fun showRongYuPopup(array: JSONArray){
        // The dialog is sized from the screen: on a 1080 x 2340 screen it is 864 wide and 1638
        // high.
        val builder = DialogBuilder.create()
            .setLayout(activity, R.layout.layout_football_team_rong_yu_popup)
            .setAnimStyle(R.style.DialogPopAnim)
            .setWidth((AppUtils.getScreenWidth(activity) * 0.8).toInt())
            .setHeight((AppUtils.getScreenHeight(activity) * 0.7).toInt())
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setDimAmount(0.5f)
            .setBackgroundColor(Color.BLACK)
        // Attached to the activity's decor view, so the popup covers the whole window rather than
        // only this fragment.
        val popup = builder.attachTo(activity.window.decorView as ViewGroup).setOnDismissListener(null).build()

        val recyclerView:RecyclerView=popup.findViewById(R.id.recyclerView)
        val adapter=object : BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_football_team_qdry_popup){
            override fun convert(helper: BaseViewHolder, item: JSONObject) {

            }
        }

        adapter.bindToRecyclerView(recyclerView)
        // Each object becomes one row of item_football_team_qdry_popup; convert reads no fields,
        // so only the row count matters.
        adapter.setNewData(array.toJavaList(JSONObject::class.java))

        popup.findViewById<View>(R.id.closeTv).setOnClickListener {
            popup.dismiss()
        }

        // Shown centered on the decor view with no offset.
        popup.showAtLocation(activity.window.decorView,Gravity.CENTER,0,0)
    }

    /**
     * Draws the trend line between consecutive recent results. Each visible row joins the previous
     * match's result to this one's and shows one of nine segment views named by two letters, first
     * the previous result and then the current, where t is a win, c a draw and b a loss.
     */
    inner class ZJBSLineAdapter:BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_fb_team_zjbs_line){
        /**
         * The recycler width is read once, on the first bind, and reused; later size changes are
         * not picked up.
         */
        private val widthDelegate=lazy {
            dataBinding.zjbsLineRecycler.width
        }

        private fun getWidth():Int{
            return widthDelegate.value
        }
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setVisible(R.id.tt,false)
            helper.setVisible(R.id.cc,false)
            helper.setVisible(R.id.bb,false)

            helper.setVisible(R.id.tc,false)
            helper.setVisible(R.id.cb,false)

            helper.setVisible(R.id.ct,false)
            helper.setVisible(R.id.bc,false)

            helper.setVisible(R.id.tb,false)
            helper.setVisible(R.id.bt,false)

            // Position 0 has no earlier match to join, so only positions 1 to 4 draw a segment:
            // five results give four segments, each a quarter of the width, for example 250 px on
            // a 1000 px recycler.
            if(helper.adapterPosition in 1 until 5){ //[1,4]
                helper.getView<View>(R.id.itemMain).layoutParams.width=getWidth()/4

                // Safe because the position is at least 1 here; the adapter has no header, so
                // adapter position and data index agree.
                val compareItem=getData()[helper.adapterPosition-1]
                val compareItemResult=getResult(compareItem)
                val result=getResult(item)

                // Example: previous match won 2:1 at home gives 1 (t), current match 0:0 gives 0
                // (c), so only tc is shown.
                if(compareItemResult<0){ //b
                    if(result<0){ //b
                        helper.setVisible(R.id.bb,true)
                    } else if(result==0){
                        helper.setVisible(R.id.bc,true)
                    } else { //t
                        helper.setVisible(R.id.bt,true)
                    }
                } else if(compareItemResult==0){ //c
                    if(result<0){
                        helper.setVisible(R.id.cb,true)
                    } else if(result==0){
                        helper.setVisible(R.id.cc,true)
                    } else {
                        helper.setVisible(R.id.ct,true)
                    }
                } else { //t
                    if(result<0){
                        helper.setVisible(R.id.tb,true)
                    } else if(result==0){
                        helper.setVisible(R.id.tc,true)
                    } else {
                        helper.setVisible(R.id.tt,true)
                    }
                }
            }else{
                // Rows outside 1..4 collapse to zero width, so position 0 and anything past the
                // fifth result take no space.
                helper.getView<View>(R.id.itemMain).layoutParams.width=0
            }
        }
    }

    /**
     * Shows up to five recent results in equal-width columns: a win, draw or loss icon, the date,
     * the opponent's logo and the full-time score.
     */
    inner class ZJBSAdapter:BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_fb_team_zjbs){

        /**
         * Opens the match screen for the tapped logo's item, then calls Activity.releaseInstance
         * on the host activity.
         */
        private val itemClick=View.OnClickListener {
            val data=it.tag as JSONObject
            FBMatchInfoActivity.start(activity, data.getLongValue("matchId"))
            activity.releaseInstance()
        }

        private val widthDelegate=lazy {
            dataBinding.zjbsRecycler.width
        }

        private fun getWidth():Int{
            return widthDelegate.value
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Positions 0 to 4 each take a fifth of the width, for example 200 px on a 1000 px
            // recycler; later rows collapse to zero width.
            if(helper.adapterPosition in 0 until 5){
                helper.getView<View>(R.id.itemMain).layoutParams.width=getWidth()/5

                // Only one of the three icons is visible: top for a win, center for a draw, bottom
                // for a loss, all from this team's point of view.
                val result=getResult(item)
                if(result<0){
                    helper.setVisible(R.id.topIv,false)
                    helper.setVisible(R.id.centerIv,false)
                    helper.setVisible(R.id.bottomIv,true)
                }else if(result==0){
                    helper.setVisible(R.id.topIv,false)
                    helper.setVisible(R.id.centerIv,true)
                    helper.setVisible(R.id.bottomIv,false)
                }else{
                    helper.setVisible(R.id.topIv,true)
                    helper.setVisible(R.id.centerIv,false)
                    helper.setVisible(R.id.bottomIv,false)
                }

                val timeMillis=item.getLongValue("matchTimeInMillis")
                helper.setText(R.id.date,AppUtils.formatDateTime(Date(timeMillis),getStringSafe(R.string.date_format_3)))

                val logoIv:ImageView=helper.getView(R.id.logo)

                // Shows the opponent: when this team is home, the away logo is loaded, otherwise
                // the home logo. info!! assumes the arguments were present, which holds whenever
                // initNet made the request.
                if(info!!.getLongValue("id")==item.getLongValue("homeTeamId")){ //h-a
                    Glide.with(this@FragmentFootballTeamGaiKuang)
                        .load(item.getString("awayTeamLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(logoIv)

                    try{
                        // In both branches the score is printed in home-away order, "2:1" becoming
                        // "2 - 1"; a missing or malformed fullResult is printed and leaves the
                        // score text as the holder had it.
                        val arr=item.getString("fullResult").split(":")
                        helper.setText(R.id.score,"${arr[0]} - ${arr[1]}")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else{
                    Glide.with(this@FragmentFootballTeamGaiKuang)
                        .load(item.getString("homeTeamLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(logoIv)

                    try{
                        val arr=item.getString("fullResult").split(":")
                        helper.setText(R.id.score,"${arr[0]} - ${arr[1]}")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                // The tag carries the item to itemClick, which reads matchId from it.
                logoIv.tag=item
                logoIv.setOnClickListener(itemClick)
            }else{
                helper.getView<View>(R.id.itemMain).layoutParams.width=0
            }
        }
    }

    /**
     * Lists upcoming matches with time, both teams and a favorite star that reflects the item's
     * "collected" value.
     */
    inner class TJBSAdapter:BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_football_team_zjbs){

        private val matchClick=View.OnClickListener {
            val data=it.tag as JSONObject
            FBMatchInfoActivity.start(activity,data.getLongValue("matchId"))
        }

        /**
         * Asks CollectManager to add or remove this match as type 1 based on the item's current
         * state; the click does not change the item or the icon itself, which happens in doCollect
         * when the change broadcast arrives.
         */
        private val collectClick=View.OnClickListener {
            val item=it.tag as JSONObject
            val collected=item.getIntValue("collected")
            val matchId=item.getLongValue("matchId")
            if(collected==1){
                //取消收藏
                CollectManager.cancelCollect(
                    activity,
                    1,
                    JSONArray(mutableListOf<Any>(matchId))
                )
            }else{
                //收藏
                CollectManager.collect(
                    activity,
                    1,
                    JSONArray(mutableListOf<Any>(matchId))
                )
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val main:View=helper.getView(R.id.itemMain)
            // This tag, and the one on collectView, are what doCollect searches for with
            // findViewWithTag.
            main.tag=item
            main.setOnClickListener(matchClick)

            val collectIv:ImageView=helper.getView(R.id.collectIv)
            if(item.getIntValue("collected")==1){
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            }else{
                collectIv.setImageResource(R.mipmap.ic_collect)
            }

            helper.getView<View>(R.id.collectView).tag=item
            helper.getView<View>(R.id.collectView).setOnClickListener(collectClick)

            try{
                val timeMillis=item.getLongValue("matchTimeInMillis")
                // The date pattern plus "\nHH:mm" prints the date and the 24-hour time on two
                // lines; if formatting throws, the text is cleared.
                helper.setText(R.id.matchDate,AppUtils.formatDateTime(Date(timeMillis),getStringSafe(R.string.date_format_1)+"\nHH:mm"))
            }catch (e:Exception){
                helper.setText(R.id.matchDate,"")
            }

            val homeNameTv:TextView=helper.getView(R.id.homeName)
            val awayNameTv:TextView=helper.getView(R.id.awayName)

            val homeLogoIv:ImageView=helper.getView(R.id.homeLogo)
            val awayLogoIv:ImageView=helper.getView(R.id.awayLogo)

            Glide.with(this@FragmentFootballTeamGaiKuang)
                .load(item.getString("homeLogo"))
                .error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default)
                .into(homeLogoIv)

            Glide.with(this@FragmentFootballTeamGaiKuang)
                .load(item.getString("awayLogo"))
                .error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default)
                .into(awayLogoIv)

            homeNameTv.text= App.getHomeName(item)
            awayNameTv.text=App.getAwayName(item)
        }
    }

    /**
     * Lists players by market value with photo, name, formatted value and nationality; tapping a
     * row opens that player's screen.
     */
    inner class SJAdapter:BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_football_team_player_sj){

        /**
         * The player id, logo and name come from the item; teamLogo and teamName are read from it
         * as well, and 0 is passed as the final argument.
         */
        private val playerClick=View.OnClickListener {
            val data=it.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(activity,data.getLongValue("id"),data.getString("logo"),
                data.getString("name"),data.getString("teamLogo"),data.getString("teamName"),0)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val playerLogoIv:ImageView=helper.getView(R.id.playerLogo)
            Glide.with(this@FragmentFootballTeamGaiKuang)
                .load(item.getString("logo"))
                .error(R.mipmap.no_login_user_logo)
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(playerLogoIv)

            helper.setText(R.id.playerName,item.getString("name"))
            // The value and its currency are formatted together by MainActivity.formatVolume.
            helper.setText(R.id.shenJiaTv,MainActivity.formatVolume(activity,item.getDoubleValue("marketValue"),item.getString("marketValueCurrency")))

            val countryLogoIv:ImageView=helper.getView(R.id.countryLogo)
            Glide.with(this@FragmentFootballTeamGaiKuang)
                .load(item.getString("countryLogo"))
                .error(R.mipmap.fb_icon_country)
                .placeholder(R.mipmap.fb_icon_country)
                .into(countryLogoIv)

            helper.setText(R.id.countryName,item.getString("countryName"))

            helper.getView<View>(R.id.itemMain).tag=item
            helper.getView<View>(R.id.itemMain).setOnClickListener(playerClick)
        }
    }

    /**
     * Its convert binds nothing, so each row shows the item layout unchanged.
     */
    inner class QDRYAdapter:BaseQuickAdapter<JSONObject,BaseViewHolder>(R.layout.item_football_team_qdry){
        override fun convert(helper: BaseViewHolder, item: JSONObject) {

        }
    }

    /**
     * Returns 1, 0 or -1 for a win, draw or loss of this team, from a "home:away" fullResult. When
     * this team is home the home goals are compared with the away goals, otherwise the other way
     * round; a null info counts as away.
     */
    private fun getResult(obj:JSONObject):Int{
        try{
            val arr=obj.getString("fullResult").split(":")
            //负:平:胜=-1:0:1

            val teamId=info?.getLongValue("id")
            val homeTeamId=obj.getLongValue("homeTeamId")
            return if(teamId!=null&&teamId==homeTeamId){ //当前队伍是主队
                // Example: this team away and fullResult "1:3" gives 3 compared with 1, so 1, a
                // win.
                arr[0].toInt().compareTo(arr[1].toInt())
            }else{ //当前队伍是客队
                arr[1].toInt().compareTo(arr[0].toInt())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // A missing fullResult, a score without a colon or a non-numeric part throws, is printed
        // and ends up here, so unreadable scores count as draws.
        return 0
    }
}
