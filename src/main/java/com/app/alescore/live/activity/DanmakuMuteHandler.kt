/*
 * Reacts to a mute flag: when true, marks the activity muted and shows a short toast; false does
 * nothing.
 */
package com.app.alescore.live.activity

import android.widget.Toast

internal class DanmakuMuteHandler(private val activity: LiveDetailActivity) : (Boolean) -> Unit {

    override fun invoke(isMute: Boolean) {

        if (isMute) {

            activity.updateMuteState(true)

            Toast.makeText(activity, "你已被禁言", Toast.LENGTH_SHORT).show()

        }

    }

}
