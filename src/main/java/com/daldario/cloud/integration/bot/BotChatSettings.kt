/*
 * Holds bot chat settings read by Gson, with JSON keys set by SerializedName annotations. FAQ
 * groups are stored through faqGroups(), apart from the raw faqData, and getFAQs reads them.
 * isEnabled answers four bot-specific feature names here and passes every other name to
 * ChatSettings. applyOther runs the base merge and then merges feedback settings.
 */
package com.daldario.cloud.integration.bot

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.bot.models.FaqDataResponse
import com.daldario.cloud.integration.bot.models.StatementResponse
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.configuration.FeedbackFtr
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This class holds bot chat feature configuration
 */
open class BotChatSettings : ChatSettings() {
    /**
     * Gson accepts either key when reading and writes mobileWidgetEnabled.
     */
    @SerializedName(alternate = ["chatEnabled"], value = "mobileWidgetEnabled")
    override var enabled: Boolean? = null

    @SerializedName(value = "autocompleteEnabled")
    private var autocompleteEnabled: Boolean? = null

    internal var requireAPIKey: Boolean? = null

    internal var askAgent: Boolean? = null

    @Expose
    @SerializedName(value = "faqData")
    var faqData: Any? = null

    private var faqGroups: Array<FaqDataResponse>? = null

    var feedback = FeedbackFtr()

    var customTextsConfig: CustomTextsConfig = CustomTextsConfig()

    internal fun getFaqGroups(): Array<FaqDataResponse>? {
        return faqGroups
    }

    fun faqGroups(faqGroups: Array<FaqDataResponse>?) {
        this.faqGroups = faqGroups
    }

    fun setAutocompleteEnabled(autocompleteEnabled: Boolean?) {
        this.autocompleteEnabled = autocompleteEnabled
    }

    fun getAutocompleteEnabled(): Boolean? {
        // An unset flag reads as false, so this getter never returns null.
        return autocompleteEnabled ?: false
    }

    /**
     * Get the first non-empty bot FAQ group
     *
     * @return FAQ response data, or null if there is none
     */
    fun getFAQs(): StatementResponse? {
        // A null or empty array gives null; otherwise the first group whose isEmpty() is false is
        // converted.
        return faqGroups.takeIf { !it.isNullOrEmpty() }
            ?.firstOrNull { !it.isEmpty() }?.toStatementResponse()
    }

    override fun isEnabled(name: String, defaultValue: Boolean?, data: Any?): Boolean? {
        // Autocomplete never falls back to defaultValue, because its getter already substitutes
        // false.
        when (name) {
            "Autocomplete" -> return this.getAutocompleteEnabled() ?: defaultValue
            "InstantFeedback" -> return this.feedback.isInstantFeedbackEnabled ?: defaultValue
            "TimedFeedback" -> return this.feedback.isTimedFeedbackEnabled ?: defaultValue
            "askAgent" -> return askAgent ?: defaultValue
        }
        // Any other name goes to the base check, with data passed only if it is a StatementScope,
        // otherwise null.
        return super.isEnabled(name, defaultValue, (data as? StatementScope))
    }

    @Throws(IllegalAccessException::class)
    override fun applyOther(other: Any?) {
        super.applyOther(other)
        (other as? BotChatSettings)?.also {
            // The base merge runs first, and feedback is merged only when other is a
            // BotChatSettings.
            feedback.applyOther(it.feedback)
        }
    }
}
