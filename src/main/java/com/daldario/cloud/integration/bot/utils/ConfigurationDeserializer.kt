/*
 * Builds BotChatSettings from one configuration JSON object by parsing that same object several
 * times with a plain Gson: once for the base settings, then into FeedbackConfiguration and
 * CustomTextsConfig. FeedbackFtr and two flags come from conversationSettings.data. The feedback
 * dictionary comes from languageDictionary, which getDictionary accepts either as an object or as
 * a string that embeds a JSON object after "={". A payload with a controlGroup key is refused
 * before anything is parsed.
 */
package com.daldario.cloud.integration.bot.utils

import android.util.Log
import com.daldario.cloud.integration.bot.BotChatSettings
import com.daldario.cloud.integration.bot.CustomTextsConfig
import com.daldario.cloud.integration.bot.FeedbackConfiguration
import com.daldario.cloud.integration.bot.models.FaqDataResponse
import com.daldario.cloud.integration.core.configuration.FeedbackFtr
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.security.AccessControlException

class ConfigurationDeserializer : JsonDeserializer<BotChatSettings> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): BotChatSettings {
        // Any controlGroup key stops parsing whatever its value, so callers must handle
        // AccessControlException.
        if(json?.asJsonObject?.has("controlGroup") == true){
            throw AccessControlException("This client is on 'ControlGroup'. Configurations are not available.")
        }

        // This Gson has no adapters registered, so the nested parses use reflection and never call
        // this deserializer again.
        val gson = GsonBuilder().create()

        // Deserialize base settings
        val config = gson.fromJson(json, BotChatSettings::class.java)
        // conversationSettings.data replaces the feedback settings, and when it is absent
        // config.feedback keeps what the base parse set.
        var feedback = json?.asJsonObject?.get("conversationSettings")?.asJsonObject?.get("data")
        if(feedback != null){
            config.feedback = gson.fromJson(feedback, FeedbackFtr::class.java)
            feedback.asJsonObject?.let { data ->
                config.requireAPIKey = data.getAsJsonPrimitive("requireAPIKey")?.asBoolean
                config.askAgent = data.getAsJsonPrimitive("askAgent")?.asBoolean
            }

        }

        // Get FeedbackConfiguration
        config.feedback.feedbackConfig =  gson.fromJson(json, FeedbackConfiguration::class.java)
        // Entries from languageDictionary replace the dictionary that the FeedbackConfiguration
        // parse set, and a missing key leaves an empty map.
        config.feedback.feedbackConfig.dictionary = getDictionary(json?.asJsonObject?.get("languageDictionary"), gson)

        // Get custom text configuration
        config.customTextsConfig = gson.fromJson(json, CustomTextsConfig::class.java)

        // Get faqData
        json?.asJsonObject?.get("faqData")?.let {
            // A faqData value that is not an array is ignored and leaves the value from the base
            // parse.
            if (it.isJsonArray) {
                config.faqData = gson.fromJson(it, Array<FaqDataResponse>::class.java)
            }
        }
        return config
    }

    /**
     * Returns an empty map for null input and catches only JsonSyntaxException.
     */
    private fun getDictionary(dictionaryJson : JsonElement?, gson : Gson): MutableMap<String, String> {
        val dictionary = mutableMapOf<String, String>()

        dictionaryJson ?: return dictionary

        try {
            var langObj = if (dictionaryJson.isJsonObject) dictionaryJson.asJsonObject else null
            if(langObj == null) {
                // The dictionary may arrive as a string holding "...={json}"
                val rawString = dictionaryJson.asString ?: return dictionary
                val startIndex = rawString.indexOf("={")
                // Without "={" the string is ignored and an empty dictionary is returned.
                if (startIndex > -1) {
                    // For a raw value {en={"thumbs":{"up":"Yes"}}}, "={" sits at index 3, so the
                    // substring starts at index 4 and drops the final brace, giving
                    // {"thumbs":{"up":"Yes"}}.
                    val json = rawString.substring(startIndex + 1, rawString.length - 1)
                    // Malformed text raises JsonSyntaxException, which is caught below.
                    val jsonObject = JsonParser.parseString(json)?.asJsonObject
                    var feedback = jsonObject?.get("feedback")
                    val qText = if (jsonObject == null || feedback == null)
                        mutableMapOf<String, String>()
                    else
                        gson.fromJson<MutableMap<String, String>>(
                            feedback,
                            object : TypeToken<MutableMap<String, String>>() {}.type
                        )
                    dictionary.putAll(qText)
                    val thumbs = jsonObject?.asJsonObject?.get("thumbs")
                    if (thumbs != null) {
                        dictionary.putAll(
                                gson.fromJson<MutableMap<String, String>>(
                                        thumbs,
                                        object : TypeToken<MutableMap<String, String>>() {}.type
                                )
                        )
                    }
                }
                // The string form returns here, so the code below runs only for a JSON object.
                return dictionary
            }

            // A missing "feedback" or "thumbs" key is skipped rather than added.
            val feedback = langObj.get("feedback")
            if (feedback != null) dictionary.putAll(
                    gson.fromJson<MutableMap<String, String>>(
                            feedback,
                            object : TypeToken<MutableMap<String, String>>() {}.type
                    )
            )

            // Thumbs is merged after feedback, so its values win on any shared key.
            val sentiment = langObj.asJsonObject?.get("thumbs")
            if (sentiment != null) dictionary.putAll(
                    gson.fromJson<MutableMap<String, String>>(
                            sentiment,
                            object : TypeToken<MutableMap<String, String>>() {}.type
                    )
            )
        }catch (e : JsonSyntaxException){
            // After a syntax error, the entries merged so far are still returned.
            Log.e("ConfigDeserializer", "failed to parse languageDictionary")
        }
        return dictionary
    }
}
