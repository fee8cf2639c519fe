package com.app.alescore.fragment

import com.app.alescore.MainActivity
import unnamed.JsonObject

/**
 * Hands a non-null result to [MainActivity] with event code 7.
 */
internal val SendMessageAction: (JsonObject?) -> Unit = { json: JsonObject? ->
    if (json != null) {
        // A null result is dropped, so MainActivity only ever receives non-null JSON.
        MainActivity.postEvent(7, json)
    }
}
