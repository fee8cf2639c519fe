/*
 * Supplies the WebChromeClient for the news source WebView: progress updates are ignored. Entering
 * or leaving a fullscreen custom view shows a toast, then hands off to the default WebChromeClient
 * behaviour.
 */
package com.app.alescore

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import unnamed.ToastUtils

class ChromeClient : WebChromeClient() {
    //网页加载进度变化时回调，这里不做处理
    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }


    //当WebChromeClient被告知进入全屏模式的时候，主程序就会调用这个函数
    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {
        ToastUtils.show("全屏=====================")

        super.onShowCustomView(view, callback)
    }

    //全屏播放退出的时候，调用这个函数
    override fun onHideCustomView() {
        ToastUtils.show("关闭全屏=====================")

        super.onHideCustomView()
    }


}
