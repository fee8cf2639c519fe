// Stand-in for DslTabLayout's config (com.angcyo.tablayout.DslTabLayoutConfig), which no registry
// serves: holds the listener that DslTabLayout tells when the selected tab changes.
package com.angcyo.tablayout

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {

    /** (fromIndex, selectIndexList, reselect, fromUser) */
    var onSelectIndexChange: ((Int, List<Int>, Boolean, Boolean) -> Unit)? = null
}
