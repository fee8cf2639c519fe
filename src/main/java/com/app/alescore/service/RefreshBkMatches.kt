/*
 * Refreshes every basketball floating view, then rebinds the big view once after the loop.
 */
package com.app.alescore.service

import unnamed.FloatViewRegistry

internal fun refreshBkMatches(service: FloatService) {
    for (view in FloatViewRegistry.bkViewMap.values) {
        FloatService.refreshMatchItem(service, view)
    }
    FloatService.bindBigViewStatic(service)
}
