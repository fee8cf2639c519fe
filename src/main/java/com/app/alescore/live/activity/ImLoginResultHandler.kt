/*
 * Receives the IM login result. On success it logs the current group id and joins the activity's
 * IM group; on failure it only logs.
 */
package com.app.alescore.live.activity

import unnamed.DebugLog2

internal class ImLoginResultHandler(private val activity: LiveDetailActivity) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {

        if (success) {

            DebugLog2.log("LiveIM", "IM login success, joining group: ${activity.currentGroupId}")

            activity.runOnUiThread {

            }

            // Runs on whichever thread delivered the login result, not inside runOnUiThread.
            activity.joinIMGroup()

        } else {

            DebugLog2.log("LiveIM", "IM login failed")

            activity.runOnUiThread {

            }

        }

    }

}
