package com.app.alescore.util

import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Each call runs in the activity's lifecycleScope, so it is cancelled when the activity is
 * destroyed. Uncaught errors go to MainActivity.DEFAULT_SCOPE_ERROR_HANDLER unless stated
 * otherwise.
 */
object Net {
    /**
     * Only Net can assign this. getHdGiftMaxRecord resets it to null when the activity has no
     * user.
     */
    var user: JSONObject?=null
        private set
    fun createMemberOrderByIds(activity:BaseActivity, payType:Int, id:Long?, extraId:Long?, payWay:String?, onResult:(String)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestMemberCreateOrderByIds(activity, payType, id, extraId, payWay, onResult)
        }
    }
    fun createMemberOrderByStrings(activity:BaseActivity, payType: Int, payWay: String?, productId:String?,onResult:(String)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestMemberCreateOrderByStrings(activity, payType, payWay, productId,onResult)
        }
    }

    fun createMemberOrderByParams(activity: BaseActivity,params: JSONObject, onResult:(String)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestMemberCreateOrderByParams(activity, params, onResult)
        }
    }

    fun voteMemberMatch(activity: BaseActivity?,id:Long?,vote:String?,function: ((code: Int,msg: JSONObject?) -> Unit)?){
        // A null activity means no request is made and the callback is never invoked.
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestMemberMatchVote(activity,function, id, vote)
        }
    }

    fun queryMemberMatchVote(activity: BaseActivity?,id:Long?,type:Int?,onResult:(msg: JSONObject?)->Unit){
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestQueryMemberMatchVote(onResult, activity, id, type)
        }
    }

    fun buyBallBarPackage(activity: BaseActivity,packageId:String?,barPersonId:String?,onResult: (code: Int?) -> Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The POST runs on Dispatchers.IO, but onResult is called after await in the launching
            // coroutine, which is on lifecycleScope's main dispatcher. onResult gets null when
            // sending, reading or parsing fails, or when the reply has no body.
            onResult(async(Dispatchers.IO) {
                val jo = MainActivity.buildParams(activity, "ballBarBuyPackage").apply {
                    this["packageId"] = packageId
                    this["barPersonId"] = barPersonId
                }

                try {
                    val body = HttpClient.getInstance()
                        .url(ApiUrls.BUY_URL)
                        .json(jo.toJSONString())
                        .build().execute()
                        .body
                    val s = body!!.string()
                    // A reply without a "code" field yields 0 from getIntValue, not null.
                    JSON.parseObject(s)?.getIntValue("code")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await())
        }
    }

    fun buyExpertPackage(activity: BaseActivity,packageType:Int,packageId:Long,onResult: (code: Int?) -> Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Same flow as buyBallBarPackage. onResult runs on the main thread and gets null on
            // any failure.
            onResult(async(Dispatchers.IO) {
                val jo = MainActivity.buildParams(activity, "buyExpertPackage").apply {
                    this["packageType"] = packageType
                    this["packageId"] = packageId
                }

                try {
                    val body = HttpClient.getInstance()
                        .url(ApiUrls.BUY_URL)
                        .json(jo.toJSONString())
                        .build().execute()
                        .body
                    val s = body!!.string()
                    JSON.parseObject(s)?.getIntValue("code")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await())
        }
    }

    fun buySingleBar(activity: BaseActivity,barId: String?,onResult: (errCode:Int) -> Unit){activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
        requestBuySingleBar(onResult, activity, barId)
    }}

    fun doTopNet(activity: BaseActivity,type:Long,category:Int,onResult:(JSONObject)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestDoTopNet(onResult, activity, type, category)
        }
    }

    fun buyExpertIssuePlan(activity: BaseActivity,id: String?,onResult: (errCode:Int) -> Unit){activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
        requestExpertIssueBuyPlan(onResult, activity, id)
    }}

    fun getBallBarBaseRecord(activity: BaseActivity,onResult:(JSONObject?)->Unit){
        // With no logged-in user, onResult(null) is called at once and no request is made.
        if (BaseActivity.getUser(activity) == null){
            onResult(null)
            return
        }
        // This launch uses Dispatchers.Main without DEFAULT_SCOPE_ERROR_HANDLER, so an exception
        // thrown inside is not routed to that handler.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            requestGetBallBarBaseRecord(onResult, activity)
        }
    }

    fun getConfigAdvertising(activity: BaseActivity,pcOrWap:Int,advertisingNum:Int,advertisingType:Array<Int>,onResult:(JSONArray)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetConfigAdvertising(onResult, activity, pcOrWap, advertisingNum, advertisingType)
        }
    }

    fun getExpertIssuePlanOrderCount(activity: BaseActivity,onResult:(Int)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetExpertIssuePlanOrderCount(onResult, activity)
        }
    }

    fun getExpertRankingTopUser(activity: BaseActivity?,onResult:(JSONObject)->Unit){
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetExpertRankingTopUser(onResult, activity)
        }
    }

    fun getFootballModelOrderNewMatch(activity: BaseActivity,onResult:(Boolean)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetFootballModelOrderNewMatch(onResult, activity)
        }
    }

    fun getHdGiftMaxRecord(activity: BaseActivity,onResult:(JSONObject?)->Unit){
        // This checks activity.user rather than BaseActivity.getUser, and also clears Net.user
        // before reporting null.
        if (activity.user == null){
            user = null
            onResult(null)
            return
        }
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetHdGiftMaxRecord(onResult, activity)
        }

    }

    fun getHdGiftNewRecord(activity: BaseActivity,type:Int=0,onResult:(JSONObject)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetHdGiftNewRecord(onResult, activity, type)
        }
    }

    fun getMatchAttachStats(activity: BaseActivity?,matchId:Long?,onResult: (JSONObject)->Unit){
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetMatchAttachStats(onResult, activity, matchId)
        }
    }

    fun getMatchDetailsById(activity: BaseActivity,matchId:Long,liveStatus:Boolean = false,onResult:(JSONObject)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetMatchDetailsById(onResult, activity, matchId, liveStatus)
        }
    }

    fun getMemberBaseRecord(activity: BaseActivity?,username:String? = null,onResult:(JSONObject?)->Unit){
        val context: ContextWrapper = activity ?: MyApp.appContext()
        // A request is only skipped when there is no logged-in user and no username. Either one
        // alone is enough to go ahead.
        if (BaseActivity.getUser(context) == null && username.isNullOrEmpty()) {
            onResult(null)
            return
        }
        // GlobalScope is used because activity may be null here. The request is therefore not
        // cancelled when an activity is destroyed, and context may be the application context.
        GlobalScope.launch(Dispatchers.Main) {
            requestGetMemberBaseRecord(onResult, context, username)
        }
    }

    fun getMemberFeedbackQuery(activity:BaseActivity,onResult:(JSONObject)->Unit){
        // Without a login this opens LoginActivity instead, and onResult is never called.
        if (BaseActivity.getUser(activity) == null){
            LoginActivity.start(activity)
            return
        }
        // This launch uses Dispatchers.Main without DEFAULT_SCOPE_ERROR_HANDLER, like
        // getBallBarBaseRecord.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            requestGetMemberFeedbackQuery(onResult, activity)
        }
    }

    fun getMemberPackageRecord(activity:BaseActivity,type:Int?,pageSize:Int,onResult:(JSONArray)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetMemberPackageRecord(onResult, activity, type, pageSize)
        }
    }

    fun getMemberPayStatusRecord(activity: BaseActivity?,onResult:(JSONObject)->Unit){
        val context: ContextWrapper = activity ?: MyApp.appContext()
        // With a null activity nothing is launched and onResult is never called.
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            requestGetMemberPayStatusRecord(activity, onResult, context)
        }
    }

    fun getMemberPlayStore(activity: BaseActivity?,onResult:(JSONArray)->Unit){
        val context: ContextWrapper = activity ?: MyApp.appContext()
        // With a null activity nothing is launched and onResult is never called.
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            requestGetMemberPlayStore(onResult, context)
        }
    }

    fun getMemberShareContent(activity: BaseActivity,category:Int,id:Long,onResult:(JSONObject)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetMemberShareContent(onResult, activity, category, id)
        }
    }

    fun createMemberCaiTaoPayOrder(activity: BaseActivity,url: String?,onResult:(JSONObject)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestMemberCreateCaiTaoPayOrder(activity, onResult, url)
        }
    }

}
