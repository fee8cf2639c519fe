/*
 * Refreshes every football floating view, then rebinds the big view once after the loop.
 */
package com.app.alescore.service

import unnamed.FloatViewRegistry

internal fun refreshFbMatches(service: FloatService) {
    for (view in FloatViewRegistry.fbViewMap.values) {
        FloatService.refreshMatchItem(service, view)
    }
    FloatService.bindBigViewStatic(service)
}
