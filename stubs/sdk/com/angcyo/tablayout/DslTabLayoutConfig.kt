// Stand-in for DslTabLayout's config (com.angcyo.tablayout.DslTabLayoutConfig), which no registry
// serves: holds the listener that DslTabLayout tells when the selected tab changes.
package com.angcyo.tablayout

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {

    /** (fromIndex, selectIndexList, reselect, fromUser) */
    var onSelectIndexChange: ((Int, List<Int>, Boolean, Boolean) -> Unit)? = null

    /** The name some callers use to set [onSelectIndexChange]. */
    fun h(action: (Int, List<Int>, Boolean, Boolean) -> Unit) {
        onSelectIndexChange = action
    }

    /** The name some callers use for [tabLayout]. */
    fun t(): DslTabLayout = tabLayout
}
