/*
 * Handles a mute result: code 1 opens the mute appeal screen, any other code shows the result's
 * msg as a toast, and a null result does nothing.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.app.alescore.MuteAppealActivity

internal class MuteResultHandler(private val fragment: FragmentChatRoomNoTranslate) :
    (JSONObject?) -> Unit {
    override fun invoke(result: JSONObject?) {
        if (result != null) {
            if (result.getIntValue("code") == 1)
                MuteAppealActivity.startActivity(fragment.activity)
            else fragment.activity.showToast(result.getString("msg"))
        }
    }

}
