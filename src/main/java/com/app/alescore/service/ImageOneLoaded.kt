/*
 * Handles the first image of a two-image pair. It stores the image and marks it loaded in
 * references shared with ImageTwoLoaded, and calls onResult only if the second image has already
 * arrived. A null image still counts as loaded.
 */
package com.app.alescore.service

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class ImageOneLoaded (private val imageBitmap: Ref.ObjectRef<Bitmap?>, private val imageLoaded: Ref.BooleanRef, private val image1Loaded: Ref.BooleanRef, private val onResult: ((Bitmap?, Bitmap?) -> Unit)?, private val image1Bitmap: Ref.ObjectRef<Bitmap?>) : ((Bitmap?) -> Unit) {
        override fun invoke(bitmap: Bitmap?) {
            imageBitmap.element = bitmap
            imageLoaded.element = true
            if (image1Loaded.element) {
                onResult?.invoke(bitmap, image1Bitmap.element)
            }
        }
    }
