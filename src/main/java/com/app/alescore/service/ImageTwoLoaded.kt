/*
 * Handles the second image of a pair. It records the bitmap and its flag in the shared references,
 * then passes the stored first image and this one to onResult if the first already loaded. When
 * the two halves run one after the other, onResult fires once, from the later one.
 */
package com.app.alescore.service

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class ImageTwoLoaded (private val image1Bitmap: Ref.ObjectRef<Bitmap?>, private val image1Loaded: Ref.BooleanRef, private val imageLoaded: Ref.BooleanRef, private val onResult: ((Bitmap?, Bitmap?) -> Unit)?, private val imageBitmap: Ref.ObjectRef<Bitmap?>) : ((Bitmap?) -> Unit) {
        override fun invoke(bitmap: Bitmap?) {
            image1Bitmap.element = bitmap
            image1Loaded.element = true
            if (imageLoaded.element) {
                onResult?.invoke(imageBitmap.element, bitmap)
            }
        }
    }
