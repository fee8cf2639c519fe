package com.app.alescore.live.activity

import unnamed.ph1

internal class ImLoginResultHandler(private val activity: LiveDetailActivity) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {

        if (success) {

            ph1.b("LiveIM", "IM login success, joining group: ${activity.currentGroupId}")

            activity.runOnUiThread {

            }

            activity.joinIMGroup()

        } else {

            ph1.b("LiveIM", "IM login failed")

            activity.runOnUiThread {

            }

        }

    }

}
