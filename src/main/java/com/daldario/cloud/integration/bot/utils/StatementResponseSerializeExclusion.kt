package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.StatementResponse
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Leaves out of a serialized [StatementResponse] the request it answered and its error: they hold runtime
 * objects (callbacks, requests), not content of the response.
 */
class StatementResponseSerializeExclusion : ExclusionStrategy {
    /**
     * Matches by declaring class, so fields with these names in subclasses or other classes are
     * still serialized.
     */
    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.declaringClass == StatementResponse::class.java && (f.name == "statementRequest" || f.name == "error")

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
}
