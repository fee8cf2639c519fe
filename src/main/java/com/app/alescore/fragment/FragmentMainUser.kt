/*
 * Builds the user-center screen: a header that switches between a guest layout and a logged-in
 * layout, a set of badges, an auto-rotating ad banner, and entry buttons that send guests to login
 * first. onViewCreated wires the click listeners and sets the default badge visibility.
 * onFirstUserVisible loads the banner through initNet, while onUserVisible and pull-to-refresh
 * re-run initUI, which reads the cached user and fires several Net requests whose callbacks each
 * update their own views. BannerHandler and the pager's scroll listener share message code 1: an
 * idle pager schedules an advance after 5000 ms, dragging cancels it, and onDestroyView drops all
 * pending messages.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.CoinCenterActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.MessageCenterActivity
import com.app.alescore.MyBarHomeActivity
import com.app.alescore.MyBarRecordActivity
import com.app.alescore.MyCouponActivity
import com.app.alescore.MyExplorerHomeActivity
import com.app.alescore.MyModelActivity
import com.app.alescore.MyOrderActivity
import com.app.alescore.MyPackageActivity
import com.app.alescore.SettingActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentMainUserBinding
import com.app.alescore.util.App
import com.app.alescore.util.BindingUtils
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient

/**
 * Banner auto-rotation depends on one ordering: initNet sets the adapter and starts the timer, the
 * page listener keeps it going, and onDestroyView clears it before the binding goes away.
 */
class FragmentMainUser : DataBindingFragment<FragmentMainUserBinding>(){

    // 自动轮播banner
    class BannerHandler(private val fragment:FragmentMainUser, looper:Looper): Handler(looper){
        /**
         * Advances the banner one page and wraps to the start. With 3 pages and current item 2,
         * index becomes 3, which is not below size, so it resets to 0. Without an adapter, size is
         * 0 and nothing moves. The handler does not reschedule itself; the animated scroll ends in
         * SCROLL_STATE_IDLE, and the pager listener posts the next message.
         */
        override fun handleMessage(msg: Message) {
            if(msg.what==1){
                // This reads the fragment's binding, so a message must never fire after the view
                // is destroyed; onDestroyView removes all messages for that reason.
                val viewPager=fragment.dataBinding.bannerViewPager
                var index=viewPager.currentItem+1
                val size=viewPager.adapter?.count?:0
                if(index>=size){
                    index=0
                }
                if(size>0){
                    viewPager.setCurrentItem(index,true)
                }
            }
        }
    }

    /**
     * Bound to the main looper so that handleMessage touches the ViewPager on the UI thread.
     */
    val handler=BannerHandler(this, Looper.getMainLooper())

    companion object{
        @JvmStatic
        fun newInstance()= FragmentMainUser()
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_main_user
    }

    /**
     * Fetches the banner config on Dispatchers.IO inside async, then awaits it in the
     * lifecycleScope coroutine, where the views are updated. Any exception, a missing list or no
     * matching module yields null, which hides the banner.
     */
    private fun initNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredBanner =async(Dispatchers.IO){
                val params= MainActivity.createCommonParams(activity,"getConfigAdvertising")
                // The moduleId sent here is read back from params below to pick the matching entry
                // from the response.
                params["pageId"]=6
                params["moduleId"]=6
                try{
                    val okHttpClient=HttpClient.postString().url(ApiUrls.apiUrl).content(params.toJSONString()).build()
                    val response=okHttpClient.execute()
                    // A null body throws here; the catch turns that into a null result instead of
                    // crashing the coroutine.
                    val responseString=response.body!!.string()
                    val jsonObject=JSON.parseObject(responseString)
                    val data=jsonObject?.getJSONObject("data")
                    val displayList=data?.getJSONArray("advertisingList")
                    if(displayList!=null){
                        // Keeps only advertising groups whose moduleId equals the one requested,
                        // and then uses just the first match.
                        val bannerList= displayList.filter { (it as JSONObject).getIntValue("moduleId")==params.getIntValue("moduleId") }
                        if(bannerList.isNotEmpty()){
                            val bannerJson=bannerList[0] as JSONObject
                            val bannerData=bannerJson.getJSONArray("urlJsonDoList")
                            val jsonArray=JSONArray()
                            val user=activity.currentUser
                            val vip= activity.isVipUser(user)
                            // This shadows the outer bannerList. getInteger returns null when
                            // vipShow is missing, and null is not equal to 0, so for VIP users
                            // only entries that explicitly carry 0 are dropped.
                            val bannerList=bannerData.filter { jsonObj ->
                                jsonObj as JSONObject
                                var ifHide=false
                                if(vip && jsonObj.getInteger("vipShow") == 0){
                                    ifHide=true
                                }
                                !ifHide // VIP用户不显示vipShow为0的广告
                            }
                            // Only entries with advertisingType 1 become banner pages; everything
                            // else is discarded.
                            val jsonList=bannerList.filter { jsonObj ->
                                jsonObj as JSONObject
                                jsonObj.getIntValue("advertisingType")==1
                            }
                            jsonArray.addAll(jsonList)
                            // The array can be empty if every entry was filtered out; the caller
                            // treats an empty array the same as null.
                            return@async jsonArray
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                return@async null
            }
            val bannerData=deferredBanner.await()
            // Hidden first so that a failed or empty load never leaves an older banner showing.
            dataBinding.bannerLayout.visibility = View.GONE
            if(bannerData!=null && bannerData.isNotEmpty()){
                dataBinding.bannerLayout.visibility = View.VISIBLE
                // Keeps every page alive, so swiping never rebuilds an ImageView or reloads its
                // image.
                dataBinding.bannerViewPager.offscreenPageLimit=bannerData.size
                // The listener is attached only while the pager has no adapter, so running this
                // code again on the same view does not stack duplicate listeners.
                if(dataBinding.bannerViewPager.adapter==null){
                    dataBinding.bannerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int,
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                        }

                        // The settled state restarts the 5 s countdown, and touching the pager
                        // cancels it, so a page the user is holding never changes under them.
                        override fun onPageScrollStateChanged(state: Int) {
                            when(state){
                                ViewPager.SCROLL_STATE_IDLE->{
                                    handler.removeMessages(1)
                                    handler.sendEmptyMessageDelayed(1,5000L)
                                }
                                ViewPager.SCROLL_STATE_DRAGGING->{
                                    handler.removeMessages(1)
                                }
                            }
                        }
                    })

                }
                // A new adapter is built on each load; it captures this bannerData, so the page
                // count and the clicks always match the latest response.
                dataBinding.bannerViewPager.adapter=object : PagerAdapter(){
                    override fun getCount(): Int {
                        return bannerData.size
                    }

                    // Each page is a full-size ImageView loaded with center-crop and a cross-fade.
                    // A click passes the whole JSON entry, not just the image URL, to the link
                    // handler.
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val path=bannerData.getJSONObject(position)
                        val imageView=ImageView(activity)
                        val layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        Glide.with(activity).load(path.getString("imgUrl"))
                            .centerCrop()
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(imageView)
                        imageView.setOnClickListener {
                            MainActivity.handleAdvertiseLink(activity,path)
                        }
                        container.addView(imageView,layoutParams)
                        return imageView
                    }

                    // Removes the same view that instantiateItem returned as the page key.
                    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                        container.removeView(obj as View)
                    }

                    // instantiateItem returns the view itself as the key, so an identity check is
                    // enough.
                    override fun isViewFromObject(view: View, obj: Any): Boolean {
                        return view==obj
                    }
                }
                // The indicator appears only for two or more pages and is sized at 10 dp per page,
                // so 4 pages give 40 dp, converted to px. With a single page it stays INVISIBLE,
                // which keeps its space in the layout.
                if(bannerData.size>1){
                    dataBinding.viewPagerIndicator.visibility=View.VISIBLE
                    val layoutParams=dataBinding.viewPagerIndicator.layoutParams
                    layoutParams?.let {
                        it.width=AppUtils.dpToPx(activity,bannerData.size*10F)
                    }
                    dataBinding.viewPagerIndicator.setViewPager(dataBinding.bannerViewPager)
                }else{
                    dataBinding.viewPagerIndicator.visibility=View.INVISIBLE
                }
                // Jumps to the first page without animation. Any pending advance is removed before
                // scheduling a new one, so two timers never run at once.
                dataBinding.bannerViewPager.setCurrentItem(0,false)
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1,5000L)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUI(){
        AppUtils.stopRefresh(dataBinding.refreshLayout)
        val appName=activity.getString(com.qq.e.R.string.app_name)
        // Substitutes the app name into the [appName] token of the coin description.
        val coinDesc=activity.getString(R.string.coin).replace("[appName]",appName)
        dataBinding.coinDescTv.text=coinDesc
        val user=BaseActivity.getUser(activity)
        // The guest branch resets every badge, counter and label, because the views may still show
        // the values of a user who was just logged out.
        if(user==null){
            dataBinding.userNick.visibility=View.INVISIBLE
            dataBinding.levelTv.visibility=View.INVISIBLE
            dataBinding.editIv.visibility=View.INVISIBLE
            dataBinding.registerDays.visibility=View.INVISIBLE
            dataBinding.levelHintIv.visibility=View.INVISIBLE
            dataBinding.muteStatus.visibility=View.GONE
            dataBinding.userLogo.visibility=View.VISIBLE
            dataBinding.userLogo.refresh(false,null,false)
            dataBinding.loginTv.visibility=View.VISIBLE
            dataBinding.vipTv.text=activity.getString(R.string.get_vip)
            dataBinding.levelTv.text="Lv0"
            dataBinding.coinTv.text="0"
            dataBinding.couponRedPoint.visibility=View.INVISIBLE
            dataBinding.couponCountTv.text=""
            dataBinding.messageRedPoint.visibility=View.INVISIBLE
            dataBinding.messageIv.visibility=View.GONE
            dataBinding.packageRedPoint.visibility=View.INVISIBLE
            dataBinding.modelRedPoint.visibility=View.INVISIBLE
            dataBinding.expertHome.visibility=View.GONE
            dataBinding.barHome.visibility=View.GONE
            dataBinding.barHomeMsg.visibility=View.INVISIBLE
            dataBinding.barRcordLiveIv.visibility=View.INVISIBLE
        }else{
            dataBinding.userLogo.visibility=View.VISIBLE
            dataBinding.userLogo.refresh(true,user.getString("logo"),activity.isVipUser(user))
            dataBinding.userNick.visibility=View.VISIBLE
            dataBinding.userNick.text=user.getString("nickName")
            dataBinding.levelTv.visibility=View.VISIBLE
            dataBinding.levelTv.text="Lv"+user.getIntValue("level")
            dataBinding.editIv.visibility=View.VISIBLE
            dataBinding.registerDays.visibility=View.VISIBLE
            // A regNumber of 0 or 1 shows the single-day text; larger values are formatted into
            // the plural string.
            if(user.getIntValue("regNumber")>1){
                dataBinding.registerDays.text=String.format(activity.getString(R.string.join_x_days),user.getIntValue("regNumber"))
            }else{
                dataBinding.registerDays.text=activity.getString(R.string.join_1_day)
            }
            dataBinding.levelHintIv.visibility=View.VISIBLE
            dataBinding.loginTv.visibility=View.INVISIBLE
            // Then three Net calls and one user-center call run independently; each callback owns
            // a separate set of views, so the order in which they finish does not matter.
            MainActivity.refreshUserInfo(activity)
            MainActivity.refreshUserStatus(activity)
            // The package dot shows when the record call returns any entries; null or empty hides
            // it.
            Net.getMemberPackageRecord(activity, null, 1){ res->
                if(res!=null && res.isNotEmpty()){
                    dataBinding.packageRedPoint.visibility=View.VISIBLE
                }else{
                    dataBinding.packageRedPoint.visibility=View.INVISIBLE
                }
            }
            Net.getFootballModelOrderNewMatch(activity){ newModel->
                if(newModel){
                    dataBinding.modelRedPoint.visibility=View.VISIBLE
                }else{
                    dataBinding.modelRedPoint.visibility=View.INVISIBLE
                }
            }
            Net.getUserCenterInfo(activity){ res->
                if(res!=null){
                    // Replaces the cached level shown above with the vipLevel that the server just
                    // returned.
                    dataBinding.levelTv.text="Lv"+res.getIntValue("vipLevel")
                    val isBanned=res.getBooleanValue("banned")
                    if(isBanned){
                        dataBinding.muteStatus.visibility=View.VISIBLE
                    }else{
                        dataBinding.muteStatus.visibility=View.GONE
                    }
                    // The key is read as spelled, ableBlance, and the value is formatted as the
                    // coin balance.
                    val coin=res.getDoubleValue("ableBlance")
                    dataBinding.coinTv.text=AppUtils.formatNumber(coin)
                    val vipFlag=res.getBooleanValue("vipFlag")
                    // A VIP user sees the end date, formatted with date_format_2, inside the
                    // vip_date template; anyone else sees the get-VIP prompt.
                    dataBinding.vipTv.text=if(vipFlag){
                        val start= activity.getString(R.string.vip_date).replace("[date]", AppUtils.formatDate(res.getLongValue("vipEndTime"), activity.getString(R.string.date_format_2)))
                        start
                    }else{
                        activity.getString(R.string.get_vip)
                    }
                    val expertFlag=res.getBooleanValue("expertFlag")
                    if(expertFlag){
                        dataBinding.expertHome.visibility=View.VISIBLE
                    }else{
                        dataBinding.expertHome.visibility=View.GONE
                    }
                    // The coupon dot is cleared first and shown again only when giftCount is above
                    // 0 and newGift is true. A zero count also blanks the number.
                    dataBinding.couponRedPoint.visibility=View.INVISIBLE
                    val giftCount=res.getIntValue("giftCount")
                    if(giftCount>0){
                        dataBinding.couponCountTv.text=giftCount.toString()
                        val hasNew=res.getBooleanValue("newGift")
                        if(hasNew){
                            dataBinding.couponRedPoint.visibility=View.VISIBLE
                        }
                    }else{
                        dataBinding.couponCountTv.text=""
                    }
                    val unread=res.getIntValue("newMsg")
                    dataBinding.messageRedPoint.visibility=if(unread<=0) View.INVISIBLE else View.VISIBLE
                }
            }
            // The bar-home entry and its message dot depend on barPersonFlag. The live icon for
            // bar records depends only on barPlanNew, whatever the value of that flag.
            Net.getBallBarBaseRecord(activity){ res->
                if(res!=null){
                    val barPersonFlag=res.getBooleanValue("barPersonFlag")
                    if(barPersonFlag){
                        dataBinding.barHome.visibility=View.VISIBLE
                        val hasNewMsg=res.getIntValue("barPersonNewMsg")
                        if(hasNewMsg>0){
                            dataBinding.barHomeMsg.visibility=View.VISIBLE
                        }else{
                            dataBinding.barHomeMsg.visibility=View.INVISIBLE
                        }
                    }else{
                        dataBinding.barHome.visibility=View.GONE
                    }
                    val newMsg=res.getIntValue("barPlanNew")
                    dataBinding.barRcordLiveIv.visibility=if(newMsg>0) View.VISIBLE else View.INVISIBLE
                }
            }
            // The returned value is not used here.
            CollectManager.getSyncCollectIdArray(activity,0,null)
            dataBinding.messageIv.visibility=View.VISIBLE
        }
    }

    /**
     * initNet has no other caller, so banner data is requested only from this first-visible hook.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The pull-to-refresh binding in onViewCreated is the other path that calls initUI.
        if(!needCallFirstVisible){
            initUI()
        }
    }

    override fun onDestroyView() {
        // Clears pending banner advances so handleMessage cannot reach the binding after the view
        // is torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Pull-to-refresh re-runs initUI only; the banner is not reloaded.
        BindingUtils.bindRefresh(dataBinding.refreshLayout){
            initUI()
        }
        // Default state before initUI and its network callbacks decide: role entries hidden,
        // badges off.
        dataBinding.expertHome.visibility=View.GONE
        dataBinding.barHome.visibility=View.GONE
        dataBinding.messageRedPoint.visibility=View.INVISIBLE
        dataBinding.messageIv.visibility=View.INVISIBLE
        dataBinding.packageRedPoint.visibility=View.INVISIBLE
        dataBinding.modelRedPoint.visibility=View.INVISIBLE
        dataBinding.muteStatus.visibility=View.GONE
        dataBinding.barRcordLiveIv.visibility=View.INVISIBLE
        dataBinding.barHomeMsg.visibility=View.INVISIBLE
        dataBinding.messageIv.setOnClickListener {
            // The message, online-service and feedback buttons ignore rapid repeat taps; the other
            // buttons have no such guard.
            if(AppUtils.isRapidClick()){
                return@setOnClickListener
            }
            val user = activity.currentUser
            if (user == null) {
                // Guests are sent to login, and only logged-in users reach the message center.
                LoginActivity.openOnKeyLogin(activity)
            } else {
                MessageCenterActivity.startActivity(activity)
            }
        }
        // Does nothing when a user is already logged in; the button is INVISIBLE in that state
        // anyway.
        dataBinding.loginTv.setOnClickListener {
            val user = activity.currentUser
            if (user == null) {
                LoginActivity.openOnKeyLogin(activity)
            }
        }
        // Taps on the header are ignored for guests.
        dataBinding.userTopView.setOnClickListener {
            val user = BaseActivity.getUser(activity)
            if (user != null) {
                UserInfoActivity.startActivity(activity)
            }
        }
        dataBinding.levelHintIv.setOnClickListener {
            // Shows the level hint as a popup anchored to its icon. The size -2 is the
            // WRAP_CONTENT value of ViewGroup.LayoutParams, and background dimming is turned off.
            DialogBuilder.create()
                    .setContentView(activity, R.layout.layout_level_hint_popup)
                    .setAnimationStyle(R.style.DialogPopAnim)
                    .setWidth(-2)
                    .setHeight(-2)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .setDimValue(0.5f)
                    .setDimColor(Color.BLACK)
                    .setDimView(activity.window.decorView as ViewGroup)
                    .setOnDismissListener(null)
                    .build()
                    .showAtAnchorView(dataBinding.levelHintIv, 2,0)
        }
        // The banner stays hidden until initNet has usable data.
        dataBinding.bannerLayout.visibility = View.GONE
        // The same guard repeats below: a guest is routed to login and the target screen opens
        // only for a logged-in user.
        dataBinding.vipExplore.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            VipCenterActivity.startActivity(activity)
        }
        dataBinding.coinView.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            CoinCenterActivity.startActivity(activity)
        }
        dataBinding.myFollow.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            App.openCollectCenter(activity)
        }
        dataBinding.myOrder.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyOrderActivity.startActivity(activity)
        }
        dataBinding.barRecord.setOnClickListener {
            if(activity.currentUser==null){
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyBarRecordActivity.startActivity(activity)
        }
        dataBinding.couponCountTv.text = ""
        dataBinding.couponRedPoint.visibility = View.INVISIBLE
        dataBinding.myCoupon.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyCouponActivity.startActivity(activity)
        }
        dataBinding.myPackage.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyPackageActivity.startActivity(activity)
        }
        dataBinding.myModel.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyModelActivity.startActivity(activity)
        }
        dataBinding.expertHome.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyExplorerHomeActivity.startActivity(activity)
        }
        dataBinding.barHome.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyBarHomeActivity.startActivity(activity)
        }
        // Created once per view creation and reused by the online-service click.
        val iwxapi=WXAPIFactory.createWXAPI(activity,"WECHAT_APP_ID",true)
        dataBinding.onlineService.setOnClickListener {
            if(AppUtils.isRapidClick()){
                return@setOnClickListener
            }
            if(activity.currentUser==null){
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            App.openWeChatCustomerService(activity,iwxapi)
        }
        dataBinding.shareApp.setOnClickListener {
            // The loading indicator is shown before sharing starts; this fragment never hides it
            // itself.
            activity.showLoading()
            MyApp.shareObject(activity, 1, 0L, null)
        }
        // The share entry is removed entirely when the config hides sharing.
        if(AnalysisConfig.isShareHidden(activity)){
            dataBinding.shareApp.visibility=View.GONE
        }
        dataBinding.feedback.setOnClickListener {
            if(AppUtils.isRapidClick()){
                return@setOnClickListener
            }
            App.openFeedback(activity)
        }
        // Settings open without a login or rapid-click check.
        dataBinding.setting.setOnClickListener {
            SettingActivity.startActivity(activity)
        }
    }

}
