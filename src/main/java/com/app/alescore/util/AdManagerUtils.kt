/*
 * Decides whether ads should be shown and reports ad events to one ad-config endpoint. A single
 * shared instance keeps three SharedPreferences values: a paid flag, the time of the last status
 * refresh and the first install time. refreshPaidStatus fetches the server's memberPay value
 * through checkUserPaymentStatus and stores it. shouldShowAdSync then reads only these local
 * values, so its answer reflects the most recent refresh. Ad events go to the same endpoint with a
 * caller-given actionType, either as a suspend call or on a new thread.
 */
package com.app.alescore.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiUrls
import unnamed.DebugLog2
import unnamed.HttpClient

class AdManagerUtils(private val context: Context) {
    
    companion object {
        private const val PREFS_NAME = "ad_manager_prefs"
        private const val KEY_USER_PAID_STATUS = "user_paid_status"
        private const val KEY_LAST_CHECK_TIME = "last_check_time"
        private const val KEY_FIRST_INSTALL_TIME = "first_install_time"

        /**
         * Volatile, together with the second null check inside synchronized, lets other threads
         * see the instance once it is set, so only one instance is built.
         */
        @Volatile
        private var instance: AdManagerUtils? = null
        
        fun getInstance(context: Context): AdManagerUtils {
            return instance ?: synchronized(this) {
                // The application context is kept so the singleton does not hold an Activity
                // alive; later calls ignore the context they pass.
                instance ?: AdManagerUtils(context.applicationContext).also { 
                    instance = it
                    // 记录首次安装时间
                    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    // A stored 0 means no install time yet; an existing value is never
                    // overwritten, so the first recorded time is kept.
                    if (prefs.getLong(KEY_FIRST_INSTALL_TIME, 0) == 0L) {
                        prefs.edit().putLong(KEY_FIRST_INSTALL_TIME, System.currentTimeMillis()).apply()
                    }
                }
            }
        }
    }
    
    /**
     * The preferences file is opened on first use, not in the constructor.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** The name the screens use for shouldShowAdSync. */
    fun shouldShowAd(): Boolean = shouldShowAdSync()

    /**
     * 根据本地存储判断是否应该展示广告，不请求网络
     */
    fun shouldShowAdSync(): Boolean {
        // 首先检查本地存储的付款状态
        val isPaid = prefs.getBoolean(KEY_USER_PAID_STATUS, false)
        // A stored paid flag overrides the install-time rule.
        if (isPaid) {
            return false // 用户已付款，不显示广告
        }

        val currentTime = System.currentTimeMillis()
        val firstInstallTime = prefs.getLong(KEY_FIRST_INSTALL_TIME, 0)

        // This happens when no install time is stored, for example when the class was built
        // without getInstance; the current time is saved so the window starts now.
        if (firstInstallTime == 0L) {
            // 如果没有记录首次安装时间，记录当前时间并返回false
            prefs.edit().putLong(KEY_FIRST_INSTALL_TIME, currentTime).apply()
            return false
        }
        Log.e("TAG", "shouldShowAdSync: (currentTime - firstInstallTime) =  "+(currentTime - firstInstallTime) + "   2 * 60 * 1000 = 120000  ruslt = "+((currentTime - firstInstallTime) - 2*60*1000))
        // 检查是否超过24小时
        val is24HoursPassed = (currentTime - firstInstallTime) >= 24 * 60 * 60 * 1000

        return is24HoursPassed
    }
    
    /**
     * 请求接口获取用户付款状态
     */
    suspend fun checkUserPaymentStatus(context: Context): com.alibaba.fastjson.JSONObject? {
        // The blocking HTTP call runs on the IO dispatcher, so this is safe to call from the main
        // thread.
        return withContext(Dispatchers.IO) {
            val param = MainActivity.buildRequestParams(context, "getConfigAdThird")
            param.put("actionType", 0)
            try {
                val res = HttpClient.getInstance().url(ApiUrls.AD_CONFIG_URL)
                    .postJson(param.toJSONString()).build().execute().body?.string()
                
                if (!TextUtils.isEmpty(res)) {
                    val resObj = JSON.parseObject(res)
                    // Only code 1 returns the data object; any other code or a blank body returns
                    // null.
                    if (resObj != null && resObj.getIntValue("code") == 1) {
                        val objdata = resObj.getJSONObject("data")
                        return@withContext objdata
                    }
                }
                return@withContext null
            } catch (e: Exception) {
                DebugLog2.log("AdManager", "请求付费状态失败")
                return@withContext null
            }
        }
    }
    
    /**
     * 手动刷新付款状态
     */
    suspend fun refreshPaidStatus(context: Context) {
        try {
            val paymentStatus = checkUserPaymentStatus(context)
            // A null result or a missing memberPay stores false, so a failed request also writes
            // false and a new check time.
            val isPaid = paymentStatus?.getBooleanValue("memberPay") ?: false
            
            prefs.edit()
                .putBoolean(KEY_USER_PAID_STATUS, isPaid)
                .putLong(KEY_LAST_CHECK_TIME, System.currentTimeMillis())
                .apply()
        } catch (e: Exception) {
            DebugLog2.log("AdManager", "刷新付费状态失败")
        }
    }

    /**
     * 上报广告相关信息
     */
    suspend fun trackAdEvent(context: Context, actionType: Int, adID: String) {
        try {
            val param = MainActivity.buildRequestParams(context, "getConfigAdThird")
            param.put("actionType", actionType)
            param.put("adID", adID)

            // Parameters are built on the caller's dispatcher; only the request moves to IO.
            withContext(Dispatchers.IO) {
                val res = HttpClient.getInstance().url(ApiUrls.AD_CONFIG_URL)
                    .postJson(param.toJSONString()).build().execute().body?.string()

                // A blank response logs nothing.
                if (!TextUtils.isEmpty(res)) {
                    val resObj = JSON.parseObject(res)
                    if (resObj != null && resObj.getIntValue("code") == 1) {
                        DebugLog2.log("AdManager", "广告埋点成功: actionType=$actionType, adID=$adID")
                    } else {
                        DebugLog2.log("AdManager", "广告埋点失败: ${resObj?.getString("msg")}")
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog2.log("AdManager", "广告埋点请求异常")
        }
    }

    /**
     * 在新线程中上报广告相关信息
     */
    fun trackAdEventAsync(context: Context, actionType: Int, adID: String) {
        // Needs no coroutine scope; it sends the same request and logs the same way as
        // trackAdEvent, but the caller gets no result or completion signal.
        Thread {
            try {
                val param = MainActivity.buildRequestParams(context, "getConfigAdThird")
                param.put("actionType", actionType)
                param.put("adID", adID)

                val res = HttpClient.getInstance().url(ApiUrls.AD_CONFIG_URL)
                    .postJson(param.toJSONString()).build().execute().body?.string()

                if (!TextUtils.isEmpty(res)) {
                    val resObj = JSON.parseObject(res)
                    if (resObj != null && resObj.getIntValue("code") == 1) {
                        DebugLog2.log("AdManager", "广告埋点成功: actionType=$actionType, adID=$adID")
                    } else {
                        DebugLog2.log("AdManager", "广告埋点失败: ${resObj?.getString("msg")}")
                    }
                }
            } catch (e: Exception) {
                DebugLog2.log("AdManager", "广告埋点请求异常")
            }
        }.start()
    }
    
}
