/*
 * Wraps the service's localised context with an AppCompat theme and pins its configuration. Any
 * override configuration applied later is first overwritten with the captured one, so the saved
 * locale wins over whatever override is requested.
 */
package com.app.alescore.service

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import com.dxvs.android.R

class WrappedContext(baseContext: Context, private val configuration: Configuration) : ContextThemeWrapper(baseContext, R.style.Theme_AppCompat_Empty) {
        override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
            // setTo copies every field, so no part of the requested override survives.
            overrideConfiguration.setTo(configuration)
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }
