/*
 * A smooth scroller that brings its target item to the top of the list. When the scroll stops, it
 * starts the refresh layout and passes fragment.selectDate() as the callback.
 */
package com.app.alescore.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.alescore.BaseActivity
import com.app.alescore.databinding.LayoutFbLiveImportantBinding
import unnamed.AppUtils

//滚动到最顶部
class ImportantSmoothScroller(
    private val fragment: FragmentBKLiveImportant,
    activity: BaseActivity,
) :
    LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int {
        // SNAP_TO_START lines up the target's top edge with the list's top.
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun onStop() {
        super.onStop()
        // The fragment's binding must be a LayoutFbLiveImportantBinding, or this cast throws.
        val mBinding = fragment.dataBinding as LayoutFbLiveImportantBinding
        AppUtils.startRefreshWithCallback(mBinding.refreshLayout) {
            fragment.selectDate()
        }
    }
}
