package com.app.alescore.fragment

import unnamed.JsonObject

/**
 * Predicate matching entries with the same sender as [anchor].
 */
internal class SameSenderPredicate(private val anchor: JsonObject) :
    (JsonObject) -> Boolean {

    override fun invoke(json: JsonObject): Boolean {
        // Both sides may be null. An entry without from then matches an anchor without from.
        return json.getString("from") == anchor.getString("from")
    }
}
