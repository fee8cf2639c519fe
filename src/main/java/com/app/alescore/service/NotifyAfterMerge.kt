/*
 * Passes the merged bitmap unchanged to the wrapped notify callback.
 */
package com.app.alescore.service

import android.graphics.Bitmap

class NotifyAfterMerge(private val doNotify: ((Bitmap?) -> Unit)) : ((Bitmap?) -> Unit) {
    override fun invoke(bitmap: Bitmap?) {
        doNotify(bitmap)
    }
}
