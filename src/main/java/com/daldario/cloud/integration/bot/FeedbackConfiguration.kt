/*
 * Holds the texts and display settings of a bot's feedback UI: positive and negative buttons shown
 * as icons or texts, followed by choices offered after negative feedback. Values arrive in four
 * ways: by Gson field names, from a parcel, by merging another instance through applyOther, and by
 * assigning the dictionary, which fills still-empty reply and button texts from its keys.
 * getNegativeOptions turns these texts into the two follow-up options, and
 * logFeedbackConfigurations writes the annotated texts to the log. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.daldario.cloud.integration.bot

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.daldario.cloud.core.utils.readSafeString
import com.daldario.cloud.integration.bot.annotations.FeedbackUse
import com.daldario.cloud.integration.core.configuration.Applyable
import com.google.gson.annotations.SerializedName

class FeedbackConfiguration() : Parcelable, Applyable {
    /**
     * One choice offered after negative feedback: the label shown, a reason code, and optionally a
     * follow-up prompt and a quick option for giving open text.
     */
    class NegativeOptionAction(
        var text: String,
        var reason: String,
        var actionPrompt: String? = null,
        var actionOption: String? = null
    )

    /**
     * Also serves as the Parcelable creator, so the parcel constructor is reached through
     * createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<FeedbackConfiguration> {
        /**
         * Source-only marker placed on badFeedbackType to name its allowed values; it has no
         * effect at run time.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class FeedbackDialogType

        /**
         * Values for type; TextualFeedback is the default.
         */
        const val IconicFeedback = 0
        const val TextualFeedback = 1

        /**
         * Values for badFeedbackType; DIALOG_TYPE_TEXT_AND_MULTIPLE is the default.
         */
        const val DIALOG_TYPE_TEXT_AND_MULTIPLE = 0
        const val DIALOG_TYPE_MULTIPLE_CHOICE = 1
        const val DIALOG_TYPE_OPEN_TEXT = 2
        const val DIALOG_TYPE_UNKNOWN = -1

        const val NotAllowed = "Feedback is not allowed"

        override fun createFromParcel(parcel: Parcel): FeedbackConfiguration {
            return FeedbackConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    @FeedbackUse(description = "some default texts are taken from this property")
    var dictionary: Map<String, String> = mutableMapOf()
        set(value) {
            field = value
            // Runs only on assignment through this setter; the parcel constructor and applyOther
            // put entries into the existing map in place and so skip these defaults.
            fillDefaults(value)
        }

    @FeedbackUse(description = "Defines the feedback UI display type. can be icons or texts")
    @SerializedName("feedbackType")
    var type: Int = TextualFeedback

    @FeedbackUse(description = "In textual typed feedback, the label content before buttons")
    @SerializedName("feedbackCustomiseText")
    var customiseText: String = ""
        internal set

    @FeedbackUse(description = "In textual typed feedback, the positive feedback text")
    @SerializedName("feedbackPositiveButtonText")
    var positiveButtonText: String = ""
        internal set

    @FeedbackUse(description = "In textual typed feedback, the negative feedback text")
    @SerializedName("feedbackNegativeButtonText")
    var negativeButtonText: String = ""
        internal set
    @SerializedName("feedbackPositiveIcon")
    var positiveIcon: String = ""
        internal set
    @SerializedName("feedbackNegativeIcon")
    var negativeIcon: String = ""
        internal set
    @FeedbackUse(description = "Displayed as bubbled text once bad feedback is selected.")
    var negativeFeedbackQuestion: String = ""

    @FeedbackUse(description = "Multiple choice search problem")
    @SerializedName("instantFeedbackInaccurateButtonText")
    var instantFeedbackInaccurateButtonText: String = ""
        internal set

    @FeedbackUse(description = "Multiple choice problem with answer. will lead to the open text feedback.")
    @SerializedName("instantFeedbackIrrelevantButtonText")
    var instantFeedbackIrrelevantButtonText: String = ""
        internal set

    @FeedbackUse(description = "will be displayed in an incoming bubble after user sent a feedback")
    @SerializedName("instantFeedbackGeneralReplyText")
    var instantFeedbackGeneralReplyText: String = ""
        internal set

    @FeedbackUse(description = "will be displayed in an incoming bubble after user selected to give open text")
    @SerializedName("instantFeedbackNegativeFeedbackReplyText")
    var instantFeedbackNegativeFeedbackReplyText: String = ""
        internal set

    @FeedbackUse(description = "will be displayed in an incoming bubble after negative feedback - irrelevant answer had been chosen")
    @SerializedName("instantFeedbackTextualFeedbackRequestText")
    var instantFeedbackTextualFeedbackRequestText: String = ""
        internal set

    @FeedbackUse(description = "will be displayed as a quick option when irrelevant after negative feedback - irrelevant answer had been chosen")
    @SerializedName("instantFeedbackProvideFeedbackButtonText")
    var instantFeedbackProvideFeedbackButtonText: String = ""
        internal set

    @SerializedName("feedbackDisclaimerText")
    var disclaimerText: String = ""
        internal set

    @SerializedName("feedbackBoxText")
    var feedbackBoxTextHint: String = ""
        internal set

    @SerializedName("feedbackBottomText")
    var submitNegativeButtonText: String = ""
        internal set

    @FeedbackUse(description = "Defines the type of the bad feedback. Currently there is only one type support")
    @SerializedName("feedbackDialogType")
    @FeedbackDialogType
    var badFeedbackType = DIALOG_TYPE_TEXT_AND_MULTIPLE

    /**
     * Fills each of five texts from its dictionary key only while that text is still empty, so
     * values already set win; a missing key leaves "". negativeFeedbackQuestion is overwritten on
     * every call, so a dictionary without "dialogTitle" resets it to "".
     */
    private fun fillDefaults(dictionary: Map<String, String>) {

        if (instantFeedbackProvideFeedbackButtonText.isEmpty()) instantFeedbackProvideFeedbackButtonText =
            dictionary.get("actionButton") ?: ""

        if (instantFeedbackIrrelevantButtonText.isEmpty()) instantFeedbackIrrelevantButtonText =
            dictionary.get("missingOrIncorrectInfo") ?: ""

        if (instantFeedbackInaccurateButtonText.isEmpty()) instantFeedbackInaccurateButtonText =
            dictionary.get("incorrectSearchResult") ?: ""

        if (instantFeedbackGeneralReplyText.isEmpty()) instantFeedbackGeneralReplyText =
            dictionary.get("received") ?: ""

        if (instantFeedbackNegativeFeedbackReplyText.isEmpty()) instantFeedbackNegativeFeedbackReplyText =
            dictionary.get("actionPrompt") ?: ""

        negativeFeedbackQuestion = dictionary.get("dialogTitle") ?: ""
    }

    /**
     * Builds two options. The irrelevant-answer option has the reason "wrongContent"; it uses the
     * textual-feedback request as its prompt and the provide-feedback text as its quick option.
     * The inaccurate option has the reason "wrongAnswer" and no follow-up. Texts are read at call
     * time, so the result reflects whatever configuration has been applied by then.
     */
    fun getNegativeOptions() = arrayOf(
        NegativeOptionAction(
            text = this.instantFeedbackIrrelevantButtonText,
            reason = "wrongContent",
            actionPrompt = this.instantFeedbackTextualFeedbackRequestText,
            actionOption = this.instantFeedbackProvideFeedbackButtonText
        ),
        NegativeOptionAction(
            text = this.instantFeedbackInaccurateButtonText,
            reason = "wrongAnswer"
        )
    )

    /**
     * Logs each field marked with FeedbackUse as its name, current value and description, then the
     * negative options, all under the "feedback" tag.
     */
    fun logFeedbackConfigurations() {
        val sb =
            StringBuilder("\n############################################\n\n>>> Feedback configurations texts: <<<\n\n")
        sb.append(
            this::class.java.declaredFields
                .filter { it.isAnnotationPresent(FeedbackUse::class.java) }
                .map {
                    val annotation = it.getAnnotation(FeedbackUse::class.java)
                    annotation?.let { annotation ->
                        "${it.name} = ${it.get(this)}\n\t(desc= ${annotation.description})"
                    }
                }
                .joinToString("\n\n")
        )
            .append("\n\n############################################\n\n>>> Negative feedback options: <<<\n\n")
        // Appending a List uses its toString, so the options appear inside square brackets,
        // separated by commas.
        sb.append(getNegativeOptions().map { the ->
            "text = ${the.text}, actionPrompt = ${the.actionPrompt}, actionOption = ${the.actionOption}"
        })
            .append("\n\n############################################\n")

        Log.i("feedback", sb.toString())
    }

    // Copies every String/Int field of the other configuration whose value differs from the defaults
    override fun applyOther(other: Any?) {
        (other as? FeedbackConfiguration)?.let { newConfig ->
            val given = FeedbackConfiguration()

            // Only String and primitive int fields are considered, so the dictionary (a Map) is
            // left to the step below; values go straight into the backing fields and skip any
            // setter.
            newConfig::class.java.declaredFields.filter { it.type == String::class.java || it.type == Int::class.javaPrimitiveType }
                .forEach {
                    val newValue = it.get(newConfig)

                    // A field is copied only when its value differs from a freshly built default
                    // instance. Example: other.type = IconicFeedback (0) differs from the default
                    // 1 and is copied. other.badFeedbackType = 0 equals the default and leaves
                    // this one unchanged, even if this one holds 2.
                    if (newValue != it.get(given))
                        it.set(this@FeedbackConfiguration, newValue)
                }

            // The dictionary is merged only when this one is empty. putAll bypasses the setter, so
            // fillDefaults does not run for the merged entries.
            if (this@FeedbackConfiguration.dictionary.isEmpty() && newConfig.dictionary.isNotEmpty())
                (this@FeedbackConfiguration.dictionary as MutableMap<String, String>).putAll(newConfig.dictionary)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, nine strings, then the
     * dictionary. The icons, negativeFeedbackQuestion, disclaimer, box hint and submit text are
     * not carried and keep their "" defaults.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        badFeedbackType = parcel.readInt()
        negativeButtonText = parcel.readSafeString()
        positiveButtonText = parcel.readSafeString()
        customiseText = parcel.readSafeString()
        instantFeedbackProvideFeedbackButtonText = parcel.readSafeString()
        instantFeedbackTextualFeedbackRequestText = parcel.readSafeString()
        instantFeedbackIrrelevantButtonText = parcel.readSafeString()
        instantFeedbackInaccurateButtonText = parcel.readSafeString()
        instantFeedbackGeneralReplyText = parcel.readSafeString()
        instantFeedbackNegativeFeedbackReplyText = parcel.readSafeString()
        // Entries are read into the existing default map rather than assigned through the setter,
        // so fillDefaults is not triggered.
        parcel.readMap(dictionary, String::class.java.classLoader)
    }

    /**
     * Any change to the order or set of values written here must be mirrored in the parcel
     * constructor, or reads shift onto the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(badFeedbackType)
        parcel.writeString(negativeButtonText)
        parcel.writeString(positiveButtonText)
        parcel.writeString(customiseText)
        parcel.writeString(instantFeedbackProvideFeedbackButtonText)
        parcel.writeString(instantFeedbackTextualFeedbackRequestText)
        parcel.writeString(instantFeedbackIrrelevantButtonText)
        parcel.writeString(instantFeedbackInaccurateButtonText)
        parcel.writeString(instantFeedbackGeneralReplyText)
        parcel.writeString(instantFeedbackNegativeFeedbackReplyText)
        parcel.writeMap(dictionary)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
