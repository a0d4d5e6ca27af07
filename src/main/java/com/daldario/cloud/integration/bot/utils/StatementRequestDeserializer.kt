/*
 * Chooses the class for a statement request: objects with a "postback" key become PostbackRequest,
 * and all others are parsed as the requested type, each with a fresh Gson.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.PostbackRequest
import com.daldario.cloud.integration.bot.models.StatementRequest
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StatementRequestDeserializer : JsonDeserializer<StatementRequest>{

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): StatementRequest {

        var targetClass = typeOfT

        // Only the presence of the key counts, so a "postback" set to null still selects
        // PostbackRequest.
        if(json.asJsonObject?.has("postback") == true){
            targetClass = PostbackRequest::class.java
        }

        return Gson().fromJson(json, targetClass)
    }
}
