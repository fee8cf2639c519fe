package com.app.alescore.fragment

import unnamed.JsonObject

/**
 * Predicate that accepts every Json value, used to clear a list
 * completely.
 */
internal val AlwaysTruePredicate: (JsonObject) -> Boolean = { true }
