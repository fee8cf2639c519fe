/*
 * Hosts a remote plan page in a WebView and bridges it to native screens and payment. onCreate
 * wires the views, WebView settings and a local broadcast receiver, then initNet fetches the page
 * address from a global config request on an IO coroutine and loads it. Page script calls the
 * JSInterface methods. openPay and getCommonNetJson act only while isPlanPage finds the current
 * page on the configured scheme and host. A finished payment is broadcast through sendPayStatus
 * and handed back to the page by the receiver, and login or logout broadcasts reload the
 * configured address.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.AppUtils as ViewUtils

class WinPlanActivity : LoadingActivity() {

    companion object {
        /**
         * Shared by sendPayStatus and the receiver registered in onCreate; the status travels as
         * an enum ordinal under the "status" extra.
         */
        const val ACTION_ON_PAY_STATUS_CHANGED = "ACTION_ON_PAY_STATUS_CHANGED"

        fun startActivity(context: Context) {
            val intent = Intent(context, WinPlanActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * sendBroadcastSync dispatches to any registered receiver on the calling thread before
         * returning, so the receiver has already passed the status to the page by the time this
         * returns.
         */
        fun sendPayStatus(context: Context, status: Status) {
            val intent = Intent(ACTION_ON_PAY_STATUS_CHANGED)
            intent.putExtra("status", status.ordinal)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcastSync(intent)
        }
    }

    /**
     * The page receives ordinals, not names: UNKNOWN is 0, COIN_PAY_SUCCESS 1, PAY_ORDER_CREATED
     * 2, so reordering these constants changes what the page sees.
     */
    enum class Status {
        UNKNOWN, COIN_PAY_SUCCESS, PAY_ORDER_CREATED
    }

    /**
     * Exposed to page script under the name given in initWebView; WebView runs these methods on a
     * background thread, not the main thread.
     */
    inner class JSInterface {
        @JavascriptInterface
        fun close() {
            finish()
        }

        @JavascriptInterface
        fun setTitle(title: String?) {
            try {
                // post moves the text change onto the UI thread, because this bridge call arrives
                // on a WebView background thread.
                titleTv.post { titleTv.text = title }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openFBMatch(matchId: String?) {
            try {
                if (matchId != null)
                    // A non-numeric id makes toLong throw, which the catch below swallows, so
                    // nothing opens.
                    FBMatchInfoActivity.open(activity, matchId.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openBKMatch(matchId: String?) {
            try {
                if (matchId != null)
                    BKMatchInfoActivity.open(activity, matchId.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun setRefreshEnable(v: String?) {
        }

        @JavascriptInterface
        fun openLogin() {
            // Only prompts for login when nobody is signed in; otherwise the call does nothing.
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
            }
        }

        @JavascriptInterface
        fun openPay(v: String?) {
            // Payment can only start from a page on the configured scheme and host; other pages
            // return silently.
            if (!isPlanPage())
                return
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return
            }
            // Expects an object with planId and price; a missing price reads as 0.0, and a missing
            // or empty planId ends the call before any request.
            val json = JSON.parseObject(v) ?: return
            val planId = json.getString("planId")
            val price = json.getDoubleValue("price")
            if (planId.isNullOrEmpty())
                return
            // A null pay info shows no popup; when the popup reports completion, onPayFinish
            // broadcasts COIN_PAY_SUCCESS, which the receiver forwards to the page.
            Net.getPayInfo(activity) {
                if (it != null) {
                    UI.showBuyWinPlanPopup(activity, it, planId, price) {
                        onPayFinish()
                    }
                }
            }
        }

        @JavascriptInterface
        fun getCommonNetJson(): String {
            // Other origins get an empty object, keeping the common request params to the plan
            // page.
            if (!isPlanPage())
                return "{}"
            return MainActivity.createCommonParams(activity, null).toJSONString()
        }

        @JavascriptInterface
        fun openOnlineService() {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return
            }
            // The config request runs on IO and the popup is shown after await, back on the
            // lifecycle scope's dispatcher.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val closeWx = async(Dispatchers.IO) {
                    val requestParams = MainActivity.createCommonParams(activity, "getConfigGlobal")
                    var b = false
                    try {
                        val response = HttpClient.postString()
                            .url(ApiUrls.API_URL)
                            .content(requestParams.toJSONString())
                            .build()
                            .execute()
                            .body!!
                            .string()
                        val json = JSON.parseObject(response)
                        json?.getJSONObject("data")?.let {
                            // Only an explicit true flag sets b; a failed request, missing data or
                            // absent field leaves it false, so the popup gets true as its third
                            // argument.
                            if (it.getBooleanValue("weixinKfClose"))
                                b = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    b
                }.await()

                UI.showOnlineServicePopup(activity, api, !closeWx)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Full progress ends the pull-to-refresh spinner for both first loads and
                // refreshes.
                if (newProgress == 100) {
                    ViewUtils.finishRefresh(refreshLayout)
                }
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                ToastUtils.show("全屏=====================")
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                ToastUtils.show("关闭全屏=====================")
                super.onHideCustomView()
            }
        }
        val webSettings = webView.settings
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true
        //网页的默认解码方式
        webSettings.defaultTextEncodingName = "utf-8"
        //是否启用JS
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //是否允许访问文件，默认允许
        webSettings.setAllowFileAccess(true)
        webSettings.domStorageEnabled = true
        //是否使用UseWideViewport，默认不使用
        webSettings.useWideViewPort = true
        //是否支持多窗口，默认不支持
        webSettings.setSupportMultipleWindows(true)
        // With no cache, every load, including doRefresh, goes to the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置地理位置
        webSettings.setGeolocationEnabled(true)
        webSettings.textZoom = 100

        //设置native本地web交互
        webView.addJavascriptInterface(JSInterface(), "android")

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Tracks the page now loading; isPlanPage reads it from bridge threads, which is
                // why the field is volatile.
                pageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ToastUtils.show(url)
                // Every navigation is loaded in this same WebView, and returning true stops the
                // default handling.
                view.loadUrl(url)
                return true//表示此事件在此处被处理，不需要再广播
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                // The positive button, the negative button and the back key all cancel the
                // handler, so no choice in the dialog lets the load proceed.
                val builder = AlertDialog.Builder(activity).apply {
                    setMessage("SSL Fail")
                    setPositiveButton("ok") { _, _ -> handler.cancel() }
                    setNegativeButton("cancel") { _, _ -> handler.cancel() }
                    setOnKeyListener { dialog, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            dialog.dismiss()
                            return@setOnKeyListener true
                        }
                        return@setOnKeyListener false
                    }
                }
                builder.create().show()
            }
        }

        // The string resource is appended after the default user agent, separated by a space.
        webView.settings.userAgentString = "${webView.settings.userAgentString} ${getString(R.string.web_view_agent_flag)}"
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var webView: WebView
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    lateinit var api: IWXAPI

    /**
     * Stays empty until initNet succeeds; while empty, isPlanPage returns false because the parsed
     * host is null.
     */
    private var url = ""

    @Volatile
    private var pageUrl: String? = null

    /**
     * Compares scheme and host only, ignoring case and path: the same host in different letter
     * case matches, while the same host over http versus https does not; a null pageUrl gives
     * false.
     */
    private fun isPlanPage(): Boolean {
        val base = Uri.parse(url)
        val baseHost = base.host ?: return false
        val current = Uri.parse(pageUrl ?: return false)
        return baseHost.equals(current.host, ignoreCase = true) &&
                base.scheme.equals(current.scheme, ignoreCase = true)
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The async value is null when the request throws, the body is missing, or data has no
            // h5PlanUrl; the elvis then ends the coroutine and nothing is loaded.
            url = async(Dispatchers.IO) {
                var url: String? = null
                val requestParams = MainActivity.createCommonParams(activity, "getConfigGlobal").apply {
                    put("configKey", "h5Url")
                }
                try {
                    val response = HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(requestParams.toJSONString())
                        .build()
                        .execute()
                        .body
                        ?.string()
                    val json = JSON.parseObject(response)
                    json?.getJSONObject("data")?.let {
                        url = it.getString("h5PlanUrl")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                url
            }.await() ?: return@launch
            ToastUtils.show(url)
            webView.loadUrl(url)
        }
    }

    /**
     * Reports success through the same local broadcast channel rather than calling the page
     * directly.
     */
    fun onPayFinish() {
        sendPayStatus(activity, Status.COIN_PAY_SUCCESS)
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_USER_LOGIN",
                "ACTION_ON_USER_LOGOUT" -> doRefresh()
                ACTION_ON_PAY_STATUS_CHANGED -> {
                    // A missing extra falls back to UNKNOWN, whose ordinal is 0.
                    val status = intent.getIntExtra("status", Status.UNKNOWN.ordinal)
                    try {
                        // Inserts the bare number into the call, for example onPayStatusChanged(1)
                        // for COIN_PAY_SUCCESS.
                        webView.evaluateJavascript("javascript:onPayStatusChanged($status)", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun doRefresh() {
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        try {
            // The script calls the page's onBackPressed and yields true only when that function
            // exists; the callback receives the result as a string, and anything but "true" falls
            // back to the default back behaviour.
            webView.evaluateJavascript("javascript:(typeof onBackPressed === 'function') ? (onBackPressed(), true) : false") {
                if (it != "true") super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_win_plan)
        // Kept as a field because openOnlineService passes it to the online service popup.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        titleTv.text = activity.getString(R.string.win_plan)
        backIv.setOnClickListener { finish() }
        refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply {
            setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
            setOnRefreshListener { doRefresh() }
            // Starts disabled, so the pull gesture does nothing and the refresh listener only
            // fires if the layout is enabled again.
            isEnabled = false
        }
        webView = findViewById(R.id.webView)
        initWebView()
        // Consuming every long press suppresses the WebView's own long-press handling.
        webView.setOnLongClickListener { true }
        val filter = IntentFilter()
        filter.addAction("ACTION_ON_USER_LOGIN")
        filter.addAction("ACTION_ON_USER_LOGOUT")
        filter.addAction(ACTION_ON_PAY_STATUS_CHANGED)
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, filter)
        // Unregisters on ON_DESTROY, pairing with the registration above so the receiver does not
        // outlive the activity.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
        // Runs last because it ends in webView.loadUrl, which needs the WebView configured and the
        // receiver registered.
        initNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView after the base class finishes its own teardown.
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any loading indicator from LoadingActivity when the screen leaves the
        // foreground.
        closeLoading()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        // Resumes the WebView paused in onStop.
        webView.onResume()
        // JavaScript is switched on again at every resume, matching the setting made in
        // initWebView.
        webView.settings.javaScriptEnabled = true
    }

    override fun onStop() {
        super.onStop()
        webView.onPause()
    }

    /**
     * Transparent status bar with dark icons and a white navigation bar; fitsSystemWindows(false)
     * lets content draw under the status bar.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

}
