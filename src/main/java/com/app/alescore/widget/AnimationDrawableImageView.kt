/*
 * Starts any AnimationDrawable as soon as it is set as the image, so frame animations play without
 * a separate start call. Other drawables are shown unchanged.
 */
package com.app.alescore.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AnimationDrawableImageView : AppCompatImageView{
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable is AnimationDrawable)
            drawable.start()
    }
}
