// Stand-in for DslTabLayout's pager link (com.angcyo.tablayout.ViewPagerDelegate), which no registry
// serves: how DslTabLayout reads and moves the page that its tabs stand for.
package com.angcyo.tablayout

interface ViewPagerDelegate {
    fun onGetCurrentItem(): Int

    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}
