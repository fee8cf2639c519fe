/*
 * Loads the member play store list on the IO dispatcher and passes the array, or null when the
 * request fails, to onResult.
 */
package com.app.alescore.util

import android.content.Context
import com.alibaba.fastjson.JSONArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMemberPlayStore(onResult: (JSONArray?) -> Unit, context: Context) {
    val response1 = async(Dispatchers.IO) {
        memberPlayStoreRequest(context)
    }
    onResult(response1.await())
}
