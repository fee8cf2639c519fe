package com.app.alescore.fragment

import unnamed.JsonObject

/**
 * Predicate matching Json entries sent by the same user as the
 * given [sender] string.
 */
internal class SenderMatchPredicate(private val sender: String) :
    (JsonObject) -> Boolean {

    override fun invoke(json: JsonObject): Boolean {
        // sender is non-null, so entries without a from field never match.
        return json.getString("from") == sender
    }
}
