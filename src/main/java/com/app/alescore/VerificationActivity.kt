package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.App
import unnamed.ApiUrls

/**
 * The captcha step before an SMS code is sent (App.openVerification). The captcha page comes from
 * the app's server and reports through the "captcha" bridge with the captcha's JSON: ret 0 with
 * ticket and randstr when solved, ret -1 when the captcha could not run, after which the callers
 * fall back to the image code. Leaving the screen reports ret 2, the captcha's "closed" result.
 */
class VerificationActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, VerificationActivity::class.java))
        }
    }

    private var delivered = false

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, "captcha")
        setContentView(webView)
        ApiUrls.refresh()
        webView.loadUrl(ApiUrls.BASE_URL + "captcha.html")
    }

    @JavascriptInterface
    fun onResult(json: String?) {
        val result = try {
            JSON.parseObject(json)
        } catch (e: Exception) {
            null
        }
        runOnUiThread { deliver(result ?: JSONObject().fluentPut("ret", -1)) }
    }

    override fun onBackPressed() {
        deliver(JSONObject().fluentPut("ret", 2))
    }

    private fun deliver(result: JSONObject) {
        // One result per opening; the callback slot itself is kept (see App.verificationCallback).
        if (delivered) return
        delivered = true
        App.verificationCallback?.invoke(result)
        finish()
    }
}
