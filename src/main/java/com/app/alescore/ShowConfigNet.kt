/*
 * Runs fetchConfigNet on the IO dispatcher and waits for it, then invokes the optional callback
 * whether or not the fetch succeeded.
 */
package com.app.alescore

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers

internal suspend fun showConfigNet(activity: BaseActivity,
                                   onResult: (() -> Unit)?) {
    // coroutineScope suspends until the async fetch finishes, so onResult runs only after any
    // preferences are written.
    coroutineScope {
        val showConfig = async(Dispatchers.IO) { fetchConfigNet(activity) }
        showConfig.await()
    }
    onResult?.invoke()
}
