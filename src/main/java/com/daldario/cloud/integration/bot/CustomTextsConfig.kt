/*
 * Holds a no-answer message in which the literal '{QUERY}', quotes included, is replaced by the
 * given query.
 */
package com.daldario.cloud.integration.bot

import com.google.gson.annotations.SerializedName

class CustomTextsConfig {

    @SerializedName(value = "customNoAnswersText")
    private var customNoAnswersText: String = ""

    fun getCustomNoAnswerText(query: String): String {
        return customNoAnswersText.replace("'{QUERY}'", query)
    }
}
