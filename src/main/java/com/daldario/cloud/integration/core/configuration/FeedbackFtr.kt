package com.daldario.cloud.integration.core.configuration

import com.daldario.cloud.integration.bot.FeedbackConfiguration

/**
 * The feedback feature of the bot: which feedback kinds are on and how they look.
 */
class FeedbackFtr : Applyable {
    var isInstantFeedbackEnabled: Boolean? = null
    var isTimedFeedbackEnabled: Boolean? = null
    var feedbackConfig: FeedbackConfiguration = FeedbackConfiguration()

    /**
     * Takes the other's set flags and merges its feedback configuration.
     */
    override fun applyOther(other: Any?) {
        (other as? FeedbackFtr)?.let {
            // Only flags the other has set override; its null flags leave these untouched.
            it.isInstantFeedbackEnabled?.let { enabled -> isInstantFeedbackEnabled = enabled }
            it.isTimedFeedbackEnabled?.let { enabled -> isTimedFeedbackEnabled = enabled }
            // Merged through its own applyOther rather than replaced by the other's instance.
            feedbackConfig.applyOther(it.feedbackConfig)
        }
    }
}
