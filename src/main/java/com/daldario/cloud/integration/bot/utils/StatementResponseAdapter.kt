/*
 * Serializes and deserializes StatementResponse with fresh Gson instances. Output skips the fields
 * that StatementResponseSerializeExclusion rejects. Input is parsed twice, once as
 * StatementResponse and once as ResponseOptionsHandler, and the second result is attached as
 * optionsHandler.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.ResponseOptionsHandler
import com.daldario.cloud.integration.bot.models.StatementResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StatementResponseAdapter : JsonSerializer<StatementResponse>, JsonDeserializer<StatementResponse> {
    override fun serialize(
        src: StatementResponse?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The inner Gson has no adapter for StatementResponse, so toJsonTree uses reflection
        // instead of calling serialize again.
        val gson = GsonBuilder().addSerializationExclusionStrategy(
            StatementResponseSerializeExclusion()
        ).create()
        return gson.toJsonTree(src)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StatementResponse {
        val gson = Gson()
        val response = gson.fromJson(json, StatementResponse::class.java)
        // The same JSON fills both objects, so a field named in both classes is read into each.
        val optionsHandler = gson.fromJson(json, ResponseOptionsHandler::class.java)
        response.optionsHandler = optionsHandler
        return response
    }

}
