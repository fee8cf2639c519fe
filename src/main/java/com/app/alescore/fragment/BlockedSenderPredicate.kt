package com.app.alescore.fragment

import com.app.alescore.app.MyApp
import unnamed.JsonObject

/**
 * Predicate matching Json entries whose sender is currently
 * blocked in [MyApp].
 */
internal val BlockedSenderPredicate: (JsonObject) -> Boolean = { json: JsonObject ->
    val app = MyApp.getInstance()
    val from = json.getString("from")
    app.isUserBlocked(from)
}
