/*
 * Shows a news article's source page as a bottom popup over a dimmed background, loading the URL
 * passed in the intent into an embedded WebView. startActivity packs the title and URL into
 * extras, and onCreate reads them back. onCreate then configures the WebView, installs its clients
 * and plays the slide-in and dim-in animations. Leaving goes through close(), which reverses both
 * animations and finishes only after their 300 ms have passed. finish() suppresses the window
 * transition so only these custom animations are seen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.app.alescore.databinding.ActNewsSourcePageBinding
import com.dxvs.android.R

import unnamed.AppUtils
import unnamed.ToastUtils

class NewsSourcePageActivity : DataBindingActivity<ActNewsSourcePageBinding>() {

    companion object {
        /**
         * Either argument may be null: a null title leaves the title blank, and a null URL means
         * nothing is loaded and the browser button gets no action. The 0,0 transition turns off
         * the default activity animation because the page animates itself.
         */
        fun startActivity(activity: Activity, title: String?, sourceUrl: String?) {
            val intent =
                Intent(activity, NewsSourcePageActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("sourceUrl", sourceUrl)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.act_news_source_page


    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Back is routed through close() so the exit animation plays instead of an immediate finish.
     */
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        // Returns early when AppUtils reports a rapid click within 500 ms, so a second back press
        // or tap does not schedule another exit animation and delayed finish.
        if (AppUtils.isRapidClickWithin(500)) return

        val inAnimation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
        inAnimation.duration = 300
        inAnimation.fillAfter = true
        dataBinding.popupView.startAnimation(inAnimation)

        // The background fade is wrapped in a try, so an exception there is only logged; the popup
        // still slides out and the activity still finishes.
        try {
            unnamed.AppUtils.animateBackgroundColor(
                dataBinding.contentView,
                0x88000000.toInt(),
                0x00000000,
                300,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Finishing waits the same 300 ms as both animations, since finishing at once would cut
        // them off.
        dataBinding.contentView.postDelayed(
            {
                finish()
            },
            300
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the previous screen show through behind the dim
        // layer that contentView animates.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        val title = intent.getStringExtra("title")
        val sourceUrl = intent.getStringExtra("sourceUrl")

        dataBinding.titleTv.text = title

        // Tapping contentView dismisses the page the same way as back, with the same exit
        // animation.
        dataBinding.contentView.setOnClickListener {
            close()
        }
        dataBinding.webView.settings.setSupportZoom(false);
        dataBinding.webView.settings.setBuiltInZoomControls(false);
        dataBinding.webView.settings.setDisplayZoomControls(false);
        val webSettings: WebSettings = dataBinding.webView.getSettings()

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);

        //使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);

        //排版适应屏幕
        webSettings.setUseWideViewPort(true);

        //WebView是否支持多窗口
        webSettings.setSupportMultipleWindows(true);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        // The page is always fetched from the network rather than from the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        dataBinding.webView.settings.setGeolocationEnabled(true)
        dataBinding.webView.settings.setTextZoom(100)

        dataBinding.webView.webChromeClient = ChromeClient()

        dataBinding.webView.webViewClient = object : WebViewClient() {
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView,
                sslErrorHandler: SslErrorHandler,
                error: SslError
            ) {
                super.onReceivedSslError(view, sslErrorHandler, error)
                // Both buttons and the back key cancel the handler, so none of these choices lets
                // the load go on past the certificate error.
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("SSL Fail")
                builder.setPositiveButton("ok") { dialog, which -> sslErrorHandler.cancel() }
                builder.setNegativeButton(
                    "cancel"
                ) { dialog, which -> sslErrorHandler.cancel() }
                // Back is handled only on key release, and returning true consumes it so the
                // dialog's own back handling does not also run.
                builder.setOnKeyListener { dialog, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        sslErrorHandler.cancel()
                        dialog.dismiss()
                        return@setOnKeyListener true
                    }
                    false
                }
                builder.create().show()
            }

            // Every navigation is kept inside this WebView: the URL is shown in a toast and loaded
            // here, and returning true tells the WebView not to handle it itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                ToastUtils.show(url)
                view?.loadUrl(url)
                return true
            }

        }
        // The load and the open-in-browser action are only set up when a URL was passed.
        sourceUrl?.let {
            dataBinding.webView.loadUrl(it)
            dataBinding.browserIv.setOnClickListener {
                // Hands the same URL to any app that handles ACTION_VIEW; if none can, the
                // exception is caught and logged instead of crashing.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(sourceUrl)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Fades contentView from transparent to the translucent dim color over 300 ms, the reverse
        // of the fade in close().
        try {
            unnamed.AppUtils.animateBackgroundColor(
                dataBinding.contentView,
                0x00000000,
                0x88000000.toInt(),
                300,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // fillAfter keeps the popup at its end position once the slide-in finishes.
        val inAnimation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        inAnimation.duration = 300
        inAnimation.fillAfter = true
        dataBinding.popupView.startAnimation(inAnimation)
    }
}
