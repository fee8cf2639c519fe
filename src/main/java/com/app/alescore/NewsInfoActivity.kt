/*
 * Shows a news article detail screen. It fetches the article's metadata and the configured web
 * page base address at the same time, then loads the article page into a WebView and fills the
 * publisher header. The WebView is configured before any request starts. The page address stored
 * in url is later reused by pull-to-refresh, same-host link handling and the share text. Scripts
 * in the page call back into the activity through a bridge registered as "android", which can open
 * other screens, change the title, toggle refresh or close.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.App
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ToastUtils
import kotlinx.coroutines.Dispatchers

class NewsInfoActivity : LoadingActivity() {
    companion object {
        /**
         * Opens the screen for one article id and drops repeated taps that AppUtils.isRapidClick
         * reports as rapid; a null id is passed on unchanged as the "id" extra.
         */
        fun startActivity(mContext: Context, id:String?){
            if(AppUtils.isRapidClick()){
                return
            }
            val intent = Intent(mContext, NewsInfoActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    private val titleTv: TextView by lazy {
        findViewById(R.id.titleTv)
    }
    private val backIv: ImageView by lazy {
        findViewById(R.id.backIv)
    }
    private val userLogo:ImageView by lazy {
        findViewById(R.id.userLogo)
    }
    private val userNick:TextView by lazy {
        findViewById(R.id.userNick)
    }
    private val userHome:TextView by lazy {
        findViewById(R.id.userHome)
    }
    private val userHomeFlag:View by lazy {
        findViewById(R.id.userHomeFlag)
    }
    private val shareView:View by lazy {
        findViewById(R.id.shareView)
    }
    private val publisherView:View by lazy {
        findViewById(R.id.publisherView)
    }
    private val barLive:View by lazy {
        findViewById(R.id.barLive)
    }
    private lateinit var refreshLayout:SwipeRefreshLayout
    private lateinit var webView:WebView
    /**
     * Holds the full page address built in initNet; it stays empty until the config request
     * returns an h5Url, so refresh, isPageHost and sharing see an empty value before then.
     */
    private var url:String = ""
    private fun initNet(){
        // Both requests are started before either is awaited, so they run concurrently on the IO
        // dispatcher, while the rest of the coroutine runs on lifecycleScope's main dispatcher,
        // where views may be touched; the scope is cancelled when the activity is destroyed.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO){
                val jsonObj = MainActivity.createCommonParams(
                    activity,
                    "getCmsSimpleDetail"
                )
                jsonObj["cmsId"] = intent.getStringExtra("id")
                try {
                    val response = HttpClient.post()
                        .url(ApiUrls.API_URL)
                        .content(jsonObj.toJSONString())
                        .build()
                        .execute()
                    val json =
                        JSON.parseObject(response.body?.string())
                    // Any exception while sending or parsing is caught and turned into null; a
                    // null here only skips notifyDataChanged.
                    json?.getJSONObject("data")?.getJSONObject("cmsVo")
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }
            }
            val urlNet = async(Dispatchers.IO){
                val jsonObj = MainActivity.createCommonParams(
                    activity,
                    "getConfigGlobal"
                )
                jsonObj["configKey"] = "h5Url"
                try {
                    val response = HttpClient.post()
                        .url(ApiUrls.API_URL)
                        .content(jsonObj.toJSONString())
                        .build()
                        .execute()
                    val json =
                        JSON.parseObject(response.body?.string())
                    json?.getJSONObject("data")?.getString("h5Url")
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }
            }
            // Both results are awaited before acting, so loading the page also waits for the
            // article request even though it needs only h5Url.
            val info = net.await()
            val h5Url = urlNet.await()
            if (h5Url != null) {
                // For example, a base of B/news and id 42 give B/news?id=42; this value also
                // becomes the host reference for isPageHost.
                url = "$h5Url?id=${intent.getStringExtra("id")}"
                ToastUtils.log(url)
                webView.loadUrl(url)
            }
            if(info != null){
                notifyDataChanged(info)
            }
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.displayZoomControls = false
        webView.settings.blockNetworkImage = false
        webView.settings.loadsImagesAutomatically = true
        webView.settings.defaultTextEncodingName = "utf-8"
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.setGeolocationEnabled(true)
        webView.settings.textZoom = 100
        // Exposes the JsBridge methods to page scripts as "android"; such calls arrive on a
        // WebView background thread, which is why setTitle and setRefreshEnable post their view
        // changes.
        webView.addJavascriptInterface(JsBridge(), "android")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The refresh spinner is stopped only when the page reports full progress, so a
                // load that never reaches 100 leaves it spinning.
                if(newProgress == 100){
                    AppUtils.stopRefresh(refreshLayout)
                }
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                ToastUtils.log("全屏=====================")
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                ToastUtils.log("关闭全屏=====================")
                super.onHideCustomView()
            }
        }
        webView.webViewClient = object: WebViewClient(){
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView,
                sslErrorHandler: SslErrorHandler,
                error: SslError
            ) {
                super.onReceivedSslError(view, sslErrorHandler, error)
            }
            // Every navigation is handled here and true is always returned, so the WebView never
            // navigates on its own: same-host http or https links are loaded in place, and
            // anything else goes to the system as an ACTION_VIEW intent, where a missing handler
            // is only logged.
            override fun shouldOverrideUrlLoading(view: WebView, url:String): Boolean {
                //自己处理
                ToastUtils.log(url)
                if (isPageHost(url)) {
                    view.loadUrl(url)
                } else {
                    try {
                        this@NewsInfoActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        }
        webView.settings.userAgentString = webView.settings.userAgentString + " " + getString(
            R.string.web_view_agent_flag
        )
    }

    /**
     * True only when the current url has a host, the target scheme is http or https in any case,
     * and both hosts match ignoring case; before url is set, the base host is null, so every link
     * is sent out as an intent.
     */
    private fun isPageHost(target: String): Boolean {
        val targetUri = Uri.parse(target)
        val baseHost = Uri.parse(url).host
        val scheme = targetUri.scheme
        return baseHost != null &&
                (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) &&
                baseHost.equals(targetUri.host, ignoreCase = true)
    }

    /**
     * Called once with the article's cmsVo object. It loads the publisher logo as a circle, using
     * the login avatar resource as both placeholder and error image, and sets the nickname.
     */
    private fun notifyDataChanged(info:JSONObject){
        val app = App
        Glide.with(this)
            .load(info.getString("sourceLogo"))
            .placeholder(app.getLoginAvatarRes())
            .error(app.getLoginAvatarRes())
            .circleCrop()
            .into(userLogo)
        userNick.text = info.getString("source")
        // The listener keeps this info object but reads url when tapped, so the shared text is the
        // title, a dashed separator line and the page address current at click time.
        shareView.setOnClickListener {
            if(AppUtils.isRapidClick()){
                return@setOnClickListener
            }
            val result = "${info.getString("title")}" +
                    "\n--------------------\n$url"
            AppUtils.shareFile(activity,
                null,
                "text/plain", activity.getString(R.string.app_name), result)
        }
        when {
            // Cases are checked in order, so an item flagged both expertPlan and barPersonFlag
            // shows the tipster profile; getBooleanValue treats a missing key as false.
            info.getBooleanValue("expertPlan") -> {
                userHome.visibility = View.VISIBLE
                userHomeFlag.visibility = View.VISIBLE
                userHome.text = getString(R.string.tipster_profile)
                barLive.visibility = View.GONE
                publisherView.setOnClickListener {
                    val uId = info.getLongValue("userId")
                    ExploreHomeActivity.startActivity(activity,
                        uId)
                }
            }
            info.getBooleanValue("barPersonFlag") -> {
                userHome.visibility = View.VISIBLE
                userHomeFlag.visibility = View.VISIBLE
                userHome.text = getString(R.string.barman_profile)
                // The live badge appears only for a positive barPlanNew; getIntValue reads a
                // missing key as 0, which hides it.
                if(info.getIntValue("barPlanNew") > 0){
                    barLive.visibility = View.VISIBLE
                }else{
                    barLive.visibility = View.GONE
                }
                publisherView.setOnClickListener {
                    val memberId = info.getLongValue("memberId")
                    BarmanHomeActivity.startActivity(activity, memberId)
                }
            }
            else -> {
                userHome.visibility = View.GONE
                userHomeFlag.visibility = View.GONE
                barLive.visibility = View.GONE
                publisherView.isClickable = false
            }
        }
    }

    /**
     * Exposes methods that page JavaScript can call through the "android" object; each method runs
     * off the main thread.
     */
    inner class JsBridge{
        @JavascriptInterface
        fun `open`(id:String?){
            // Opens another article screen on top of this one, subject to the same rapid-click
            // filter.
            startActivity(activity, id)
        }
        @JavascriptInterface
        fun openFBMatch(mid:String?){
            try {
                // A null mid is ignored, and a non-numeric one throws NumberFormatException from
                // toLong, which is caught and logged.
                if(mid != null) FBMatchInfoActivity.start(activity, mid.toLong())
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        @JavascriptInterface
        fun openBKMatch(mid: String?) {
            try {
                if (mid != null) BKMatchInfoActivity.start(activity, mid.toLong())
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
        @JavascriptInterface
        fun showSourcePage(tag:String?, id:String?){
            NewsSourcePageActivity.startActivity(activity, tag, id)
        }
        @JavascriptInterface
        fun getCommonNetJson():String {
            val jsonObj = MainActivity.createCommonParams(
                activity,
                null
            )
            jsonObj["pageMode"] = "detail"
            return jsonObj.toJSONString()
        }
        @JavascriptInterface
        fun setTitle(title:String?) {
            try {
                titleTv.post {
                    titleTv.text = title
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        @JavascriptInterface
        fun setRefreshEnable(isEnable:String?) {
            try {
                refreshLayout.post {
                    // Only the exact string "true" enables pull-to-refresh; null or any other text
                    // disables it.
                    refreshLayout.isEnabled = "true" == (isEnable?:"false")
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        @JavascriptInterface
        fun close(){
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lazy view fields are first read, and both lateinit
        // fields must be assigned before initWebView and initNet use them.
        setContentView(R.layout.act_news_info)
        titleTv.text = activity.getString(R.string.detail)
        backIv.setOnClickListener {
            onBackPressed()
        }
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            // Reloads the current page address, which is still empty if the config request has not
            // succeeded.
            webView.loadUrl(url)
        }
        webView = findViewById(R.id.webView)
        initWebView()
        initNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the superclass teardown; no further calls to it may
        // follow.
        webView.destroy()
    }
    override fun onPause() {
        super.onPause()
        closeLoading()
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        // Resuming is paired with webView.onPause in onStop rather than onPause, and JavaScript is
        // switched on again on every resume.
        webView.onResume()
        webView.settings.javaScriptEnabled = true
    }
    override fun onStop() {
        super.onStop()
        webView.onPause()
    }

}
