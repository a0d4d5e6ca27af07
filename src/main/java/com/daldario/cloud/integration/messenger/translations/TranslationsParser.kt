/*
 * Deserializes translation JSON text into a TranslationsResponse with Gson.
 */
package com.daldario.cloud.integration.messenger.translations

import com.daldario.cloud.core.model.Parser
import com.google.gson.Gson

internal class TranslationsParser(
    private val gson: Gson = Gson(),
) : Parser<String, TranslationsRepository.TranslationsResponse> {

    override fun parse(data: String): TranslationsRepository.TranslationsResponse {
        // Keys missing from the JSON keep the defaults set in the response classes.
        return gson.fromJson(data, TranslationsRepository.TranslationsResponse::class.java)
    }
}
