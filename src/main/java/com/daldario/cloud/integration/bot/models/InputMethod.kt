/*
 * Wraps an integer input-source code and derives from it the strings used for tracking and for the
 * input source, with plus merging a later method into the current one.
 */
package com.daldario.cloud.integration.bot.models

/**
 * Input type
 */
@JvmInline
internal value class InputMethod(val type: Int) {
    /**
     * The result is the update's code, except when the current method is not None and the update
     * is ManuallyTyped, where the two codes are OR-ed. For example, Autocomplete (51) plus
     * ManuallyTyped (33) gives 51, because the bits of 33 already lie inside 51.
     */
    operator fun plus(updatedMethod: InputMethod): InputMethod {
        return InputMethod(
            if (sameAs(None) || !updatedMethod.sameAs(ManuallyTyped)) updatedMethod.type else {
                updatedMethod.type or type
            }
        )
    }

    val name: String
        get() = if (this == Autocomplete) {
            "BotAutoComplete"
        } else {
            ""
        }
    val trackingForm: String
        get() = if (type == Autocomplete.type) {
            "auto-complete"
        } else {
            "typed message"
        }
    fun sameAs(other: Any?): Boolean {
        return other is InputMethod && type == other.type
    }

    val toInputSource: String
        get() {
            return when (this) {
                ManuallyTyped -> {
                    ""
                }
                Autocomplete -> {
                    "BotAutoComplete"
                }
                else -> {
                    ""
                }
            }
        }

    companion object {
        val None = InputMethod(0)
        val ManuallyTyped = InputMethod(33)
        val Autocomplete = InputMethod(51)
    }
}
