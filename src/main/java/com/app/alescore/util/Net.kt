/*
 * Wraps the app's server API calls and hands each reply to a caller's callback. The suspend
 * request functions build a request, POST it on Dispatchers.IO, parse the reply with fastjson and
 * pick out its "data". They deliver that value, or a fallback when anything throws, after the IO
 * work has finished. The launcher functions start those requests, or helpers defined elsewhere, in
 * a coroutine tied to the given activity, and the shorter names near the end just forward to them.
 * The one piece of shared state is the cached user record, which the gift-record request writes
 * and getHdGiftMaxRecord clears. The chat-room functions block the calling thread and go through
 * postApi.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.HttpClient
import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import com.app.alescore.LoginActivity
import com.app.alescore.app.MyApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Net {

    /** The name callers use for this object, from Kotlin and Java. */
    @JvmField
    val instance: Net = this

    /**
     * The last "data" object from the gift-record request. It is null until that request succeeds,
     * and after any failed request or a call made with no signed-in user.
     */
    private var user: JSONObject? = null

    fun getUser(): JSONObject? = user

    /**
     * coroutineScope suspends until the async block finishes, so the callback runs once, on the
     * caller's dispatcher. The reply is stored in user before onResult reads it back, so a failed
     * request also clears the cached record.
     */
    suspend fun requestGetHdGiftMaxRecord(activity: BaseActivity, onResult: (JSONObject?) -> Unit) = coroutineScope {
        Net.user = async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getHdGiftMaxRecord")
            try {
                // A missing body makes body!! throw, and a null parse result short-circuits to
                // null. The catch turns any such throw into null.
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getJSONObject("data")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.await()
        onResult(getUser())
    }

    /**
     * getBooleanValue reads a missing "data" as false, and the elvis turns a null parse result
     * into false. So false stands for both "no" and "request failed".
     */
    suspend fun requestGetFootballModelOrderNewMatch(activity: BaseActivity, onResult: (Boolean) -> Unit) = coroutineScope {
        onResult(async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getFootballModelOrderNewMatch")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getBooleanValue("data")
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }.await() ?: false)
    }

    suspend fun requestGetExpertRankingTopUser(activity: BaseActivity, onResult: (JSONObject?) -> Unit) = coroutineScope {
        onResult(async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getExpertRankingTopUser")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getJSONObject("data")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.await())
    }

    /**
     * The count falls back to 0 on a thrown error, a null parse result or a missing "data". So a 0
     * cannot be told apart from a failure.
     */
    suspend fun requestGetExpertIssuePlanOrderCount(activity: BaseActivity, onResult: (Int) -> Unit) = coroutineScope {
        onResult(async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getExpertIssuePlanOrderCount")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getIntValue("data")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }.await() ?: 0)
    }

    /**
     * The types are sent as one comma-joined string, for example arrayOf(1, 2) gives "1,2" and an
     * empty array gives "". getJSONArray has no safe call, so a null parse result throws there and
     * the catch returns null.
     */
    suspend fun requestGetConfigAdvertising(activity: BaseActivity, pageId: Int, moduleId: Int, advertisingType: Array<Int>, onResult: (JSONArray?) -> Unit) = coroutineScope {
        onResult(async(Dispatchers.IO) {
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(
                        MainActivity.buildRequest(activity, "getConfigAdvertising")
                            .fluentPut("configPageId", pageId)
                            .fluentPut("modelType", moduleId)
                            .fluentPut("advertisingType", advertisingType.joinToString(","))
                            .toJSONString()
                    ).build().execute().body!!.string()
                ).getJSONArray("data")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.await())
    }

    /*
     * The launchers below: each call runs in the activity's lifecycleScope, so it is cancelled
     * when the activity is destroyed. Uncaught errors go to MainActivity.DEFAULT_SCOPE_ERROR_HANDLER unless stated
     * otherwise.
     */

    fun createMemberOrderByIds(activity:BaseActivity, payType:Int, id:Long?, extraId:Long?, payWay:String?, onResult:(String)->Unit){
        // payWay!! throws inside the coroutine when payWay is null. The error then goes to the
        // handler and onResult is not called.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            memberCreateOrder(activity, payType, id, extraId, payWay!!, onResult)
        }
    }
    /**
     * Both payWay and productId are forced non-null inside the coroutine, so a null either way
     * ends in the error handler without a result.
     */
    fun createMemberOrderByStrings(activity:BaseActivity, payType: Int, payWay: String?, productId:String?,onResult:(String)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            memberCreateOrder(activity, payType, payWay!!, productId!!,onResult)
        }
    }

    fun createMemberOrderByParams(activity: BaseActivity,params: JSONObject, onResult:(String)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            memberCreateOrder(activity, params, onResult)
        }
    }

    /**
     * With a null activity the safe calls skip the launch, so the callback is never invoked. A
     * null vote throws inside the coroutine.
     */
    fun voteMemberMatch(activity: BaseActivity?,id:Long?,vote:String?,function: ((code: Int,msg: JSONObject?) -> Unit)?){
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            memberMatchVote(activity, id, vote!!, function)
        }
    }

    /**
     * The inner call passes the callback first, so it resolves to a different queryMemberMatchVote
     * than this launcher. A null activity launches nothing.
     */
    fun queryMemberMatchVote(activity: BaseActivity?,id:Long?,type:Int?,onResult:(msg: JSONObject?)->Unit){
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            queryMemberMatchVote(onResult, activity, id, type)
        }
    }

    /**
     * Unlike the request functions, this posts params from buildParams to BUY_URL and reports the
     * reply's "code", not its "data".
     */
    fun buyBallBarPackage(activity: BaseActivity,packageId:String?,barPersonId:String?,onResult: (code: Int?) -> Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            onResult(async(Dispatchers.IO) {
                val jo = MainActivity.buildParams(activity, "ballBarBuyPackage").apply {
                    // A null packageId or barPersonId is stored as a null value, which fastjson's
                    // default serialisation leaves out of the JSON text.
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
                    // getIntValue gives 0 when "code" is absent. The callback gets null only when
                    // parsing yields null or the request throws.
                    JSON.parseObject(s)?.getIntValue("code")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await())
        }
    }

    /**
     * Same flow as buyBallBarPackage, but with a different API name and a numeric package type and
     * id.
     */
    fun buyExpertPackage(activity: BaseActivity,packageType:Int,packageId:Long,onResult: (code: Int?) -> Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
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

    /**
     * barId!! throws inside the coroutine for a null id, which sends the error to the handler
     * instead of calling onResult.
     */
    fun buySingleBar(activity: BaseActivity,barId: String?,onResult: (errCode:Int?) -> Unit){activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
        runBuySingleBar(onResult, activity, barId!!)
    }}

    fun buyExpertIssuePlan(activity: BaseActivity,id: String?,onResult: (errCode:Int?) -> Unit){activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
        runExpertIssueBuyPlan(onResult, activity, id!!)
    }}

    fun getBallBarBaseRecord(activity: BaseActivity,onResult:(JSONObject?)->Unit){
        // Without a signed-in user the callback gets null at once, on the caller's thread, and no
        // request is made.
        if (BaseActivity.getUser(activity) == null){
            onResult(null)
            return
        }
        // This launch has no DEFAULT_SCOPE_ERROR_HANDLER, so uncaught errors from
        // runBallBarBaseRecord are not routed to it.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            runBallBarBaseRecord(onResult, activity)
        }
    }

    /**
     * The message and notice checks differ only in the API name they hand to checkUnread.
     */
    fun checkUnreadMessage(activity: BaseActivity, onResult: (JSONObject?) -> Unit) =
        checkUnread(activity, "getMemberUnreadMsg", onResult)

    fun checkUnreadNotice(activity: BaseActivity, onResult: (JSONObject?) -> Unit) =
        checkUnread(activity, "getMemberUnreadNotice", onResult)

    /**
     * Asks whether the user has unread items of one kind; onResult gets the whole reply, whose
     * data is true or false, or null when the request fails.
     */
    private fun checkUnread(activity: BaseActivity, apiName: String, onResult: (JSONObject?) -> Unit) {
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            onResult(async(Dispatchers.IO) {
                // Whatever MainActivity.put returns is passed to onResult unchanged. The API name
                // serves both as the params' name and as put's fourth argument.
                MainActivity.put(activity, ApiUrls.BASE_API, MainActivity.createCommonParams(activity, apiName), apiName, null)
            }.await())
        }
    }

    /** The ads of a page's module (pageId, moduleId), of the given types; those with vipShow 0 are left out for a VIP. */
    fun getConfigAdvertising(activity: BaseActivity,pcOrWap:Int,advertisingNum:Int,advertisingType:Array<Int>,onResult:(JSONArray?)->Unit){
        // This calls requestConfigAdvertising, not the suspend requestGetConfigAdvertising above,
        // and only its return value reaches the callback.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            onResult(async(Dispatchers.IO) { requestConfigAdvertising(activity, pcOrWap, advertisingNum, advertisingType) }.await())
        }
    }

    fun getExpertIssuePlanOrderCount(activity: BaseActivity,onResult:(Int)->Unit){
        // The suspend request waits for its IO work. Since lifecycleScope runs on the main
        // dispatcher, onResult is called on the main thread.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetExpertIssuePlanOrderCount(activity, onResult)
        }
    }

    fun getExpertRankingTopUser(activity: BaseActivity?,onResult:(JSONObject?)->Unit){
        // A null activity launches nothing, and onResult is then never called.
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetExpertRankingTopUser(activity, onResult)
        }
    }

    fun getFootballModelOrderNewMatch(activity: BaseActivity,onResult:(Boolean)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetFootballModelOrderNewMatch(activity, onResult)
        }
    }

    fun getHdGiftMaxRecord(activity: BaseActivity,onResult:(JSONObject?)->Unit){
        // This checks activity.currentUser rather than BaseActivity.getUser, and also clears Net.user
        // before reporting null.
        if (activity.currentUser == null){
            user = null
            onResult(null)
            return
        }
        // On success or failure, the request overwrites user with the new reply or null before
        // calling back.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            requestGetHdGiftMaxRecord(activity, onResult)
        }

    }

    /**
     * type defaults to 0. The launcher passes the callback first to a getHdGiftNewRecord taking
     * the arguments in that order.
     */
    fun getHdGiftNewRecord(activity: BaseActivity,type:Int=0,onResult:(JSONObject?)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getHdGiftNewRecord(onResult, activity, type)
        }
    }

    fun getMatchAttachStats(activity: BaseActivity?,matchId:Long?,onResult: (JSONObject?)->Unit){
        activity?.lifecycleScope?.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMatchAttachStats(onResult, activity, matchId)
        }
    }

    fun getMatchDetailsById(activity: BaseActivity,matchId:Long,liveStatus:Boolean = false,onResult:(JSONObject?)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMatchDetailsById(onResult, activity, matchId, liveStatus)
        }
    }

    fun getMemberBaseRecord(activity: BaseActivity?,username:String? = null,onResult:(JSONObject?)->Unit){
        // With no activity, MyApp.app serves as the context for the user check and the request.
        val context: ContextWrapper = activity ?: MyApp.app
        // The call goes ahead when a user is signed in or a username is given. For example, no
        // user and username "" reports null at once.
        if (BaseActivity.getUser(context) == null && username.isNullOrEmpty()) {
            onResult(null)
            return
        }
        // GlobalScope is not tied to the activity, so this request is not cancelled when the
        // screen is destroyed. It also has no DEFAULT_SCOPE_ERROR_HANDLER.
        GlobalScope.launch(Dispatchers.Main) {
            getMemberBaseRecord(onResult, context, username)
        }
    }

    fun getMemberFeedbackQuery(activity:BaseActivity,onResult:(JSONObject?)->Unit){
        // A signed-out user is sent to the login screen instead, and onResult is never called.
        if (BaseActivity.getUser(activity) == null){
            LoginActivity.startActivity(activity)
            return
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            getMemberFeedbackQuery(activity, onResult)
        }
    }

    fun getMemberPackageRecord(activity:BaseActivity,type:Int?,pageSize:Int,onResult:(JSONArray?)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMemberPackageRecord(onResult, activity, type, pageSize)
        }
    }

    fun getMemberPayStatusRecord(activity: BaseActivity?,onResult:(JSONObject)->Unit){
        // The context falls back to MyApp.app, but the launch needs a non-null activity, so a null
        // activity means no request and no callback.
        val context: ContextWrapper = activity ?: MyApp.app
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            getMemberPayStatusRecord(activity, onResult, context)
        }
    }

    fun getMemberPlayStore(activity: BaseActivity?,onResult:(JSONArray?)->Unit){
        // As in getMemberPayStatusRecord, the application context fallback is only used once a
        // non-null activity has started the coroutine.
        val context: ContextWrapper = activity ?: MyApp.app
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            getMemberPlayStore(onResult, context)
        }
    }

    fun getMemberShareContent(activity: BaseActivity,category:Int,id:Long,onResult:(JSONObject?)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMemberShareContent(activity, category, id, onResult)
        }
    }

    fun createMemberCaiTaoPayOrder(activity: BaseActivity,url: String?,onResult:(JSONObject)->Unit){
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // url!! throws inside the coroutine for a null url, which ends in the error handler
            // without calling onResult.
            memberCreateCaiTaoPayOrder(activity, onResult, url!!)
        }
    }

    // ---- other names the screens use for the calls above ----

    fun getUserInfo(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getMemberBaseRecord(activity, null, onResult)

    /**
     * The six names from getUserInfo to getPayInfo all issue the same member base record request
     * with no username.
     */
    fun getMemberInfo(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getMemberBaseRecord(activity, null, onResult)

    fun getUserCenterInfo(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getMemberBaseRecord(activity, null, onResult)

    fun refreshUserInfo(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getMemberBaseRecord(activity, null, onResult)

    fun getExpertPackageInfo(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getMemberBaseRecord(activity, null, onResult)

    fun getPayInfo(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getMemberBaseRecord(activity, null, onResult)

    /**
     * This forwards to createMemberOrderByParams, the launcher that sends a prepared params
     * object.
     */
    fun createOrder(activity: BaseActivity, params: JSONObject, onResult: (String) -> Unit) =
        createMemberOrderByParams(activity, params, onResult)

    /**
     * The order number is passed as the url argument of createMemberCaiTaoPayOrder, so a null
     * orderNo throws in that coroutine.
     */
    fun getPayUrl(activity: BaseActivity, orderNo: String?, onResult: (JSONObject) -> Unit) =
        createMemberCaiTaoPayOrder(activity, orderNo, onResult)

    fun buyPackageWithCoins(activity: BaseActivity, packageId: String?, barPersonId: String?, onResult: (code: Int?) -> Unit) =
        buyBallBarPackage(activity, packageId, barPersonId, onResult)

    fun buyBarWithCoins(activity: BaseActivity, barId: String?, onResult: (errCode: Int?) -> Unit) =
        buySingleBar(activity, barId, onResult)

    fun getExpertRecommend(activity: BaseActivity?, onResult: (JSONObject?) -> Unit) = getExpertRankingTopUser(activity, onResult)

    fun checkBarNew(activity: BaseActivity, onResult: (JSONObject?) -> Unit) = getBallBarBaseRecord(activity, onResult)

    /**
     * This forwards straight to MainActivity.getUserSettingFromNet, so its onResult may be null.
     */
    fun syncUserConfig(activity: BaseActivity, onResult: (() -> Unit)?) = MainActivity.getUserSettingFromNet(activity, onResult)

    // ---- the chat room's calls (FragmentChatRoomNoTranslate); the blocking ones run on the caller's IO thread ----

    /** The room of a match or bar (domain and roomId to connect to), with its recent messages when asked. */
    fun loadConnectInfo(activity: BaseActivity, roomTypeId: Long, roomType: Int, needNearMsgList: Boolean): JSONObject? =
        postApi(MainActivity.createCommonParams(activity, "getChatroomInfoApi").fluentPut("roomType", roomType)
            .fluentPut("roomTypeId", roomTypeId).fluentPut("needNearMsgList", needNearMsgList))

    /** The user's message to the room, checked by the server before it goes out (code 1 to send it). */
    fun sendNet(activity: BaseActivity, content: String?): JSONObject? =
        postApi(MainActivity.createCommonParams(activity, "getChatroomUserContentApi").fluentPut("ct", content))

    /** A report of a room member's message; [type] is the reason's place in the reason list. */
    fun reportNet(activity: BaseActivity, type: Int, msg: JSONObject): JSONObject? =
        postApi(MainActivity.createCommonParams(activity, "chatroomUserReport").fluentPut("type", type)
            .fluentPut("content", msg.getString("ct")).fluentPut("userId", msg.getString("from")))

    /** The room's banner ads (page 3, module 8, image ads only; the ones hidden from VIPs left out for them). */
    fun loadAdvertisingNet(activity: BaseActivity): JSONArray? {
        // The ad list comes from the first advertisingList entry whose moduleId is 8. With no such
        // entry, no data, or a failed request, the function returns null.
        val list = postApi(MainActivity.createCommonParams(activity, "getConfigAdvertising").fluentPut("pageId", 3).fluentPut("moduleId", 8))
            ?.getJSONObject("data")?.getJSONArray("advertisingList")
            ?.firstOrNull { (it as JSONObject).getIntValue("moduleId") == 8 } as JSONObject? ?: return null
        // VIP status is worked out from activity.currentUser at the time of the call.
        val vip = activity.isVipUser(activity.currentUser)
        // Only type-1 ads are kept, and for a VIP those with vipShow 0 are dropped. A missing
        // vipShow reads as null, not 0, so it stays. Take ads (type 1, vipShow 0), (type 1,
        // vipShow 1) and (type 2): a VIP gets only the second, and anyone else gets the first two.
        // A missing urlJsonDoList returns null.
        return JSONArray(list.getJSONArray("urlJsonDoList")?.filter {
            val ad = it as JSONObject
            ad.getIntValue("advertisingType") == 1 && !(vip && ad.getInteger("vipShow") == 0)
        } ?: return null)
    }

    /** What sharing a match's vote shows (text and link). */
    fun getVoteShareInfo(activity: BaseActivity, matchId: Long, onResult: (JSONObject?) -> Unit) {
        // The fetch runs on IO, and only the reply's "data" object, or null, reaches the callback
        // on the main thread.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            onResult(async(Dispatchers.IO) {
                postApi(MainActivity.createCommonParams(activity, "getVoteShareInfo").fluentPut("matchId", matchId))?.getJSONObject("data")
            }.await())
        }
    }

    /**
     * Blocking POST of params to apiUrl that returns the whole parsed reply, or null on any
     * exception, including a missing body. It does no thread switching, so it must be called off
     * the main thread.
     */
    private fun postApi(params: JSONObject): JSONObject? = try {
        JSON.parseObject(HttpClient.getInstance().post(ApiUrls.apiUrl).json(params.toJSONString()).build().execute().body!!.string())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
