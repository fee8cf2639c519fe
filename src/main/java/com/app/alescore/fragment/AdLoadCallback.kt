/*
 * Receives the feed ad events for one list position and shows them in the given ad container. A
 * successful load puts the ad view into the container, while a close or an error hides the
 * container. Show and click events are reported through AdManagerUtils in coroutines tied to the
 * fragment's lifecycle, with type code 1 for a show and 2 for a click. Every view change goes
 * through runOnUiThread, so it runs on the main thread whichever thread delivers the callback.
 */
package com.app.alescore.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.app.alescore.util.AdManagerUtils
import kotlinx.coroutines.launch
import unnamed.FeedExpressAdCallback
import unnamed.DebugLog2 as LogUtils

/**
 * 广告加载回调处理类
 * 处理广告的加载、点击、展示、关闭等事件
 */
class AdLoadCallback(
    private val position: Int,
    private val fragment: FragmentFBLiveImportant,
    private val adapter: FragmentFBLiveImportant.MyAdapter,
    private val adContainer: FrameLayout
) : FeedExpressAdCallback {
    
    override fun loadSuccess(view: View) {
        LogUtils.info("AdLog", "广告加载成功 - 位置: $position")
        adapter.activity.runOnUiThread {
            // Clearing first means a repeated load replaces the earlier ad instead of stacking a
            // second view in the container.
            adContainer.removeAllViews()
            adContainer.addView(view)
            adContainer.visibility = View.VISIBLE
            // The tag marks this container as holding a loaded ad.
            adContainer.tag = "ad_loaded"
        }
    }
    
    override fun onClick(view: View) {
        LogUtils.info("AdLog", "广告点击 - 位置: $position")
        // 上报广告点击事件
        fragment.lifecycleScope.launch {
            // This runs in fragment.lifecycleScope, so the report is cancelled with the coroutine
            // if the fragment's lifecycle is destroyed first.
            AdManagerUtils.getInstance(adapter.activity)
                .trackAdEvent(adapter.activity,2,"YOUR_AD_PLACEMENT_ID")
        }
    }
    
    override fun onClose(view: View) {
        LogUtils.info("AdLog", "广告关闭 - 位置: $position")
        adapter.activity.runOnUiThread {
            // The view is hidden, not removed, so the ad view stays attached to the container.
            adContainer.visibility = View.GONE
        }
    }
    
    override fun onError(code: String, e: String) {
        LogUtils.error("AdLog", "广告加载失败: code=$code, error=$e")
        adapter.activity.runOnUiThread {
            adContainer.visibility = View.GONE
        }
    }
    
    override fun onShow(view: View) {
        LogUtils.info("AdLog", "广告展示 - 位置: $position")
        // 上报广告展示事件
        fragment.lifecycleScope.launch {
            AdManagerUtils.getInstance(adapter.activity)
                .trackAdEvent(adapter.activity,1,"YOUR_AD_PLACEMENT_ID")
        }
    }
}
