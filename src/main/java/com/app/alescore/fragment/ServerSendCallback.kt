/*
 * Passes a non-null result to MainActivity.sendTaskFinish with code 7. Null results are dropped.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity

internal object ServerSendCallback : (JSONObject?) -> Unit {
    override fun invoke(result: JSONObject?) {
        result?.also { MainActivity.sendTaskFinish(7, it) }
    }

}
