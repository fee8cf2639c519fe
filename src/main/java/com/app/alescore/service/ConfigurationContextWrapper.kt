/*
 * Wraps a context with an empty AppCompat theme and a fixed configuration.
 */
package com.app.alescore.service

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import com.dxvs.android.R

class ConfigurationContextWrapper(context: Context, private val configuration: Configuration)
    : ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Whatever configuration the caller passes is overwritten in place with the stored one
        // before the parent applies it.
        overrideConfiguration.setTo(this.configuration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
