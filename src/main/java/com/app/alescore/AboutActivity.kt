/*
 * Shows the about screen and holds the update-check helpers that other screens call. checkUpdate
 * posts the common request parameters with a channel and signature hash, and VersionCheckCallback
 * parses the reply. When the reply's "data" carries a non-empty "vt", the callback stores it as
 * MyApp.app.user, then it sends the current user as a local broadcast under
 * ACTION_GET_VERSION_DATA. The two suspend checks fetch a store version on the IO dispatcher,
 * compare it with 367, and then either open a market page or show a toast. onCreate wires the
 * title bar, contact link, version text and agreement links, and adds a hidden long-press login
 * only when no user is present.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActivityAboutBinding
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import android.widget.Toast as ToastHelper

/**
 * The screen's views come from ActivityAboutBinding, inflated from the layout that
 * getContentLayoutId returns.
 */
class AboutActivity : DataBindingActivity<ActivityAboutBinding>() {

    companion object {
        /**
         * Action of the local broadcast that sendVersionBroadcast sends, with the payload as a
         * JSON string in the "data" extra.
         */
        const val ACTION_GET_VERSION_DATA = "ACTION_GET_VERSION_DATA"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }

        /**
         * Forwards to checkUpdate with the same arguments and defaults.
         */
        fun checkUpdate2(activity: BaseActivity, showToastIfLastest: Boolean = false) = checkUpdate(activity, showToastIfLastest)

        @JvmStatic
        fun checkUpdate(activity: BaseActivity, showToastIfLastest: Boolean = false) {
            val params = MainActivity.createCommonParams(activity, "getConfigUpgrade").apply {
                put("channel", 520101)
                put("channelBaiDu", "default")
                val hashKey = MainActivity.getSignatureHash(activity)
                put("hashKey", hashKey)
            }
            // The request is enqueued asynchronously, so checkUpdate returns at once and the
            // outcome arrives only through VersionCheckCallback.
            HttpClient.postString()
                .url(ApiUrls.API_URL)
                .content(params.toJSONString())
                .build()
                .enqueue(VersionCheckCallback(activity))
        }

        class VersionCheckCallback(private val activity: BaseActivity) : JsonCallback<JSONObject?>() {
            override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
                // The body is read once as a whole string before parsing.
                val string = response.body!!.string()
                return JSON.parseObject(string)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) return
                val dataJO = response.getJSONObject("data")
                // Kotlin's != uses equals on the raw value, so only the string "1" passes; a
                // numeric 1 in "code" makes the callback return without broadcasting.
                if ("1" != response["code"]) return
                val isNotNull = dataJO != null
                // For example, data {"vt":""} or a missing "data" leaves user unchanged, but the
                // broadcast below is still sent with the old user.
                if (isNotNull && AppUtils.isNotEmptyString(dataJO.getString("vt"))) {
                    MyApp.app.user = dataJO
                }
                // Broadcasts what MyApp.app.user holds now, either the value just stored or the
                // earlier one; the extra is null when user is null.
                sendVersionBroadcast(activity, MyApp.app.user)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // Network or parse failures are only logged, so no broadcast is sent.
                e.printStackTrace()
            }
        }

        /**
         * Compares the store's full version code with this build and opens the
         * OPPO/HeyTap market page when a newer one is available.
         */
        private suspend fun checkFullVersion(activity: BaseActivity, showToastIfLastest: Boolean) {
            // async on Dispatchers.IO inside coroutineScope moves the blocking execute() off the
            // caller's thread, and await suspends until it finishes; any exception is caught
            // inside and becomes null.
            val result = coroutineScope {
                async(Dispatchers.IO) {
                    try {
                        val body = HttpClient.get()
                            .url(ApiUrls.BASE_URL + "appstore/version?channel=520101")
                            .build()
                            .execute()
                            .body
                        val jsonObject = JSON.parseObject(body?.string())
                        jsonObject?.getJSONObject("result")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }.await()
            }
            // A failed request or a reply without "result" ends here silently, with no toast even
            // when showToastIfLastest is true.
            result ?: return
            // getIntValue yields 0 for a missing key. For example, 368 opens the market, while 367
            // or a missing value falls to the toast branch.
            if (result.getIntValue("fullVersionCode") > 367) {
                openAppMarketDetails(activity)
            } else if (showToastIfLastest) {
                // The application context is used, so the toast does not depend on the activity
                // still being alive.
                ToastHelper.makeText(MyApp.app, MyApp.app.getString(R.string.lastest_version_toast), Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Compares the store's version code with this build and opens the
         * vivo app store page when a newer one is available.
         */
        private suspend fun checkVersionCode(activity: BaseActivity, showToastIfLastest: Boolean) {
            val result = coroutineScope {
                async(Dispatchers.IO) {
                    try {
                        val body = HttpClient.get()
                            .url(ApiUrls.BASE_URL + "appstore/version?channel=520101")
                            .build()
                            .execute()
                            .body
                        val jsonObject = JSON.parseObject(body?.string())
                        // Unlike checkFullVersion, this reads the "data" object and its
                        // "versionCode" field.
                        jsonObject?.getJSONObject("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }.await()
            }
            result ?: return
            if (result.getIntValue("versionCode") > 367) {
                openVivoMarketDetails(activity)
            } else if (showToastIfLastest) {
                ToastHelper.makeText(MyApp.app, MyApp.app.getString(R.string.lastest_version_toast), Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Opens the app's market page, preferring the OPPO market and falling back to HeyTap.
         */
        private fun openAppMarketDetails(activity: BaseActivity) {
            val localUri =
                Uri.parse("market://details?id=com.dxvs.android&caller=com.dxvs.android&atd=true")
            val intent = Intent(Intent.ACTION_VIEW, localUri)
            val marketPackageName = "com.oppo.market"
            try {
                // getPackageInfo throws when the package is not installed, which sends control to
                // the fallback; an installed but disabled market sets no package and skips the
                // fallback.
                var marketInfo = activity.packageManager.getPackageInfo(marketPackageName, 0)
                if (marketInfo?.applicationInfo?.enabled ?: false) {
                    intent.setPackage(marketPackageName);
                }
            } catch (t: Throwable) {
                try {
                    val packageName2 = "com.heytap.market"
                    var marketInfo = activity.packageManager.getPackageInfo(packageName2, 0)
                    if (marketInfo?.applicationInfo?.enabled ?: false) {
                        intent.setPackage(packageName2);
                    }
                } catch (t: Throwable) {

                }
            }
            // If neither market package was set, the intent stays implicit and goes to any handler
            // of market URIs; the exception catch covers the case where none exists.
            try {
                activity.startActivityForResult(intent, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun openVivoMarketDetails(activity: BaseActivity) {
            val intent = Intent()
            // The intent names its target package explicitly, so a device without that store
            // throws on startActivity, which is caught and logged.
            intent.data =
                Uri.parse("vivomarket://details?id=" + activity.packageName + "&th_name=self_update")
            intent.setPackage("com.bbk.appstore");
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun sendVersionBroadcast(context: Context, data: JSONObject?) {
            val intent = Intent(ACTION_GET_VERSION_DATA).apply {
                // The extra is a JSON string, not the object, so receivers must parse it again.
                putExtra("data", data?.toJSONString())
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_about
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.run {
            titleLayout.run {
                backIv.setOnClickListener {
                    onBackPressed()
                }
                titleTv.text = getString(R.string.about_us)
                // currentUser comes from the base activity, so the hidden login shortcut exists
                // only while nobody is logged in.
                if (currentUser == null) {
                    val handler = Handler(Looper.getMainLooper())
                    // The listener fires after a 6000 ms hold on the title view and opens
                    // PasswordLoginActivity; the lambda returns true.
                    AppUtils.setLongPressListener(handler, titleView, 6 * 1000L) {
                        PasswordLoginActivity.startActivity(activity)
                        true
                    }
                }
            }
            email.text = "support@mail.example"
            email.setOnClickListener {
                AppUtils.sendEmail(activity, "support@mail.example")
            }
            // The version label is a fixed string and is not read from the installed package.
            version.text = "v3.6.7 - 520101"
            filingNumber.text = "粤ICP备2023004260号-2A"
            fuWu.setOnClickListener {
                // isRapidClick drops repeated taps so a double tap does not open the page twice.
                if (AppUtils.isRapidClick()) return@setOnClickListener
                MainActivity.openServiceTerms(activity)
            }
            yinSi.setOnClickListener {
                if (AppUtils.isRapidClick()) return@setOnClickListener
                MainActivity.openPrivacy(activity)
            }
            recharge.setOnClickListener {
                if (AppUtils.isRapidClick()) return@setOnClickListener
                // The agreement page opens only when the fetched config contains "payLicenseUrl";
                // without it the tap does nothing.
                MainActivity.fetchConfigGlobal(activity) { _, data ->
                    val url = data.getString("payLicenseUrl")
                    if (url != null) {
                        WebViewActivity.start(activity, url, getString(R.string.user_recharge_agreement), true)
                    }
                }
            }
        }
    }
}
