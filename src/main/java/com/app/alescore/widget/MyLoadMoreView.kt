package com.app.alescore.widget

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.dxvs.android.R

/**
 * The load-more footer of the app's lists: a spinner while the next page loads, a retry line when it
 * failed, and an end line once there is nothing more.
 */
class MyLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.layout_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
