/*
 * Forwards the merged bitmap, possibly null, unchanged to the wrapped callback.
 */
package com.app.alescore.service

import android.graphics.Bitmap

class NotifyAfterMergeWithPage(private val doNotify: ((Bitmap?) -> Unit)) : ((Bitmap?) -> Unit) {
        override fun invoke(bitmap: Bitmap?) {
            doNotify(bitmap)
        }
    }
