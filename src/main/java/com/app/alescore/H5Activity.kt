/*
 * Shows a server-hosted web page in a WebView. The page address is the base URL from a
 * "getConfigGlobal" config request plus the sub-path from the launching Intent. onCreate styles
 * the title bar from the "action" extra, sets up the WebView and then requests the config; the
 * response builds the URL and loads it through the swipe-refresh control. Links on the config
 * URL's host load in place and all other links go to an external ACTION_VIEW handler. A JavaScript
 * bridge lets the page drive the title, refresh, login and navigation, and local login or logout
 * broadcasts reload the current URL.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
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
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.SpHelper
import unnamed.ToastUtils

class H5Activity : LoadingActivity() {

    companion object {
        /**
         * Request code for the phone input screen that JsBridge.open starts for action 5;
         * onActivityResult matches it to pass the entered phone back to the page through getTel.
         */
        const val REQUEST_CODE_INPUT_PHONE = 1

        fun startActivity(
            context: Context,
            subUrl: String?,
            title: String?,
            action: Int = 0,
            methodName: String? = null,
            extraJson: String? = null
        ) {
            // Launches nothing when AppUtils.isRapidClick() returns true.
            if (AppUtils.isRapidClick()) {
                return
            }
            // The extra keys set here are read back in onCreate, in the right-button click
            // handlers and in getServerUrl; action 0 falls through to the default title-bar
            // branch.
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra("subUrl", subUrl)
            intent.putExtra("title", title)
            intent.putExtra("action", action)
            intent.putExtra("methodName", methodName)
            intent.putExtra("extraJson", extraJson)
            context.startActivity(intent)
        }
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var webView: WebView
    /**
     * Stays empty until a successful config response builds it; the refresh listener, both
     * broadcast reloads and reloadCurrentUrl all load whatever value it holds at that moment.
     */
    private var url: String = ""
    /**
     * Host of the configured base URL. While it is null, isServerPage returns false, so any link
     * the page opens goes to the external handler.
     */
    private var serverHost: String? = null

    private val titleTv: TextView by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv: ImageView by lazy { findViewById<ImageView>(R.id.backIv) }
    private val rightIv: ImageView by lazy { findViewById<ImageView>(R.id.rightIv) }
    private val rightTv: TextView by lazy { findViewById<TextView>(R.id.rightTv) }
    private val titleView: View by lazy { findViewById<View>(R.id.titleView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_h5)

        val title = intent.getStringExtra("title")
        titleTv.text = title
        backIv.setOnClickListener {
            onBackPressed()
        }


        // Action 1 shows an icon button and actions 2 and 4 show an empty text button. Each of
        // these buttons runs the page function named by the methodName extra. Action 3 colours the
        // header and uses light status-bar icons, and any other value keeps the default bar.
        when (intent.getIntExtra("action", 0)) {
            1 -> {
                rightIv.visibility = View.VISIBLE
                rightIv.setImageResource(R.mipmap.ic_wen_hao)
                rightIv.scaleX = 0.8f
                rightIv.scaleY = 0.8f
                rightIv.setOnClickListener {
                    val m = intent.getStringExtra("methodName")
                    if (AppUtils.isNotEmptyString(m)) {
                        // For example, methodName "showHelp" becomes "javascript:showHelp()",
                        // which loadUrl evaluates in the current page instead of navigating; an
                        // empty or null name does nothing.
                        val u = "javascript:$m()"
                        ToastUtils.log("-----$m()")
                        webView.loadUrl(u)
                    }
                }
                onInitImmersionBar()
            }
            2 -> {
                rightTv.visibility = View.VISIBLE
                rightTv.text = ""
                rightTv.setTextColor(0xFF757575.toInt())
                rightTv.setOnClickListener {
                    val m = intent.getStringExtra("methodName")
                    if (AppUtils.isNotEmptyString(m)) {
                        val u = "javascript:$m()"
                        ToastUtils.log("-----$m()")
                        webView.loadUrl(u)
                    }
                }
                onInitImmersionBar()
            }
            3 -> {
                titleView.setBackgroundColor(0xFFFFB720.toInt())
                backIv.setColorFilter(Color.WHITE)
                titleTv.setTextColor(0xFFFFFFFF.toInt())
                JSON.parseObject(intent.getStringExtra("extraJson"))

                // Light status-bar font to suit the coloured header; unlike onInitImmersionBar,
                // this branch does not set keyboard handling.
                ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar()
                    .fitsSystemWindows(false)
                    .init()
            }
            4 -> {
                rightTv.visibility = View.VISIBLE
                rightTv.text = ""
                rightTv.setTextColor(0xFF757575.toInt())
                rightTv.setOnClickListener {
                    val m = intent.getStringExtra("methodName")
                    if (AppUtils.isNotEmptyString(m)) {
                        val u = "javascript:$m()"
                        ToastUtils.log("-----$m()")
                        webView.loadUrl(u)
                    }
                }
                onInitImmersionBar()
            }
            else -> {
                onInitImmersionBar()
            }
        }

        // The refresh listener reads webView and url only when a refresh fires, so it can be
        // installed before webView is assigned.
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            webView.loadUrl(url)
        }

        // initWebView runs before getServerUrl, so the settings, both clients and the bridge are
        // in place before the config response triggers the first load.
        webView = findViewById(R.id.webView)
        initWebView()
        getServerUrl()

        val intentFilter = IntentFilter("ACTION_ON_USER_LOGIN")
        intentFilter.addAction("ACTION_ON_USER_LOGOUT")
        // Registration is paired with the lifecycle observer below, which unregisters the receiver
        // on ON_DESTROY, so onDestroy does not need to do it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    /**
     * keyboardEnable with ADJUST_RESIZE resizes the layout when the soft keyboard opens, so
     * focused page inputs are not hidden; the keyboard also starts hidden.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar()
            .fitsSystemWindows(false)
            .keyboardEnable(
                true,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
            .init()
    }

    override fun onPause() {
        super.onPause()
        closeLoading()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        // The WebView is paused in onStop, not onPause, so it keeps running while the screen is
        // only partly covered and resumes here.
        super.onResume()
        webView.onResume()
        webView.settings.javaScriptEnabled = true
    }

    override fun onStop() {
        super.onStop()
        webView.onPause()
    }


    /**
     * Login and logout both reload the same url through AppUtils.startRefreshWithCallback, so the
     * refresh indicator is shown while the page reflects the new login state.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_USER_LOGIN" -> {
                    AppUtils.startRefreshWithCallback(refreshLayout) {
                       reloadAfterLogin()
                    }
                }
                "ACTION_ON_USER_LOGOUT" -> {
                    AppUtils.startRefreshWithCallback(refreshLayout) {
                        reloadAfterLogout()
                    }
                }
            }
        }
    }

    private fun H5Activity.reloadAfterLogin() {
        webView.loadUrl(url)
    }

    private fun H5Activity.reloadAfterLogout() {
        webView.loadUrl(url)
    }

    /**
     * Posts the common request parameters with configKey "h5Url" to ApiUrls.API_URL. A network
     * error, a null result or an unexpected payload each shows the request-failed toast.
     */
    private fun getServerUrl() {
        val json = MainActivity.createCommonParams(activity, "getConfigGlobal")
        json.put("configKey", "h5Url")
        HttpClient.postString().url(ApiUrls.API_URL)
            .content(json.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject>() {
                override fun onError(call: Call, e: Exception, index: Int) {
                    e.printStackTrace()
                    activity.showToast(ApiUrls.REQUEST_FAILED_MSG)
                }

                override fun onResponse(result: JSONObject?, index: Int) {
                    if (result == null) {
                        activity.showToast(ApiUrls.REQUEST_FAILED_MSG)
                        return
                    }
                    val data = result.getJSONObject("data")
                    // Only a string "1" code passes this equality check, and data must hold a
                    // non-null "h5Url".
                    if ("1" == result.get("code") && data != null && data.getString("h5Url") != null) {
                        val serverUrl = data.getString("h5Url")
                        // Keeps the host so isServerPage can tell this server's links from outside
                        // links.
                        serverHost = serverUrl?.let { s -> Uri.parse(s).host }
                        // With no subUrl extra, nothing is loaded, and the method still returns
                        // without a toast.
                        intent.getStringExtra("subUrl")?.let {
                            url = "${serverUrl}/${it}"
                            // With base B and subUrl "news?id=5", the URL becomes
                            // "B/news?id=5&lang=<language>&origin=2"; with subUrl "about", it
                            // becomes "B/about?lang=<language>&origin=2".
                            url += if ("\\?".toRegex().containsMatchIn(it)) "&" else "?"
                            url += "lang=${
                                SpHelper.getLanguage(
                                    activity
                                )
                            }&origin=2"
                            ToastUtils.log(url)
                            AppUtils.startRefreshWithCallback(refreshLayout) {
                               reloadCurrentUrl()
                            }
                        }
                        return
                    }

                    // Reached when the code is not "1" or the data or h5Url is missing.
                    activity.showToast(ApiUrls.REQUEST_FAILED_MSG)
                }

                override fun parseNetworkResponse(response: Response, index: Int): JSONObject {
                    // Reads the raw body as a string and parses it with fastjson into the
                    // JSONObject that onResponse receives.
                    return JSON.parseObject(response.body!!.string())
                }

                override fun onAfter(index: Int) {
                    super.onAfter(index)
                }
            })
    }

    private fun H5Activity.reloadCurrentUrl() {
        webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.settings.displayZoomControls = false
        webView.settings.loadsImagesAutomatically = true
        webView.settings.blockNetworkImage = false
        webView.settings.defaultTextEncodingName = "utf-8"
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true;
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
        webView.settings.setGeolocationEnabled(true)
        webView.settings.textZoom = 100
        // Exposes JsBridge to page scripts as the global object "android", so the page calls, for
        // example, android.setTitle(...).
        webView.addJavascriptInterface(JsBridge(), "android")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress 100 ends the refresh animation started by
                // AppUtils.startRefreshWithCallback or by a pull gesture.
                if (newProgress == 100) {
                    AppUtils.stopRefresh(refreshLayout)
                }
            }

            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                ToastUtils.log("全屏=====================")
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                ToastUtils.log("关闭全屏=====================")
                super.onHideCustomView()
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The dialog's ok button, its cancel button and a Back key release all call
                // handler.cancel(), so the load with the certificate error never proceeds.
                super.onReceivedSslError(view, handler, error)
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("SSL Fail")
                builder.setPositiveButton("ok",
                    DialogInterface.OnClickListener { dialog, which -> handler.cancel() })
                builder.setNegativeButton("cancel",
                    DialogInterface.OnClickListener { dialog, which -> handler.cancel() })
                builder.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                        // Only the Back key release is consumed; other keys return false and keep
                        // the dialog's default handling.
                        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            dialog.dismiss()
                            return true
                        }
                        return false
                    }
                })
                builder.create().show()
            }

            // Always returns true, so the WebView never navigates on its own. Server pages are
            // loaded explicitly, and everything else is offered to other apps. If no app handles
            // it, the exception is printed and nothing opens.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ToastUtils.log(url)
                if (isServerPage(url)) {
                    view.loadUrl(url)
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        }

        // Appends the app's agent flag string to the default user agent, keeping the default
        // value.
        webView.settings.userAgentString = webView.settings.userAgentString + " " + getString(R.string.web_view_agent_flag)
    }

    private fun isServerPage(target: String): Boolean {
        val uri = Uri.parse(target)
        val scheme = uri.scheme?.lowercase()
        val host = serverHost ?: return false
        return (scheme == "http" || scheme == "https") && host.equals(uri.host, ignoreCase = true)
    }

    inner class JsBridge {

        @JavascriptInterface
        fun setRefreshEnable(enable: String?) {
            ToastUtils.log("setRefreshEnable:$enable==============")
            try {
                refreshLayout.post {
                    // Only the exact string "true" enables pull-to-refresh; null, "TRUE" or any
                    // other value disables it.
                    refreshLayout.isEnabled = "true" == (enable ?: "false")
                }
            } catch (e: Exception) {
            }
        }

        @JavascriptInterface
        fun setTitle(title: String?) {
            try {
                titleTv.post {
                    titleTv.text = title
                }
            } catch (e: Exception) {
            }
        }

        @JavascriptInterface
        fun checkLogin(): Boolean {
            // Reports login state without side effects; checkLoginWithLogin below also opens the
            // login screen when no user is signed in.
            return activity.currentUser != null
        }

        @JavascriptInterface
        fun checkLoginWithLogin(): Boolean {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return false
            }
            return true
        }

        @JavascriptInterface
        fun getCommonNetJson(): String {
            // Returns the same common parameters used for API requests, built without a method
            // name, as a JSON string for the page's own calls.
            return MainActivity.createCommonParams(activity, null).toJSONString()
        }

        @JavascriptInterface
        fun open(subUrl: String?, title: String?, action: Int, methodName: String?) {
            ToastUtils.log("${subUrl}-${title}-${action}-${methodName}")
            // Action 5 opens the phone input screen for a result. Any other action opens a new
            // H5Activity whose action value is handled as in onCreate, with no extraJson.
            if (action == 5) {
                StorePhoneInputActivity.startActivityForResult(this@H5Activity, methodName, REQUEST_CODE_INPUT_PHONE)
            } else {
                H5Activity.startActivity(activity, subUrl, title, action, methodName)
            }
        }

        @JavascriptInterface
        fun localShare(text: String?, extra: String?) {
            // The shared text is the page text and the extra value, joined by a dashed separator
            // line.
            AppUtils.shareFile(
                activity,
                null,
                "text/plain",
                activity.getString(R.string.app_name),
                "$text\n--------------------\n${extra}",
            )
        }

        @JavascriptInterface
        fun close() {
            this@H5Activity.finish()
        }

        @JavascriptInterface
        fun closeUtilMainPage() {
            ToastUtils.log("closeUtilMainPage")
            MainActivity.startMainPage(activity)
        }

        @JavascriptInterface
        fun showSourcePage(subUrl: String?, title: String?) {
            NewsSourcePageActivity.startActivity(activity, subUrl, title)
        }

        @JavascriptInterface
        fun loginByGoogle() {
            // loginByGoogle, loginByZalo and loginByFacebook all open the same one-key login
            // screen.
            LoginActivity.openOnKeyLogin(activity)
        }

        @JavascriptInterface
        fun loginByZalo() {
            LoginActivity.openOnKeyLogin(activity)
        }

        @JavascriptInterface
        fun loginByFacebook() {
            LoginActivity.openOnKeyLogin(activity)
        }

        @JavascriptInterface
        fun onLoginSuccess(json: String?) {
            ToastUtils.log("onLoginSuccess==============$json")
            if (AppUtils.isRapidClick()) {
                return
            }
            // A login arriving while a user is already signed in, or with no JSON, is rejected
            // with the failure toast.
            if (activity.currentUser != null || json == null) {
                showToast(getString(R.string.login_fail_toast))
                return
            }
            try {
                val loginJson = JSON.parseObject(json)
                // Login completes only when the JSON holds a non-empty loginToken; JSON without
                // one does nothing and shows no toast, while unparsable JSON shows the failure
                // toast.
                if (loginJson?.getString("loginToken").isNullOrEmpty() == false) {
                    LoginActivity.doLoginSuccess(activity, loginJson)
                    close()
                }
            } catch (e: Exception) {
                showToast(getString(R.string.login_fail_toast))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with data is used. A phone of "123" becomes
        // javascript:getTel("123"), which calls the page's getTel function.
        if (requestCode == REQUEST_CODE_INPUT_PHONE) {
            if (resultCode == RESULT_OK && data != null) {
                val inputPhone = data.getStringExtra("phone")
                val jsFunc = "javascript:getTel(\"${inputPhone}\")"
                ToastUtils.log(jsFunc)
                webView.loadUrl(jsFunc)
            }
        }
    }
}
